package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.garlemex.analytics.BR;
import com.garlemex.analytics.R;

/**
 * Binding of cell_new_podcast: a clickable cell with one line of text. Variables: text and
 * clickListener.
 */
public final class CellNewPodcastBinding extends LayoutBinding {
    private final View cell;
    private final TextView cellText;
    private CharSequence text;
    private View.OnClickListener clickListener;

    public CellNewPodcastBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        this.cell = root;
        this.cellText = root.findViewById(R.id.cellText);
    }

    public CharSequence getText() {
        return text;
    }

    public void setText(CharSequence text) {
        this.text = text;
        invalidate(BR.text);
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        invalidate(BR.clickListener);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == BR.text) {
            setText((CharSequence) value);
            return true;
        }
        if (variableId == BR.clickListener) {
            setClickListener((View.OnClickListener) value);
            return true;
        }
        return false;
    }

    @Override
    protected void bindViews() {
        cellText.setText(text);
        cell.setOnClickListener(clickListener);
    }
}

package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.garlemex.analytics.BR;
import com.garlemex.analytics.R;

/**
 * Binding of brick__bottom_sheet_option: a clickable option row of a bottom sheet, with its icon.
 * Variables: text and clickListener.
 */
public final class BrickBottomSheetOptionBinding extends LayoutBinding {
    public final ImageView bottomSheetOptionIcon;
    public final TextView bottomSheetOptionText;
    private final View option;
    private CharSequence text;
    private View.OnClickListener clickListener;

    public BrickBottomSheetOptionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        this.option = root;
        this.bottomSheetOptionIcon = root.findViewById(R.id.bottomSheetOptionIcon);
        this.bottomSheetOptionText = root.findViewById(R.id.bottomSheetOptionText);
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
        bottomSheetOptionText.setText(text);
        option.setOnClickListener(clickListener);
    }
}

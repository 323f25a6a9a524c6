/*
 * Holds the title text of a bottom sheet: setText, or setVariable with BR.text, stores the value
 * and calls invalidate with that id, and bindViews copies the stored text into the title view.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.garlemex.analytics.BR;
import com.garlemex.analytics.R;

/**
 * Binding of brick__bottom_sheet_title: the title line of a bottom sheet. Variable: text.
 */
public final class BrickBottomSheetTitleBinding extends LayoutBinding {
    public final TextView bottomSheetTitleText;
    private CharSequence text;

    public BrickBottomSheetTitleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        this.bottomSheetTitleText = root.findViewById(R.id.bottomSheetTitleText);
    }

    public CharSequence getText() {
        return text;
    }

    public void setText(CharSequence text) {
        this.text = text;
        invalidate(BR.text);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == BR.text) {
            setText((CharSequence) value);
            return true;
        }
        // Any other variable id is declined with false, so the caller learns this layout has no
        // such variable.
        return false;
    }

    @Override
    protected void bindViews() {
        bottomSheetTitleText.setText(text);
    }
}

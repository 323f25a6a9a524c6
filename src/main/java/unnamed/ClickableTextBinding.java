/*
 * Keeps the text and click listener of a one-line clickable layout. Each setter, called directly
 * or through setVariable by BR id, stores its value and passes that id to invalidate. bindViews
 * then copies both stored values onto the views.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.garlemex.analytics.BR;

/**
 * The bindings of a clickable row or cell with one line of text: variables text (shown in the
 * given TextView) and clickListener (set on the root).
 */
public abstract class ClickableTextBinding extends LayoutBinding {
    private final View clickable;
    private final TextView textView;
    private CharSequence text;
    private View.OnClickListener clickListener;

    protected ClickableTextBinding(DataBindingComponent bindingComponent, View root, TextView textView) {
        super(bindingComponent, root);
        this.clickable = root;
        this.textView = textView;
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
            // The value is cast without a check: a value of another type throws
            // ClassCastException, while null is stored and clears the field.
            setText((CharSequence) value);
            return true;
        }
        if (variableId == BR.clickListener) {
            setClickListener((View.OnClickListener) value);
            return true;
        }
        // Returning false tells the caller this binding has no variable with that id; nothing is
        // stored.
        return false;
    }

    @Override
    protected void bindViews() {
        // Null values are passed on as they are, so a null text or listener clears what the view
        // held.
        textView.setText(text);
        clickable.setOnClickListener(clickListener);
    }
}

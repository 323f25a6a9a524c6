package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the app's data bindings, written as the data binding compiler would: the root loses its
 * layout tag and points to its binding, and a variable set marks the bindings dirty and schedules
 * executeBindings for the next frame (executePendingBindings runs it at once).
 */
public abstract class LayoutBinding extends ViewDataBinding {
    private boolean dirty;

    protected LayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /** Marks the bindings dirty and schedules them; called by the variable setters. */
    protected final void invalidate(int variableId) {
        synchronized (this) {
            dirty = true;
        }
        notifyPropertyChanged(variableId);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No variable is an observable.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        bindViews();
    }

    /** Puts the variables' current values into the views. */
    protected void bindViews() {
    }
}

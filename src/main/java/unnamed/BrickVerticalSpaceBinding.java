package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of brick__vertical_space, which has no views or variables of its own.
 */
public final class BrickVerticalSpaceBinding extends LayoutBinding {
    public BrickVerticalSpaceBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}

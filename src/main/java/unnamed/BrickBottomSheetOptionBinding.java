package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of brick__bottom_sheet_option, which has no views or variables of its own.
 */
public final class BrickBottomSheetOptionBinding extends LayoutBinding {
    public BrickBottomSheetOptionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}

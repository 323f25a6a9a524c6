package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of brick__bottom_sheet_title, which has no views or variables of its own.
 */
public final class BrickBottomSheetTitleBinding extends LayoutBinding {
    public BrickBottomSheetTitleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}

package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of brick__bottom_sheet_other_sharing_options, which has no views or variables of its own.
 */
public final class BrickBottomSheetOtherSharingOptionsBinding extends LayoutBinding {
    public BrickBottomSheetOtherSharingOptionsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}

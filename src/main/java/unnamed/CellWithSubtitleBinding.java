package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of cell_with_subtitle, which has no views or variables of its own.
 */
public final class CellWithSubtitleBinding extends LayoutBinding {
    public CellWithSubtitleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}

package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of cell_with_stats, which has no views or variables of its own.
 */
public final class CellWithStatsBinding extends LayoutBinding {
    public CellWithStatsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}

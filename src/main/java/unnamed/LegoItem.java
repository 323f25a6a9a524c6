package unnamed;

import androidx.databinding.ViewDataBinding;

/**
 * One row of a lego list. Rows diff as the same item when id and layout id both match; the layout
 * id is also the view type, inflated through data binding and handed back to bind.
 */
public interface LegoItem {
    String getId();

    int getLayoutId();

    void bind(ViewDataBinding binding);
}

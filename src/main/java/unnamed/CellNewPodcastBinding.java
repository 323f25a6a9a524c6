package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.garlemex.analytics.R;

/**
 * Binding of cell_new_podcast: a clickable cell with one line of text. Variables: text and
 * clickListener.
 */
public final class CellNewPodcastBinding extends ClickableTextBinding {
    public CellNewPodcastBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, root.findViewById(R.id.cellText));
    }
}

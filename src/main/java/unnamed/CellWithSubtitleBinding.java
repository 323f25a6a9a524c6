/*
 * Finds the cell's picture, title and subtitle views by id once, at construction, and exposes them
 * as public fields; it keeps no variables and overrides neither setVariable nor bindViews.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.garlemex.analytics.R;

/**
 * Binding of cell_with_subtitle: a clickable cell with a picture, a title and a subtitle.
 */
public final class CellWithSubtitleBinding extends LayoutBinding {
    public final ImageView cellPicture;
    public final TextView cellText;
    public final TextView cellSubtitle;

    public CellWithSubtitleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // findViewById answers null for an id missing from the layout.
        this.cellPicture = root.findViewById(R.id.cellPicture);
        this.cellText = root.findViewById(R.id.cellText);
        this.cellSubtitle = root.findViewById(R.id.cellSubtitle);
    }
}

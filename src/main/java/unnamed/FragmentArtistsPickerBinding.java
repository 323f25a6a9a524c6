/*
 * Finds the artist picker's search field and list once, at construction, so callers read fields;
 * either is null if the layout lacks its id.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.garlemex.analytics.R;

/**
 * Binding of fragment_artists_picker: the search field and the list of artists.
 */
public final class FragmentArtistsPickerBinding extends LayoutBinding {
    public final EditText artistsEditText;
    public final RecyclerView recyclerView;

    public FragmentArtistsPickerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        this.artistsEditText = root.findViewById(R.id.artistsEditText);
        this.recyclerView = root.findViewById(R.id.recyclerView);
    }
}

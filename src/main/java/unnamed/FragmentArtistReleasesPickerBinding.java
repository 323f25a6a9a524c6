/*
 * Finds the release picker's views once, at construction, and holds the one variable, model.
 * setModel stores the model and invalidates its BR id without touching the header. bindViews, run
 * by the base class, then copies the model into the header, and refresh asks for that to happen
 * now. setVariable lets generic binding code set the model by its id.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.garlemex.analytics.BR;
import com.garlemex.analytics.R;

import deezer.android.design.widgets.headers.MediaHeaderView;

/**
 * Binding of fragment_artist_releases_picker: the artist's header (in content, hidden until a model
 * is shown), the search field and the list of releases. Variable: model, the header's model.
 */
public final class FragmentArtistReleasesPickerBinding extends LayoutBinding {
    public final View content;
    public final EditText descriptionEditText;
    public final RecyclerView recyclerView;
    private final MediaHeaderView header;
    private MediaHeaderModel model;

    public FragmentArtistReleasesPickerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        this.content = root.findViewById(R.id.content);
        this.descriptionEditText = root.findViewById(R.id.descriptionEditText);
        this.recyclerView = root.findViewById(R.id.recyclerView);
        this.header = root.findViewById(R.id.header);
    }

    public MediaHeaderModel getModel() {
        return model;
    }

    public void setModel(MediaHeaderModel model) {
        this.model = model;
        invalidate(BR.model);
    }

    /** Puts the variables into the views now (executePendingBindings). */
    public void refresh() {
        executePendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == BR.model) {
            // A value that isn't a MediaHeaderModel throws ClassCastException; any other id
            // returns false to tell the caller this binding has no such variable.
            setModel((MediaHeaderModel) value);
            return true;
        }
        return false;
    }

    @Override
    protected void bindViews() {
        MediaHeaderModel model = this.model;
        // A null model leaves the header as it was, so clearing the model does not clear the shown
        // name, picture or click listener.
        if (model != null) {
            // The same model is the header's click listener as well as the source of its name and
            // picture.
            header.setHeaderClickListener(model);
            header.setMediaName(model);
            header.setMediaPicture(model);
        }
    }
}

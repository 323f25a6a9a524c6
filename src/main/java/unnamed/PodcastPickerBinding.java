/*
 * Finds the picker layout's views once, at construction, and keeps two bound variables beside
 * them. Each setter stores its model and passes that variable's BR id to invalidate. setVariable
 * sends generic data-binding calls to those same setters by id. bindViews then reads the stored
 * models into the header view and the error placeholder.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.garlemex.analytics.BR;
import com.garlemex.analytics.R;

import deezer.android.design.widgets.headers.MediaHeaderView;
import deezer.android.design.widgets.placeholders.ErrorPlaceHolder;
import deezer.android.design.widgets.placeholders.ErrorPlaceHolderBindings;

/**
 * Binding of fragment_podcast_picker (built as FragmentPodcastPickerBinding): the loading view,
 * the error placeholder, the selected podcast's header, the search field and the list. Variables:
 * header, the header's model (no model hides it), and errorModel, the placeholder's.
 */
public abstract class PodcastPickerBinding extends LayoutBinding {
    public final View loadingView;
    public final ErrorPlaceHolder errorView;
    public final View contentView;
    public final EditText searchEditText;
    public final RecyclerView recyclerView;
    private final MediaHeaderView headerView;
    private MediaHeaderModel header;
    private ErrorPlaceHolderModel errorModel;

    protected PodcastPickerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        this.loadingView = root.findViewById(R.id.loadingView);
        this.errorView = root.findViewById(R.id.errorView);
        this.contentView = root.findViewById(R.id.contentView);
        this.searchEditText = root.findViewById(R.id.searchEditText);
        this.recyclerView = root.findViewById(R.id.recyclerView);
        this.headerView = root.findViewById(R.id.header);
    }

    public MediaHeaderModel getHeader() {
        return header;
    }

    public void setHeader(MediaHeaderModel header) {
        this.header = header;
        invalidate(BR.header);
    }

    public ErrorPlaceHolderModel getErrorModel() {
        return errorModel;
    }

    public void setErrorModel(ErrorPlaceHolderModel errorModel) {
        this.errorModel = errorModel;
        invalidate(BR.errorModel);
    }

    /**
     * Returns true only for the header and errorModel ids and false for any other id. A value of
     * the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == BR.header) {
            setHeader((MediaHeaderModel) value);
            return true;
        }
        if (variableId == BR.errorModel) {
            setErrorModel((ErrorPlaceHolderModel) value);
            return true;
        }
        return false;
    }

    @Override
    protected void bindViews() {
        // The field is read once into a local, so the visibility check and the three header
        // setters all use the same model.
        MediaHeaderModel header = this.header;
        headerView.setVisibility(header != null ? View.VISIBLE : View.GONE);
        // With a null header the view is gone and its setters are skipped. The old name, picture
        // and click listener stay on the hidden view.
        if (header != null) {
            headerView.setHeaderClickListener(header);
            headerView.setMediaName(header);
            headerView.setMediaPicture(header);
        }
        // The error model is passed even when it is null; ErrorPlaceHolderBindings decides what
        // null shows.
        ErrorPlaceHolderBindings.setErrorModel(errorView, errorModel);
    }
}

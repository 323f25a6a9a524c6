/*
 * Drives the add-podcast screen's loading, content and error panes from two variables.
 * setViewState and setErrorModel, or setVariable with their BR ids, store a value and call
 * invalidate with that id; bindViews then reads both and applies them. The pane visibilities
 * follow the state's type, and the error placeholder gets the state's own model when the state is
 * an Error, else the stored errorModel.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingComponent;

import com.garlemex.analytics.BR;
import com.garlemex.analytics.R;

import deezer.android.design.widgets.placeholders.ErrorPlaceHolder;
import deezer.android.design.widgets.placeholders.ErrorPlaceHolderBindings;
import deezer.android.podcast.features.podcastselection.claim.ClaimUiState;

/**
 * Binding of fragment_claim_podcast (built as FragmentClaimPodcastBinding). Variables: viewState,
 * which shows the loading, content (the web view) or error view, and errorModel, the error
 * placeholder's model when the state carries none.
 */
public abstract class ClaimPodcastBinding extends LayoutBinding {
    public final View loadingView;
    public final View contentView;
    public final WebView webView;
    public final View errorView;
    /** The error placeholder; a click on it retries. */
    public final ErrorPlaceHolder retry;
    private ClaimUiState viewState;
    /**
     * Fallback for the placeholder, used by bindViews only when the state is not an Error,
     * including when no state is set.
     */
    private ErrorPlaceHolderModel errorModel;

    protected ClaimPodcastBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        this.loadingView = root.findViewById(R.id.loadingView);
        this.contentView = root.findViewById(R.id.contentView);
        this.webView = root.findViewById(R.id.webView);
        this.errorView = root.findViewById(R.id.errorView);
        this.retry = root.findViewById(R.id.retry);
    }

    public ClaimUiState getViewState() {
        return viewState;
    }

    public void setViewState(ClaimUiState viewState) {
        this.viewState = viewState;
        invalidate(BR.viewState);
    }

    public ErrorPlaceHolderModel getErrorModel() {
        return errorModel;
    }

    public void setErrorModel(ErrorPlaceHolderModel errorModel) {
        this.errorModel = errorModel;
        invalidate(BR.errorModel);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == BR.viewState) {
            setViewState((ClaimUiState) value);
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
        // Both are read into locals so the Error case below replaces the placeholder's model for
        // this pass only, leaving the stored errorModel unchanged.
        ClaimUiState state = this.viewState;
        ErrorPlaceHolderModel error = this.errorModel;
        // With no state set, the three visibilities keep what they last had; only the placeholder
        // is updated.
        if (state != null) {
            loadingView.setVisibility(state instanceof ClaimUiState.Loading ? View.VISIBLE : View.GONE);
            // A Ready state, for example, shows contentView and hides loadingView and errorView; a
            // state of none of the three types hides all three panes.
            contentView.setVisibility(state instanceof ClaimUiState.Ready ? View.VISIBLE : View.GONE);
            errorView.setVisibility(state instanceof ClaimUiState.Error ? View.VISIBLE : View.GONE);
            if (state instanceof ClaimUiState.Error) {
                error = ((ClaimUiState.Error) state).getErrorPlaceHolderModel();
            }
        }
        ErrorPlaceHolderBindings.setErrorModel(retry, error);
    }
}

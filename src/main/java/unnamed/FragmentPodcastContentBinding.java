/*
 * Shows a podcast content tab's loading view, page or error placeholder according to the bound
 * ViewState. setViewState stores the state and invalidates its BR id. bindViews, run later by the
 * base class, shows each view only for its own state subtype and gives the placeholder the error's
 * model. setVariable routes generic variable sets to setViewState by id.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingComponent;

import com.garlemex.analytics.BR;
import com.garlemex.analytics.R;

import deezer.android.design.widgets.placeholders.ErrorPlaceHolder;
import deezer.android.design.widgets.placeholders.ErrorPlaceHolderBindings;

/**
 * Binding of fragment_podcast_content: the web view of a podcast content tab, its loading view and
 * its error placeholder. Variable: viewState, which shows the loading view, the page or the
 * placeholder with the state's model.
 */
public final class FragmentPodcastContentBinding extends LayoutBinding {
    public final WebView webView;
    public final View loadingView;
    public final ErrorPlaceHolder errorView;
    private ViewState viewState;

    public FragmentPodcastContentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        this.webView = root.findViewById(R.id.webView);
        this.loadingView = root.findViewById(R.id.loadingView);
        this.errorView = root.findViewById(R.id.errorView);
    }

    public ViewState getViewState() {
        return viewState;
    }

    public void setViewState(ViewState viewState) {
        this.viewState = viewState;
        invalidate(BR.viewState);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == BR.viewState) {
            // A value that isn't a ViewState throws ClassCastException; other ids return false.
            setViewState((ViewState) value);
            return true;
        }
        return false;
    }

    @Override
    protected void bindViews() {
        ViewState state = this.viewState;
        // A null state changes no visibility, so the views keep what they last showed.
        if (state == null) {
            return;
        }
        // A state that is none of Loading, Success or Error hides all three views.
        loadingView.setVisibility(state instanceof ViewState.Loading ? View.VISIBLE : View.GONE);
        webView.setVisibility(state instanceof ViewState.Success ? View.VISIBLE : View.GONE);
        errorView.setVisibility(state instanceof ViewState.Error ? View.VISIBLE : View.GONE);
        // The model is set only for Error, so after leaving that state the hidden placeholder
        // keeps the old model.
        if (state instanceof ViewState.Error) {
            ErrorPlaceHolderBindings.setErrorModel(errorView, ((ViewState.Error) state).getErrorPlaceHolderModel());
        }
    }
}

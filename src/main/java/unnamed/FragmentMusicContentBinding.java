package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;

import com.garlemex.analytics.R;

import deezer.android.design.widgets.placeholders.ErrorPlaceHolder;

/**
 * Binding of fragment_music_content: the web view of a music content tab, with its loading indicator
 * and its error placeholder.
 */
public final class FragmentMusicContentBinding extends LayoutBinding {
    public final WebView webView;
    public final ProgressBar loading;
    public final ErrorPlaceHolder errorPlaceHolder;

    public FragmentMusicContentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        this.webView = root.findViewById(R.id.webView);
        this.loading = root.findViewById(R.id.loading);
        this.errorPlaceHolder = root.findViewById(R.id.errorPlaceHolder);
    }
}

package unnamed;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingComponent;

import com.garlemex.analytics.R;

/**
 * Binding of fragment_music_content: the web view of a music content tab.
 */
public final class FragmentMusicContentBinding extends LayoutBinding {
    public final WebView webView;

    public FragmentMusicContentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        this.webView = root.findViewById(R.id.webView);
    }
}

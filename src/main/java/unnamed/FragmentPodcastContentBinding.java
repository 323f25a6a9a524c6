package unnamed;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingComponent;

import com.garlemex.analytics.R;

/**
 * Binding of fragment_podcast_content: the web view of a podcast content tab.
 */
public final class FragmentPodcastContentBinding extends LayoutBinding {
    public final WebView webView;

    public FragmentPodcastContentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        this.webView = root.findViewById(R.id.webView);
    }
}

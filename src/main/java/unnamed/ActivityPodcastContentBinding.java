/*
 * Looks up the toolbar and the bottom bar by id in the inflated root, once, after LayoutBinding's
 * own setup.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.garlemex.analytics.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Binding of activity_podcast_content: the toolbar and the bottom bar of the content tabs.
 */
public final class ActivityPodcastContentBinding extends LayoutBinding {
    public final Toolbar toolbar;
    public final BottomNavigationView bottomView;

    public ActivityPodcastContentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // findViewById returns null when the layout has no view with this id, and the field then
        // stays null.
        this.toolbar = root.findViewById(R.id.toolbar);
        this.bottomView = root.findViewById(R.id.bottomView);
    }
}

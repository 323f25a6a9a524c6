package unnamed;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.garlemex.analytics.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import deezer.android.design.widgets.headers.MediaSubheaderView;

/**
 * Binding of activity_music_content: the toolbar with the subheader of the selected release, and the
 * bottom bar of the content tabs.
 */
public final class ActivityMusicContentBinding extends LayoutBinding {
    public final Toolbar toolbar;
    public final BottomNavigationView navigationBar;
    public final MediaSubheaderView subheader;

    public ActivityMusicContentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        this.toolbar = root.findViewById(R.id.toolbar);
        this.navigationBar = root.findViewById(R.id.navigationBar);
        this.subheader = root.findViewById(R.id.subheader);
    }
}

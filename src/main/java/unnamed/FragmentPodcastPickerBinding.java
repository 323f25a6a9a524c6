package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The binding of fragment_podcast_picker that its mapper builds.
 */
public final class FragmentPodcastPickerBinding extends PodcastPickerBinding {
    public FragmentPodcastPickerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}

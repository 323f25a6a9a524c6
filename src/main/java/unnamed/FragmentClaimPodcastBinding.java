package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The binding of fragment_claim_podcast that its mapper builds.
 */
public final class FragmentClaimPodcastBinding extends ClaimPodcastBinding {
    public FragmentClaimPodcastBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}

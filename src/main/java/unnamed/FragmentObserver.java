/*
 * Consumer that routes each received value to one of three fragments, chosen by the kind fixed at
 * construction. Kind 0 loads a URL into a content fragment's web view. Kind 1 and every other kind
 * drive a claim screen or a picker list from a UI-state object. On both state screens, each state
 * picks which of three views is passed first to Conversions.animate, along with the fragment's
 * debouncer or item animator. Error states bind their placeholder model before animating.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import deezer.android.podcast.features.podcastselection.claim.ClaimPodcastFragment;
import deezer.android.podcast.features.podcastselection.claim.ClaimUiState;
import deezer.android.podcast.features.podcastselection.picker.PodcastPickerFragment;
import deezer.android.podcast.features.podcastselection.picker.PickerListState;

import kotlin.NoWhenBranchMatchedException;

public final class FragmentObserver implements Consumer {

    public final Fragment fragment;
    public final int kind;

    public FragmentObserver(int i, Fragment fragment) {
        kind= i;
        this.fragment= fragment;
    }

    @Override
    public final void accept(Object obj) {
        int i= kind;
        Fragment fragment= this.fragment;
        // The fragment and the value are cast according to kind, so a mismatched pair fails with
        // ClassCastException.
        switch(i) {
            case 0: {
                PodcastContentFragment podcastContentFragment= (PodcastContentFragment)fragment;
                String url= (String)obj;
                podcastContentFragment.binding.webView.loadUrl(url);
                return;
            }
            case 1: {
                ClaimPodcastFragment dlg= (ClaimPodcastFragment)fragment;
                ClaimUiState o= (ClaimUiState)obj;
                int zero= ClaimPodcastFragment.ZERO;
                // States are tested in the order Loading, Ready, Error. The view named for the
                // state goes first and the other two follow.
                if(o instanceof ClaimUiState.Loading) {
                    ClaimPodcastBinding binding= dlg.binding;
                    Conversions.animate((ViewGroup) binding.getRoot(), dlg.debouncer, binding.loadingView, binding.contentView, binding.errorView);
                }
                else if(o instanceof ClaimUiState.Ready) {
                    ClaimPodcastBinding binding= dlg.binding;
                    Conversions.animate((ViewGroup) binding.getRoot(), dlg.debouncer, binding.contentView, binding.loadingView, binding.errorView);
                }
                else if(o instanceof ClaimUiState.Error) {
                    ClaimPodcastBinding binding= dlg.binding;
                    // The error model is bound, and the bindings executed, before the error view is
                    // animated in.
                    binding.setErrorModel(((ClaimUiState.Error)o).getErrorPlaceHolderModel());
                    binding.executePendingBindings();
                    Conversions.animate((ViewGroup) binding.getRoot(), dlg.debouncer, binding.errorView, binding.loadingView, binding.contentView);
                }
                else {
                    // Any other ClaimUiState subtype ends up here, and so does null, because null
                    // fails every instanceof check.
                    throw new NoWhenBranchMatchedException();
                }
                return;
            }
            // Every kind other than 0 and 1 is handled as a picker fragment.
            default: {
                PodcastPickerFragment fragment1= (PodcastPickerFragment)fragment;
                PickerListState o1= (PickerListState)obj;
                int defaultValue= PodcastPickerFragment.DEFAULT_VALUE;
                if(o1 instanceof PickerListState.Loading) {
                    PodcastPickerBinding binding= fragment1.binding;
                    View[] arr= new View[]{binding.contentView, binding.errorView};
                    Conversions.animate((ViewGroup) binding.getRoot(), fragment1.itemAnimator, binding.loadingView, arr);
                }
                else if(o1 instanceof PickerListState.Success) {
                    LegoData legoData= ((PickerListState.Success)o1).getLegoData();
                    // The new data is pushed to the adapter's item stream first. Then the
                    // fragment's pending runnable is posted to run 150 ms later, before the views
                    // switch.
                    fragment1.adapter.itemStream.onNext(legoData);
                    fragment1.getHandler().postDelayed(fragment1.getPendingRunnable(), 150L);
                    PodcastPickerBinding binding= fragment1.binding;
                    View[] arr= new View[]{binding.loadingView, binding.errorView};
                    Conversions.animate((ViewGroup) binding.getRoot(), fragment1.itemAnimator, binding.contentView, arr);
                }
                else if(o1 instanceof PickerListState.Error) {
                    fragment1.binding.setErrorModel(((PickerListState.Error)o1).getErrorPlaceHolderModel());
                    // executePendingBindings applies the newly set error model at once rather than
                    // on the next frame, so the error view is current when it is animated in.
                    fragment1.binding.executePendingBindings();
                    PodcastPickerBinding binding= fragment1.binding;
                    View[] arr= new View[]{binding.loadingView, binding.contentView};
                    Conversions.animate((ViewGroup) binding.getRoot(), fragment1.itemAnimator, binding.errorView, arr);
                }
                else {
                    // As in the claim branch, null or an unknown state throws.
                    throw new NoWhenBranchMatchedException();
                }
                return;
            }
        }
    }

}

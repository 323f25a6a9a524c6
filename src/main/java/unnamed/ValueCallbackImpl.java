/*
 * WebView value callback whose kind picks one of three branches. Each branch casts the value to
 * String and reads a constant from a fragment class, then returns without passing anything on.
 */
package unnamed;

import android.webkit.ValueCallback;

import deezer.android.podcast.features.podcastselection.claim.ClaimPodcastFragment;

public final class ValueCallbackImpl implements ValueCallback {
    public final int kind;

    public ValueCallbackImpl(int i) {
        this.kind = i;
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object obj) {
        // Kinds 0 and 1 have their own branches; any other kind takes the default; a value that is
        // not a String throws ClassCastException.
        switch (this.kind) {
            case 0:
                String s = (String) obj;
                int i = MusicContentFragment.DEFAULT_INDEX;
                return;
            case 1:
                String s2 = (String) obj;
                int i2 = PodcastContentFragment.DEFAULT_CONTENT_TYPE;
                return;
            default:
                String s3 = (String) obj;
                int i3 = ClaimPodcastFragment.ZERO;
                return;
        }
    }
}

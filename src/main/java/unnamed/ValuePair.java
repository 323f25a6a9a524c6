package unnamed;

import androidx.core.util.Pair;

/**
 * androidx.core.util.Pair under the name the lego library uses.
 */
public class ValuePair<F, S> extends Pair<F, S> {
    public ValuePair(F first, S second) {
        super(first, second);
    }
}

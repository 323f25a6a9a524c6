package unnamed;

import io.reactivex.rxjava3.functions.BiFunction;

/**
 * RxJava's BiFunction under the name the lego library uses.
 */
public interface BiMapper<T1, T2, R> extends BiFunction<T1, T2, R> {
}

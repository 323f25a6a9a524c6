package unnamed;

import io.reactivex.rxjava3.functions.BiConsumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A (value, error) function as an RxJava BiConsumer. RxJava calls it with one of the two null (a
 * Single's value, or its error). Java, because a Kotlin override of accept would refuse the null
 * that RxJava's non-null annotations rule out.
 */
public final class ValueOrErrorConsumer<T, U> implements BiConsumer<T, U> {
    private final Function2<T, U, Unit> function;

    public ValueOrErrorConsumer(Function2<T, U, Unit> function) {
        this.function = function;
    }

    @Override
    public void accept(T value, U error) {
        function.invoke(value, error);
    }
}

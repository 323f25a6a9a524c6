/*
 * Single test on an integer index, returning whether it passes.
 */
package unnamed;

public interface IndexPredicate {
   boolean test(int index);
}

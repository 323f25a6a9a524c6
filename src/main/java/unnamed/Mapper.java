/*
 * Single-method function from a T to an R, such as MappedSource's mapper.
 */
package unnamed;

public interface Mapper<T, R> {
    R apply(T par1);
}

/*
 * Abstract item base typed by E, a subtype of base type B.
 */
package unnamed

abstract class GenericBaseItem<B : ItemTypes.Base, E : B> :
    ItemTypes.Typed<E>

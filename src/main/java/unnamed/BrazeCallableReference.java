/*
 * Supplies a no-receiver marker, the owner bo.app.j and a zero flag to its superclass constructor.
 */
package unnamed;

public abstract class BrazeCallableReference extends FunctionReferenceBase {
    public BrazeCallableReference(String name, String description) {
        super(CallableRef.NoReceiver.INSTANCE, bo.app.j.class, name, description, 0);
    }
}

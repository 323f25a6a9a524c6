package unnamed

object AppModules {

    /**
     * JvmField exposes this as a static field. It is built once, when the object initialises.
     */
    @JvmField
    val module: ModuleBuilder = buildModule(ModuleDefinition)
}

package unnamed

/**
 * Resolver that ignores both arguments and always returns the shared DefaultSettings.
 */
object DefaultSettingsBlock : Function2<ResolutionScope, InstanceContext, Any?> {
    override fun invoke(v: ResolutionScope, av: InstanceContext): Any? {
        return DefaultSettings
    }
}

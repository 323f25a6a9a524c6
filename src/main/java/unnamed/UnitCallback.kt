package unnamed

/**
 * Ignores both arguments and returns the same SharedInstance object every time.
 */
object UnitCallback : ArityLambda(2), Function2<ResolutionScope, InstanceContext, SharedInstance> {
    override fun invoke(
        resolver: ResolutionScope,
        instanceContext: InstanceContext,
    ): SharedInstance {
        return SharedInstance
    }
}

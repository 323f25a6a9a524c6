package unnamed

import org.koin.core.annotation.KoinReflectAPI
import org.koin.core.instance.newInstance

/** AnalyticsTracker, its constructor's arguments resolved from the scope (Koin's newInstance). */
object AnalyticsTrackerFactory : (Scope, InstanceContext) -> AnalyticsTracker {
    @OptIn(KoinReflectAPI::class)
    override fun invoke(scope: Scope, parameters: InstanceContext): AnalyticsTracker =
        scope.newInstance(AnalyticsTracker::class, parameters)
}

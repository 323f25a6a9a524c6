package unnamed

import org.koin.core.annotation.KoinReflectAPI
import org.koin.core.instance.newInstance
import org.koin.core.parameter.ParametersHolder

/** AnalyticsTracker, its constructor's arguments resolved from the scope (Koin's newInstance). */
object AnalyticsTrackerFactory : (Scope, ParametersHolder) -> AnalyticsTracker {
    @OptIn(KoinReflectAPI::class)
    override fun invoke(scope: Scope, parameters: ParametersHolder): AnalyticsTracker =
        scope.newInstance(AnalyticsTracker::class, parameters)
}

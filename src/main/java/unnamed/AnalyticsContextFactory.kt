/*
 * Builds an AnalyticsContext from the FirebaseAnalytics instance that the given scope resolves.
 */
package unnamed

import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.core.parameter.ParametersHolder

object AnalyticsContextFactory : Function2<Scope, ParametersHolder, AnalyticsContext> {

    /**
     * The parameters go unused; each call builds a new AnalyticsContext.
     */
    override fun invoke(scope: Scope, instanceContext: ParametersHolder): AnalyticsContext = (scope.get(null, FirebaseAnalytics::class, null) as FirebaseAnalytics).let(::AnalyticsContext)
}

package unnamed

import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsContextFactory : Function2<Scope, InstanceContext, AnalyticsContext> {

    /**
     * Resolves FirebaseAnalytics with no qualifier; the cast throws if another type comes back.
     */
    override fun invoke(scope: Scope, instanceContext: InstanceContext): AnalyticsContext = (scope.get(null, FirebaseAnalytics::class, null) as FirebaseAnalytics).let(::AnalyticsContext)
}

/*
 * Registers three bean definitions on a Koin module: FirebaseAnalytics, AnalyticsTracker and
 * AnalyticsContext. Each is built by its own factory object under the module's scope qualifier and
 * is appended to the module's definitions list.
 */
package unnamed

import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.core.module.Module

object AnalyticsModuleDefinition : (Module) -> Unit {
    override fun invoke(builder: Module) {
        // Each definition gets its own options from makeOptions(false), so no options object is
        // shared between the three.
        val analyticsOptions = builder.makeOptions(false)
        val scopeQualifier = builder.scopeQualifier
        val analyticsDefinition = BeanDefinition(
            scopeQualifier, FirebaseAnalytics::class, null, FirebaseAnalyticsFactory, 1, analyticsOptions
        )
        val definitions = builder.definitions
        DslHelpers.addDefinition(definitions, analyticsDefinition)

        val trackerOptions = builder.makeOptions(false)
        DslHelpers.addDefinition(
            definitions,
            BeanDefinition(scopeQualifier, AnalyticsTracker::class, null, AnalyticsTrackerFactory, 1, trackerOptions)
        )

        val contextOptions = builder.makeOptions(false)
        DslHelpers.addDefinition(
            definitions,
            BeanDefinition(scopeQualifier, AnalyticsContext::class, null, AnalyticsContextFactory, 1, contextOptions)
        )
    }
}

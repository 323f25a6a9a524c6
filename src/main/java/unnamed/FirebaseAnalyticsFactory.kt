/*
 * Koin definition that gives FirebaseAnalytics for the Android context read from the scope it is
 * resolved in.
 */
package unnamed

import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder

object FirebaseAnalyticsFactory : (Scope, ParametersHolder) -> FirebaseAnalytics {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FirebaseAnalytics =
        FirebaseAnalytics.getInstance(scope.androidContext())
}

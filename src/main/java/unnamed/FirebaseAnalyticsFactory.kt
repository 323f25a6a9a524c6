package unnamed

import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.android.ext.koin.androidContext

object FirebaseAnalyticsFactory : (Scope, InstanceContext) -> FirebaseAnalytics {
    override fun invoke(scope: Scope, parameters: InstanceContext): FirebaseAnalytics =
        FirebaseAnalytics.getInstance(scope.androidContext())
}

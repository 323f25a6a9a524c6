/*
 * Koin definition that builds a ClaimViewModel each time it is invoked. Each collaborator comes
 * from the given scope by type, with the AuthRepository supplied as the podcast source and the
 * SettingsDependencies supplied as the result store. The Android context comes from Koin's
 * androidContext.
 */
package unnamed

import com.google.gson.Gson
import deezer.android.podcast.features.podcastselection.claim.ClaimViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder

internal object PodcastClaimDefinition : (Scope, ParametersHolder) -> ClaimViewModel {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = ClaimViewModel(
        dependencies = scope.get<ClaimDependencies>(),
        podcastSource = scope.get<AuthRepository>(),
        resultStore = scope.get<SettingsDependencies>(),
        scheduler = scope.get<SchedulerProvider>(),
        context = scope.androidContext(),
        gson = scope.get<Gson>(),
        analytics = scope.get<AnalyticsContext>()
    )
}

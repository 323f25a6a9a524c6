package unnamed

import com.google.gson.Gson
import deezer.android.podcast.features.podcastselection.claim.ClaimViewModel

object PodcastClaimDefinition : (Scope, av) -> ClaimViewModel {

    override fun invoke(
        scope: Scope,
        parameters: av
    ) = ClaimViewModel(
        tokenProvider = TokenProvider(
            tokenStore = scope.get<TokenStore>(),
            sessionStore = scope.get<SessionStore>()
        ),
        authRepository = scope.get<AuthRepository>(),
        settingsDependencies = scope.get<SettingsDependencies>(),
        podcastRepository = scope.get<PodcastRepository>(),
        context = scope.androidContext(),
        gson = scope.get<Gson>(),
        analyticsContext = scope.get<AnalyticsContext>()
    )
}

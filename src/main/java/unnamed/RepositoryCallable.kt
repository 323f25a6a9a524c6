package unnamed

import java.util.concurrent.Callable

/**
 * The stored music token, "" when none (ParameterizedCallable's kind 1), read from the
 * preferences of an AuthRepository, the music home's ArtistInfoSource or an ArtistInfoDependencies
 * (all hold the app's SharedPreferences). The splash screen builds it as (kind, repository), the music home as
 * (repository, kind); kind 1 is the only one either passes.
 */
class RepositoryCallable(kind: Int, private val repository: Any) : Callable<String> {

    constructor(repository: Any, kind: Int) : this(kind, repository)

    override fun call(): String {
        val preferences = when (repository) {
            is AuthRepository -> repository.preferences
            is ArtistInfoSource -> repository.preferences
            else -> (repository as ArtistInfoDependencies).preferences
        }
        return preferences.getString("music_user_token", "") ?: ""
    }
}

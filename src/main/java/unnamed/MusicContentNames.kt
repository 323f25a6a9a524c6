package unnamed

import android.content.ComponentCallbacks

// The music home's names for classes that exist under other names.

/** The music home's error consumer of the deep-link load: it logs the error. */
typealias ContentErrorHandler = ArtistInfoErrorLogger

/** The base of the music web tabs. */
typealias WebContentFragment = MusicContentFragment

/** The view model of a music web tab. */
typealias MusicViewModel = WebViewModel

/** The app's deep links, as the music web tabs resolve them. */
typealias DeepLinkGenerator = DeepLinkUrls

/** A container's scope registry, as the music web tabs read it. */
typealias ScopeRegistry = ScopeTable

/** The error logger of the artist selection. */
typealias SelectionErrorLogger = ArtistPickerErrorLogger

/** The Koin container of an Android component, under the name the music web tabs call. */
fun DslHelpers.resolve(component: ComponentCallbacks): Container = getInjector(component)

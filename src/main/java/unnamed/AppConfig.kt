package unnamed

// The app's deep links (DeepLinkUrls), resolved from Koin under the names of their readers.

typealias AppConfig = DeepLinkUrls

typealias SettingsConfig = DeepLinkUrls

typealias PodcastIntentProvider = DeepLinkUrls

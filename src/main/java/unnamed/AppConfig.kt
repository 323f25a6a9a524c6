package unnamed

// The app's deep links (DeepLinks2), resolved from Koin under the names of their readers.

typealias AppConfig = DeepLinks2

typealias SettingsConfig = DeepLinks2

typealias PodcastIntentProvider = DeepLinks2

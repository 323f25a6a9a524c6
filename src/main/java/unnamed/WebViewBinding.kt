package unnamed

/** The podcast content tabs' name for their binding. */
typealias WebViewBinding = FragmentPodcastContentBinding

package unnamed

/** androidx.databinding.DataBindingUtil, as MusicContentActivity and MusicContentFragment call it. */
typealias BindingInflater = androidx.databinding.DataBindingUtil

/** androidx.databinding.DataBindingUtil, as the artist pickers call it. */
typealias ViewBinder = androidx.databinding.DataBindingUtil

/** androidx.databinding.DataBindingUtil, as PodcastContentActivity calls it. */
typealias DataBindings = androidx.databinding.DataBindingUtil

package unnamed

/** Loads a music web tab's page again when the music account changes. */
class UserStateHandler(private val viewModel: MusicViewModel) : (Any) -> Unit {
    override fun invoke(change: Any) = viewModel.load()
}

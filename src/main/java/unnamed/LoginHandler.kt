package unnamed

/** The music login's stored-account check: a stored music account opens the music content. */
class LoginHandler(private val viewModel: MusicLoginViewModel) : (Boolean) -> Unit {
    override fun invoke(accountStored: Boolean) {
        if (accountStored) {
            viewModel.eventSubject.onNext(LoginEvent.OpenContentEvent)
        }
    }
}

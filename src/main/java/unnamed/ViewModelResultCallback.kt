package unnamed

/**
 * The splash screen's result: the stored music token it read, mapped with the view model's mapper
 * to a navigation event and emitted on the view model's events.
 */
class ViewModelResultCallback(private val model: ListViewModel) : (String) -> Unit {
    override fun invoke(musicToken: String) {
        model.logoutEvents.onNext(model.mapper.map(musicToken, model.authRepository))
    }
}

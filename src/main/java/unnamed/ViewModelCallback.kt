package unnamed

import io.reactivex.rxjava3.functions.Action

/** Run when a debug menu host is stored: the view model shows its confirmation ([kind] 1). */
class ViewModelCallback(kind: Int, private val viewModel: DebugMenuViewModel) : Action {

    override fun run() {
        viewModel.showChangeConfirmation()
    }
}

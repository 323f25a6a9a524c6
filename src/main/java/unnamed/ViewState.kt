package unnamed

/** What a web tab shows: the loading view, the page, or the error placeholder with its retry. */
sealed class ViewState {
    object Loading : ViewState()

    object Success : ViewState()

    data class Error(val errorPlaceHolderModel: ErrorPlaceHolderModel) : ViewState()

    val isSuccess: Boolean
        get() = this is Success
}

/*
 * Sealed load states: loading, success carrying LegoData, or error carrying an error placeholder
 * model.
 */
package unnamed

sealed class LoadState {
    object LoadingState : LoadState()
    data class Success(
        val legoData: LegoData
    ) : LoadState()
    data class Error(
        val errorPlaceHolderModel: ErrorPlaceHolderModel
    ) : LoadState()
}

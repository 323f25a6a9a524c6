package unnamed

/**
 * Lets an implementer expose its ViewModelRegistry as viewModelStore.
 */
interface ViewModelStoreProvider {

    val viewModelStore: ViewModelRegistry

}

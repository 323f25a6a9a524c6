/*
 * Action that asks the owner's refresher to refresh.
 */
package unnamed

class RefreshAction (val owner: RefreshOwner) : () -> Unit {
    override fun invoke() {
        owner.refresher.refresh()
    }
}

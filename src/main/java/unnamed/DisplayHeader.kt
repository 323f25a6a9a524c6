/*
 * Wraps a MediaHeaderModel as a DisplayItem, compared by that model.
 */
package unnamed

data class DisplayHeader(val mediaHeaderModel: MediaHeaderModel) : DisplayItem()

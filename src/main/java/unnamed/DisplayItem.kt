package unnamed

/**
 * Base of the items a screen displays.
 */
abstract class DisplayItem

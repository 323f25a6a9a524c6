package unnamed

/**
 * The registry the Application keeps as koinRegistry, built with 5. Nothing reads it, and the code
 * tells nothing of it beyond that call.
 */
class Registry(size: Int)

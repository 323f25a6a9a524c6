package unnamed

/** The one instance UnitCallback gives. Nothing reads a member of it. */
object SharedInstance

/*
 * Adds suppressed exceptions through Throwable.addSuppressed, or through the parent implementation
 * when the Android SDK level is below 19.
 */
package unnamed

open class SuppressingStrategy : PlatformImplementations() {
    object SdkVersion {
        @JvmField
        val SDK_INT: Int? = try {
            val cls = Class.forName("android.os.Build\$VERSION")
            val field = cls.getField("SDK_INT")
            field.get(null) as? Int
        } catch (e: Throwable) {
            null
        }?.takeIf { it > 0 }
    }

    /**
     * A null level counts as supported, so a plain JVM uses addSuppressed; for example level 18
     * goes to super and level 19 does not.
     */
    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        // suppressed exception supported in SDK>=19
        if (SdkVersion.SDK_INT == null || SdkVersion.SDK_INT!! >= 19) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }
}

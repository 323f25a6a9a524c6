/*
 * Exports a view group as a shareable image. The app files directory is checked, its "stories"
 * subdirectory is created if needed, and the view is measured and laid out at the exact requested
 * size. It is then drawn into an ARGB bitmap, saved as PNG under partialPath, and exposed through
 * a FileProvider content URI.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Renders the given view group into a PNG file in filesDir/stories and returns a content URI
 * for it from the social story file provider.
 */

object StoryImageExporter {

    @JvmStatic
    @Throws(IOException::class)
    fun exportViewAsUri(
        source: ViewGroup,
        context: Context,
        width: Int,
        height: Int,
        partialPath: String
    ): Uri {
        val sourceDirectory = context.filesDir
        if (!sourceDirectory.isDirectory) {
            throw IOException("Source Directory : ${sourceDirectory.name} is not a directory.")
        }
        val mediaDir = File(sourceDirectory, "stories")
        // mkdir creates only this single level; a failure to create it stops the export before any
        // drawing.
        if (!mediaDir.exists() && !mediaDir.mkdir()) {
            throw IOException("Cannot create source Directory : ${sourceDirectory.name}")
        }
        // An existing file with the same name is overwritten.
        val file = File(mediaDir, partialPath)

        val compressFormat = Bitmap.CompressFormat.PNG
        // EXACTLY forces the given size whatever the view's layout parameters ask for.
        source.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
        source.layout(0, 0, source.measuredWidth, source.measuredHeight)
        // Four bytes per pixel: 1080 by 1920 takes 8,294,400 bytes of memory.
        val bitmap = Bitmap.createBitmap(source.measuredWidth, source.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        source.draw(canvas)
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(file)
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(compressFormat, 100, fos)
            fos.flush()
        } finally {
            if (fos != null) {
                try {
                    fos.close()
                } catch (e: IOException) {
                    // Failures on close are ignored
                }
            }
        }
        // The authority must match a FileProvider in the manifest whose paths include this
        // directory, or getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(
            context,
            context.applicationContext.packageName + ".fileprovider.socialstory",
            file
        )
    }
}

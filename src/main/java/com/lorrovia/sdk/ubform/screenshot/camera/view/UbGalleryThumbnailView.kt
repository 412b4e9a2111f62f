/*
 * Shows the newest image in the device media store as a round thumbnail, or a photo-library icon
 * when there is none. loadLastCameraImage gets the file path from getLastCameraImagePath and
 * decodes the file. It then crops the image to a square of the configured size, rotates it by its
 * EXIF data and wraps it in a circular drawable.
 */
package com.lorrovia.sdk.ubform.screenshot.camera.view

import android.content.Context
import android.graphics.BitmapFactory
import android.media.ThumbnailUtils
import android.provider.MediaStore
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.lorrovia.sdk.ubform.R
import com.lorrovia.sdk.ubform.utils.ext.rotateBitmapByExif

class UbGalleryThumbnailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {
    init {
        // FIT_XY stretches the drawable to the view bounds; the thumbnail is square, so a square
        // view shows it undistorted.
        scaleType = ScaleType.FIT_XY
    }

    /**
     * Returns null when the query gives no cursor or no rows; use closes the cursor either way.
     */
    private fun getLastCameraImagePath(): String? {
        return context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Images.ImageColumns.DATA),
            null,
            null,
            "${MediaStore.Images.ImageColumns.DATE_TAKEN} ASC"
        )?.use {
            if (it.count == 0) return null

            val index = it.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
            // Rows are sorted by date taken, so the last row is the most recent image.
            it.moveToLast()

            it.getString(index)
        }
    }

    fun loadLastCameraImage() {
        val path = getLastCameraImagePath()
        if (path != null) {
            // The same size is used for both sides, so extractThumbnail centre-crops the image to
            // a square.
            val size = context.resources.getDimensionPixelSize(R.dimen.ub_gallery_preview_size)
            val image = BitmapFactory.decodeFile(path)
            if (image != null) {
                val thumbnail = ThumbnailUtils.extractThumbnail(image, size, size)
                val rotated = thumbnail.rotateBitmapByExif(path)
                val drawable = RoundedBitmapDrawableFactory.create(context.resources, rotated).apply {
                    isCircular = true
                }
                setImageDrawable(drawable)
                // The full-size decode is no longer needed once the thumbnail exists; the drawable
                // holds the rotated bitmap.
                image.recycle()
                return
            }
        }

        // Reached when no image path is found or the file cannot be decoded.
        setImageResource(R.drawable.ub_ic_photo_library)
    }
}

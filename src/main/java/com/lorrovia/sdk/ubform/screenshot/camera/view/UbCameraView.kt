/*
 * Hosts a camera preview inside a FrameLayout and sizes it to the preview size's aspect ratio. It
 * uses a Camera1Api backend below Lollipop and Camera2Api otherwise. Backend events go to
 * CameraCallbackBridge, which passes them to a single CameraListener with this view as the source.
 * A measure pass made before the camera is ready marks a layout as pending, and the ready callback
 * then requests a new one. Attaching re-links the bridge and turns on orientation tracking;
 * detaching unlinks it and releases the camera.
 */
package com.lorrovia.sdk.ubform.screenshot.camera.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import com.lorrovia.sdk.ubform.screenshot.camera.CameraApi
import com.lorrovia.sdk.ubform.screenshot.camera.camera1.Camera1Api
import com.lorrovia.sdk.ubform.screenshot.camera.camera2.Camera2Api
import kotlin.math.min

class UbCameraView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Taken once at construction from the shared factory; onMeasure and measureToAspectRatio both
     * size against it.
     */
    val previewSize = CameraApi.factory.defaultSize()

    /**
     * Created before camera so that the first backend gets this bridge; fallbackToCamera1 hands
     * the same bridge to its replacement.
     */
    private var cameraCallback = CameraCallbackBridge(this)
    /**
     * Chosen once by SDK level, and replaced only by fallbackToCamera1.
     */
    var camera: CameraApi = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
        Camera1Api(cameraCallback, DisplayRotationHelper(context, this))
    } else {
        Camera2Api(cameraCallback, DisplayRotationHelper(context, this))
    }

    /**
     * Its rotation decides, in measureToAspectRatio, whether the preview size is swapped.
     */
    val orientationListener = DisplayOrientationListener(this, context, context)

    /**
     * Measures the backend's preview view so it covers this view at the preview's ratio, letting
     * one side go past the measured bounds instead of leaving gaps. Example: measured 1080x1920
     * with a 3x4 size gives 1080*4/3 = 1440; 1920 is not below 1440, so the else branch measures
     * the preview at 1920*3/4 = 1440 by 1920.
     */
    fun measureToAspectRatio() {
        val width = measuredWidth
        val height = measuredHeight

        // Use the swapped preview size when the display rotation is 0 or 180 degrees
        var size = previewSize
        if (orientationListener.rotation % 180 == 0) {
            size = previewSize.swapped()
        }

        // Multiplying before the integer division keeps the ratio from truncating to zero; a size
        // with zero width would divide by zero here.
        if (height < width * size.height() / size.width()) {
            camera.previewView.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(width * size.height() / size.width(), MeasureSpec.EXACTLY)
            )
        } else {
            camera.previewView.measure(
                MeasureSpec.makeMeasureSpec(height * size.width() / size.height(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            )
        }
    }

    /**
     * Keeps the view only while it is attached, so backend callbacks after detach are dropped; the
     * listener stays set across detach and reattach.
     */
    private class CameraCallbackBridge(private var view: UbCameraView?) : CameraApi.CameraApiCallback {
        private var listener: CameraListener? = null
        private var needsLayout: Boolean = false

        override fun onCameraError() {
            view?.let { listener?.onCameraError(it) }
        }

        override fun onCameraReady() {
            // Set when onMeasure ran before the camera was ready; the layout requested here lets
            // onMeasure run again with the aspect-ratio logic.
            if (needsLayout) {
                needsLayout = false
                view?.requestLayout()
            }

            view?.let { listener?.onCameraReady(it) }
        }

        override fun onPictureTaken(data: ByteArray) {
            view?.let { listener?.onPictureTaken(it, data) }
        }

        fun setCameraListener(cameraListener: CameraListener) {
            listener = cameraListener
        }

        fun clear() {
            view = null
        }

        fun attach(cameraView: UbCameraView) {
            view = cameraView
        }

        fun setLayoutPending() {
            needsLayout = true
        }
    }

    fun setCameraListener(cameraListener: CameraListener) {
        cameraCallback.setCameraListener(cameraListener)
    }

    /**
     * Acts only if opening the current backend fails. It then saves the view state, swaps in a
     * Camera1Api that uses the same bridge, restores the state and opens the new backend. If the
     * first open succeeds, that backend stays open.
     */
    fun fallbackToCamera1() {
        if (camera.open(context).not()) {
            val state = onSaveInstanceState()
            val cameraState = Camera1Api.instanceState

            camera = Camera1Api(cameraCallback, DisplayRotationHelper(context, this))
            onRestoreInstanceState(state)
            camera.open(context)
        }
    }

    fun startCamera() {
        camera.start()
    }

    fun stopCamera() {
        camera.stop()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Re-links the bridge that onDetachedFromWindow cleared, so callbacks reach the listener
        // again.
        cameraCallback.attach(this)
        if (!isInEditMode) {
            val display = ViewCompat.getDisplay(this)
            if (display != null) {
                orientationListener.enable(display)
            }
        }
    }

    override fun onDetachedFromWindow() {
        if (!isInEditMode) {
            orientationListener.disable()
        }

        // The bridge is cleared before release so callbacks arriving during or after release reach
        // neither the listener nor this view until it is attached again.
        cameraCallback.clear()
        camera.release()

        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (isInEditMode) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        // Handle android layout, do not fix aspect ratio
        if (!camera.isReady()) {
            // This pass keeps the platform size without the ratio, so onCameraReady is told to
            // request another layout.
            cameraCallback.setLayoutPending()
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        // Handle platform constraints
        var width = widthMeasureSpec
        var height = heightMeasureSpec
        val widthMode = MeasureSpec.getMode(width)
        val heightMode = MeasureSpec.getMode(height)

        // Given exact width, adjust height to match aspect ratio of preview size
        if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY) {
            val adjusted = (MeasureSpec.getSize(width) * previewSize.aspectRatio()).toInt()
            var limit = adjusted
            if (heightMode == MeasureSpec.AT_MOST) {
                limit = min(limit, MeasureSpec.getSize(height))
            }

            height = MeasureSpec.makeMeasureSpec(limit, MeasureSpec.EXACTLY)
        } else if (widthMode != MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            val adjusted = (MeasureSpec.getSize(height) * previewSize.aspectRatio()).toInt()
            var limit = adjusted
            if (widthMode == MeasureSpec.AT_MOST) {
                limit = min(limit, MeasureSpec.getSize(width))
            }

            width = MeasureSpec.makeMeasureSpec(limit, MeasureSpec.EXACTLY)
        }

        super.onMeasure(width, height)
        // Reads measuredWidth and measuredHeight, so it must run after super.onMeasure has set
        // them.
        measureToAspectRatio()
    }

    /**
     * Each callback gets the view that raised it, and none is called while the view is detached.
     */
    interface CameraListener {
        fun onCameraReady(view: UbCameraView)
        fun onCameraError(view: UbCameraView)
        fun onPictureTaken(view: UbCameraView, data: ByteArray)
    }
}

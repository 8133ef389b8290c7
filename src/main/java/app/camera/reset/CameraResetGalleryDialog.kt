/*
 * Asks whether to continue or cancel a token recording in a dialog that cannot be dismissed by
 * back press or outside touch. onAttach picks the GallerySessionCallback, and the two click
 * listeners in onViewCreated report the choice to it and then dismiss.
 */
package app.camera.reset

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import androidx.fragment.app.DialogFragment
import app.util.AppUtils
import com.fenriro.sdk.ve.demo.R
import app.ui.binding.TwoTextBinding

class CameraResetGalleryDialog : DialogFragment(R.layout.camera_reset_gallery_dialog) {

    private val binding: TwoTextBinding get() = TwoTextBinding.bind(requireView())
    private var callback: GallerySessionCallback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is checked before the host context, so a callback implemented by
        // both goes to the parent. If neither implements it, the error is logged and callback
        // stays null, and both buttons then only dismiss.
        callback = when {
            parentFragment is GallerySessionCallback -> parentFragment as GallerySessionCallback
            this.context is GallerySessionCallback -> this.context as GallerySessionCallback
            this.context == null -> {
                Log.e(CameraResetGalleryDialog::class.java.simpleName, "Fragment not attached to host", null)
                null
            }
            else -> {
                Log.e(
                    CameraResetGalleryDialog::class.java.simpleName,
                    "Can not get " + GallerySessionCallback::class.java.simpleName + " callback",
                    null
                )
                null
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            value.setOnClickListener {
                callback?.onContinueTokenRecording()
                dismiss()
            }

            title.setOnClickListener {
                callback?.onCancelTokenRecording()
                dismiss()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return SheetDialog(requireActivity(), theme, 1).apply {
            setCancelable(false)
            // The fragment flag is set as well because DialogFragment applies its own isCancelable
            // to the dialog after creation, which would override the dialog-level call alone.
            this@CameraResetGalleryDialog.isCancelable = false
            setCanceledOnTouchOutside(false)
            window?.run {
                val background = ColorDrawable(Color.TRANSPARENT)
                setBackgroundDrawable(background)
                requestFeature(Window.FEATURE_NO_TITLE)
            }
        }
    }
}

package app.camera.reset

import android.widget.TextView
import app.ui.binding.FiveTextBinding

/*
 * The names under which the camera reset dialog reads its binding (app.ui.binding.FiveTextBinding,
 * layout camera_reset_dialog).
 */

val FiveTextBinding.alertCancelButton: TextView get() = title

val FiveTextBinding.alertDescriptionText: TextView get() = subtitle

val FiveTextBinding.alertResetButton: TextView get() = hint

val FiveTextBinding.alertStartOverButton: TextView get() = counter

val FiveTextBinding.alertTitleText: TextView get() = footer

/*
 * Runs a one-shot vibration of a given length in milliseconds through the system vibrator, using
 * the VibrationEffect call on Android Q and later and the deprecated duration call on older
 * versions.
 */
package app.media

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

class Vibration(context: Context) {
    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    /** The same vibration under the name the trimmer's drag start calls (TrimmerListener.setDragMode). */
    fun update(duration: Long) = vibrate(duration)

    fun vibrate(duration: Long) {
        // Devices without a vibrator get no call at all.
        if (vibrator.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                vibrator.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                @Suppress("DEPRECATION")
                vibrator.vibrate(duration)
            }
        }
    }
}

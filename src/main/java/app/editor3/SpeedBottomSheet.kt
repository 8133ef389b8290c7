/*
 * Bottom-sheet dialog with a playback-speed slider and a label showing the chosen multiplier.
 * onViewCreated sets the title, wires the done and cancel clicks, attaches the seek-bar listener
 * and fills the label once from the slider's starting progress. updateSpeedLabel turns a progress
 * value into the formatted text.
 */
package app.editor3

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import app.editor.binding.SpeedControlBinding
import app.editor2.SeekBarListener
import app.editor7.ViewBindingFactory
import com.fenriro.sdk.ve.demo.R
import java.math.RoundingMode
import java.text.DecimalFormat

class SpeedBottomSheet : BaseEditorDialog(R.layout.speed_v2_bottom_sheet) {
    val binding: SpeedControlBinding by viewBindingOf(ViewBindingFactory(26))
    /**
     * Rounding down truncates to one decimal, so 9.99 is shown as 9.9 rather than 10.
     */
    private val decimalFormat: DecimalFormat = DecimalFormat(
        "#.#"
    ).apply { roundingMode = RoundingMode.DOWN }

    @JvmField
    var effects: List<Any?> = emptyList()
    var effectListener: (Any?) -> Any? = ViewBindingFactory.EFFECT_CLICK_HANDLER

    private val seekBarListener: SeekBarListener = SeekBarListener(2, this)

    override fun getLogTag(): String = "EffectsV2BottomSheet"

    override fun onDialogClose() {}

    override fun shouldCloseOnBack(): Boolean = true

    /**
     * Maps slider progress to playback speed.
     * Below 50 the speed falls linearly towards 0.1x,
     * above 50 it rises linearly up to 10x.
     */
    fun updateSpeedLabel(progress: Int) {
        var speed = 1.0f
        if (progress != 50) {
            if (progress < 50) {
                // Progress 25 gives 0.5; progress 5 or lower is clamped to 0.1.
                speed = Math.max(progress * 0.02f, 0.1f)
            } else if (progress > 50) {
                // Progress 95 gives 45 * 0.198 + 1 = 9.91; from 96 upward the result passes 10 and
                // is clamped, so 100 gives 10.
                speed = Math.min((progress - 50) * 0.198f + 1.0f, 10.0f)
            }
        }

        Log.d(
            "SpeedV2BottomSheet",
            "invalidateState progress = " + progress + ", speed = " + speed
        )

        binding.speedText.text = decimalFormat.format(speed) + "x"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (binding.dialogTitle.titleView as TextView).text = getString(R.string.menu_item_speed)

        (binding.dialogTitle.doneView as View).setOnClickListener(
            EffectClickListener2(this, 0)
        )

        binding.dialogTitle.cancelView.setOnClickListener(
            EffectClickListener2(this, 1)
        )

        binding.speedSeekBar.setOnSeekBarChangeListener(seekBarListener)

        // Fills the label before the user first moves the slider.
        updateSpeedLabel(binding.speedSeekBar.progress)
    }
}

package app.camera3

import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.Group
import app.draft.TimestampFormatter
import app.ui.binding.EditorBinding
import com.fenriro.sdk.cameraui.ui.widget.ItemPickerView
import java.util.Locale

/*
 * The names under which the hands-free dialog reads its binding (app.ui.binding.EditorBinding,
 * layout fragment_hands_free).
 */

/** The timer entries to choose the countdown from. */
val EditorBinding.picker: ItemPickerView get() = itemPicker

/** The labels over the duration timeline. */
val EditorBinding.handsFreeTimelineGroup: Group get() = group

/** The label of the duration the pointer asks for. */
val EditorBinding.handsFreeTimelineCurrentDuration: TextView get() = label

/** The label of the shortest duration that may be asked for. */
val EditorBinding.handsFreeTimelineMinDuration: TextView get() = endText

/** Starts the countdown. */
val EditorBinding.handsFreeRecordButton: AppCompatButton get() = confirmButton

/** A duration as the formatter writes it, in the device's locale. */
fun formatTimestamp(formatter: TimestampFormatter, durationMs: Long): String =
    formatter.format(durationMs, Locale.getDefault())

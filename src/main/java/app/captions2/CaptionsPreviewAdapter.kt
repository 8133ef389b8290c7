/*
 * Lists caption texts for preview, one row per item; each item is a CheckableData whose data is a
 * CaptionsData, and the row's text color follows its checked flag. The full bind writes the text
 * and color and, for the last row only, measures that text to set a bottom margin. A partial bind
 * whose first payload is true changes only the color, and an empty payload list falls back to the
 * full bind.
 */
package app.captions2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.garnerex.ItemDiffCallback2
import app.draft.CheckableData
import app.editor.binding.TextPairBinding
import app.captions4.CaptionsData
import com.fenriro.sdk.ve.demo.R
import androidx.recyclerview.widget.ListAdapter

class CaptionsPreviewAdapter(
    val totalHeight: Int
) : ListAdapter<Any, ColorItemViewHolder>(ItemDiffCallback2(22)) {

    override fun onBindViewHolder(
        holder: ColorItemViewHolder,
        position: Int
    ) {
        // Rows are recycled, so margins are reset first; otherwise a view that was once the last
        // row would keep its large bottom margin in another position.
        if (holder.itemView.layoutParams is ViewGroup.MarginLayoutParams) {
            (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, 0, 0, 0)
            holder.itemView.requestLayout()
        }

        with(holder.binding) {
            if (position == itemCount - 1) {
                secondText.text = ((getItem(position) as CheckableData).data as CaptionsData).text
                // Zero specs mean UNSPECIFIED, so measuredHeight is the text's unconstrained
                // height.
                secondText.measure(0, 0)
                val offset = secondText.measuredHeight
                val cPadding =
                    firstText.context.resources.getDimension(R.dimen.captions_preview_padding_vertical)
                        .toInt()

                if (holder.itemView.layoutParams is ViewGroup.MarginLayoutParams) {
                    // The margin fills what is left of totalHeight below this row, e.g.
                    // totalHeight 600, text 40, padding 10 gives 600 - 40 - 20 = 540.
                    val bottomMargin = totalHeight - offset - cPadding * 2
                    (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                        0,
                        0,
                        0,
                        bottomMargin
                    )
                    holder.itemView.requestLayout()
                }
            }
            val data = getItem(position) as CheckableData
            secondText.text = (data.data as CaptionsData).text
            holder.updateTextColor(data.checked)
        }
    }

    override fun onBindViewHolder(
        holder: ColorItemViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty()) {
            //Fall back
            onBindViewHolder(holder, position)
        } else {
            // Any payload other than true leaves the row unchanged.
            if (payloads[0] == true) {
                holder.updateTextColor((getItem(position) as CheckableData).checked)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ColorItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.captions_preview_list_item, parent, false)
            ?: throw NullPointerException("rootView")
        // The inflated root must be a TextView, and the same view is passed as both TextView
        // arguments of the binding.
        val textView = view as TextView
        return ColorItemViewHolder(
            TextPairBinding(textView, textView, 0)
        )
    }
}

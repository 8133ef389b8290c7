/*
 * Holder over a two-text binding whose first view is the item root. updateTextColor shows the
 * second text in full neutral color when checked and in the half-opacity variant otherwise.
 */
package app.captions2;

import androidx.recyclerview.widget.RecyclerView;

import com.fenriro.sdk.ve.demo.R;

import app.editor.binding.TextPairBinding;

import androidx.core.content.ContextCompat;

public final class ColorItemViewHolder extends RecyclerView.ViewHolder {

    public final TextPairBinding binding;

    public ColorItemViewHolder(TextPairBinding binding) {
        super(binding.firstText);
        this.binding = binding;
    }

    public final void updateTextColor(boolean checked) {
        binding.secondText.setTextColor(ContextCompat.getColor(binding.getFirstText().getContext(),
                checked ? R.color.neutralLight : R.color.neutralLightOpacity50));
    }
}

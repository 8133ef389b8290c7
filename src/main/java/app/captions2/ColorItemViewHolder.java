package app.captions2;

import androidx.recyclerview.widget.RecyclerView;

import com.fenriro.sdk.ve.demo.R;

import app.editor.binding.TextPairBinding;

import theme.ThemePalette;

import colors.ColorResolver;

public final class ColorItemViewHolder extends RecyclerView.ViewHolder {

    public final TextPairBinding binding;

    public ColorItemViewHolder(TextPairBinding binding) {
        super(binding.firstText);
        this.binding = binding;
    }

    /**
     * Checked items get neutralLight and unchecked ones the 50% opacity variant, the same pair the
     * captions editing row uses.
     */
    public final void updateTextColor(boolean checked) {
        Object palette = ThemePalette.DEFAULT;
        binding.secondText.setTextColor(ColorResolver.resolveColor(binding.getFirstText().getContext(),
                checked ? R.color.neutralLight : R.color.neutralLightOpacity50));
    }
}

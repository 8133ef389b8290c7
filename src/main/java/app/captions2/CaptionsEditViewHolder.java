package app.captions2;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenriro.sdk.ve.demo.R;

import viewutil.ViewFinder;

import colors.ColorResolver;

import ui.bindings.ActionItemBinding;

import app.editor4.EffectUtils;

import theme.ThemePalette;

public final class CaptionsEditViewHolder extends RecyclerView.ViewHolder {

    public static final int VIEW_TYPE = 0;

    public final CaptionsEditingAdapter adapter;
    public final ActionItemBinding binding;

    public CaptionsEditViewHolder(CaptionsEditingAdapter adapter, ActionItemBinding binding) {
        super(binding.asConstraintLayout());
        this.adapter = adapter;
        this.binding = binding;
    }

    /**
     * A focused row gets focus with the caret at the end of the text, a visible play button, the
     * tuna background and full-opacity text. An unfocused row gets the reverse and a transparent
     * background.
     */
    public final void setEditing(boolean focused) {
        ActionItemBinding binding = this.binding;
        if (!focused) {
            ((EditText) binding.second).clearFocus();
            // Focus is cleared before the keyboard is hidden for the same field.
            Context context = binding.asConstraintLayout().getContext();
            EffectUtils.requireNonNullMsg(context, "binding.root.context");
            EditText captionsSegment = (EditText) binding.second;
            EffectUtils.requireNonNullMsg(captionsSegment, "captionsSegment");
            ViewFinder.hideKeyboard(context, captionsSegment);
        } else {
            ((EditText) binding.second).requestFocus();
            View view = binding.second;
            ((EditText) view).setSelection(((EditText) view).getText().length());
        }
        ((EditText) binding.second).setFocusableInTouchMode(focused);
        ImageView playButton = (ImageView) binding.third;
        EffectUtils.requireNonNullMsg(playButton, "playButton");
        // GONE rather than INVISIBLE, so the hidden button takes no layout space.
        playButton.setVisibility(focused ? View.VISIBLE : View.GONE);
        Object palette = ThemePalette.DEFAULT;
        binding.asConstraintLayout().setBackgroundColor(ColorResolver.resolveColor(binding.asConstraintLayout().getContext(), focused ? R.color.tuna : R.color.transparent));
        ((EditText) binding.second).setTextColor(ColorResolver.resolveColor(binding.asConstraintLayout().getContext(), focused ? R.color.neutralLight : R.color.neutralLightOpacity50));
    }
}

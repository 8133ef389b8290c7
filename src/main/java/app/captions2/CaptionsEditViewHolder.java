/*
 * Row holder for the caption editing list. It keeps its adapter and a binding whose text view is
 * the caption EditText and whose image is the play button. It switches the row between an editing
 * look and an idle look.
 */
package app.captions2;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenriro.sdk.ve.demo.R;

import viewutil.ViewFinder;


import ui.bindings.ActionItemBinding;

import app.editor4.EffectUtils;

import androidx.core.content.ContextCompat;

public final class CaptionsEditViewHolder extends RecyclerView.ViewHolder {

    public static final int VIEW_TYPE = 0;

    public final CaptionsEditingAdapter adapter;
    public final ActionItemBinding binding;

    public CaptionsEditViewHolder(CaptionsEditingAdapter adapter, ActionItemBinding binding) {
        super(binding.constraintRoot());
        this.adapter = adapter;
        this.binding = binding;
    }

    /**
     * Called on full binds and on partial binds with the item's checked flag. True focuses the
     * text and puts the cursor after the last character. False drops focus and hides the soft
     * keyboard for that field.
     */
    public final void setEditing(boolean focused) {
        ActionItemBinding binding = this.binding;
        if (!focused) {
            ((EditText) binding.text).clearFocus();
            Context context = binding.constraintRoot().getContext();
            EffectUtils.requireNonNullMsg(context, "binding.root.context");
            EditText captionsSegment = (EditText) binding.text;
            EffectUtils.requireNonNullMsg(captionsSegment, "captionsSegment");
            ViewFinder.hideKeyboard(context, captionsSegment);
        } else {
            ((EditText) binding.text).setFocusableInTouchMode(true);
            ((EditText) binding.text).requestFocus();
            View view = binding.text;
            ((EditText) view).setSelection(((EditText) view).getText().length());
        }
        ((EditText) binding.text).setFocusableInTouchMode(focused);
        ImageView playButton = (ImageView) binding.image;
        EffectUtils.requireNonNullMsg(playButton, "playButton");
        // Only the row being edited shows the play button, the darker background and full-strength
        // text; other rows get a transparent background and dimmed text.
        playButton.setVisibility(focused ? View.VISIBLE : View.GONE);
        binding.constraintRoot().setBackgroundColor(ContextCompat.getColor(binding.constraintRoot().getContext(), focused ? R.color.tuna : R.color.transparent));
        ((EditText) binding.text).setTextColor(ContextCompat.getColor(binding.constraintRoot().getContext(), focused ? R.color.neutralLight : R.color.neutralLightOpacity50));
    }
}

/*
 * Recycler view holder for a pair of text views whose look follows selection. bindSelection(true)
 * makes the second text black and gives the first a selected background; false gives white text
 * and a transparent background. The holder's item view is the first text view.
 */
package app.editor3;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenriro.sdk.ve.demo.R;

import app.garnerex.EditorItemAdapter;
import app.editor.binding.TextPairBinding;

public final class EffectTextViewHolder extends RecyclerView.ViewHolder {
    public static final int NO_ID = 0;
    public final TextPairBinding binding;
    public final EditorItemAdapter host;

    public EffectTextViewHolder(EditorItemAdapter editorItemAdapter, TextPairBinding textPairBinding) {
        super(textPairBinding.firstText);
        this.host = editorItemAdapter;
        this.binding = textPairBinding;
    }

    public final void bindSelection(boolean z9) {
        TextPairBinding textPairBinding = this.binding;
        TextView textView = textPairBinding.secondText;
        Context context = textView.getContext();
        int i9 = R.color.white;
        if(z9) {
        	i9 = R.color.black;
        }
        textView.setTextColor(androidx.core.content.ContextCompat.getColor(context, i9));
        int i10 = android.R.color.transparent;
        if(z9) {
        	i10 = R.drawable.bg_text_selected_background;
        }
        textPairBinding.getFirstText().setBackgroundResource(i10);
    }
}

/*
 * Holds one effect tile and wires its click handling at creation. The item view must be a
 * CheckableEffectView, or the cast throws. The click listener receives this holder together with
 * the listener and selected effect as the adapter held them when the holder was created.
 */
package app.editor3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.effects.ui.ClickListener;
import app.effects4.TimelineEffect;
import com.fenriro.sdk.core.ui.widget.CheckableEffectView;

public final class EffectViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;
    public final EffectsAdapter adapter;
    public final CheckableEffectView effectView;

    public EffectViewHolder(EffectsAdapter adapter, View itemView, TimelineActionHandler listener, TimelineEffect selectedEffect) {
        super(itemView);

        this.adapter = adapter;

        this.effectView = (CheckableEffectView) itemView;
        effectView.setOnClickListener(new ClickListener(this, listener, selectedEffect, 2));
    }

}

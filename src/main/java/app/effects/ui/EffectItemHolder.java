/*
 * Holds one effect tile in the EffectsAdapter list, keeping a reference to its adapter. Its view
 * must be a CheckableArEffectView, and clicks on it go to a SwitchClickListener of kind 2 that
 * carries the action callback.
 */
package app.effects.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenriro.sdk.core.ui.widget.CheckableArEffectView;

import app.camera.reset.SwitchClickListener;

public final class EffectItemHolder extends RecyclerView.ViewHolder {
    public static final int ITEM_TYPE;
    public final EffectsAdapter owner;
    public final CheckableArEffectView effectView;

    static {
        ITEM_TYPE = 0;
    }

    public EffectItemHolder(EffectsAdapter effectsAdapter, View view, ActionCallback actionCallback) {
        super(view);
        this.owner = effectsAdapter;
        this.effectView = (CheckableArEffectView) view;
        view.setOnClickListener(new SwitchClickListener(this, 2, actionCallback));
    }
}

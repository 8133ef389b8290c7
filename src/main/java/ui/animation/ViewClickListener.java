package ui.animation;

import android.view.View;

import app.captions2.CaptionsEditingAdapter;

/**
 * Click listeners of list rows under one class; kind picks the body. Kind 9: the play button of a
 * caption in the editing list, which runs the adapter's play control.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public ViewClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            default:
                ((CaptionsEditingAdapter) this.owner).editListener.invoke();
        }
    }
}

package ui;

import android.view.View;

import app.files.DebouncedTextWatcher;

/**
 * A view's attach-state listener, chosen by kind. Kind 2 serves a DebouncedTextWatcher: once its text view
 * leaves the window, the pending debounced run is dropped, so the callback never fires for a detached view.
 */
public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final int kind;
    public final Object owner;

    public AttachStateListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        if (this.kind == 2) {
            DebouncedTextWatcher watcher = (DebouncedTextWatcher) this.owner;
            watcher.textView.removeCallbacks(watcher.postRunnable);
        }
    }
}

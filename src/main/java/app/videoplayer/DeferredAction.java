/*
 * Deferred callback whose invoke runs runAction and returns Unit. VideoPlayer.play builds variant
 * 0 and hands it to the license check, and the fields fixed at construction decide what runAction
 * does.
 */
package app.videoplayer;

import kotlin.Unit;

import app.editor3.EditorViewModel;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * One callable whose behaviour depends on classId: 0 posts the play message to a VideoPlayer, 1
 * acts on an EditorViewModel; no other value is built.
 */
public final class DeferredAction extends Lambda implements Function0 {
    public final int classId;
    public final Object target;
    public final boolean repeat;

    public DeferredAction(int classId, Object target, boolean repeat) {
        super(0);
        this.classId = classId;
        this.target = target;
        this.repeat = repeat;
    }

    public final void runAction() {
        switch (this.classId) {
            case 0:
                // The repeat flag travels as arg1 of message 12: 1 for true, 0 for false.
                int repeatMode = this.repeat ? 1 : 0;
                VideoPlayer videoPlayer = (VideoPlayer) this.target;
                PlayerMessageHandler handler = videoPlayer.handler;
                // With no handler, before prepare or after release, the play request is dropped
                // without error.
                if (handler != null) {
                    handler.sendMessage(handler.obtainMessage(12, repeatMode, 0));
                    return;
                }
                return;
            default:
                int visible = this.repeat ? 1 : 0;
                EditorViewModel editorViewModel = (EditorViewModel) this.target;
                // Only a false flag resets the view state; true does nothing.
                if (visible == 0) {
                    editorViewModel.resetViewState();
                    return;
                }
                return;
        }
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.classId) {
            case 0:
                runAction();
                return unit;
            case 1:
                runAction();
                return unit;
            default:
                // Any id other than 0 or 1 fails here, although runAction on its own would treat
                // it like 1 and cast target to EditorViewModel.
                throw new IllegalStateException("No action of kind " + this.classId);
        }
    }

    /**
     * Fixes classId to 1, so target must be an EditorViewModel.
     */
    public DeferredAction(EditorViewModel target, boolean repeat) {
        super(0);
        this.classId = 1;
        this.repeat = repeat;
        this.target = target;
    }
}

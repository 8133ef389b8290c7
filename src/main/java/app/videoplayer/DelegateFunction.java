/*
 * Zero-argument callback that wraps a method of its receiver, chosen by a variant id at
 * construction. The constructor passes the receiver and the matching class, name and JVM signature
 * to FunctionReferenceImpl, and invoke dispatches on the same id. Most variants call runAction and
 * return Unit; variant 1 returns a new lock object instead. VideoPlayerThread.release gives
 * variant 0 to the controls so they can end the player thread.
 */
package app.videoplayer;

import app.draft.FragmentCompanion;

import com.fenriro.sdk.ve.flow.VideoCreationActivity;

import kotlin.Unit;

import app.player.pipeline.BarrierLock;
import app.player.pipeline.VideoPlaybackController;


import kotlin.jvm.functions.Function0;

import app.trimmer.VideoTrimmerFragment;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Function reference whose target depends on classId, valid from 0 to 5. 0 is shutdown on a
 * VideoPlayerThread, 1 is createSurfaceLock, 2 and 3 are discardRestoreAction, and 4 and 5 are
 * observeTrimmerEvents.
 */
public final class DelegateFunction extends FunctionReferenceImpl implements Function0 {
    public final int classId;

    /**
     * obj becomes the inherited receiver that runAction and invoke cast, so it must be of the
     * class targetClass gives for i, or the cast fails.
     */
    public DelegateFunction(int i, Object obj) {
        super(0, obj, targetClass(i), targetName(i), targetSignature(i), 0);
        this.classId = i;
    }

    // The referenced member depends on the variant; super() has to be called first.
    private static Class targetClass(int i) {
        if (i == 1) {
            return VideoPlaybackController.class;
        }
        if (i == 2 || i == 3) {
            return VideoCreationActivity.class;
        }
        if (i == 4 || i == 5) {
            return VideoTrimmerFragment.class;
        }
        return VideoPlayerThread.class;
    }

    /**
     * Every id outside 1 to 5, including negative ones, maps to the shutdown entries, matching the
     * class that targetClass returns for it.
     */
    private static String targetName(int i) {
        if (i == 1) {
            return "createSurfaceLock";
        }
        if (i == 2 || i == 3) {
            return "discardRestoreAction";
        }
        if (i == 4 || i == 5) {
            return "observeTrimmerEvents";
        }
        return "shutdown";
    }

    /**
     * Signatures are JVM descriptors: the name, the parameter list in parentheses, then the return
     * type, with V meaning void.
     */
    private static String targetSignature(int i) {
        if (i == 1) {
            return "createSurfaceLock()Lcom/fenriro/sdk/playback/internal/avplayer/video/AVPlayerSurfaceLock;";
        }
        if (i == 2 || i == 3) {
            return "discardRestoreAction()V";
        }
        if (i == 4 || i == 5) {
            return "observeTrimmerEvents()V";
        }
        return "shutdown()V";
    }

    /**
     * Variants 2 and 3 do the same thing, as do 4 and 5; the members of each pair differ only in
     * their id.
     */
    public final void runAction() {
        switch (this.classId) {
            case 0:
                ((VideoPlayerThread) this.receiver).shutdown();
                break;
            case 2:
                VideoCreationActivity videoCreationActivity = (VideoCreationActivity) this.receiver;
                videoCreationActivity.discardRestoreAction();
                break;
            case 3:
                VideoCreationActivity videoCreationActivity2 = (VideoCreationActivity) this.receiver;
                videoCreationActivity2.discardRestoreAction();
                break;
            case 4:
                VideoTrimmerFragment videoTrimmerFragment = (VideoTrimmerFragment) this.receiver;
                // Reading Companion plays no part in the call that follows.
                FragmentCompanion fragmentCompanion = VideoTrimmerFragment.Companion;
                videoTrimmerFragment.observeTrimmerEvents();
                break;
            default:
                VideoTrimmerFragment videoTrimmerFragment2 = (VideoTrimmerFragment) this.receiver;
                FragmentCompanion fragmentCompanion2 = VideoTrimmerFragment.Companion;
                videoTrimmerFragment2.observeTrimmerEvents();
                break;
        }
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.classId) {
            case 0:
                runAction();
                return unit;
            // Variant 1 never goes through runAction; it returns a fresh BarrierLock as its lock
            // object.
            case 1:
                VideoPlaybackController videoPlaybackController = (VideoPlaybackController) this.receiver;
                // getClass only makes a null receiver throw NullPointerException before the lock
                // is built.
                videoPlaybackController.getClass();
                return new BarrierLock();
            case 2:
                runAction();
                return unit;
            case 3:
                runAction();
                return unit;
            case 4:
                runAction();
                return unit;
            // The default branch serves variant 5 and any id above 5 or below 0.
            default:
                runAction();
                return unit;
        }
    }
}

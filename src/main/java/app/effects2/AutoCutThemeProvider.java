/*
 * Builds a VisualClip from the theme parameters' segment and effect-template paths, then runs a
 * task on a separate thread and blocks the caller until that thread ends. The task gets the
 * parameters, the request, this provider, the clip and a shared result holder, and the method
 * returns whatever the task put in that holder. If the task put nothing there, the method returns
 * null. The producer function is wrapped as the clip's listener, so it decides whether clip
 * processing goes on.
 */
package app.effects2;

import android.os.SystemClock;
import android.util.Log;

import app.garnerex.BrowserTrackListLambda;
import app.files.Logger2;

import com.fenriro.sdk.core.effects.AutoCutRequest;
import com.fenriro.sdk.core.effects.ThemeParams;
import com.fenriro.sdk.core.effects.ThemeProvider;
import com.fenriro.sdk.visual_clip.VisualClip;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Ref;

import kotlin.coroutines.Continuation;

import app.editor4.AppLogs;
import app.editor4.EffectUtils;

public final class AutoCutThemeProvider implements ThemeProvider {
    @Override // com.fenriro.sdk.core.effects.ThemeProvider
    public final Object provide(AutoCutRequest autoCutRequest, ThemeParams themeParams, Function0 producer, Continuation resumable) throws Exception {
        String str = "Provide themes with = " + autoCutRequest;
        EffectUtils.checkParameterNotNull(str, "message");
        Log.d("AutoCut", str);
        Logger2 logger = AppLogs.logger;
        SystemClock.elapsedRealtime();
        final VisualClip create = com.fenriro.sdk.visual_clip.VisualClipFactory.create(themeParams.getSegmentsPath(), themeParams.getEffectsTemplatesPath(), new ContinueProcessingListener(producer));
        if (create == null) {
            throw new Exception("Can't create VisualClip instance");
        }
        // The task writes its result into this holder. It is read only after join, and join makes
        // the other thread's write visible here.
        final Ref.ObjectRef result = new Ref.ObjectRef();
        // Mode 1 of BrowserTrackListLambda is passed through unchanged. WatchdogThread's
        // single-argument constructor runs it as a plain task, not as the timeout loop.
        final Thread thread = new WatchdogThread(new BrowserTrackListLambda(themeParams, result, this, autoCutRequest, create, 1));
        thread.start();
        // join blocks until the task finishes. Without it, result.element could be read before the
        // task has set it.
        thread.join();
        SystemClock.elapsedRealtime();
        return result.element;
    }
}

/*
 * Adapts exportBundle to a two-argument suspend lambda: invoke makes a copy bound to the new
 * continuation through create and runs invokeSuspend on it at once. invokeSuspend has no
 * suspension point, so it returns exportBundle's result directly.
 */
package app.export3;

import android.os.Parcelable;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine ExportLauncher.start runs: builds the export bundle of the exported videos
 * (exportBundle in ExportBundleCoroutine.kt) beside the export input.
 */
public final class ExportBundleCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Parcelable input;
    public final ExportLauncher launcher;
    public final List videos;

    public ExportBundleCoroutine(Parcelable input, ExportLauncher launcher, List videos, Continuation continuation) {
        super(2, continuation);
        this.input = input;
        this.launcher = launcher;
        this.videos = videos;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ExportBundleCoroutine(this.input, this.launcher, this.videos, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is cast but not kept; only the captured input, launcher and videos
        // reach exportBundle.
        return ((ExportBundleCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume value is rethrown before any building starts.
        ResultKt.throwOnFailure(obj);
        return ExportBundleCoroutineKt.exportBundle(this.input, this.launcher, this.videos);
    }
}

/*
 * Coroutine body that publishes an ExportProgress on the controller's state. It unwraps the
 * preview result and takes the image Uri from it. It then pairs that Uri with the task's
 * previewUri as the audio Uri and the task's previewSize as the percentage, and sets the new value
 * on the LiveData.
 */
package app.export2;

import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ProgressFlowCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ExportControllerImpl controller;
    public final Object previewResult;
    public final ExportActionTask task;

    public ProgressFlowCollector(ExportControllerImpl controller, Object previewResult, ExportActionTask task, Continuation continuation) {
        super(2, continuation);
        this.controller = controller;
        this.previewResult = previewResult;
        this.task = task;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ProgressFlowCollector(this.controller, this.previewResult, this.task, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invocation clones the lambda with the same controller, result and task and runs it
        // once; there is no suspension point.
        return ((ProgressFlowCollector) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MutableLiveData state = this.controller.state;
        Object result = this.previewResult;
        // previewResult holds a Kotlin Result value, and throwOnFailure rethrows a stored failure,
        // so the cast below only runs on a successful ExportedPreview.
        ResultKt.throwOnFailure(result);
        Uri preview = ((ExportedPreview) result).imageUri;
        ExportActionTask task = this.task;
        int kind = task.kind;
        // every task kind carries its progress in the same fields
        Uri audioUri;
        switch (kind) {
            case 0:
                audioUri = task.previewUri;
                break;
            default:
                audioUri = task.previewUri;
                break;
        }
        int percentage;
        switch (kind) {
            case 0:
                percentage = task.previewSize;
                break;
            default:
                percentage = task.previewSize;
                break;
        }
        // setValue must run on the main thread, so this lambda has to be launched on a main-thread
        // dispatcher.
        state.setValue(new ExportProgress(preview, audioUri, percentage));
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body that, when run, packs the given Parcelable into key/value pairs for the export
 * arguments. ExportStarterImpl launches it asynchronously. Each invoke call clones the lambda
 * through create with the same input and runs invokeSuspend once, which has no suspension points.
 */
package app.export2;

import android.os.Parcelable;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import ui.ViewFinder;

public final class ExportArgsBuilder extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Parcelable $input;

    public ExportArgsBuilder(Parcelable parcelable, Continuation continuation) {
        super(2, continuation);
        this.$input = parcelable;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ExportArgsBuilder(this.$input, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ExportArgsBuilder) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The input goes under "export_input", and "export_output" is paired with null.
        return ViewFinder.mapOf(new Pair("export_input", this.$input), new Pair("export_output", null));
    }
}

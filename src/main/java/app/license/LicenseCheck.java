/*
 * Coroutine body that LicenseSession.checkValidity starts. It has no suspension point, so one call
 * to invokeSuspend does all the work. It first calls LicenseSession.isValid and drops the returned
 * value. Then it launches LicenseStatusReporter on the main dispatcher for the same listener.
 */
package app.license;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * The licence check of LicenseSession.checkValidity: asks the licence manager off the main thread
 * (LicenseSession.isValid caches its answer), then has LicenseStatusReporter tell the listener on
 * the main thread.
 */
public final class LicenseCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LicenseStatusListener listener;

    public LicenseCheck(LicenseStatusListener listener, Continuation continuation) {
        super(2, continuation);
        this.listener = listener;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is not kept; only the listener carries over to the new instance.
        return new LicenseCheck(this.listener, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((LicenseCheck) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The result is dropped; the call is made only for what isValid does.
        LicenseSession.isValid();
        // Launched in GlobalScope, so the report is not tied to the scope that ran this check.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                new LicenseStatusReporter(this.listener, null));
        return Unit.INSTANCE;
    }
}

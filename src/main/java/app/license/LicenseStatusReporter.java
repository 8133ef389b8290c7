/*
 * Coroutine body that reports the cached LicenseSession.status to one listener. create makes a
 * fresh instance bound to a continuation, invoke runs that new instance, and invokeSuspend
 * delivers true only when the status is VALID.
 */
package app.license;

import com.fenriro.sdk.x_license_utils.LicenseStatus;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import suspending.SuspendLambda;

import kotlin.jvm.functions.Function2;

import results.ResultUtils;

public final class LicenseStatusReporter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LicenseStatusListener listener;

    public LicenseStatusReporter(LicenseStatusListener licenseStatusListener, Continuation continuation) {
        super(2, continuation);
        this.listener = licenseStatusListener;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LicenseStatusReporter(this.listener, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Each invocation builds a new instance, so the lambda's own state is not shared between
        // runs.
        return ((LicenseStatusReporter) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        // A status that is still null reports false, the same as an invalid one.
        this.listener.onValidityChanged(LicenseSession.status == LicenseStatus.VALID);
        return Unit.INSTANCE;
    }
}

/*
 * Suspend-lambda body that subscribes the sharing fragment to export state. When run, it passes
 * the share view model's live data through MediaUtils.toAsyncObservable and observes the result
 * with a ShareFragmentHandler of index 0, bound to the fragment's view lifecycle owner. create
 * builds a fresh instance per continuation, and invoke runs that instance's invokeSuspend.
 */
package app.video.sharing;

import com.bumptech.glide.MediaUtils;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import results.ResultUtils;

public final class ShareFragmentCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final VideoSharingFragment host;

    public ShareFragmentCoroutine(VideoSharingFragment fragment, Continuation continuation) {
        super(2, continuation);
        host = fragment;
    }

    @Override
    public final Continuation create(Object unused, Continuation continuation) {
        return new ShareFragmentCoroutine(host, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ShareFragmentCoroutine) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed resume result before the observer is attached.
        ResultUtils.throwOnFailure(result);
        MediaUtils.toAsyncObservable(((ShareViewModel) host.shareViewModel.getValue()).liveData).observe(host.getViewLifecycleOwner(), new ShareFragmentHandler(host, 0));
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body that turns raw pixel bytes into a bitmap, hands it to a save job and publishes it
 * as a one-time event. invoke builds a fresh copy through create, which carries over width,
 * height, buffer and model and stores the scope, then runs invokeSuspend at once; it has no
 * suspension point. The save job runs on the IO dispatcher in the view model's scope while the
 * same bitmap is posted to pictureEvents.
 */
package app.camera3;

import android.graphics.Bitmap;

import player.ConfigHolder;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.effects.ui.OneTimeEvent;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import results.ResultUtils;
import app.editor4.EffectUtils;


import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import java.nio.ByteBuffer;

public final class CreateBitmapContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final int width;
    public final int height;
    public final ByteBuffer buffer;
    public final CameraViewModel model;

    public CreateBitmapContinuation(Continuation continuation, int width, int height, ByteBuffer buffer, CameraViewModel model) {
        super(2, continuation);
        this.width = width;
        this.height = height;
        this.buffer = buffer;
        this.model = model;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        CreateBitmapContinuation continuation = new CreateBitmapContinuation(completion, width, height, buffer, model);
        continuation.scope = value;
        return continuation;
    }

    @Override
    public final Object invoke(Object functionInvokable, Object view) {
        return ((CreateBitmapContinuation) this.create((CoroutineScope)functionInvokable, (Continuation)view))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        EffectUtils.requireNonNullMsg(bitmap, "createBitmap(width, heig\u2026 Bitmap.Config.ARGB_8888)");
        // The buffer must hold at least width × height × 4 bytes from its position, since
        // ARGB_8888 uses four bytes per pixel; a 1080 × 1920 frame needs 8,294,400. Android throws
        // RuntimeException when it holds fewer.
        bitmap.copyPixelsFromBuffer(buffer);
        CameraViewModel viewModel = model;
        CoroutineDispatcher ioDispatcher = ConfigHolder.config.ioDispatcher;
        // launch returns without waiting, so the event below may be posted before the save job has
        // run.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), ioDispatcher, CoroutineStart.DEFAULT, new SaveBitmapJob(null, viewModel, bitmap));
        model.getPictureEvents().setValue(new OneTimeEvent(bitmap));
        return Unit.INSTANCE;
    }
}

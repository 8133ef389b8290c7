/*
 * Produces the cover preview for an export as a coroutine body that runs to completion without
 * suspending. When the task already names a cover URI, that URI is wrapped as the preview
 * directly. Otherwise the first video range is rendered through an offscreen EGL surface sized to
 * the cover frame, the resulting bitmap is saved as a PNG through the exporter's repository, and
 * the saved URI becomes the preview. It reads the context, renderer factories, frame time and
 * repository from the shared MediaExporter. Any missing range, render error or failed save ends in
 * a failure value carrying an IllegalStateException.
 */
package video.export;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.opengl.GLES20;
import android.util.Size;

import app.camera2.VideoRecordRange;
import app.effects4.EffectStacks;
import app.export.FrameExporter;
import app.export2.ExportTaskParams;
import app.export2.ExportedPreview;
import app.gl.effects.MaskRendererFactory;
import app.videoexport.DependencyHolder;
import app.videoexport.VideoDrawParams;

import collections.ListUtils;

import com.fenriro.sdk.ve.media.AudioDecoderFactory;

import core.Success;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import gl.EglCore;
import gl.EglSurface;
import gl.GlUtils;
import gl.OffscreenSurface;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import results.ResultUtils;

import app.editor4.EffectUtils;

public final class CoverPictureLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ExportTaskParams params;

    public final MediaExporter exporter;

    public CoverPictureLoader(ExportTaskParams exportTaskParams,
                              MediaExporter mediaExporter,
                              Continuation continuation) {
        super(2, continuation);
        this.params = exportTaskParams;
        this.exporter = mediaExporter;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each coroutine start gets a fresh instance that carries the same task params and
        // exporter, bound to the new continuation.
        return new CoverPictureLoader(this.params, this.exporter, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast, never used; the work happens in one invokeSuspend call
        // with Unit as the resume value.
        return ((CoverPictureLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Success m;
        ResultUtils.throwOnFailure(obj);
        ExportTaskParams taskParams = params;
        // An empty cover URI means no cover was supplied, so a frame must be rendered; any other
        // URI is used as is.
        if (EffectUtils.areEqual(taskParams.coverUri, Uri.EMPTY)) {
            VideoRecordRange range = (VideoRecordRange) ListUtils.firstOrNull(taskParams.videoRanges.data);
            if (range != null) {
                MediaExporter mediaExporter = this.exporter;
                Context context = mediaExporter.context;
                MaskRendererFactory maskRendererFactory = mediaExporter.frameRenderer;
                AudioDecoderFactory frameGrabber = mediaExporter.renderer;
                Uri uri = range.sourceUri;
                EffectStacks effectStacks = taskParams.effects;
                long j = mediaExporter.durationLimit;
                VideoDrawParams videoDrawParams = range.drawParams;
                EglCore eglCore = new EglCore(null, 2, 0);
                Size size = taskParams.coverFrameSize;
                // The surface has exactly the cover frame size, so the bitmap read back has those
                // dimensions.
                OffscreenSurface offscreenSurface = new OffscreenSurface(eglCore, size.getWidth(), size.getHeight());
                // The surface must be current before the GL state calls below, because they apply
                // to whichever context is current.
                offscreenSurface.makeCurrent();
                GLES20.glDisable(GLES20.GL_CULL_FACE);
                GLES20.glDisable(GLES20.GL_DEPTH_TEST);
                GLES20.glDisable(GLES20.GL_BLEND);
                GLES20.glViewport(0, 0, size.getWidth(), size.getHeight());
                // A fully transparent clear colour means any pixel left undrawn stays transparent
                // in the PNG.
                GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
                GlUtils.clear();
                EglSurface eglSurface = offscreenSurface;
                Bitmap bitmap;
                try {
                    FrameExporter frameExporter = new FrameExporter(context, maskRendererFactory, frameGrabber, uri, effectStacks, offscreenSurface, size, videoDrawParams);
                    try {
                        // durationLimit is scaled by one million to form the requested frame time,
                        // so a limit of 3 asks for the frame at 3,000,000.
                        bitmap = frameExporter.getBitmapAt(j * 1000000L);
                    } finally {
                        // This inner finally releases the frame exporter even when getBitmapAt
                        // throws, before the outer catch runs.
                        frameExporter.release();
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                    bitmap = null;
                } finally {
                    // The context is detached before the surface and then the core are released,
                    // and this runs on both the success and the error path.
                    eglCore.makeNothingCurrent();
                    eglSurface.releaseEglSurface();
                    eglCore.release();
                }
                if (bitmap != null) {
                    DependencyHolder exportInteractor = mediaExporter.repository;
                    Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
                    // A null URI from the save is treated the same as a missing bitmap.
                    Uri b = exportInteractor.delegate.saveBitmap("cover_picture_bitmap", bitmap, format, false);
                    if (b != null) {
                        ExportedPreview exportPreview = new ExportedPreview(b);
                        m = new Success(exportPreview);
                    } else {
                        m = null;
                    }
                } else {
                    m = null;
                }
            } else {
                m = null;
            }
        } else {
            Uri coverUri = taskParams.coverUri;
            ExportedPreview exportPreview = new ExportedPreview(coverUri);
            m = new Success(exportPreview);
        }
        Object value;
        if (m != null) {
            value = m.value;
        } else {
            value = ResultUtils.createFailure(new IllegalStateException("Could not load preview for export!"));
        }
        // The outer Success always wraps either the ExportedPreview or the failure value, so
        // callers must inspect the inner value.
        return new Success(value);
    }
}

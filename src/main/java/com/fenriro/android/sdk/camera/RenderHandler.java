/*
 * Render-thread message handler for the GL side of the camera preview and of recording. Message 1
 * builds the window surface and camera SurfaceTexture, message 2 sets the screen viewport, and
 * each message 4 draws one frame through offscreen passes to the screen, then feeds the active
 * recording, a pending snapshot and one-shot frame captures. Recording runs from message 8 (start
 * encoder) and 17 (session set) to 9 or 10 (finish), and onStorageError reaches message 10 by
 * posting to this handler. The state these cases share lives in RenderThread fields.
 */
package com.fenriro.android.sdk.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.os.Trace;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import app.audio.encoder.Mic;
import app.effects3.PixelFormat2;
import app.files.Logger2;
import app.pip.PiPParamsComposition;
import app.worker.WorkThreadHandler;

import com.fenriro.sdk.core.lut.LutUtils;
import com.fenriro.sdk.core.params.FullImageDataParams;

import gl.EglWindowSurface;
import gl.Framebuffer;
import gl.GlUtils;
import gl.Viewport;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import args.ArgChecks;

import pip.source.PipVideoSource;

import playback2.PictureInPictureSourceParams;

import render.blur.FrameTimer;
import render.blur.LutTexture;
import render.blur.FrameRenderer;

import recording.ImageDataHolder;
import recording.FrameEncoder;
import recording.PhotoThread;
import recording.RecordingStateListener;
import recording.RecordTask;
import recording.RecordedVideoInfo;
import recording.SourceInfo;
import recording.TextureSource;
import recording.ThreadHost;

import app.editor4.AppLogs;

@SuppressWarnings("unused")
public final class RenderHandler extends WorkThreadHandler implements ThreadHost {

	public RenderHandler(RenderThread renderThread) {
		super(renderThread);
	}

	@Override
	public final void onStorageError(File resultFile, long freeSpaceBeforeEncoding, Exception e) {
		// The error is posted rather than handled inline, so cleanup runs on this handler's thread
		// as message 10.
		// The muxer reports each finished file with its duration (the recording's, or its audio-only file's),
		// and with the error when the recording failed.
		sendMessage(obtainMessage(10, new kotlin.Pair<>(new RecordedVideoInfo(resultFile, null, freeSpaceBeforeEncoding, false), e)));
	}

	@Override
	public final void handleMessage(Message message) {
		RenderThread thread = (RenderThread) getWorkThread();
		if (thread != null) {
			int messageCode = message.what;
			if (messageCode == 0) {
				thread.quitLooper();
			} else if (messageCode == 1) {
				Log.d("RenderThread", "surfaceCreated");
				Logger2 logger = AppLogs.logger;
				// The window surface for inputSurface is made current first, since every GL call
				// below needs a current context.
				Surface surface = thread.inputSurface;
				String logMessage = "prepareGl = " + surface;
				Log.d("RenderThread", logMessage);
				Logger2 prepareLogger = AppLogs.logger;
				(thread.outputSurface = new EglWindowSurface(thread.eglCore, surface, false)).makeCurrent();
				GLES20.glDisable(2884);
				GLES20.glDepthFunc(515);
				GlUtils.checkGlError("prepareGl");
				thread.frameCapturer.surfaceCreated(0, 0);
				// The external camera texture gets a SurfaceTexture sized to outputSize, the same
				// size the offscreen passes bind in message 4.
				thread.textureId = GlUtils.createExternalTexture();
				SurfaceTexture texture = thread.cameraTexture = new SurfaceTexture(thread.textureId);
				Size previewSize = thread.outputSize;
				texture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
				thread.cameraTexture.setOnFrameAvailableListener(new PreviewFrameListener(), thread.renderHandler);
				thread.textureSurface = new EglWindowSurface(thread.eglCore, thread.cameraTexture);
			} else if (messageCode == 2) {
				int viewWidth = message.arg1;
				int viewHeight = message.arg2;
				Size previewSize = thread.outputSize;
				int width = previewSize.getWidth();
				int height = previewSize.getHeight();
				// The capturer is told the preview size, not the view size; the view size only
				// shapes the on-screen viewport.
				thread.frameCapturer.surfaceChanged(width, height);
				int previewWidth = previewSize.getWidth();
				int previewHeight = previewSize.getHeight();
				Viewport viewport = thread.defaultSize;
				// fit the preview to the view height and center it horizontally
				float scale = (float) viewHeight / previewHeight;
				float previewWidthF = previewWidth;
				// For a 1200×1920 view and a 720×1280 preview, scale is 1.5, width 1080 and x 600
				// − 540 = 60; a relatively wider preview gets a negative x and is clipped on both
				// sides.
				int viewportX = Math.round(viewWidth / 2.0F - scale / 2.0F * previewWidthF);
				int viewportWidth = Math.round(scale * previewWidthF);
				viewport.x = viewportX;
				viewport.y = 0;
				viewport.width = viewportWidth;
				viewport.height = viewHeight;
			} else if (messageCode == 3) {
				Log.d("RenderThread", "surfaceDestroyed");
				Logger2 logger = AppLogs.logger;
				thread.pipeline.stop();
				thread.frameCapturer.surfaceDestroyed();
			} else if (messageCode == 8) {
				Object obj = message.obj;
				SourceInfo sourceInfo = (SourceInfo) obj;
				String fileName = sourceInfo.label;
				int audioStatus = sourceInfo.count;
				float speed = sourceInfo.scale;
				boolean useHevcIfPossible = sourceInfo.enabled;
				// Starting is accepted only in capture state 1; moving to 2 at once makes a
				// repeated start message a no-op.
				if (thread.captureState == 1) {
					thread.captureState = 2;
					try {
						String logMessage = "startEncoder, filename = " + fileName + ", recordAudio = "
								+ ArgChecks.describe(audioStatus) + ", speed = " + speed
								+ ", useHevcIfPossible = " + useHevcIfPossible;
						Log.d("RenderThread", logMessage);
						Logger2 logger = AppLogs.logger;
						// playbackRate is the inverse of speed: speed 2 gives 0.5, and speed 0
						// gives infinity.
						thread.playbackRate = 1.0 / speed;
						thread.startTime = System.nanoTime();
						ArrayList audioSources = new ArrayList<>();
						if (ArgChecks.isAudioEnabled(audioStatus)) {
							audioSources.add(new Mic(ArgChecks.toMicMode(audioStatus)));
						}
						// The task is handed to the UI handler as message 1; if building it
						// throws, the exception goes to callbackHandler as message 12 and no task
						// is sent.
						RecordTask recordTask = new RecordTask(fileName, speed, this,
								thread.resultHandler, thread.outputSize, thread.pipeline.collectFrames(),
								audioSources, useHevcIfPossible);
						Handler handler = thread.uiHandler;
						handler.sendMessage(handler.obtainMessage(1, recordTask));
					} catch (Exception e) {
						Handler handler = thread.callbackHandler;
						handler.sendMessage(handler.obtainMessage(12, e));
					}
					// Message 14 with arg1 1 is posted whether or not the task was built.
					Handler handler = thread.renderHandler;
					handler.sendMessage(handler.obtainMessage(14, 1, 0));
				}
			} else if (messageCode == 25) {
				// Without a picture-in-picture source the volume is dropped, not kept.
				float volume = (Float) message.obj;
				PipVideoSource source = thread.pipVideoSource;
				if (source != null) {
					source.setVolume(volume);
				}
			} else if (messageCode == 4) {
				// arg1 holds the high 32 bits and arg2 the low 32, masked so its sign does not
				// spread into the high word; arg1 1 and arg2 −1 give 0x1FFFFFFFF.
				long timestamp = (long) message.arg1 << 32 | 0xFFFFFFFFL & message.arg2;
				// The trace section ends in finally, so an exception while drawing still closes
				// it.
				Trace.beginSection("RenderThreadIteration");
				try {
					// While inactive (from message 12 until message 13) frames are skipped,
					// including the per-second count.
					if (thread.active) {
						// second is elapsed realtime in whole seconds modulo 60, so any change in
						// it marks a new second.
						int second = (int) (SystemClock.elapsedRealtimeNanos() / TimeUnit.SECONDS.toNanos(1L) % 60L);
						// report the number of frames drawn during the previous second
						if (second != thread.sampleIndex) {
							Handler handler = thread.resultHandler;
							handler.sendMessage(handler.obtainMessage(6, thread.sampleCount, 0));
							thread.sampleIndex = second;
							thread.sampleCount = 0;
						}
						thread.sampleCount++;
						thread.outputSurface.makeCurrent();
						// Each offscreen pass binds its own target at outputSize: the capturer
						// draws into sideFramebuffer, the LUT stage maps the side texture into
						// captureFramebuffer, then the pipeline draws into previewFramebuffer; a
						// draw result of -1 skips the rest, so nothing is shown, recorded or
						// captured.
						GlUtils.bindFramebufferWithSize(thread.sideFramebuffer.framebufferId, thread.outputSize.getWidth(), thread.outputSize.getHeight());
						long drawResult = thread.frameCapturer.draw();
						if (drawResult != -1L) {
							GlUtils.bindFramebufferWithSize(thread.captureFramebuffer.framebufferId, thread.outputSize.getWidth(), thread.outputSize.getHeight());
							thread.timer.apply(thread.sideFramebuffer.textureId);
							GlUtils.bindFramebufferWithSize(thread.previewFramebuffer.framebufferId, thread.outputSize.getWidth(), thread.outputSize.getHeight());
							thread.pipeline.render(timestamp);
							Viewport viewport = thread.defaultSize;
							// Framebuffer 0 is the window's default framebuffer; the viewport from
							// message 2 places the preview texture with identity matrices.
							GLES20.glBindFramebuffer(36160, 0);
							GLES20.glViewport(viewport.x, viewport.y, viewport.width, viewport.height);
							GLES20.glClear(16384);
							GLES20.glDisable(2929);
							FrameRenderer screenRenderer = thread.frameRenderer;
							int outputTexture = thread.previewFramebuffer.textureId;
							float[] matrix = screenRenderer.identityMatrix;
							screenRenderer.draw(false, outputTexture, matrix, matrix);
							thread.outputSurface.swapBuffers();
							RecordTask record = thread.session;
							if (record != null) {
								thread.renderFrame(record, drawResult);
							}
							if (thread.snapshotPending) {
								thread.prepareSnapshot();
							}
							// recording is a one-shot flag set by message 5 and cleared after a
							// single captureFrame.
							if (thread.recording) {
								thread.captureFrame();
								thread.recording = false;
							}
							if (thread.released) {
								thread.drawCameraTexture(timestamp);
							}
						}
					}
				} finally {
					Trace.endSection();
				}
			} else if (messageCode == 5) {
				thread.recording = true;
			} else if (messageCode == 6) {
				Object obj = message.obj;
				String result = (String) obj;
				// A snapshot still pending from an earlier request has its buffer released before
				// the new one replaces it.
				if (thread.snapshotPending && thread.snapshotBuffer != null) {
					thread.snapshotBuffer.release();
				}
				thread.snapshotPending = true;
				// The PhotoThread encoder is created on the first snapshot request and reused
				// afterwards.
				if (thread.encoder == null) {
					thread.encoder = (FrameEncoder) new PhotoThread(thread.eglCore, this,
							thread.callbackHandler, result).getHandler();
				}
				// prepareSnapshot consumes this 720×1280 buffer on the next drawn frame.
				thread.snapshotBuffer = Framebuffer.create(720, 1280, false);
			} else if (messageCode == 9) {
				thread.finishRecording();
			} else if (messageCode == 13) {
				thread.active = true;
			} else if (messageCode == 12) {
				thread.active = false;
			} else if (messageCode == 10) {
				// Only the report of the recording's own file ends it; the clip goes to the results
				// handler as message 2, or the error that ended the recording as message 7, and the
				// failed recording is finished as a stop would.
				kotlin.Pair<?, ?> report = (kotlin.Pair<?, ?>) message.obj;
				RecordedVideoInfo finished = (RecordedVideoInfo) report.getFirst();
				RecordTask task = thread.session;
				// The reported file is matched by equals against the renderer's output file;
				// another file, or no session, returns before any cleanup.
				if (task == null || !finished.videoSource.equals(task.renderer.outputFile)) {
					return;
				}
				if (report.getSecond() != null) {
					thread.resultHandler.sendMessage(thread.resultHandler.obtainMessage(7, report.getSecond()));
					thread.finishRecording();
				} else {
					// The clip carries the task's audio file when audioPath is set, plus the
					// renderer's recordAudio flag.
					thread.resultHandler.sendMessage(thread.resultHandler.obtainMessage(2, new RecordedVideoInfo(finished.videoSource,
							task.audioPath == null ? null : new File(task.audioPath), finished.durationMs, task.renderer.recordAudio)));
				}
				// In both outcomes the recorder surface is released and cleared, the session
				// dropped and the pipeline stopped.
				if (thread.session != null) {
					EglWindowSurface recorder = thread.session.recorder;
					if (recorder != null) {
						thread.session.recorder.release();
						thread.session.recorder = null;
					}
				}
				thread.session = null;
				thread.pipeline.stop();
			} else if (messageCode == 11) {
				Object one = message.obj;
				// The framebuffer posted here is released on this thread, under the render
				// context.
				Framebuffer framebuffer = (Framebuffer) one;
				framebuffer.release();
			} else if (messageCode == 14) {
				Object image = message.obj;
				ImageDataHolder requestHolder = (ImageDataHolder) image;
				FullImageDataParams imageParams = requestHolder.params;
				PixelFormat2 imageSurface = requestHolder.dataSource;
				long imageRequestTime = System.currentTimeMillis();
				if (imageParams == null) {
					throw null;
				}
				if (imageSurface == null) {
					throw null;
				}
				throw null;
			} else if (messageCode == 15) {
				Object filePath = message.obj;
				String filePathStr = (String) filePath;
				FrameTimer lutEffectStage = thread.timer;
				if (lutEffectStage != null) {
					if (filePathStr != null) {
						// A null path, or a file BitmapFactory cannot decode, clears the LUT; with
						// no LUT stage the message does nothing.
						Bitmap lutBitmap = BitmapFactory.decodeFile(filePathStr);
						if (lutBitmap != null) {
							int width = lutBitmap.getWidth();
							int height = lutBitmap.getHeight();
							int blockSize = LutUtils.computeBlockSize(width, height);
							int lutGlId = LutUtils.loadLUTTexture(LutUtils.bitmapToRgbBuffer(lutBitmap), lutBitmap.getWidth(), lutBitmap.getHeight());
							float blockF = (float) blockSize;
							// A block size of 64 gives scale (64 − 1) / 64 = 0.984375 and offset
							// 0.5 / 64 = 0.0078125.
							LutTexture lutTexture = new LutTexture(lutGlId, (blockF - 1.0F) / blockF, 0.5F / blockF);
							lutEffectStage.lutTexture = lutTexture;
						} else {
							lutEffectStage.lutTexture = null;
						}
					} else {
						lutEffectStage.lutTexture = null;
					}
				}
			} else if (messageCode == 18) {
				((Boolean) message.obj).booleanValue();
			} else if (messageCode == 19) {
				Object value = message.obj;
				String value2 = (String) value;
				thread.frameCapturer.loadEffectAsync(value2, null);
			} else if (messageCode == 20) {
				thread.frameCapturer.unloadEffectAsync();
			} else if (messageCode == 16) {
				Object value = message.obj;
				thread.released = ((Boolean) value).booleanValue();
			} else if (messageCode == 17) {
				// The session is stored first, then every source slot is reset and the render
				// delegate, if set, is told recording started.
				thread.session = (RecordTask) message.obj;
				Iterator<?> stages = thread.pipeline.sourceSlots.iterator();
				while (stages.hasNext()) {
					Object next1 = stages.next();
					TextureSource stage = (TextureSource) next1;
					stage.source.reset();
				}
				RecordingStateListener renderController = thread.renderDelegate;
				if (renderController != null) {
					renderController.onRecordingStateChanged(true);
				}
			} else if (messageCode == 22) {
				// Same split timestamp as message 4; every source slot seeks to it.
				long timestamp2 = (long) message.arg1 << 32 | 0xFFFFFFFFL & message.arg2;
				Iterator<?> stages2 = thread.pipeline.sourceSlots.iterator();
				while (stages2.hasNext()) {
					Object nextStage = stages2.next();
					TextureSource stage = (TextureSource) nextStage;
					stage.source.seekTo(timestamp2);
				}
			} else if (messageCode == 21) {
				Object obj = message.obj;
				PictureInPictureSourceParams inputParams = (PictureInPictureSourceParams) obj;
				PipVideoSource source = thread.pipVideoSource;
				// Uri.EMPTY is compared by reference; inputs go to preparePlayer once a player
				// exists, otherwise they replace any earlier pendingInputs list.
				if ((source != null) && (inputParams.uri != Uri.EMPTY)) {
					List<PictureInPictureSourceParams> params = Collections.singletonList(inputParams);
					String stringBuilder = "input = " + params;
					Log.d("ExoPlayerPiPSource", stringBuilder);
					Logger2 logger = AppLogs.logger;
					if (source.player != null) {
						source.preparePlayer(params);
					} else {
						source.pendingInputs = params;
					}
				}
			} else if (messageCode == 23) {
				PiPParamsComposition params = (PiPParamsComposition) message.obj;
				recording.FrameRenderer pipeline = thread.pipeline;
				// The layout is stored before updateTextures runs with the same params.
				pipeline.layout = params;
				pipeline.updateTextures(params);
			} else if (messageCode == 24) {
				Object arg = message.obj;
				float alpha = ((Float) arg).floatValue();
				FrameTimer lutEffectStage = thread.timer;
				// Without a LUT stage the intensity is dropped.
				if (lutEffectStage != null) {
					lutEffectStage.intensity = alpha;
				}
			} else {
				// Unknown codes throw instead of being skipped.
				throw new RuntimeException("unknown message " + messageCode);
			}
		} else {
			Log.e("RenderHandler", "NO render thread!", null);
		}
	}
}

/*
 * Runs the GL side of the camera pipeline on its own looper thread. onThreadReady must finish
 * before the other methods are used: it creates the EGL core, starts a CameraThread that shares
 * it, allocates the preview, side and capture framebuffers, and fills the pipeline with a camera
 * source and a picture-in-picture video source. renderFrame draws the preview framebuffer into an
 * encoder surface for each recorded frame, captureFrame and prepareSnapshot copy single frames
 * out, and finishRecording closes a session. captureState links them, and quitLooper with
 * onThreadExit tears everything down in order.
 */
package com.fenriro.android.sdk.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.opengl.GLES31Ext;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import app.audio.encoder.AudioSink;
import app.audio.encoder.Muxer;
import encoder.sync.SyncClock;
import recording.WavAudioWriter;
import app.files.Logger2;
import pip.source.PipVideoSource;
import pip.source.ResourceProvider;
import gl.EglCore;
import gl.EglSurface;
import gl.EglWindowSurface;
import gl.Framebuffer;
import gl.GlUtils;
import gl.Viewport;
import render.blur.FrameRenderer;
import render.blur.FrameTimer;
import render.blur.PassRenderer;
import render.blur.ProgramSet;
import playback2.PlaybackController;
import app.editor4.AppLogs;
import app.editor4.EffectUtils;
import app.camera3.AppContext;
import app.worker.BaseWorkThread;
import player.EffectPlayer2;
import player.PerformanceClass;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.ReentrantLock;

import recording.CameraFrameSource;
import recording.FrameSource;
import recording.FrameEncoder;
import recording.LatchHolder;
import recording.PreviewSizeMode;
import recording.RecordStartHandler;
import recording.RecordStartThread;
import recording.RecordTask;
import recording.RecordingStateListener;
import recording.TextureSource;
import recording.ThreadHost;

public class RenderThread extends BaseWorkThread {
	public static final int DEFAULT_MODE = 0;
	public final Viewport defaultSize = new Viewport(720, 1280);

	public final RecordingStateListener renderDelegate;
	public final RecordStartHandler uiHandler;
	public final ResourceProvider resourceProvider;
	public final Size outputSize;

	public final recording.FrameRenderer pipeline;

	public final EffectPlayer2 frameCapturer;

	public final Context context;
	public final Surface inputSurface;
	public final recording.CameraMessageHandler resultHandler;
	public final recording.CameraMessageHandler callbackHandler;
	public final PerformanceClass sessionSource;
	public final PreviewSizeMode resizeMode;

	public volatile boolean released = false;

	public EglCore eglCore;
	public EglWindowSurface outputSurface;
	public EglWindowSurface textureSurface;

	public int textureId;

	public Framebuffer captureFramebuffer;
	public FrameRenderer frameRenderer;

	public Framebuffer previewFramebuffer,
		sideFramebuffer;
	public FrameEncoder encoder;
	public boolean recording;
	public Framebuffer snapshotBuffer;
	public boolean snapshotPending;
	public PipVideoSource pipVideoSource;
	/**
	 * Base time for drawCameraTexture: its output timestamps are startTime plus playbackRate times
	 * the time elapsed since startTime.
	 */
	public long startTime;

	public int sampleCount;
	public int sampleIndex;
	public SurfaceTexture cameraTexture;

	public RecordTask session;

	/**
	 * renderFrame moves PENDING to IN_PROGRESS once a frame reaches the encoder, and
	 * finishRecording acts on the current state, then returns it to NONE.
	 */
	private static final int CAPTURE_NONE = 1,
		CAPTURE_PENDING = 2,
		CAPTURE_IN_PROGRESS = 3;
	public int captureState = CAPTURE_NONE;

	public CameraThread workerThread;
	public FrameTimer timer;
	public CameraMessageHandler renderHandler;
	public boolean active = true;
	public double playbackRate = 1.0d;

	public RenderThread(
			final Context context,
			final Surface output,
			final EffectPlayer2 eff,
			final RecordingStateListener callbackDelegate,
			final RecordingStateListener listener2,
			final Size previewSize,
		 	final PerformanceClass source,
		 	final PreviewSizeMode resize,
		 	final ResourceProvider resources)
	{
		super("RenderThread");

		this.context = context;
		this.frameCapturer = eff;
		this.outputSize = previewSize;
		this.sessionSource = source;
		// listener2 receives progress and recording-state messages through this handler. The
		// delegate passed first receives captured bitmaps, errors and the recording-off flag
		// through callbackHandler.
		this.resultHandler = new recording.CameraMessageHandler(listener2, 0);
		this.resizeMode = resize;
		this.inputSurface = output;
		this.renderDelegate = callbackDelegate;
		this.callbackHandler = new recording.CameraMessageHandler(callbackDelegate);
		// quitLooper sends this handler code 0 during shutdown.
		this.uiHandler = (RecordStartHandler) new RecordStartThread().getHandler();
		this.resourceProvider = resources;

		// The pipeline is sized to the preview size and receives its sources and shader programs
		// in onThreadReady.
		this.pipeline = new recording.FrameRenderer(previewSize);
	}

	@Override
	public final Handler createHandler() {
		return new RenderHandler(this);
	}

	@Override
	public final void onThreadReady() {
		// setThreadPriority acts on the calling thread.
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_DISPLAY);

		this.eglCore = new EglCore(null, 3, 0);

		// Make a 1x1 pbuffer surface current so GL calls work on this thread
		{
			EGLSurface dummy = EGL14.EGL_NO_SURFACE;
			dummy = eglCore.createOffscreenSurface(1, 1);
			eglCore.makeCurrent(dummy);
		}

		// The worker shares this EGL core and gets this thread's handler, so it can post work back
		// here.
		workerThread = new CameraThread(eglCore,
			this.callbackHandler,
			(ThreadHost) this.handler,
			context,
			frameCapturer,
			outputSize,
			sessionSource,
			resizeMode
		);

		// All three framebuffers match outputSize. captureFramebuffer's texture becomes the camera
		// source below.
		this.previewFramebuffer = Framebuffer.create(this.outputSize);
		this.sideFramebuffer = Framebuffer.create(this.outputSize);
		captureFramebuffer = Framebuffer.create(this.outputSize);

		this.frameRenderer = new FrameRenderer(false);

		this.timer = new FrameTimer();
		// From this point CameraSdkManager.getRenderHandler returns this worker handler. Before
		// it, the manager's setters send nothing.
		this.renderHandler = (CameraMessageHandler) workerThread.getHandler();

		{
			CameraFrameSource cameraSource = new CameraFrameSource(this.captureFramebuffer.textureId, this.outputSize);
			final EglCore egl = this.eglCore;
			final Context appContext = this.context;
			EffectUtils.checkParameterNotNull(appContext, "context");
			EffectUtils.checkParameterNotNull(egl, "egl");
			// Slot order follows this array: slot 0 is the camera framebuffer and slot 1 the
			// picture-in-picture video, which pipVideoSource also references directly.
			PlaybackController[] sources = {cameraSource, this.pipVideoSource = new PipVideoSource(appContext)};

			ArrayList<TextureSource> slots = this.pipeline.sourceSlots;
			// The list is cleared first so that running setup again doesn't leave older slots
			// ahead of the new ones.
			slots.clear();
			for (int i = 0; i < sources.length; ++i) {
				slots.add(new TextureSource(sources[i]));
			}
			final ProgramSet programs = this.pipeline.shaderPrograms;
			programs.textureProgram = new FrameRenderer(false);
			programs.externalProgram = new FrameRenderer(true);
			programs.maskedTextureProgram = new PassRenderer(false);
			programs.maskedExternalProgram = new PassRenderer(true);
			// Every source starts playing here, and renderFrame draws nothing until all of them
			// report prepared.
			for (TextureSource slot : this.pipeline.sourceSlots) {
				slot.source.play();
			}
		}
	}

	@Override
	public final void quitLooper() {
		// The calling thread blocks until the latch sent with code 0 is counted down. Code 2 is
		// queued just before it, so the worker receives both in that order.
		final CountDownLatch latch = new CountDownLatch(1);
		Log.d("RenderThread", "Shutdown");
		Logger2 logger = AppLogs.logger;
		if (renderHandler != null) {
			renderHandler.sendMessage(renderHandler.obtainMessage(2));
			renderHandler.sendMessage(renderHandler.obtainMessage(0, new LatchHolder(latch)));
		}
		try {
			latch.await();
		} catch (InterruptedException e) {
			Log.w("RenderThread", "Cannot shutdown render", e);
			Logger2 errorLogger = AppLogs.logger;
		}
		// These steps run only after the wait. All messages still queued on this thread's handler
		// are dropped, then the encoder, snapshot buffer and framebuffers are released before the
		// looper stops.
		uiHandler.sendMessage(uiHandler.obtainMessage(0));
		Handler ownHandler = (RenderHandler) this.handler;
		if (ownHandler != null) {
			ownHandler.removeCallbacksAndMessages(null);
		}
		if (encoder != null) {
			encoder.release();
		}
		encoder = null;
		if (snapshotBuffer != null) {
			snapshotBuffer.release();
		}
		snapshotBuffer = null;
		captureFramebuffer.release();
		previewFramebuffer.release();
		sideFramebuffer.release();
		super.quitLooper();
	}

	/**
	 * Copies the preview framebuffer into a new Bitmap and hands it to callbackHandler with code
	 * 8. Does nothing if the framebuffer has not been created.
	 */
	public final void captureFrame() {
		Framebuffer fb = this.previewFramebuffer;
		if (fb != null) {
			// Reads four bytes per pixel, so a 720x1280 framebuffer needs 3,686,400 bytes, which
			// matches an ARGB_8888 bitmap of the same size.
			int w = fb.width;
			int h = fb.height;
			GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fb.framebufferId);
			// Read pixels to buffer
			ByteBuffer data = ByteBuffer.allocateDirect(w * h * 4);
			GLES20.glReadPixels(0, 0, w, h, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, data);
			// Create bitmap from buffer
			Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			bmp.copyPixelsFromBuffer(data);
			Handler target = this.callbackHandler;
			Message message = new Message();
			message.obj = bmp;
			message.what = 8;
			target.sendMessage(message);
			// Rebinds the default framebuffer so later drawing doesn't land in the preview
			// framebuffer.
			GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
		}
	}

	/**
	 * Sends one frame of a recording session to its video encoder. time is the frame time in
	 * nanoseconds, since the progress value below divides it by 1,000,000 to get milliseconds.
	 */
	public final void renderFrame(RecordTask task, long time) {
		// A single unprepared source skips the whole frame.
		Iterator<TextureSource> iterator = pipeline.sourceSlots.iterator();
		boolean allStarted = true;
		while (true) {
			if (iterator.hasNext()) {
				if (!iterator.next().source.isPrepared()) {
					allStarted = false;
					break;
				}
			} else {
				break;
			}
		}
		if (!allStarted) {
			return;
		}
		try {
			// If postStart throws IllegalStateException, the error goes to callbackHandler as code
			// 12 and the session is finished at once.
			task.renderer.postStart();
		} catch (IllegalStateException e) {
			Handler target = this.callbackHandler;
			if (target != null) {
				target.sendMessage(target.obtainMessage(12, e));
			}
			finishRecording();
			return;
		}
		EglCore eglCore = this.eglCore;
		boolean currentResult;
		if (!task.stopped) {
			SyncClock clock = task.renderer.encoderState;
			if (clock != null) {
				Long startNanos = task.renderer.startNanos;
				long baseTime = startNanos == null ? 0 : startNanos;
				// Elapsed time is divided by speed. With startNanos 1,000,000,000, time
				// 3,000,000,000 and speed 2, the result is 2,000,000,000.
				long encoderFrameTimestamp = baseTime + (long) (1.0 / task.speed * (time - baseTime));
				// When a clock exists, the frame is drawn only if the clock holds a nonzero
				// pending timestamp no later than this frame's scaled time. Without a clock, every
				// frame is drawn.
				currentResult = clock.pendingTimestamp != 0 && clock.pendingTimestamp <= encoderFrameTimestamp;
			} else {
				currentResult = true;
			}
			if (currentResult) {
				// The encoder's EGL surface is created on the first drawn frame, reading the input
				// surface under the muxer's lock.
				if (task.recorder == null) {
					Muxer muxer = task.renderer;
					Surface surface;
					synchronized (muxer) {
						surface = muxer.videoEncoder.inputSurface;
					}
					task.recorder = new EglWindowSurface(eglCore, surface, true);
				}
				EglSurface encSurface = task.recorder;
				EGLSurface drawSurface = encSurface.eglSurface;
				EGLSurface readSurface = drawSurface;
				EglCore core = encSurface.core;
				if (core.display == EGL14.EGL_NO_DISPLAY) {
					Log.d("EglCore", "EGL_NO_DISPLAY");
					Logger2 logger = AppLogs.logger;
				}
				// A stopped task, a frame held back by the clock, or a failed eglMakeCurrent each
				// make the method return below without drawing.
				currentResult = EGL14.eglMakeCurrent(core.display, drawSurface, readSurface, core.context);
			}
		} else {
			currentResult = false;
		}
		if (!currentResult) {
			return;
		}
		recording.FrameRenderer drawer = pipeline;
		AudioSink audioSource = task.audioWriter;
		// Audio comes from the task's WAV writer when there is one, otherwise from the renderer's
		// audio sender.
		if (audioSource == null && task.renderer != null && task.renderer.audioSender != null) {
			audioSource = task.renderer.audioSender.getSink();
		}
		// On the first drawn frame only, each source receives the audio sink and this frame's time
		// as its starting point.
		if (!drawer.running) {
			drawer.running = true;
			Iterator<TextureSource> textureSourceIterator = drawer.sourceSlots.iterator();
			while (textureSourceIterator.hasNext()) {
				TextureSource slot = textureSourceIterator.next();
				slot.source.setSource(audioSource, time);
			}
		}
		Size output = this.outputSize;
		{
			float[] identity = GlUtils.IDENTITY_MATRIX;
			// Binding framebuffer 0 targets the encoder surface that was just made current, drawn
			// at outputSize.
			GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
			GLES20.glViewport(0, 0, output.getWidth(), output.getHeight());
			GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
			GLES20.glDisable(GLES20.GL_DEPTH_TEST);
			FrameRenderer preDrawer = frameRenderer;
			preDrawer.draw(false, this.previewFramebuffer.textureId, preDrawer.identityMatrix, preDrawer.identityMatrix);
		}
		// A startTime of -1 means unset, so the first drawn frame becomes the session's base for
		// the progress value.
		long baseTime = task.startTime == -1 ? (task.startTime = time) : task.startTime;
		Long targetTime = task.renderer.startNanos;
		if (targetTime == null) {
			targetTime = 0L;
		}
		long encoderFrameTimestamp = targetTime + (long) (1.0 / task.speed * (time - targetTime));
		SyncClock state = task.renderer.encoderState;
		if (state != null) {
			// The clock gets this frame's timestamp, and any waiter on its condition is woken
			// while the lock is held.
			state.timestamp = encoderFrameTimestamp;
			ReentrantLock lock = state.lock;
			lock.lock();
			try {
				state.condition.signal();
			} finally {
				lock.unlock();
			}
		}
		task.recorder.setPresentationTime(encoderFrameTimestamp);
		task.recorder.swapBuffers();
		// This reduces to the scaled time since the session's first frame. With base
		// 5,000,000,000, time 7,000,000,000 and speed 0.5, it gives 4,000,000,000 ns, sent as 4000
		// ms in arg1 of code 1.
		long resultTime = baseTime + (long) (1.0 / task.speed * (time - baseTime)) - baseTime;
		this.resultHandler.sendMessage(this.resultHandler.obtainMessage(1, (int) (resultTime / 1000000L), 0));
		// The first frame that reaches the encoder moves a pending capture into progress, and
		// finishRecording later checks that state.
		if (this.captureState == CAPTURE_PENDING) {
			this.captureState = CAPTURE_IN_PROGRESS;
		}
	}

	/**
	 * Runs only when both a snapshot buffer and an encoder are set. It renders the effect output
	 * into a new framebuffer at output size, passes that framebuffer to the encoder with code 1,
	 * then clears both fields so one request yields one snapshot.
	 */
	public final void prepareSnapshot() {
		if (this.snapshotBuffer != null) {
			FrameEncoder encoder = this.encoder;
			if (encoder != null) {
				this.snapshotPending = false;
				Size videoSize = this.outputSize;

				int backWidth = videoSize.getWidth();
				int backHeight = videoSize.getHeight();
				Framebuffer framebuffer = Framebuffer.create(backWidth, backHeight, false);
				GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer.framebufferId);
				GLES20.glViewport(0, 0, backWidth, backHeight);
				this.frameCapturer.captureBlit(backWidth, backHeight);
				// glFinish makes the drawing complete before the framebuffer is handed to the
				// encoder.
				GLES20.glFinish();
				encoder.sendMessage(encoder.obtainMessage(1, framebuffer));
				this.encoder = null;
				this.snapshotBuffer.release();
				this.snapshotBuffer = null;
			}
		}
	}

	/**
	 * When textureSurface is set, draws the effect output into it at a fixed 720x1280, stamps it
	 * with startTime plus playbackRate times the time since startTime, and swaps buffers. For
	 * example, startTime 0, v 1,000,000 and rate 2 give 2,000,000. It then latches the newest
	 * camera frame into cameraTexture if that texture exists.
	 */
	public final void drawCameraTexture(long v) {
		EglSurface surface = this.textureSurface;
		if (surface != null) {
			GLES31Ext.glPushDebugGroupKHR(GLES31Ext.GL_DEBUG_SOURCE_APPLICATION_KHR, 1, -1, "createExtTextureTum");
			surface.makeCurrent();
			GLES20.glViewport(0, 0, 720, 1280);
			this.frameCapturer.captureBlit(720, 1280);
			long start = this.startTime;
			surface.setPresentationTime(start + (long) (this.playbackRate * (v - start)));
			surface.swapBuffers();
			SurfaceTexture texture = this.cameraTexture;
			if (texture != null) {
				texture.updateTexImage();
				float[] matrix = new float[16];
				cameraTexture.getTransformMatrix(matrix);
				recording.CameraMessageHandler results = this.resultHandler;
				cameraTexture.getTimestamp();
				FrameSource listener = (FrameSource) results.ownerRef.get();
				if (listener != null) {
					RecordingStateListener stateListener = (RecordingStateListener) listener;
					if (stateListener.camera.imageProcessor != null) {
						AppContext processor = stateListener.camera.imageProcessor;
						new Size(720, 1280);
					}
				}
			}
			GLES31Ext.glPopDebugGroupKHR();
		}
	}

	@Override
	public final void onThreadExit() {
		try {
			workerThread.join();
		} catch (InterruptedException e) {
			throw new RuntimeException("join was interrupted", e);
		}
		try {
			releaseGL();
			this.eglCore.release();
		} catch (Exception exc) {
			Log.w("RenderThread", "Cannot release GL", exc);
		}
	}

	/**
	 * Needs this thread's context current for the deletions. It releases the pipeline, preview
	 * framebuffer, output surface and texture, then detaches the context so eglCore can be
	 * released afterwards.
	 */
	public final void releaseGL() {
		Log.d("RenderThread", "releaseGL");
		Logger2 logger = AppLogs.logger;
		pipeline.release();
		if (previewFramebuffer != null) {
			previewFramebuffer.release();
			previewFramebuffer = null;
		}
		if (outputSurface != null) {
			outputSurface.release();
			outputSurface = null;
		}
 		GLES20.glDeleteTextures(1, new int[] {textureId}, 0);
		eglCore.makeNothingCurrent();
	}

	/**
	 * Ends the current session. It sends callbackHandler code 4 with false and the worker code 14,
	 * then acts on captureState before resetting it to NONE.
	 */
	public final void finishRecording() {
		try {
			Handler recHandler = this.callbackHandler;
			Message m = new Message();
			m.obj = Boolean.FALSE;
			m.what = 4;
			recHandler.sendMessage(m);
			Handler thread = this.renderHandler;
			thread.sendMessage(thread.obtainMessage(14, 0, 0));
			int state = this.captureState;
			if (state == CAPTURE_IN_PROGRESS) {
				RecordTask task = this.session;
				if (task != null) {
					// Once the task is marked stopped, later renderFrame calls return before
					// drawing.
					task.stopped = true;
					WavAudioWriter writer = task.audioWriter;
					if (writer != null) {
						// Rewrite the WAV header now that the data size is known
						RandomAccessFile file = (RandomAccessFile) writer.res;
						// The standard WAV header is 44 bytes and the rest is sample data. For a
						// 1,920,044-byte file, dataSize is 1,920,000 and the RIFF size below is
						// 1,920,036.
						int dataSize = (int) file.length() - 44;
						file.seek(0L);
						file.writeBytes("RIFF");
						// The RIFF chunk size counts everything after its own 8-byte id and size
						// field: the remaining 36 header bytes plus the data.
						file.write(WavAudioWriter.intToBytes(dataSize + 36));
						file.writeBytes("WAVE");
						file.writeBytes("fmt ");
						file.write(WavAudioWriter.intToBytes(16));
						// The format fields are PCM (1), 2 channels, 48000 Hz, a byte rate of
						// 192000 (48000 × 2 channels × 2 bytes), block align 4 and 16 bits per
						// sample. At that rate, 1,920,000 data bytes last 10 seconds.
						file.write(WavAudioWriter.shortToBytes((short) 1));
						file.write(WavAudioWriter.shortToBytes((short) 2));
						file.write(WavAudioWriter.intToBytes(48000));
						file.write(WavAudioWriter.intToBytes(192000));
						file.write(WavAudioWriter.shortToBytes((short) 4));
						file.write(WavAudioWriter.shortToBytes((short) 16));
						file.writeBytes("data");
						file.write(WavAudioWriter.intToBytes(dataSize));
						file.close();
						writer.flag = true;
					}
					// The muxer is stopped only after the audio file has been rewritten and
					// closed.
					task.renderer.stopRecording();
				}
			} else if (state == CAPTURE_PENDING) {
				// A session that never drew a frame sends code 4 on the result handler instead.
				Handler target = this.resultHandler;
				target.sendMessage(target.obtainMessage(4));
			}
			this.captureState = CAPTURE_NONE;
		} catch (Throwable thrown) {
			// Any failure, including a checked IOException from the header rewrite, is rethrown
			// unchanged without being wrapped.
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * The cast to the type variable is unchecked and erased, so a checked Throwable passes out
	 * without a throws clause. Callers write throw before the call to satisfy the compiler.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}

/*
 * Camera worker thread: the constructor builds the Camera2 controller from the UI handler, render
 * host and settings, and CameraMessageHandler runs each camera command on this thread. When the
 * thread starts it creates its own EGL context sharing the host's, and it releases that context on
 * exit.
 */
package com.fenriro.android.sdk.camera;

import android.content.Context;
import android.opengl.EGL14;
import android.os.Handler;
import android.util.Size;

import app.worker.BaseWorkThread;

import gl.EglCore;
import gl.GlUtils;

import player.EffectPlayer2;
import player.PerformanceClass;

import recording.CameraListener;
import recording.PreviewSizeMode;
import recording.ThreadHost;

public final class CameraThread extends BaseWorkThread {

	public final CameraListener camera;
	public final EglCore eglHost;
	public EglCore eglWorker;

	public CameraThread(EglCore eglCore,
				 recording.CameraMessageHandler uiHandler,
				 ThreadHost renderThread,
				 Context context,
				 EffectPlayer2 player,
				 Size screenSize,
				 PerformanceClass perfClass,
				 PreviewSizeMode fpsMode) {
		super("CameraThread");
		eglHost = eglCore;
		camera = new Camera2(uiHandler, renderThread, context, player, screenSize, perfClass, fpsMode);
	}

	@Override
	public final void onThreadReady() {
		// Sharing the host context lets textures made on either thread be used on the other; the
		// 128×128 offscreen surface is there so the context can be made current.
		eglWorker = new EglCore(eglHost.getEglContext(), 2, 0);
		if (EGL14.EGL_NO_SURFACE != EGL14.EGL_NO_SURFACE) {
			throw new IllegalStateException("surface already created");
		}
		eglWorker.makeCurrent(eglWorker.createOffscreenSurface(128, 128));
		GlUtils.checkGlError("Context Create and Camera Init");
	}

	@Override
	public final void onThreadExit() {
		// eglWorker is only set in onThreadReady, so it is null if the thread exits before
		// becoming ready.
		if (eglWorker != null) {
			eglWorker.release();
		}
	}

	@Override
	public final Handler createHandler() {
		return new CameraMessageHandler(this);
	}

}

/*
 * Runs camera commands on the camera thread: each message code opens or closes the camera, zooms,
 * sets flash, frame-rate mode or metering, or takes a high-resolution still on the Camera2 that
 * CameraThread owns. Most setting changes are first stored on the camera, then the repeating
 * request is rebuilt and restarted so the live session picks them up. The crop region and metering
 * rectangle are shared state: metering rectangles are placed inside the current crop region, so
 * zoom and mode changes clear the stored rectangle. Message 0 quits the looper and then opens a
 * latch for the thread that asked for the stop.
 */
package com.fenriro.android.sdk.camera;

import android.graphics.Rect;
import android.hardware.camera2.CaptureRequest;
import android.media.ImageReader;
import android.os.Message;
import android.util.Log;

import app.files.Logger2;
import app.worker.WorkThreadHandler;

import app.editor4.AppLogs;

import recording.CameraConfig;
import recording.CameraFacing;
import recording.LatchHolder;
import core.MeteringRequest;
import recording.PreviewSizeMode;

@SuppressWarnings("unused")
public final class CameraMessageHandler extends WorkThreadHandler {

	public CameraMessageHandler(CameraThread cameraThread) {
		super(cameraThread);
	}

	@Override
	public final void handleMessage(Message message) {
		CameraThread cameraThread = (CameraThread) getWorkThread();
		if (cameraThread != null) {
			// The cast holds because CameraThread builds its final camera field as a Camera2.
			Camera2 camera = (Camera2) cameraThread.camera;
			int mid = message.what;
			if (mid == 0) {
				LatchHolder latchHolder = (LatchHolder) message.obj;
				// The quit is requested before the latch opens, so a caller waiting on the latch
				// resumes only after the stop has been asked for.
				cameraThread.quitLooper();
				latchHolder.latch.countDown();
			} else if (mid == 1) {
				CameraConfig config = (CameraConfig) message.obj;
				CameraFacing newFacing = config.facing;
				Log.d("CameraFenriro", "Open camera and start preview");
				Logger2 logger = AppLogs.logger;
				// The config's orientation value is stored as the zoom level and its mirrored flag
				// as the flash setting, both before openCamera runs.
				int zoomLevel = camera.zoomLevel = config.orientation;
				camera.facing = newFacing;
				camera.flashEnabled = config.mirrored;
				// For example, maxZoom 8 and level 500 give 1 + 7 × 500 / 1000 = 4.5; with no
				// maxZoom known the factor is 1.
				Float maxZoom = camera.maxZoom;
				// zoom level is given in thousandths of the range between 1x and the maximum zoom
				camera.cropRegion = camera.computeCropRegion(
						maxZoom != null ? 1.0F + (maxZoom.floatValue() - 1.0F) * zoomLevel / 1000.0F : 1.0F);
				// The old metering rectangle was placed inside the previous crop region, so it is
				// dropped when the crop region is recomputed.
				camera.meteringRect = null;
				camera.openCamera(camera.facing);
			} else if (mid == 2) {
				Log.d("CameraFenriro", "Stop preview and close camera");
				camera.closeCamera();
				// Resetting facing to NONE records that no camera is open; message 6 does the
				// same.
				camera.facing = CameraFacing.NONE;
			} else if (mid == 3) {
				// nothing to do
			} else {
				if (mid == 6) {
					Log.d("CameraFenriro", "Stop preview and close camera");
					camera.closeCamera();
					camera.facing = CameraFacing.NONE;
				} else if (mid == 7) {
					// nothing to do
				} else if (mid == 8) {
					int level = message.arg1;
					String logMessage = "applyZoom = " + level;
					Log.d("CameraFenriro", logMessage);
					Logger2 logger = AppLogs.logger;
					camera.zoomLevel = level;
					Float maxZoom = camera.maxZoom;
					// Unlike message 1, a missing maxZoom passes a null factor to
					// computeCropRegion rather than 1.
					Float zoom = maxZoom != null
							? Float.valueOf((maxZoom.floatValue() - 1.0F) * level / 1000.0F + 1.0F)
							: null;
					camera.meteringRect = null;
					camera.cropRegion = camera.computeCropRegion(zoom);
					CaptureRequest.Builder builder = camera.createCaptureRequest(null);
					// The request is rebuilt so the new crop region reaches the live session;
					// nothing is restarted when no builder can be made.
					if (builder != null) {
						camera.startRequest(true, builder, camera.sessionStateListener);
					}
				} else if (mid == 9) {
					// nothing to do
				} else if (mid == 14) {
					int mod = message.arg1;
					// Only an arg1 of exactly 1 marks the camera ready; any other value clears it.
					camera.isReady = (mod == 1);
				} else if (mid == 10) {
					try {
						// Any failure in this block, including a missing session, device or
						// picture size, lands in the catch below, is logged, and the still is not
						// taken.
						camera.captureSession.stopRepeating();
						ImageReader imgReader = camera.captureReader;
						// The previous reader is closed first so only one capture reader is held;
						// a failed close is logged and does not stop the capture.
						if (imgReader != null) {
							try {
								imgReader.close();
							} catch (Exception e) {
								Log.e("CameraFenriro", "Error while closing HI RES image reader", e);
							}
						}
						camera.captureReader = ImageReader.newInstance(camera.pictureSize.getWidth(), camera.pictureSize.getHeight(), 256, 2);
						// The reader matches pictureSize and holds up to two images; with a null
						// handler its callback runs on the calling thread's looper.
						camera.captureReader.setOnImageAvailableListener(new ImageReaderListener(camera), null);
						CaptureRequest.Builder builder = camera.cameraDevice.createCaptureRequest(2);
						Float maxZoom = camera.maxZoom;
						// The crop is applied only when zooming is possible and the crop differs
						// from the full active array, where it would change nothing.
						if ((maxZoom != null) && (maxZoom > 1.0F)) {
							Rect rect = camera.activeArraySize;
							if ((rect != null) && (camera.cropRegion != null) && !rect.equals(camera.cropRegion)) {
								builder.set(CaptureRequest.SCALER_CROP_REGION, camera.cropRegion);
							}
						}
						if (camera.flashEnabled) {
							builder.set(CaptureRequest.FLASH_MODE, 2);
						}
						builder.addTarget(camera.captureReader.getSurface());
						// The new session holds only the reader's surface, replacing the preview
						// session; PhotoSessionCallback receives the prepared builder and runs on
						// camera.handler.
						camera.cameraDevice.createCaptureSession(java.util.Collections.singletonList(camera.captureReader.getSurface()),
								new PhotoSessionCallback(camera, builder),
								camera.handler);
					} catch (Exception e) {
						Log.e("CameraFenriro", "Error while requesting HI RES photo", e);
					}
				} else if (mid == 11) {
					boolean enable = (message.arg1 > 0);
					String logMessage = "setFlashEnable = " + enable;
					Log.d("CameraFenriro", logMessage);
					Logger2 logger = AppLogs.logger;
					camera.flashEnabled = enable;
					// Only the back camera is updated at once; for any other facing the flag is
					// just stored.
					if (camera.facing == CameraFacing.BACK) {
						if (camera.captureSession != null) {
							CaptureRequest.Builder builder = camera.createCaptureRequest(null);
							if (builder != null) {
								camera.startRequest(true, builder, camera.sessionStateListener);
							}
						} else {
							// Without a session the camera is closed and reopened, so the opening
							// path starts with the new flash flag.
							camera.closeCamera();
							camera.openCamera(camera.facing);
						}
					}
				} else if (mid == 15) {
					PreviewSizeMode newFpsMode = (PreviewSizeMode) message.obj;
					String logMessage = "setFpsMode = " + newFpsMode.name();
					Log.d("CameraFenriro", logMessage);
					Logger2 logger = AppLogs.logger;
					camera.fpsMode = newFpsMode;
					camera.meteringRect = null;
					CaptureRequest.Builder builder = camera.createCaptureRequest(null);
					if (builder != null) {
						camera.startRequest(true, builder, camera.sessionStateListener);
					}
				} else if (mid == 12) {
					MeteringRequest request = (MeteringRequest) message.obj;
					float x = request.x;
					float y = request.y;
					int width = request.width;
					int height = request.height;
					String logMessage = "setAEPoint x:y  = " + x + ":" + y + " w:h = " + width + ":" + height
							+ " lockAE = " + request.lockAe;
					Log.d("CameraFenriro", logMessage);
					Logger2 logger = AppLogs.logger;
					// the view point is rotated into sensor coordinates, mirrored for non-back cameras
					float heightF = height;
					// With a 1080×1920 view and a back-camera tap at x 540, y 480, relativeX is
					// 480 / 1920 = 0.25 and relativeY is (1080 − 540) / 1080 = 0.5.
					float relativeX = (camera.facing != CameraFacing.BACK ? heightF - y : y) / heightF;
					float widthF = width;
					float relativeY = (widthF - x) / widthF;
					Rect region = camera.cropRegion;
					if (region == null) {
						region = camera.activeArraySize;
					}
					Rect rect;
					if (region != null) {
						// In a 4000×3000 region at the origin this gives centre 1000, 1500 and an
						// area of 400 by round(300 × 16 / 9) = 533.
						int centerX = Math.round(relativeX * region.width());
						int centerY = Math.round(relativeY * region.height());
						int areaWidth = Math.round(region.width() / 10.0F);
						int areaHeight = Math.round(region.height() / 10.0F * 16.0F / 9.0F);
						int left = region.left;
						int candidateLeft = centerX + left - areaWidth / 2;
						int right = region.right;
						// A candidate edge before the region's start keeps the region's edge, and
						// an area running past the far edge is shifted back rather than shrunk;
						// the example gives the rectangle 800, 1234, 1200, 1767.
						if (candidateLeft >= left) {
							left = candidateLeft;
						}
						if (left + areaWidth > right) {
							left = right - areaWidth;
						}
						int top = region.top;
						int candidateTop = centerY + top - areaHeight / 2;
						int bottom = region.bottom;
						if (candidateTop >= top) {
							top = candidateTop;
						}
						if (top + areaHeight > bottom) {
							top = bottom - areaHeight;
						}
						rect = new Rect(left, top, areaWidth + left, areaHeight + top);
					} else {
						rect = null;
					}
					// With neither a crop region nor an active array size the rectangle is null,
					// which clears metering.
					camera.meteringRect = rect;
					// The rectangle is stored before any builder is made; then the repeating
					// request goes out with the session listener, createCaptureRequest(0) with
					// AfAeConvergenceCallback, and createCaptureRequest(1) with false as its first
					// flag, each skipped when its builder is null.
					CaptureRequest.Builder builder = camera.createCaptureRequest(null);
					CaptureFailureCallback callback = camera.sessionStateListener;
					if (builder != null) {
						camera.startRequest(true, builder, callback);
					}
					CaptureRequest.Builder triggerBuilder = camera.createCaptureRequest(0);
					if (triggerBuilder != null) {
						camera.startRequest(true, triggerBuilder, new AfAeConvergenceCallback(camera));
					}
					CaptureRequest.Builder resetBuilder = camera.createCaptureRequest(1);
					if (resetBuilder != null) {
						camera.startRequest(false, resetBuilder, callback);
					}
				} else {
					throw new RuntimeException("unknown message " + message.what);
				}
			}
		} else {
			Log.e("CameraFenriro", "NO camera thread!", null);
		}
	}
}

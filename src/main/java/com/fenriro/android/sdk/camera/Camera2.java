/*
 * Drives one Camera2 device from opening to a repeating preview, turning its state and capability
 * queries into capture requests and ImageReader frames for the effect player. The constructor
 * picks a preview pixel format and writes a capability report into sessionState. Calls are meant
 * to go in this order: openCamera looks up a camera by facing, runs readCharacteristics and asks
 * CameraManager to open it. createPreviewSession then builds the ImageReader and the capture
 * session, and createCaptureRequest and startRequest drive that session. closeCamera and
 * closeDevice tear down the same shared fields: cameraDevice, captureSession, previewReader and
 * the isOpening flag.
 */
package com.fenriro.android.sdk.camera;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.ImageReader;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Range;
import android.util.Size;

import com.fenriro.sdk.core.params.CameraOrientation;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import recording.CameraDebugInfo;
import recording.CameraFacing;
import recording.CameraListener;
import recording.CameraMessageHandler;
import recording.PreviewSizeMode;
import recording.ThreadHost;
import player.EffectPlayer2;
import player.PerformanceClass;

class Camera2 implements CameraListener {
    static {
        // Runs once when the class is initialised, so the native method behind processBuffers is
        // bound before any instance exists; if the library is missing, class initialisation fails
        // with UnsatisfiedLinkError.
        System.loadLibrary("native-camera-sdk");
    }

    /**
     * Three seconds expressed in nanoseconds (3,000,000,000).
     */
    public final static long FOCUS_TIMEOUT_NS = TimeUnit.SECONDS.toNanos(3);
    /**
     * Six seconds in nanoseconds, twice the focus timeout.
     */
    public final static long CAPTURE_TIMEOUT_NS = TimeUnit.SECONDS.toNanos(6);

    /**
     * Landscape sizes (width greater than height). readCharacteristics compares them with sizes
     * from StreamConfigurationMap, which lists sizes the same way.
     */
    public final static Size FULL_HD_SIZE = new Size(1920, 1080);
    public final static Size HD_SIZE = new Size(1280, 720);
    public final static Size VGA_SIZE = new Size(640, 480);
    public final static Size VGA_WIDE_SIZE = new Size(640, 360);

    /**
     * Static, so every instance shares it: the last constructor or fallback in
     * createPreviewSession decides the format used by all later ImageReaders.
     */
    public static int previewFormat;

    public final CameraDebugInfo sessionState = new CameraDebugInfo();
    public final Context context;
    public final boolean isXiaomi;
    public final CameraManager cameraManager;
    public final EffectPlayer2 frameSink;
    public final CameraMessageHandler messageTarget;
    public final ThreadHost eventSink;
    /**
     * These listener objects get this instance at construction and are passed to the framework, so
     * the Camera2 callbacks all reach the same shared fields.
     */
    public final CameraHolder frameListener = new CameraHolder(this);
    /**
     * Created with the no-argument Handler constructor, so it is bound to the Looper of the
     * constructing thread; camera callbacks and requests are delivered there and closeCamera
     * clears its queue.
     */
    public final Handler handler;

    public final CameraDeviceCallback deviceStateListener = new CameraDeviceCallback(this);
    public final CaptureFailureCallback sessionStateListener = new CaptureFailureCallback(this);
    public final CaptureResultCallback requestListener = new CaptureResultCallback(this);
    public final PerformanceClass performanceClass;
    public final Size preferredSize;

    public boolean flashEnabled;
    /**
     * Read by readCharacteristics as thousandths of the way from 1x to maxZoom: 0 gives no zoom
     * and 1000 gives maxZoom.
     */
    public int zoomLevel;
    public Float maxZoom;
    public int deviceOrientation;
    public boolean isFrontFacing;
    public CameraOrientation sensorOrientation;
    public Range[] fpsRanges;
    public boolean supportsAeRegions;
    public boolean supportsAfRegions;
    public Rect cropRegion;
    public Rect activeArraySize;

    public Size pictureSize = FULL_HD_SIZE;
    public CameraDevice cameraDevice;
    public CameraCaptureSession captureSession;
    public Size previewSize;
    public ImageReader previewReader;
    public ImageReader captureReader;
    public Rect meteringRect;

    public CameraFacing facing = CameraFacing.BACK;

    /**
     * Set to true just before CameraManager.openCamera and left true while the device is in use;
     * createCaptureRequest refuses to build requests once closeCamera or closeDevice clears it.
     */
    public boolean isOpening;
    public boolean isReady;
    public PreviewSizeMode fpsMode;

    // Orders picture sizes by their pixel area
    public static final Comparator<Size> sizeAreaComparator = (lhs, rhs) -> Long.compare(
            (long) lhs.getWidth() * lhs.getHeight(), (long) rhs.getWidth() * rhs.getHeight());

    /**
     * Needs a thread with a Looper because of new Handler(). A failed camera query only logs a
     * warning, so sessionState may be left without cameraIds or other capability fields.
     */
    public Camera2(CameraMessageHandler messageTarget, ThreadHost eventSink, Context context,
            EffectPlayer2 frameSink, Size preferredSize, PerformanceClass performanceClass,
            PreviewSizeMode fpsMode) {
        this.context = context;
        this.frameSink = frameSink;
        this.performanceClass = performanceClass;
        this.sessionState.hardwareClass = performanceClass;
        // Turns the caller's portrait size into the landscape form used by the camera, e.g.
        // 720x1280 becomes 1280x720. The one exception is 360x640, which becomes 640x480 and not
        // 640x360.
        this.preferredSize = preferredSize.getWidth() == VGA_WIDE_SIZE.getHeight()
                && preferredSize.getHeight() == VGA_WIDE_SIZE.getWidth() ? VGA_SIZE
                : new Size(preferredSize.getHeight(), preferredSize.getWidth());
        Log.d("CameraFenriro", "Received preferred size = ".concat(String.valueOf(this.preferredSize)));
        this.isXiaomi = com.bumptech.glide.d_2.T("xiaomi");
        this.cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);

        this.messageTarget = messageTarget;
        this.eventSink = eventSink;
        this.handler = new Handler();
        Message initMessage = new Message();
        initMessage.what = 2;
        messageTarget.sendMessage(initMessage);
        messageTarget.postRecordingStatus(false);

        boolean isSamsung = com.bumptech.glide.d_2.T("samsung");
        if (isSamsung) {
            previewFormat = ImageFormat.YUV_420_888;
        } else {
            // The stored value is keyed by app version code (see getPreviewKey), so a YUV fallback
            // saved by createPreviewSession is only reused by the same app version; a new version
            // starts from RGBA_8888 again.
            previewFormat = PreferenceManager.getDefaultSharedPreferences(context)
                    .getInt(getPreviewKey(context), PixelFormat.RGBA_8888);
            // Any stored value other than the two supported formats is replaced by RGBA_8888, so
            // later ImageReader creation only ever sees one of these two.
            if (previewFormat != PixelFormat.RGBA_8888 && previewFormat != ImageFormat.YUV_420_888) {
                previewFormat = PixelFormat.RGBA_8888;
            }
        }

        Log.d("CameraFenriro", "Camera created with preview format = " + CameraFormats.describeFormatType(previewFormat));

        this.fpsMode = fpsMode;

        try {
            String[] cameraList = this.cameraManager.getCameraIdList();
            this.sessionState.cameraIds = cameraList;

            boolean frontSupported = false;
            // Stops at the first front-facing lens; a camera whose LENS_FACING is null counts as
            // neither front nor back.
            for (String id : cameraList) {
                CameraCharacteristics characteristics = this.cameraManager.getCameraCharacteristics(id);
                Integer facingDirection = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (facingDirection == null || facingDirection != CameraCharacteristics.LENS_FACING_FRONT) {
                    continue;
                }
                frontSupported = true;
                break;
            }

            this.sessionState.frontCameraSupported = frontSupported;
            boolean backSupported = false;
            for (String id : cameraList) {
                CameraCharacteristics characteristics = this.cameraManager.getCameraCharacteristics(id);
                Integer facingDirection = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (facingDirection == null || facingDirection != CameraCharacteristics.LENS_FACING_BACK) {
                    continue;
                }
                backSupported = true;
                break;
            }

            this.sessionState.backCameraSupported = backSupported;

            StringBuilder details = new StringBuilder();
            // Builds a readable capability report for each camera (facing, sensor orientation,
            // FoVs, metering regions, zoom, fps ranges, formats and sizes). It is only stored as
            // diagnostics and does not change behaviour.
            for (String id : cameraList) {
                Range<Integer>[] fpsRanges = this.cameraManager.getCameraCharacteristics(id)
                        .get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
                String fpsStr = fpsRanges == null ? null : Arrays.toString(fpsRanges);
                details.append("\n\n camera id = [").append(id).append(", ");
                String facingDirection = "UNKNOWN_FACING = ";
                Integer facing = cameraManager.getCameraCharacteristics(id)
                        .get(CameraCharacteristics.LENS_FACING);
                if (facing != null) {
                    switch (facing) {
                        case CameraCharacteristics.LENS_FACING_FRONT:
                            facingDirection = "LENS_FACING_FRONT";
                            break;

                        case CameraCharacteristics.LENS_FACING_BACK:
                            facingDirection = "LENS_FACING_BACK";
                            break;

                        case CameraCharacteristics.LENS_FACING_EXTERNAL:
                            facingDirection = "LENS_FACING_EXTERNAL";
                            break;

                        default:
                            facingDirection += facing;
                    }
                } else {
                    // Here facing is null, so the label reads "UNKNOWN_FACING = null".
                    facingDirection += facing;
                }
                details.append(facingDirection).append("]");

                Integer sensorToUse = this.cameraManager.getCameraCharacteristics(id)
                        .get(CameraCharacteristics.SENSOR_ORIENTATION);
                String sensorOrientationString = sensorToUse != null ? sensorToUse.toString() : null;
                if (TextUtils.isEmpty(sensorOrientationString)) {
                    details.append("\n+ sensor orientation = null");
                } else {
                    details.append("\n+ sensor orientation = ").append(sensorOrientationString);
                }

                String focalLengths = CameraFormats.getFocalLengths(this.cameraManager, id);
                if (TextUtils.isEmpty(focalLengths)) {
                    details.append("\n- can't get FoVs ");
                } else {
                    details.append("\n+ FoVs = ").append(focalLengths);
                }

                Integer maxAEFRegions = this.cameraManager.getCameraCharacteristics(id)
                        .get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE);
                details.append("\n+ Max AutoExposure Regions = ").append(maxAEFRegions != null ? maxAEFRegions : 0);

                Float maxZoom = this.cameraManager.getCameraCharacteristics(id)
                        .get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
                details.append("\n+ Max Zoom = ").append(maxZoom != null ? maxZoom : 1f);

                if (TextUtils.isEmpty(fpsStr)) {
                    details.append("\n- does not support fps ranges");
                } else {
                    details.append("\n+ fps ranges = ").append(fpsStr);
                }

                int[] inputFormats = CameraFormats.getStreamConfigMap(this.cameraManager, id).getInputFormats();
                String inputFormatsString = CameraFormats.describeFormats(inputFormats);
                details.append("\n+ input formats = ").append(inputFormatsString);
                int[] outputFormats = CameraFormats.getStreamConfigMap(this.cameraManager, id).getOutputFormats();
                String outputFormatString = CameraFormats.describeFormats(outputFormats);
                details.append("\n+ output formats = ").append(outputFormatString);
                Size[] imageReaderSizes = CameraFormats.getStreamConfigMap(this.cameraManager, id).getOutputSizes(ImageReader.class);
                String imageReaderSizesString = CameraFormats.describeSizes(imageReaderSizes);
                details.append("\n+ output size for ImageReader = ").append(imageReaderSizesString);

                // Lists the output sizes of each output format separately, since ImageReader sizes
                // alone do not show which sizes go with which format.
                for (int outputFormat : CameraFormats.getStreamConfigMap(this.cameraManager, id).getOutputFormats()) {
                    Size[] outputSizes = CameraFormats.getStreamConfigMap(this.cameraManager, id).getOutputSizes(outputFormat);
                    String outputSizesString = CameraFormats.describeSizes(outputSizes);
                    details.append("\n+ output sizes by ").append(CameraFormats.describeFormat(outputFormat)).append(" = ")
                            .append(outputSizesString);
                }
            }

            this.sessionState.cameraInfo = details.toString();

            DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
            this.sessionState.screenResolution = new Size(metrics.widthPixels, metrics.heightPixels);
        } catch (CameraAccessException e) {
            Log.w("CameraFenriro", "Cannot read camera info!", null);
        }
    }

    /**
     * Must run after readCharacteristics has set previewSize and after the device callback has set
     * cameraDevice. The two early returns skip the debug message; every other path, including a
     * caught failure, still sends it.
     */
    public static void createPreviewSession(Camera2 camera) {
        CameraDebugInfo sessionState = camera.sessionState;

        Log.d("CameraFenriro", "Create camera preview session");
        if (camera.previewSize == null) {
            Log.e("CameraFenriro", "Cannot create camera preview session: 'preview size' is unknown!", null);
            return;
        }

        if (camera.performanceClass == PerformanceClass.PERF_C0_NOT_SUPPORTED) {
            Log.e("CameraFenriro", "Cannot create camera preview session: device is not supported!", null);
            return;
        }

        try {
            // Closing the previous reader frees its buffers and surface before a replacement is
            // made, so calling this again does not leak readers.
            if (camera.previewReader != null) {
                camera.previewReader.close();
            }

            try {
                // maxImages is 3, so at most three frames can be held at once; if the listener
                // keeps more without closing them, ImageReader cannot take new images.
                camera.previewReader = ImageReader.newInstance(camera.previewSize.getWidth(), camera.previewSize.getHeight(),
                        previewFormat, 3);
            } catch (UnsupportedOperationException ex) {
                // A device that rejects the chosen format gets YUV_420_888, and the choice is
                // saved so the next constructor call for this app version starts with YUV.
                previewFormat = ImageFormat.YUV_420_888;
                camera.saveDefaultPreviewFormat();
                camera.previewReader = ImageReader.newInstance(camera.previewSize.getWidth(), camera.previewSize.getHeight(),
                        previewFormat, 3);
            }
            sessionState.previewFormat = CameraFormats.describeFormatType(previewFormat);
            sessionState.previewSize = camera.previewSize;

            ImageFrameListener imageFrameListener = new ImageFrameListener(sessionState, camera.eventSink,
                    camera.messageTarget, camera.isXiaomi, camera.sensorOrientation, camera.isFrontFacing,
                    camera.deviceOrientation, camera.frameListener, camera.frameSink, camera.previewSize);
            // A null handler makes ImageReader deliver frames on the calling thread's Looper.
            camera.previewReader.setOnImageAvailableListener(imageFrameListener, null);
            // The session has one output, the reader's surface; PreviewSessionCallback gets the
            // result on camera.handler. Any capture request must target only this surface, which
            // createCaptureRequest does.
            camera.cameraDevice.createCaptureSession(Collections.singletonList(camera.previewReader.getSurface()),
                    new PreviewSessionCallback(camera), camera.handler);
        } catch (Exception err) {
            Log.e("CameraFenriro", "Error while requesting preview session!", err);
        }
        String debugInfo = sessionState.toString();
        CameraMessageHandler target = (CameraMessageHandler) camera.messageTarget;
        Message message = new Message();
        message.obj = debugInfo;
        message.what = 10;
        target.sendMessage(message);
    }

    /**
     * Native method from the library loaded in the static block. It takes the three planes of a
     * YUV image with their row and pixel strides, so rows with padding can be read correctly.
     */
    private static native void processBufferBug(int width, int height, ByteBuffer pBufferY, ByteBuffer pBufferU,
            ByteBuffer pBufferV, int numRowStrideY, int numPixelStrideY, int numRowStrideU, int numPixelStrideU,
            int numRowStrideV, int numPixelStrideV);

    /**
     * Public wrapper that passes its arguments unchanged to the native method.
     */
    public static void processBuffers(int width, int height, ByteBuffer pBufferY, ByteBuffer pBufferU,
            ByteBuffer pBufferV, int numRowStrideY, int numPixelStrideY, int numRowStrideU, int numPixelStrideU,
            int numRowStrideV, int numPixelStrideV) {
        processBufferBug(width, height, pBufferY, pBufferU, pBufferV, numRowStrideY, numPixelStrideY, numRowStrideU,
                numPixelStrideU, numRowStrideV, numPixelStrideV);
    }

    /**
     * The device is always closed, but the shared state is only reset when it is the device this
     * instance currently holds. A late callback for an older device therefore cannot clear a newer
     * cameraDevice or its isOpening flag.
     */
    public static void closeDevice(Camera2 camera, CameraDevice device) {
        device.close();
        if (camera.cameraDevice == device) {
            ((CameraMessageHandler) camera.messageTarget).postRecordingStatus(false);
            camera.cameraDevice = null;
            camera.isOpening = false;
        }
    }

    /**
     * Chooses by enum order, not by the frame ranges. Mode 0 ignores fpsRanges and asks for a
     * fixed 30 fps. Mode 1 needs a non-empty array: it keeps the range with the highest upper
     * bound and, on a tie, the lower minimum. For example, [15,30], [30,30], [24,60] and [60,60]
     * give [24,60]. Any other mode throws IllegalArgumentException.
     */
    public static Range selectFpsRange(Range[] fpsRanges, PreviewSizeMode fpsMode) {
        switch (fpsMode.ordinal()) {
            case 0:
                return Range.create(30, 30);

            case 1:
                Range<Integer> bestRange = fpsRanges[0];
                for (Range<Integer> current : fpsRanges) {
                    if ((bestRange.getUpper() < current.getUpper())
                            || ((bestRange.getUpper().equals(current.getUpper()) && bestRange.getLower()
                            > current.getLower()))) {
                        bestRange = current;
                    }
                }

                return bestRange;

            default:
                throw new IllegalArgumentException("Not supported mode: " + fpsMode);
        }
    }

    public static MeteringRectangle[] toMeteringRectangles(Rect areaRect) {
        // Wraps one rectangle with weight 1000, the highest metering weight Camera2 allows. The
        // rectangle must already be in active-array coordinates.
        return new MeteringRectangle[]{new MeteringRectangle(areaRect.left, areaRect.top, areaRect.width(),
                areaRect.height(), 1000)};
    }

    /**
     * Builds the preference key from the app's version code, e.g. "CAMERA42". getLongVersionCode
     * is used on API 28 and later, the older int field before that, and a failed lookup gives
     * "CAMERA0".
     */
    public static String getPreviewKey(Context context) {
        long versionCode;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                versionCode = info.getLongVersionCode();
            } else {
                versionCode = info.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("CameraFenriro", "Cannot get preview key", e);
            versionCode = 0;
        }
        return "CAMERA" + versionCode;
    }

    public final void closeCamera() {
        Log.d("CameraFenriro", "Close camera");
        CameraMessageHandler target = (CameraMessageHandler) this.messageTarget;
        Message message = new Message();
        message.what = 2;
        target.sendMessage(message);
        // Cleared first, so any createCaptureRequest call made during teardown returns null.
        // Pending handler work is dropped after that, so queued requests do not run against a
        // closed session.
        this.isOpening = false;
        this.handler.removeCallbacksAndMessages(null);
        CameraCaptureSession captureSession = this.captureSession;
        if (captureSession != null) {
            try {
                // Stops the repeating preview before the session closes. A session that is already
                // closed throws IllegalStateException, which is logged so that teardown still goes
                // on.
                captureSession.stopRepeating();
            } catch (CameraAccessException | IllegalStateException ex) {
                Log.e("CameraFenriro", "Error while stopping repeating session!", ex);
            }

            captureSession.close();
            this.captureSession = null;
        }
        CameraDevice cameraDevice = this.cameraDevice;
        if (cameraDevice != null) {
            // The session is closed before its device, and the reader last, because the reader's
            // surface is the session's output.
            cameraDevice.close();
            this.cameraDevice = null;
        }
        ImageReader previewReader = this.previewReader;
        if (previewReader != null) {
            // Removes the frame listener before closing, so frames still queued after close are
            // not delivered to ImageFrameListener.
            previewReader.setOnImageAvailableListener(null, null);
            previewReader.close();
            this.previewReader = null;
        }
    }

    /**
     * Returns null (no crop) when zoom is 1x or less or capability data is missing. Otherwise it
     * returns a centred window of the active array reduced by the zoom, clamped to maxZoom. For
     * example, a 4000x3000 array at zoom 2 gives Rect(1000, 750, 3000, 2250).
     */
    public final Rect computeCropRegion(Float zoomLevel) {
        if (this.maxZoom == null || this.activeArraySize == null || zoomLevel == null
                || !(zoomLevel > 1)) {
            return null;
        }
        Float zm = Math.min(zoomLevel, this.maxZoom);
        int width = (int) (this.activeArraySize.width() / zm);
        int height = (int) (this.activeArraySize.height()  / zm);
        int x = (this.activeArraySize.width() - width) / 2;
        int y = (this.activeArraySize.height() - height) / 2;
        return new Rect(x, y, width + x, height + y);
    }

    /**
     * Copies the shared fields into locals first, so one request is built from a single set of
     * values. Returns null when there is no open device or preview reader, or when building fails.
     */
    public final CaptureRequest.Builder createCaptureRequest(Integer afTrigger) {
        CameraDevice cameraDevice = this.cameraDevice;
        boolean isOpening = this.isOpening;
        ImageReader previewReader = this.previewReader;
        Rect activeArraySize = this.activeArraySize;
        Float maxZoom = this.maxZoom;
        boolean supportsAeRegions = this.supportsAeRegions;
        boolean supportsAfRegions = this.supportsAfRegions;
        Rect cropRegion = this.cropRegion;
        Rect meteringRect = this.meteringRect;
        boolean flashEnabled = this.flashEnabled;
        Range[] fpsRanges = this.fpsRanges;
        PreviewSizeMode fpsMode = this.fpsMode;

        if (cameraDevice == null || previewReader == null || !isOpening) {
            return null;
        }
        try {
            CaptureRequest.Builder requestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            requestBuilder.addTarget(previewReader.getSurface());
            // A non-null trigger switches to AUTO focus, so that AF_TRIGGER starts or cancels a
            // single focus scan. Without one, continuous video focus is used.
            if (afTrigger != null) {
                requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO);
                requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, afTrigger);
            } else {
                requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO);
            }
            requestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
            // In mode 1 this needs fpsRanges from readCharacteristics to be non-null and
            // non-empty; mode 0 ignores them.
            Range<Integer> targetFpsRange = selectFpsRange(fpsRanges, fpsMode);
            requestBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, targetFpsRange);
            if (flashEnabled) {
                requestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
            }
            // The crop is only set when the device can zoom and the crop differs from the full
            // array, so at 1x the request keeps the template's default region.
            if (maxZoom != null && maxZoom > 1 && activeArraySize != null && cropRegion != null
                    && !activeArraySize.equals(cropRegion)) {
                requestBuilder.set(CaptureRequest.SCALER_CROP_REGION, cropRegion);
            }
            // Metering regions are only added if the hardware reports at least one region. AF
            // regions also need AUTO mode (see readCharacteristics), because region-based focus is
            // used with the AUTO trigger path above.
            if (supportsAeRegions && meteringRect != null) {
                requestBuilder.set(CaptureRequest.CONTROL_AE_REGIONS, toMeteringRectangles(meteringRect));
            }
            if (supportsAfRegions && meteringRect != null) {
                requestBuilder.set(CaptureRequest.CONTROL_AF_REGIONS, toMeteringRectangles(meteringRect));
            }
            return requestBuilder;
        } catch (CameraAccessException e) {
            Log.e("CameraFenriro", "Cannot create camera capture request", e);
            return null;
        } catch (IllegalStateException e) {
            Log.e("CameraFenriro", "Cannot create camera capture request", e);

            return null;
        }
    }

    /**
     * facing is stored even when it is NONE or when nothing gets opened. A new open is only tried
     * when no device is held and none is being opened, so repeated calls do not open a second
     * device.
     */
    public final void openCamera(CameraFacing facing) {
        Log.d("CameraFenriro", "Open camera with facing = " + facing);
        this.facing = facing;

        if (facing == CameraFacing.NONE) {
            Log.e("CameraFenriro", "Cannot open camera with unknown facing!", null);
            return;
        }
        if (cameraDevice == null && !isOpening) {
            CameraManager manager = this.cameraManager;
            String cameraId = null;
            Exception err = null;
            if (manager != null) {
                CameraCharacteristics characteristics = null;
                try {
                    String[] cameraIdList = manager.getCameraIdList();
                    int length = cameraIdList.length;
                    int i = 0;
                    while (true) {
                        if (i >= length) {
                            break;
                        }
                        String item = cameraIdList[i];

                        CameraCharacteristics cameraCharacteristics = manager.getCameraCharacteristics(item);
                        Integer facingDirection = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING);
                        // Takes the first camera whose LENS_FACING equals the requested facing's
                        // cameraId. If none matches, cameraId stays null, nothing is opened and no
                        // error message is sent.
                        if ((facingDirection != null) && (facingDirection == facing.cameraId)) {
                            cameraId = item;
                            characteristics = cameraCharacteristics;
                            break;
                        }
                        i++;
                    }
                } catch (Exception exc) {
                    err = exc;
                    cameraId = null;
                    Log.e("CameraFenriro", "Cannot read camera characteristics", err);
                }
                if (cameraId != null) {
                    try {
                        // A failure here is logged and remembered, but the camera is still opened;
                        // previewSize or fpsRanges may then be unset.
                        readCharacteristics(characteristics);
                    } catch (Exception exc) {
                        err = exc;
                        Log.e("CameraFenriro", "Cannot read camera characteristics", err);
                    }
                    try {
                        // The flag is set before the asynchronous open, so a second call made
                        // before the device callback arrives does not open again. It is reset if
                        // openCamera throws synchronously.
                        this.isOpening = true;

                        Log.d("CameraFenriro", "Open camera with id = " + cameraId);
                        manager.openCamera(cameraId, this.deviceStateListener, this.handler);
                    } catch (Exception openExc) {
                        err = openExc;
                        this.isOpening = false;

                        Log.e("CameraFenriro", "Cannot open camera", err);
                    }
                }
            }
            this.sessionState.openedCameraId = cameraId;
            if (err != null) {
                CameraMessageHandler target = (CameraMessageHandler) this.messageTarget;
                // Sent for any caught failure, whether reading characteristics or opening, even
                // when the open itself was started.
                target.sendMessage(target.obtainMessage(1, "Cannot open camera."));
            }
        }
        // Read on every call, including when no camera was opened, and later passed to
        // ImageFrameListener by createPreviewSession.
        this.deviceOrientation = this.context.getResources().getConfiguration().orientation;
        String debugInfo = sessionState.toString();
        CameraMessageHandler target = (CameraMessageHandler) this.messageTarget;
        Message message = new Message();
        message.obj = debugInfo;
        message.what = 10;
        target.sendMessage(message);
    }

    /**
     * Always stores YUV_420_888, the format that the constructor reads back under the same version
     * key.
     */
    public final void saveDefaultPreviewFormat() {
        String key = getPreviewKey(this.context);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt(key, ImageFormat.YUV_420_888);
        edit.apply();
    }

    /**
     * Does nothing when no session exists. repeat=true replaces the session's repeating request;
     * false sends a single capture, e.g. a focus trigger. Both report to captureCallback on
     * handler.
     */
    public final void startRequest(boolean repeat, CaptureRequest.Builder builder, CameraCaptureSession.CaptureCallback captureCallback) {
        Log.d("CameraFenriro", "Start camera request. Repeat = " + repeat);
        try {
            CameraCaptureSession cameraCaptureSession = this.captureSession;
            if (cameraCaptureSession == null) {
                return;
            }
            CaptureRequest request = builder.build();
            if (repeat) {
                cameraCaptureSession.setRepeatingRequest(request, captureCallback, this.handler);
            } else {
                cameraCaptureSession.capture(request, captureCallback, this.handler);
            }
        } catch (CameraAccessException err) {
            Log.e("CameraFenriro", "Cannot access to camera!", err);
        } catch (IllegalStateException err) {
            this.captureSession = null;
        }
    }

    /**
     * Fills the capability fields used by createCaptureRequest and createPreviewSession. It has to
     * run before both, which openCamera ensures by calling it before opening the device.
     */
    public final void readCharacteristics(CameraCharacteristics characteristics) {
        this.pictureSize = FULL_HD_SIZE;

        Integer maxRegAE = characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE);
        this.supportsAeRegions = maxRegAE != null && maxRegAE > 0;

        Integer maxRegAF = characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF);
        boolean regionsAF = maxRegAF != null && maxRegAF > 0;

        int[] afModes = characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
        boolean modeAutoAF = false;
        if (afModes != null) {
            for (int afMode : afModes) {
                if (afMode == CaptureRequest.CONTROL_AF_MODE_AUTO) {
                    modeAutoAF = true;
                    break;
                }
            }
        }

        this.supportsAfRegions = regionsAF && modeAutoAF;
        this.maxZoom = characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        this.activeArraySize = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);

        float zoomValue = 1.0F;
        if (this.maxZoom != null) {
            // Maps zoomLevel onto 1x..maxZoom, e.g. maxZoom 8 and zoomLevel 500 give 1 + 7 * 500 /
            // 1000 = 4.5.
            zoomValue = 1.0F + (this.maxZoom - 1.0F) * zoomLevel / 1000.0F;
        }
        this.cropRegion = computeCropRegion(zoomValue);

        this.fpsRanges = characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);

        StreamConfigurationMap configurationMap = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        Size size;
        if (configurationMap != null) {
            Integer sensorOrientationValue = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
            // Turns degrees into an index into CameraOrientation.values(), e.g. 90 gives index 1.
            // A missing value is treated as 270, which gives index 3.
            this.sensorOrientation = CameraOrientation.values()[(sensorOrientationValue != null ? sensorOrientationValue : 270) / 90];
            Integer lensFacing = characteristics.get(CameraCharacteristics.LENS_FACING);
            // LENS_FACING_FRONT is 0 in Camera2. A missing value also counts as front-facing here.
            this.isFrontFacing = (lensFacing != null ? lensFacing : 0) == 0;

            Size[] availableSizes = configurationMap.getOutputSizes(ImageReader.class);
            boolean isPreferredSupported = false;
            // Looks for an exact match with the landscape preferred size from the constructor.
            for (Size availableSize : availableSizes) {
                if (this.preferredSize.equals(availableSize)) {
                    isPreferredSupported = true;
                    break;
                }
            }

            if (!isPreferredSupported) {
                Log.w("CameraFenriro", "Camera preview does not support preferred size. Downgrade size!", null);
                Size[] availableSizes2 = configurationMap.getOutputSizes(ImageReader.class);
                Size downgradedSize = null;
                for (Size availableSize : availableSizes2) {
                    if (HD_SIZE.equals(availableSize)) {
                        downgradedSize = HD_SIZE;
                        break;
                    }
                }

                // Falls back to 1280x720 if the camera lists it, otherwise to 640x480 without
                // checking whether that size is listed.
                size = downgradedSize != null ? downgradedSize : VGA_SIZE;
            } else {
                Log.d("CameraFenriro", "Camera preview supports preferred size = " + this.preferredSize);
                size = preferredSize;
            }

            this.previewSize = size;
            Log.d("CameraFenriro", "Found the best preview size = " + this.previewSize);

            Size[] jpegSupportedSizes = configurationMap.getOutputSizes(ImageFormat.JPEG);
            List<Size> supportedSizes = new ArrayList<>();
            for (Size supportedSize : jpegSupportedSizes) {
                // Keeps JPEG sizes under 8,388,608 pixels (8 * 1024 * 1024), so a 4000x3000 size
                // (12,000,000) is dropped and 3264x2448 (7,990,272) is kept. At least one size
                // must pass, or Collections.max throws NoSuchElementException.
                if (supportedSize.getWidth() * supportedSize.getHeight() < 1024 * 1024 * 8) {
                    supportedSizes.add(supportedSize);
                }
            }

            this.pictureSize = Collections.max(supportedSizes, sizeAreaComparator);
        } else {
            // Without a configuration map, previewSize is set to HD_SIZE, pictureSize stays
            // FULL_HD_SIZE, and sensorOrientation and isFrontFacing keep their earlier values.
            this.previewSize = HD_SIZE;
            Log.w("CameraFenriro", "Cannot get camera configuration map. Preview size = " + this.previewSize, null);
        }
    }
}

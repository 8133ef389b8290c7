/*
 * Runs render-thread commands for an EffectRenderer one message at a time, chosen by the message's
 * what code. The codes cover quitting the looper, loading and unloading effects, and pushing
 * camera Images or prepared frames into the frame processor. They also cover running JavaScript in
 * the current effect, setting the result listener, attaching or releasing an EGL window surface,
 * playback control and volume. Renderer state such as the current effect, last orientation angle,
 * last effect size, GL surface and pushed-frame count is read and updated here. Messages that
 * arrive after the renderer is gone are dropped with a warning.
 */
package imaging;

import android.graphics.SurfaceTexture;
import android.media.Image;
import android.opengl.EGL14;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.Pair;
import android.util.Size;
import android.view.Surface;

import app.looper.LooperThread;
import app.worker.WorkThreadHandler;
import gl.EglWindowSurface;

import logging.ViewFinder;

import com.fenriro.sdk.effect_player.CameraOrientation;
import com.fenriro.sdk.effect_player.Effect;
import com.fenriro.sdk.effect_player.EffectManager;
import com.fenriro.sdk.effect_player.EffectPlayer;
import com.fenriro.sdk.effect_player.FrameProcessor;
import com.fenriro.sdk.effect_player.JsCallback;
import com.fenriro.sdk.offscreen.ImageOrientation;
import com.fenriro.sdk.offscreen.ReleaseCallback;
import com.fenriro.sdk.types.FrameData;
import com.fenriro.sdk.types.FullImageData;
import com.fenriro.sdk.utils.ImageReleaser;

public final class RenderHandler extends WorkThreadHandler {
    public RenderHandler(EffectRenderer effectRenderer) {
        super(effectRenderer);
    }

    @Override
    public final void handleMessage(Message msg) {
        // The renderer is reached through the base class's workThread reference; when get returns
        // null, the message only produces a log line.
        LooperThread threadRef = (LooperThread)this.workThread.get();

        if (threadRef != null) {
            EffectRenderer ctx = (EffectRenderer)threadRef;
            int message = msg.what;

            FrameProcessor processor = ctx.frameProcessor;
            // recFrameSize holds the surface height; it serves as that dimension when sizing
            // frames and as the side of the square SurfaceTexture buffer.
            int recFrameSize = ctx.surfaceHeight;

            switch(message) {
                case 0:
                    // Looper.quit discards any messages still queued, so nothing sent after this
                    // code is handled.
                    Looper looper = Looper.myLooper();
                    if (looper != null) {
                        looper.quit();
                        break;
                    } else {
                        break;
                    }
                case 1:
                    String nameSpec = (String)msg.obj;
                    EffectPlayer player1 = ctx.effectPlayer;
                    if (player1 != null) {
                        EffectManager manager1 = player1.effectManager();
                        if (manager1 != null) {
                            // Replaces currentEffect with the asynchronously loading effect;
                            // nothing happens if there is no player or manager.
                            ctx.currentEffect = manager1.loadAsync(nameSpec);
                        }
                    }
                    break;
                case 2:
                    EffectPlayer player2 = ctx.effectPlayer;
                    // Needs both a player and a current effect; otherwise the message does
                    // nothing.
                    if (player2 != null && ctx.currentEffect != null) {
                        EffectManager manager2 = player2.effectManager();
                        if (manager2 != null) {
                            manager2.unload(ctx.currentEffect);
                        }
                    }
                    break;
                case 3:
                    PendingImage input = (PendingImage)msg.obj;
                    Image image = input.image;
                    PixelFormatKind format = input.format;
                    long timestamp = input.timestamp;
                    EffectPlayer effectPlayer = ctx.effectPlayer;

                    // Without a player the image is still closed. This early return and the normal
                    // path both close the Image they were given.
                    if (effectPlayer == null) {
                        image.close();
                        return;
                    }

                    int imageWidth = image.getWidth();
                    int imageHeight = image.getHeight();

                    // An image at 0 or 180 degrees uses surfaceHeight as width and surfaceWidth as
                    // height, and any other angle uses the reverse. For example, a 720x1280
                    // surface (surfaceWidth 720) gives 1280x720 at 0 degrees and 720x1280 at 90
                    // degrees.
                    int width = input.orientation.getImageOrientationAngle() % 180 == 0 ? recFrameSize : ctx.surfaceWidth;
                    int height = input.orientation.getImageOrientationAngle() % 180 == 0 ? ctx.surfaceWidth : recFrameSize;

                    // The player and effect are resized, and playback restarted, only when the
                    // image angle differs from the last one seen, so a steady orientation adds no
                    // per-frame resizing.
                    if (ctx.lastOrientationAngle != input.orientation.getImageOrientationAngle()) {
                        effectPlayer.surfaceChanged(width, height);
                        EffectManager effectManager = effectPlayer.effectManager();
                        if (effectManager != null)
                        {
                            effectManager.setEffectSize(width, height);
                        }
                        effectPlayer.playbackPlay();
                        ctx.lastOrientationAngle = input.orientation.getImageOrientationAngle();

                    }

                    // Rotation of the face recognition input depends on image and device orientation
                    int orientationAngle = input.orientation.getImageOrientationAngle();
                    int deviceOrientation = input.orientation.getAccelerometerDeviceOrientation();
                    boolean isMirror = input.orientation.isRequireMirroring();
                    int rotationAngle = 0;
                    // Traced examples: image 270, device 90, mirrored gives sign 1*1 and angle 90,
                    // so 90. Image 90, device 0 gives 180. Image 0, device 0, not mirrored gives
                    // sign 1 and angle 90, so 90. Image 0, device 90 matches no case and stays 0.
                    if (orientationAngle == 90 || orientationAngle == 270) {
                        if (deviceOrientation == 90 || deviceOrientation == 270) {
                            int mainSign = orientationAngle == 270 ? 1 : -1;
                            int sign = (isMirror ? 1 : -1) * mainSign;
                            int angle = deviceOrientation == 90 ? 90 : -90;
                            rotationAngle = sign * angle;
                        } else if ((deviceOrientation == 180 && orientationAngle == 270) || (deviceOrientation == 0 && orientationAngle == 90)) {
                            rotationAngle = 180;
                        }
                    } else if (orientationAngle == 0 || orientationAngle == 180) {
                        if (deviceOrientation == 0 || deviceOrientation == 180) {
                            int mainSign = orientationAngle == 0 ? 1 : -1;
                            int sign = (isMirror ? -1 : 1) * mainSign;
                            int angle = deviceOrientation == 0 ? 90 : -90;
                            rotationAngle = sign * angle;
                        } else if ((deviceOrientation == 270 && orientationAngle == 0) || (deviceOrientation == 90 && orientationAngle == 180)) {
                            rotationAngle = 180;
                        }
                    }

                    CameraOrientation cameraOrientation = CameraOrientation.DEG_0;
                    // Angles other than 0, 90, 180 and 270 keep DEG_0.
                    switch (orientationAngle) {
                        case 0:
                            cameraOrientation = CameraOrientation.DEG_0;
                            break;
                        case 90:
                            cameraOrientation = CameraOrientation.DEG_90;
                            break;
                        case 180:
                            cameraOrientation = CameraOrientation.DEG_180;
                            break;
                        case 270:
                            cameraOrientation = CameraOrientation.DEG_270;
                            break;
                    }

                    FullImageData.Orientation orientation = new FullImageData.Orientation(
                            cameraOrientation, isMirror, rotationAngle);

                    image.getFormat();
                    // Planes 0 to 2 are read without a check, so this path requires an image with
                    // at least three planes, such as YUV_420_888.
                    Image.Plane[] planes = image.getPlanes();

                    FullImageData fullImage =
                            new FullImageData(new Size(imageWidth, imageHeight),
                                    planes[0].getBuffer(),
                                    planes[1].getBuffer(),
                                    planes[2].getBuffer(),
                                    planes[0].getRowStride(),
                                    planes[1].getRowStride(),
                                    planes[2].getRowStride(),
                                    planes[0].getPixelStride(),
                                    planes[1].getPixelStride(),
                                    planes[2].getPixelStride(),
                                    orientation
                            );

                    // The frame number slot carries the caller's timestamp.
                    FrameData frameData = com.fenriro.sdk.types.b_2.a();
                    frameData.addFullImg(fullImage);
                    frameData.addFrameNumber(timestamp);

                    processor.push(frameData);

                    image.close();

                    // The renderer is told the effect size, raw image size, format, timestamp and
                    // orientation of each pushed frame, and the pushed-frame count is incremented
                    // afterwards.
                    ctx.onFramePushed(width, height, imageWidth,
                            imageHeight, format, timestamp,
                            input.orientation);
                    ctx.framesPushed++;
                    break;
                case 4:
                    PendingFrame input2 = (PendingFrame)msg.obj;
                    // A dropStale frame is released and skipped while another frame message is
                    // still queued, so under load older droppable frames give way to newer ones.
                    if (this.hasMessages(4) && input2.dropStale) {
                        if (input2.releaseCallback != null) {
                            input2.releaseCallback.onRelease();
                        }

                        return;
                    }



                    FullImageData image1 = input2.imageData;
                    PixelFormatKind currentFormat1 = input2.format;
                    long timestamp1 = input2.timestamp;
                    EffectPlayer effectPlayer1 = ctx.effectPlayer;
                    if (effectPlayer1 != null) {
                        CameraOrientation cameraOrientation2 = image1.getOrientation().getCameraOrientation();
                        // notLegalRotate is true for 90 and 270 degrees, where the image width and
                        // height are swapped to get the effect size.
                        boolean notLegalRotate = cameraOrientation2 == CameraOrientation.DEG_90 || cameraOrientation2 == CameraOrientation.DEG_270;

                        int orientationAngle2 = 0;


                        cameraOrientation2 = image1.getOrientation().getCameraOrientation();
                        switch (cameraOrientation2) {
                            case DEG_90:
                                orientationAngle2 = 90;
                                break;
                            case DEG_180:
                                orientationAngle2 = 180;
                                break;
                            case DEG_270:
                                orientationAngle2 = 270;
                                break;
                            default:
                                orientationAngle2 = 0;
                        }
                        Size imageSize = image1.getSize();

                        // For example, a 1280x720 image at DEG_0 gives height2 1280 and width1
                        // 720, while at DEG_90 it gives 720 and 1280. These values are passed to
                        // setEffectSize and surfaceChanged in that order.
                        int height2 = notLegalRotate ? imageSize.getHeight() : imageSize.getWidth();
                        int width1 = notLegalRotate ? imageSize.getWidth() : imageSize.getHeight();

                        // Resizing and restarting playback happen only when this size differs from
                        // the last size applied by this message.
                        if ( !(ctx.lastEffectHeight == height2 && ctx.lastEffectWidth == width1)) {
                            EffectManager effectManager1 = effectPlayer1.effectManager();
                            if (effectManager1 != null) {
                                effectManager1.setEffectSize(height2, width1);
                            }
                            ctx.lastEffectHeight = height2;
                            ctx.lastEffectWidth = width1;
                            effectPlayer1.surfaceChanged(height2, width1);
                            effectPlayer1.playbackPlay();
                        }

                        // The callback is wrapped in a ReleaseRefCounter attached to the image, so
                        // it fires when that counter returns to zero rather than at push time.
                        if (input2.releaseCallback != null) {
                            ImageReleaser releaseRefCounter = new ReleaseRefCounter(input2.releaseCallback);
                            image1.setImageReleaser(releaseRefCounter);
                        }

                        FrameData frameData1 = com.fenriro.sdk.types.b_2.a();
                        frameData1.addFullImg(image1);
                        frameData1.addFrameNumber(timestamp1);

                        processor.push(frameData1);

                        // Converts the numeric camera angle back into an ImageOrientation for
                        // onFramePushed.
                        ImageOrientation orientation2 = ImageOrientation.getForBufferFrame(orientationAngle2);

                        ctx.onFramePushed(height2, width1, imageSize.getWidth(), imageSize.getHeight(), currentFormat1, timestamp1, orientation2);

                        ctx.framesPushed++;
                    } else if (input2.releaseCallback != null) {
                        input2.releaseCallback.onRelease();
                    }
                    break;
                case 5:
                    Pair<String, String> evalJs = (Pair)msg.obj;
                    String methodName = (String)evalJs.first;
                    String args = (String)evalJs.second;
                    // JavaScript method calls are dropped without notice when no effect is loaded.
                    if (ctx.currentEffect != null) {
                        ctx.currentEffect.callJsMethod(methodName, args);
                    }
                    break;
                case 6:
                    ListenerHandler input1 = (ListenerHandler)msg.obj;
                    // The listener and its handler are replaced together from one payload.
                    ctx.processedListener = input1.listener;
                    ctx.listenerHandler = input1.handler;
                    break;
                case 7:
                    SurfaceTexture viewOp = (SurfaceTexture)msg.obj;

                    // A non-null texture gets a square recFrameSize buffer and a new EGL window
                    // surface on the renderer's EGL context. A null texture releases the current
                    // surface, which therefore must have been created by an earlier message.
                    if (viewOp != null) {
                        viewOp.setDefaultBufferSize(recFrameSize, recFrameSize);
                        ctx.glSurface = new EglWindowSurface(ctx.eglContext, viewOp);
                    } else {
                        ctx.glSurface.release();
                        ctx.glSurface = null;
                    }
                    break;
                case 8:
                    Pair<String, JsCallback> evalJs2 = (Pair)msg.obj;
                    String script = (String)evalJs2.first;
                    JsCallback callback = (JsCallback)evalJs2.second;
                    if (ctx.currentEffect != null) {
                        ctx.currentEffect.evalJs(script, callback);
                    }
                    break;
                case 9:
                    // Codes 9 to 13 use the player without a null check, so they require it to
                    // exist.
                    ctx.effectPlayer.playbackPlay();
                    break;
                case 10:
                    ctx.effectPlayer.playbackPause();
                    break;
                case 11:
                    ctx.effectPlayer.playbackStop();
                    break;
                case 12:
                    Pair<String, Integer> value = (Pair)msg.obj;
                    String effectName = (String)value.first;
                    // The integer flag picks the loader: any value above 0 loads asynchronously,
                    // and 0 or a negative value loads synchronously.
                    boolean async = (Integer)value.second > 0;
                    EffectPlayer player = ctx.effectPlayer;
                    if (player != null) {
                        EffectManager manager = player.effectManager();
                        if (manager != null) {
                            ctx.currentEffect = async ? manager.loadAsync(effectName) : manager.load(effectName);
                        }
                    }
                    break;
                case 13:
                    boolean unmute = (Boolean)msg.obj;
                    // true sets full volume 1.0, and false mutes with 0.0.
                    ctx.effectPlayer.effectManager().setEffectVolume(unmute ? 1.0F : 0.0F);
                    break;
                default:
                    // Unrecognized codes throw, so a sender using a code this handler does not
                    // define fails at once.
                    throw new RuntimeException("unknown message " + msg.what);
            }
        } else {
            Log.w("fenriro_sdk", ViewFinder.formatMessage("No render thread"));
        }

    }
}

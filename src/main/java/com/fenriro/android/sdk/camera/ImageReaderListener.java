/*
 * Handles one still capture from an ImageReader. It takes the latest image, decodes the bytes of
 * its first plane into a Bitmap, and posts that bitmap to the camera's message target together
 * with the camera's sensor orientation, facing and device orientation. Any exception along the way
 * sends a failure message with a text reason instead. After either outcome, the image, the reader
 * that fired and the camera's captureReader are all closed, so each reader delivers a single
 * capture.
 */
package com.fenriro.android.sdk.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.Message;
import android.os.Trace;
import android.util.Log;
import android.util.Size;

import com.fenriro.sdk.core.params.FullImageDataParams;

import java.nio.ByteBuffer;

import app.files.Logger2;
import app.editor4.AppLogs;
import recording.CameraMessageHandler;

public final class ImageReaderListener implements ImageReader.OnImageAvailableListener {

    public final Camera2 camera;

    public ImageReaderListener(Camera2 camera) {
        this.camera = camera;
    }

    @Override
    public final void onImageAvailable(ImageReader img) {
        Size fullHdSize = Camera2.FULL_HD_SIZE;
        Camera2 camera = this.camera;
        Trace.beginSection("CameraThreadIteration");

        Image image = null;
        try {
            // If no image is waiting, acquireLatestImage returns null, the next line throws, and
            // control ends in the failure branch below.
            image = img.acquireLatestImage();
            ByteBuffer data = image.getPlanes()[0].getBuffer();
            // The plane bytes are copied out because the image buffer can't be used once the image
            // is closed in finally.
            byte[] arr = new byte[data.remaining()];
            data.get(arr);
            Bitmap bmp = BitmapFactory.decodeByteArray(arr, 0, arr.length);
            FullImageDataParams params = new FullImageDataParams(bmp, camera.sensorOrientation, camera.isFrontFacing, camera.deviceOrientation);
            Handler target = camera.messageTarget;
            Message message = new Message();
            message.obj = params;
            // Code 6 marks a decoded photo. The failure branch uses code 1 with a string.
            message.what = 6;
            target.sendMessage(message);
        } catch (Exception e) {
            Log.e("CameraFenriro", "Error while processing the latest image!", e);
            Logger2 logger = AppLogs.logger;
            // The requester gets a failure message, as for the other photo failures.
            camera.messageTarget.sendMessage(camera.messageTarget.obtainMessage(1, "Cannot process the captured photo"));
        } finally {
            // Both the image and its reader are closed after a single capture
            if (image != null) {
                try {
                    image.close();
                } catch (Exception ignored) {
                }
            }

            if (img != null) {
                try {
                    img.close();
                } catch (Exception ignored) {
                }
            }
        }

        Trace.endSection();
        // captureReader is closed separately from img. Errors closing it are only logged, while
        // errors closing the image or img are ignored.
        ImageReader reader = camera.captureReader;
        if (reader != null) {
            try {
                reader.close();
            } catch (Exception e) {
                Log.e("CameraFenriro", "Error while closing HI RES image reader", e);
            }
        }
    }

}

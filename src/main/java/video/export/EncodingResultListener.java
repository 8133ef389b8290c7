package video.export;

import java.io.File;

import app.audio.encoder.AudioEncodeData;
import player.StorageErrorListener;

/**
 * The muxer's listener of an export (MediaEncoderHost): what the muxer reports when a file is
 * done or an encoding failed. A report without an error is passed on only for the extra audio
 * source file (the next listener gets it with a null error); an error goes to the frame encoder
 * that is running, if any (finishAudio clears it, so later errors are dropped).
 */
public final class EncodingResultListener implements StorageErrorListener {
    public final MediaEncoderHost host;
    public final AudioEncodeData audioEncodeData;
    public final StorageErrorListener next;

    public EncodingResultListener(MediaEncoderHost host, AudioEncodeData audioEncodeData, StorageErrorListener next) {
        this.host = host;
        this.audioEncodeData = audioEncodeData;
        this.next = next;
    }

    @Override
    public void onStorageError(File file, long size, Exception e) {
        if (e == null) {
            if (file.getAbsolutePath().equals(this.audioEncodeData.extraAudioSourceUri.getPath())) {
                this.next.onStorageError(file, size, null);
            }
        } else {
            FrameEncoder listener = this.host.listener;
            if (listener != null) {
                listener.onError(e);
            }
        }
    }
}

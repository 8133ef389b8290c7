package listeners;

import android.graphics.SurfaceTexture;

import app.camera2.VideoRecordRange;
import app.gesture.CallbackDispatcher;
import app.music.ExoVideoPlayer;
import app.videoplayer.SeekParams;
import com.fenriro.sdk.ve.media.DecodeParams;
import pip.source.PipFrameSource;

/**
 * The frame-available listener of a SurfaceTexture, chosen by kind. Kind 2 serves a picture-in-picture frame source:
 * the callback comes on the render thread that made the texture (its looper), so the new image is latched there, its
 * transform read, and the source's frame rebuilt. Kind 1 serves app.music.ExoVideoPlayer: the new image is latched,
 * the current clip's decode params brought up to date, and the frame handed to the player's frame listener as a
 * texture to draw (as VideoPlaybackController does).
 */
public final class FrameListenerHolder implements SurfaceTexture.OnFrameAvailableListener {
    public final int kind;
    public final Object owner;

    public FrameListenerHolder(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        if (this.kind == 1) {
            ExoVideoPlayer player = (ExoVideoPlayer) this.owner;
            surfaceTexture.updateTexImage();
            VideoRecordRange clip = player.player == null ? null
                    : (VideoRecordRange) nf.p_2.a1(player.player.getCurrentMediaItemIndex(), player.videoClips);
            if (clip == null) {
                return;
            }
            player.updateDecodeParams();
            DecodeParams params = (DecodeParams) player.decodeParamsMap.get(clip.mediaId);
            if (params != null) {
                ((CallbackDispatcher) player.videoListener).onDecodeRequest(new SeekParams(player.textureId, params));
            }
            return;
        }
        if (this.kind == 2) {
            PipFrameSource source = (PipFrameSource) this.owner;
            surfaceTexture.updateTexImage();
            surfaceTexture.getTransformMatrix(source.transformMatrix);
            source.ready = true;
            source.createFrameIfReady();
        }
    }
}

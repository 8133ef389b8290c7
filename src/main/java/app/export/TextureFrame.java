/*
 * A DecodeEvent for one decoded frame held in a texture. It carries the texture name, its
 * SurfaceTexture, a PlaybackControl, the presentation time in microseconds and the DecodeParams.
 * Equality and hashing cover all five fields by value.
 */
package app.export;

import android.graphics.SurfaceTexture;

import com.fenriro.sdk.ve.media.DecodeParams;
import com.fenriro.sdk.ve.media.PlaybackControl;

import app.editor4.EffectUtils;

public final class TextureFrame extends DecodeEvent {
    public final int textureName;
    public final SurfaceTexture surface;
    public final PlaybackControl lock;
    public final long presentationTimeUs;
    public final DecodeParams params;

    public TextureFrame(int textureName, SurfaceTexture surface, PlaybackControl lock, long presentationTimeUs, DecodeParams params) {
        // Only surface is checked here. hashCode also dereferences lock and params, so both must
        // be non-null before a frame is hashed.
        EffectUtils.checkParameterNotNull(surface, "surface");
        this.textureName = textureName;
        this.surface = surface;
        this.lock = lock;
        this.presentationTimeUs = presentationTimeUs;
        this.params = params;
    }

    public String toString() {
        return "Texture(texName=" + this.textureName + ", surface=" + this.surface + ", lock=" + this.lock + ", presentationTimeUs=" + this.presentationTimeUs + ", params=" + this.params + ")";
    }

    public int hashCode() {
        // Uses a 31-multiplier chain over the fields in declaration order, and params is added
        // last without a multiply. The long time is folded by XOR of its halves. For example,
        // 2^32+5 gives high 1 and low 5, so 1^5 = 4.
        int result = this.textureName * 31;
        result = (this.surface.hashCode() + result) * 31;
        result = (this.lock.hashCode() + result) * 31;
        long time = this.presentationTimeUs;
        return this.params.hashCode() + (result + (int) (time ^ time >>> 32)) * 31;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextureFrame)) {
            return false;
        }
        TextureFrame textureFrame = (TextureFrame)obj;
        // The int and long fields are plain comparisons, and the object fields go through
        // areEqual. The first mismatch returns false.
        if (this.textureName != textureFrame.textureName) {
            return false;
        }
        if (!EffectUtils.areEqual(this.surface, textureFrame.surface)) {
            return false;
        }
        if (!EffectUtils.areEqual(this.lock, textureFrame.lock)) {
            return false;
        }
        if (this.presentationTimeUs != textureFrame.presentationTimeUs) {
            return false;
        }
        return EffectUtils.areEqual(this.params, textureFrame.params);
    }
}

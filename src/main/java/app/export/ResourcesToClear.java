/*
 * Value holder grouping a GL texture id, a SurfaceTexture, a PlaybackControl and a Surface; only
 * the PlaybackControl is required non-null. Equality compares all four: the texture id as an int
 * and the objects with null-safe equals. hashCode combines all four with multipliers of 31.
 */
package app.export;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.fenriro.sdk.ve.media.PlaybackControl;

import util.NullChecks;

public final class ResourcesToClear {
    public final int texture;
    public final SurfaceTexture surfaceTexture;
    public final PlaybackControl surfaceLock;
    public final Surface surface;

    public ResourcesToClear(int texture, SurfaceTexture surfaceTexture, PlaybackControl surfaceLock, Surface surface) {
        NullChecks.checkParameterNotNull(surfaceLock, "surfaceLock");
        this.texture = texture;
        this.surfaceTexture = surfaceTexture;
        this.surfaceLock = surfaceLock;
        this.surface = surface;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ResourcesToClear) {
            boolean areEqual;
            ResourcesToClear resourcesToClear = (ResourcesToClear) obj;
            if ((this.texture - resourcesToClear.texture) != 0 || !NullChecks.areEqual(this.surfaceTexture, resourcesToClear.surfaceTexture) || !NullChecks.areEqual(this.surfaceLock, resourcesToClear.surfaceLock) || !NullChecks.areEqual(this.surface, resourcesToClear.surface)) {
                areEqual = false;
            } else {
                areEqual = true;
            }
            return areEqual;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Expanded, the hash is ((surfaceTexture.hash + texture·31)·31 + surfaceLock.hash)·31 +
        // surface.hash. With texture 2 and all three object hashes equal to 1, that is ((1 +
        // 62)·31 + 1)·31 + 1 = 60,575.
        return this.surface.hashCode() + ((this.surfaceLock.hashCode() + ((this.surfaceTexture.hashCode() + (this.texture * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ResourcesToClear(texture=");
        stringBuilder.append(this.texture);
        stringBuilder.append(", surfaceTexture=");
        stringBuilder.append(this.surfaceTexture);
        stringBuilder.append(", surfaceLock=");
        stringBuilder.append(this.surfaceLock);
        stringBuilder.append(", surface=");
        stringBuilder.append(this.surface);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}

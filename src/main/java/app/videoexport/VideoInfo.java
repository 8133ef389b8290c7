/*
 * Holds the figures for one exported video: task time, result duration, size, aspect ratio,
 * effects, music effects and the source ranges used. sourcesOfType filters the ranges by comparing
 * each range's type string, ignoring case, with the name that EnumNameHelper gives for a type
 * value. Everything else is value equality, hashing and printing over all seven fields.
 */
package app.videoexport;

import android.util.Size;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.effects4.EffectStacks;

import app.enumnames.EnumNameHelper;

import checks.ArgChecks;

import app.editor4.p0_2;

/**
 * A data class that holds information about an exported video.
 *
 * @property exportTaskDurationMs The time to export the video.
 * @property exportedVideoDurationMs The duration of the resulting video.
 * @property size The size of the resulting video.
 * @property aspectRatio The aspect ratio of the resulting video.
 * @property effects Effects applied to this video.
 * @property musicEffects Music effects applied to this video.
 */
public final class VideoInfo {
    public final long exportTaskDurationMs;
    public final long exportedVideoDurationMs;
    public final Size size;
    public final double aspectRatio;
    public final EffectStacks effects;
    public final List musicEffects;
    /**
     * sources must not be null, because sourcesOfType and hashCode call methods on it directly.
     */
    public final List<VideoInfoRange> sources;

    public VideoInfo(long exportTaskDurationMs, long exportedVideoDurationMs, Size size, double aspectRatio, EffectStacks effects, List musicEffects, List sources) {
        p0_2.x(size, "size");
        p0_2.x(effects, "effects");
        p0_2.x(musicEffects, "musicEffects");
        this.exportTaskDurationMs = exportTaskDurationMs;
        this.exportedVideoDurationMs = exportedVideoDurationMs;
        this.size = size;
        this.aspectRatio = aspectRatio;
        this.effects = effects;
        this.musicEffects = musicEffects;
        this.sources = sources;
    }

    /**
     * Returns a new list on every call. It holds, in their original order, the ranges whose type
     * equals the name for the given type, ignoring case. An empty sources list gives an empty
     * result.
     */
    public final ArrayList sourcesOfType(int type) {
        ArgChecks.checkEnumParameter(type, "type");
        ArrayList result = new ArrayList();
        Iterator iterator = this.sources.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            VideoInfoRange range = (VideoInfoRange) element;
            // The name is recomputed for each element. Upper- and lower-case spellings of the same
            // name match, while a range whose type is null matches no non-null name.
            if (kotlin.text.StringsKt.equals(EnumNameHelper.toVideoSourceTypeNameChecked(type), range.type, true)) {
                result.add(element);
            }
        }
        return result;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof VideoInfo)) {
            return false;
        }
        VideoInfo other = (VideoInfo) object;
        if (this.exportTaskDurationMs != other.exportTaskDurationMs) {
            return false;
        }
        if (this.exportedVideoDurationMs != other.exportedVideoDurationMs) {
            return false;
        }
        if (!p0_2.e(this.size, other.size)) {
            return false;
        }
        // Double.compare makes NaN equal to NaN and 0.0 differ from -0.0. This agrees with the
        // doubleToLongBits hashing below.
        if (Double.compare(this.aspectRatio, other.aspectRatio) != 0) {
            return false;
        }
        if (!p0_2.e(this.effects, other.effects)) {
            return false;
        }
        if (!p0_2.e(this.musicEffects, other.musicEffects)) {
            return false;
        }
        if (!p0_2.e(this.sources, other.sources)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each long is folded to an int by xoring its high and low 32-bit halves; for example,
        // 5000 stays 5000 because its high half is 0. The partial hash is ((task*31 + exported)*31
        // + size)*31.
        int result = (this.size.hashCode() + (((((int) (this.exportTaskDurationMs ^ (this.exportTaskDurationMs >>> 32))) * 31) + ((int) (this.exportedVideoDurationMs ^ (this.exportedVideoDurationMs >>> 32)))) * 31)) * 31;
        long temp = Double.doubleToLongBits(this.aspectRatio);
        // Continues with (aspect + partial)*31 plus the effects hash, times 31, combined with
        // musicEffects by EnumNameHelper.combineListHash. Finally, the sources hash is added
        // without a further multiply.
        return this.sources.hashCode() + EnumNameHelper.combineListHash(this.musicEffects, (this.effects.hashCode() + (((((int) (temp ^ (temp >>> 32))) + result) * 31)) * 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("VideoInfo(exportTaskDurationMs=");
        builder.append(this.exportTaskDurationMs);
        builder.append(", exportedVideoDurationMs=");
        builder.append(this.exportedVideoDurationMs);
        builder.append(", size=");
        builder.append(this.size);
        builder.append(", aspectRatio=");
        builder.append(this.aspectRatio);
        builder.append(", effects=");
        builder.append(this.effects);
        builder.append(", musicEffects=");
        builder.append(this.musicEffects);
        builder.append(", sources=");
        return ArgChecks.finishWithObject(builder, this.sources, ")");
    }
}

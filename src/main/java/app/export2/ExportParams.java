/*
 * Immutable value object holding the fourteen settings for one export run, from resolution and
 * effects to file naming, audio sources, volume, frame size and a codec flag. Equality, hashing
 * and toString cover all fourteen fields, so two parameter sets with the same values compare equal
 * and hash alike.
 */
package app.export2;

import android.net.Uri;
import android.util.Size;

import com.fenriro.sdk.core.AspectRatio;

import java.io.File;
import java.util.List;

import app.camera2.VideoRangeList;
import app.effects4.EffectStacks;
import app.export.GifParams;
import player.ExportItem;
import app.editor4.EffectUtils;

public final class ExportParams {
    public final AspectRatio aspectRatio;
    public final boolean debugEnabled;
    public final File destDir;
    public final EffectStacks effects;
    public final GifParams interactivePreviewParams;
    /**
     * Raw List with no fixed element type; equality and hashing delegate to the list's own equals
     * and hashCode.
     */
    public final List musicEffects;
    public final Uri extraAudioFile;
    public final String fileExt;
    public final String fileName;
    public final Size size;
    public final ExportItem resolution;
    public final boolean useHevcIfPossible;
    public final VideoRangeList videoRangeList;
    public final float volumeVideo;

    /**
     * The parameter order here matches equals, hashCode and toString. A new field must be added to
     * all three so that equal objects keep hashing alike.
     */
    public ExportParams(ExportItem resolution, AspectRatio aspectRatio, EffectStacks effects, VideoRangeList videoRangeList,
            boolean debugEnabled, File destDir, String fileExt, String fileName, float volumeVideo, List musicEffects,
            Uri extraAudioFile, GifParams interactivePreviewParams, Size size, boolean useHevcIfPossible) {
        // Only these five arguments are null-checked; the other object fields may be null as far
        // as the constructor is concerned.
        EffectUtils.checkParameterNotNull(resolution, "resolution");
        EffectUtils.checkParameterNotNull(fileExt, "fileExt");
        EffectUtils.checkParameterNotNull(musicEffects, "musicEffects");
        EffectUtils.checkParameterNotNull(extraAudioFile, "extraAudioFile");
        EffectUtils.checkParameterNotNull(size, "size");
        this.resolution = resolution;
        this.aspectRatio = aspectRatio;
        this.effects = effects;
        this.videoRangeList = videoRangeList;
        this.debugEnabled = debugEnabled;
        this.destDir = destDir;
        this.fileExt = fileExt;
        this.fileName = fileName;
        this.volumeVideo = volumeVideo;
        this.musicEffects = musicEffects;
        this.extraAudioFile = extraAudioFile;
        this.interactivePreviewParams = interactivePreviewParams;
        this.size = size;
        this.useHevcIfPossible = useHevcIfPossible;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExportParams)) {
            return false;
        }
        ExportParams exportParams = (ExportParams) obj;
        // volumeVideo is compared with Float.compare, not ==, so NaN equals NaN and 0.0f differs
        // from -0.0f. This keeps equals consistent with the Float.hashCode used in hashCode.
        return EffectUtils.areEqual(this.resolution, exportParams.resolution) && EffectUtils.areEqual(this.aspectRatio, exportParams.aspectRatio) && EffectUtils.areEqual(this.effects, exportParams.effects) && EffectUtils.areEqual(this.videoRangeList, exportParams.videoRangeList) && this.debugEnabled == exportParams.debugEnabled && EffectUtils.areEqual(this.destDir, exportParams.destDir) && EffectUtils.areEqual(this.fileExt, exportParams.fileExt) && EffectUtils.areEqual(this.fileName, exportParams.fileName) && Float.compare(this.volumeVideo, exportParams.volumeVideo) == 0 && EffectUtils.areEqual(this.musicEffects, exportParams.musicEffects) && EffectUtils.areEqual(this.extraAudioFile, exportParams.extraAudioFile) && EffectUtils.areEqual(this.interactivePreviewParams, exportParams.interactivePreviewParams) && EffectUtils.areEqual(this.size, exportParams.size) && this.useHevcIfPossible == exportParams.useHevcIfPossible;
    }

    @Override
    public int hashCode() {
        // Folds the fourteen field hashes left to right with factor 31, with booleans counting as
        // 1 or 0. Only interactivePreviewParams is null-guarded, so a null aspectRatio, effects,
        // videoRangeList, destDir or fileName makes this throw NullPointerException, even though
        // equals handles nulls.
        return (((((((((((((((((((((((((this.resolution.hashCode() * 31) + this.aspectRatio.hashCode()) * 31) + this.effects.hashCode()) * 31) + this.videoRangeList.hashCode()) * 31) + (this.debugEnabled ? 1 : 0)) * 31) + this.destDir.hashCode()) * 31) + this.fileExt.hashCode()) * 31) + this.fileName.hashCode()) * 31) + Float.hashCode(this.volumeVideo)) * 31) + this.musicEffects.hashCode()) * 31) + this.extraAudioFile.hashCode()) * 31) + (this.interactivePreviewParams == null ? 0 : this.interactivePreviewParams.hashCode())) * 31) + this.size.hashCode()) * 31) + (this.useHevcIfPossible ? 1 : 0);
    }

    @Override
    public String toString() {
        // Lists every field, including the destination directory and file name, in the
        // constructor's parameter order.
        return "ExportParams(resolution=" + this.resolution + ", aspectRatio=" + this.aspectRatio + ", effects=" + this.effects + ", videoRangeList=" + this.videoRangeList + ", debugEnabled=" + this.debugEnabled + ", destDir=" + this.destDir + ", fileExt=" + this.fileExt + ", fileName=" + this.fileName + ", volumeVideo=" + this.volumeVideo + ", musicEffects=" + this.musicEffects + ", extraAudioFile=" + this.extraAudioFile + ", interactivePreviewParams=" + this.interactivePreviewParams + ", size=" + this.size + ", useHevcIfPossible=" + this.useHevcIfPossible + ")";
    }
}

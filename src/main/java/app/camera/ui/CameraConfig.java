/*
 * Holds the camera screen's feature switches and recording limits, built from a maximum duration,
 * a tap-to-photo flag and a bit mask. Each property whose bit is set takes a fixed default;
 * otherwise it falls back to false, zero, null or the passed argument.
 * showCameraInfoAndPerformance, supportsAudioRateEqualsVideoSpeed and supportsPreviewAspectFit are
 * false whatever the mask. equals, hashCode and toString each cover every field in declaration
 * order, so adding a field means updating all three together.
 */
package app.camera.ui;

import app.enumnames.EnumNameHelper;
import recording.PreviewSizeMode;
import java.util.List;

public final class CameraConfig {
    public final long minRecordedTotalVideoDurationMs;
    /**
     * Not final, unlike most fields; equals and hashCode read it, so changing it after the object
     * has been stored as a hash key changes its hash.
     */
    public long maxRecordedTotalVideoDurationMs;
    public final boolean supportsVideoDurationSwitcher;
    public final boolean supportsFlashlight;
    public final boolean supportsMuteMic;
    public final boolean supportsMultiRecords;
    public final boolean takePhotoOnTap;
    public final boolean supportsSpeedRecording;
    /**
     * Also not final, and also read by equals and hashCode, so the same care applies when changing
     * it after construction.
     */
    public boolean supportsExternalMusic;
    public final long minRecordedChunkVideoDurationMs;
    public final String fenriroMasksAssetsPath;
    public final String fenriroColorEffectsAssetsPath;
    public final int textOnMaskColorCountOnPage;
    public final boolean showCameraInfoAndPerformance;
    public final boolean switchFacingOnDoubleTap;
    public final PreviewSizeMode cameraFpsMode;
    public final boolean isStartFrontFacingFirst;
    public final boolean isSaveLastCameraFacing;
    public final boolean supportsSwitchFacing;
    public final boolean supportsAudioRateEqualsVideoSpeed;
    public final boolean supportsGallery;
    public final List videoDurations;
    public final boolean supportsPreviewAspectFit;
    public final boolean supportsAudioForPhoto;

    // Each set bit in defaultsMask selects the default value of the matching property.
    public CameraConfig(long maxRecordedTotalVideoDurationMs, boolean takePhotoOnTap, int defaultsMask) {
        // Bit 0x2 replaces the passed maximum with 120000 ms. This must run before the duration
        // list is built below, because that list puts the maximum first.
        if ((defaultsMask & 2) != 0) {
            maxRecordedTotalVideoDurationMs = 120000L;
        }
        List videoDurations = null;
        String fenriroColorEffectsAssetsPath;
        // Bit 0x800 selects the "luts" asset folder for colour effects; without it the path stays
        // null.
        if ((defaultsMask & 0x800) != 0) {
            fenriroColorEffectsAssetsPath = "luts";
        } else {
            fenriroColorEffectsAssetsPath = null;
        }
        // Bit 0x4000 alone decides double-tap facing switching; there is no argument to fall back
        // on.
        boolean switchFacingOnDoubleTap = (defaultsMask & 0x4000) != 0;
        PreviewSizeMode previewSizeMode;
        // Bit 0x8000 picks PreviewSizeMode.FIXED; without it the mode stays null.
        if ((defaultsMask & 0x8000) != 0) {
            previewSizeMode = PreviewSizeMode.FIXED;
        } else {
            previewSizeMode = null;
        }
        // With bit 0x200000 the list starts with the maximum, followed by 60000, 30000 and 15000
        // ms. Mask 0x200002 gives [120000, 60000, 30000, 15000]; a passed 45000 without bit 0x2
        // gives [45000, 60000, 30000, 15000]. Without the bit the list stays null.
        if ((defaultsMask & 0x200000) != 0) {
            videoDurations = qc.k_2.d0(new Long[]{maxRecordedTotalVideoDurationMs, 60000L, 30000L, 15000L});
        }
        pe.p0_2.x(previewSizeMode, "cameraFpsMode");
        pe.p0_2.x(videoDurations, "videoDurations");
        // Bit 0x1 sets a 3000 ms minimum total length; otherwise the minimum is 0, so any length
        // passes this bound.
        this.minRecordedTotalVideoDurationMs = (defaultsMask & 1) != 0 ? 3000L : 0L;
        this.maxRecordedTotalVideoDurationMs = maxRecordedTotalVideoDurationMs;
        this.supportsVideoDurationSwitcher = (defaultsMask & 4) != 0;
        this.supportsFlashlight = (defaultsMask & 8) != 0;
        this.supportsMuteMic = (defaultsMask & 0x10) != 0;
        this.supportsMultiRecords = (defaultsMask & 0x20) != 0;
        // Bit 0x40 forces takePhotoOnTap off regardless of the argument; only without that bit
        // does the passed value survive.
        this.takePhotoOnTap = (defaultsMask & 0x40) != 0 ? false : takePhotoOnTap;
        this.supportsSpeedRecording = (defaultsMask & 0x80) != 0;
        this.supportsExternalMusic = (defaultsMask & 0x100) != 0;
        // Bit 0x200 sets a 1000 ms minimum per chunk, otherwise 0.
        this.minRecordedChunkVideoDurationMs = (defaultsMask & 0x200) != 0 ? 1000L : 0L;
        // Bit 0x400 selects the "effects" asset folder for masks; without it the path is null.
        this.fenriroMasksAssetsPath = (defaultsMask & 0x400) != 0 ? "effects" : null;
        this.fenriroColorEffectsAssetsPath = fenriroColorEffectsAssetsPath;
        // Bit 0x1000 stores -1; without it the count is 0.
        this.textOnMaskColorCountOnPage = (defaultsMask & 0x1000) != 0 ? -1 : 0;
        // Fixed at false; no bit of the mask reaches this field or the two other constant false
        // fields below.
        this.showCameraInfoAndPerformance = false;
        this.switchFacingOnDoubleTap = switchFacingOnDoubleTap;
        this.cameraFpsMode = previewSizeMode;
        this.isStartFrontFacingFirst = (defaultsMask & 0x10000) != 0;
        this.isSaveLastCameraFacing = (defaultsMask & 0x20000) != 0;
        this.supportsSwitchFacing = (defaultsMask & 0x40000) != 0;
        this.supportsAudioRateEqualsVideoSpeed = false;
        this.supportsGallery = (defaultsMask & 0x100000) != 0;
        this.videoDurations = videoDurations;
        this.supportsPreviewAspectFit = false;
        this.supportsAudioForPhoto = (defaultsMask & 0x800000) != 0;
    }

    @Override
    public boolean equals(Object obj) {
        boolean z = true;
        // Identity returns true at once; a non-CameraConfig argument, or the first field that
        // differs, falls through to false.
        if (this != obj) {
            if (obj instanceof CameraConfig) {
                CameraConfig cameraConfig = (CameraConfig) obj;
                if (this.minRecordedTotalVideoDurationMs == cameraConfig.minRecordedTotalVideoDurationMs) {
                    if (this.maxRecordedTotalVideoDurationMs == cameraConfig.maxRecordedTotalVideoDurationMs) {
                        if (this.supportsVideoDurationSwitcher == cameraConfig.supportsVideoDurationSwitcher) {
                            if (this.supportsFlashlight == cameraConfig.supportsFlashlight) {
                                if (this.supportsMuteMic == cameraConfig.supportsMuteMic) {
                                    if (this.supportsMultiRecords == cameraConfig.supportsMultiRecords) {
                                        if (this.takePhotoOnTap == cameraConfig.takePhotoOnTap) {
                                            if (this.supportsSpeedRecording == cameraConfig.supportsSpeedRecording) {
                                                if (this.supportsExternalMusic == cameraConfig.supportsExternalMusic) {
                                                    if (this.minRecordedChunkVideoDurationMs == cameraConfig.minRecordedChunkVideoDurationMs) {
                                                        if (pe.p0_2.e(this.fenriroMasksAssetsPath, cameraConfig.fenriroMasksAssetsPath)) {
                                                            if (pe.p0_2.e(this.fenriroColorEffectsAssetsPath, cameraConfig.fenriroColorEffectsAssetsPath)) {
                                                                if (this.textOnMaskColorCountOnPage == cameraConfig.textOnMaskColorCountOnPage) {
                                                                    if (this.showCameraInfoAndPerformance == cameraConfig.showCameraInfoAndPerformance) {
                                                                        if (this.switchFacingOnDoubleTap == cameraConfig.switchFacingOnDoubleTap) {
                                                                            // The preview mode is compared with ==, by
                                                                            // reference, unlike the two paths and the duration
                                                                            // list.
                                                                            if (this.cameraFpsMode == cameraConfig.cameraFpsMode) {
                                                                                if (this.isStartFrontFacingFirst == cameraConfig.isStartFrontFacingFirst) {
                                                                                    if (this.isSaveLastCameraFacing == cameraConfig.isSaveLastCameraFacing) {
                                                                                        if (this.supportsSwitchFacing == cameraConfig.supportsSwitchFacing) {
                                                                                            if (this.supportsAudioRateEqualsVideoSpeed == cameraConfig.supportsAudioRateEqualsVideoSpeed) {
                                                                                                if (this.supportsGallery == cameraConfig.supportsGallery) {
                                                                                                    if (pe.p0_2.e(this.videoDurations, cameraConfig.videoDurations)) {
                                                                                                        if (this.supportsPreviewAspectFit == cameraConfig.supportsPreviewAspectFit) {
                                                                                                            if (this.supportsAudioForPhoto == cameraConfig.supportsAudioForPhoto) {
                                                                                                                return z;
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            z = false;
            return z;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Builds a 31-multiplier hash in the same field order as equals, so equal objects hash
        // alike. Each long is folded to an int by XORing its high and low 32 bits; 3000 ms has
        // zero high bits, so it folds to 3000. Each boolean adds 1 or 0 before the next multiply.
        long j = this.minRecordedTotalVideoDurationMs;
        long j2 = this.maxRecordedTotalVideoDurationMs;
        int i = ((((int) (j ^ (j >>> 32))) * 31 + ((int) (j2 ^ (j2 >>> 32)))) * 31 + (this.supportsVideoDurationSwitcher ? 1 : 0)) * 31;
        i = (i + (this.supportsFlashlight ? 1 : 0)) * 31;
        i = (i + (this.supportsMuteMic ? 1 : 0)) * 31;
        i = (i + (this.supportsMultiRecords ? 1 : 0)) * 31;
        i = (i + (this.takePhotoOnTap ? 1 : 0)) * 31;
        i = (i + (this.supportsSpeedRecording ? 1 : 0)) * 31;
        i = (((i + (this.supportsExternalMusic ? 1 : 0)) * 31) + ((int) (this.minRecordedChunkVideoDurationMs ^ (this.minRecordedChunkVideoDurationMs >>> 32)))) * 31;
        String str = this.fenriroMasksAssetsPath;
        int i2 = 0;
        // A null masks path adds 0, and the colour-effects path below is handled the same way
        // through i2.
        int hashCode = (i + ((str != null ? str.hashCode() : 0))) * 31;
        str = this.fenriroColorEffectsAssetsPath;
        if (str != null) {
            i2 = str.hashCode();
        }
        i = (((hashCode + i2) * 31) + this.textOnMaskColorCountOnPage) * 31;
        i = (i + (this.showCameraInfoAndPerformance ? 1 : 0)) * 31;
        i = (((i + (this.switchFacingOnDoubleTap ? 1 : 0)) * 31) + this.cameraFpsMode.hashCode()) * 31;
        i = (i + (this.isStartFrontFacingFirst ? 1 : 0)) * 31;
        i = (i + (this.isSaveLastCameraFacing ? 1 : 0)) * 31;
        i = (i + (this.supportsSwitchFacing ? 1 : 0)) * 31;
        i = (i + (this.supportsAudioRateEqualsVideoSpeed ? 1 : 0)) * 31;
        // The duration list's part is delegated to EnumNameHelper.combineListHash, which receives
        // the running hash already multiplied by 31 along with the multiplier.
        i = EnumNameHelper.combineListHash(this.videoDurations, (i + (this.supportsGallery ? 1 : 0)) * 31, 31);
        i = (i + (this.supportsPreviewAspectFit ? 1 : 0)) * 31;
        return i + (this.supportsAudioForPhoto ? 1 : 0);
    }

    @Override
    public String toString() {
        // Renders every field as name=value inside CameraConfig(...), in declaration order; null
        // paths, mode or list print as the text null.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("CameraConfig(minRecordedTotalVideoDurationMs=");
        stringBuilder.append(this.minRecordedTotalVideoDurationMs);
        stringBuilder.append(", maxRecordedTotalVideoDurationMs=");
        stringBuilder.append(this.maxRecordedTotalVideoDurationMs);
        stringBuilder.append(", supportsVideoDurationSwitcher=");
        stringBuilder.append(this.supportsVideoDurationSwitcher);
        stringBuilder.append(", supportsFlashlight=");
        stringBuilder.append(this.supportsFlashlight);
        stringBuilder.append(", supportsMuteMic=");
        stringBuilder.append(this.supportsMuteMic);
        stringBuilder.append(", supportsMultiRecords=");
        stringBuilder.append(this.supportsMultiRecords);
        stringBuilder.append(", takePhotoOnTap=");
        stringBuilder.append(this.takePhotoOnTap);
        stringBuilder.append(", supportsSpeedRecording=");
        stringBuilder.append(this.supportsSpeedRecording);
        stringBuilder.append(", supportsExternalMusic=");
        stringBuilder.append(this.supportsExternalMusic);
        stringBuilder.append(", minRecordedChunkVideoDurationMs=");
        stringBuilder.append(this.minRecordedChunkVideoDurationMs);
        stringBuilder.append(", fenriroMasksAssetsPath=");
        stringBuilder.append(this.fenriroMasksAssetsPath);
        stringBuilder.append(", fenriroColorEffectsAssetsPath=");
        stringBuilder.append(this.fenriroColorEffectsAssetsPath);
        stringBuilder.append(", textOnMaskColorCountOnPage=");
        stringBuilder.append(this.textOnMaskColorCountOnPage);
        stringBuilder.append(", showCameraInfoAndPerformance=");
        stringBuilder.append(this.showCameraInfoAndPerformance);
        stringBuilder.append(", switchFacingOnDoubleTap=");
        stringBuilder.append(this.switchFacingOnDoubleTap);
        stringBuilder.append(", cameraFpsMode=");
        stringBuilder.append(this.cameraFpsMode);
        stringBuilder.append(", isStartFrontFacingFirst=");
        stringBuilder.append(this.isStartFrontFacingFirst);
        stringBuilder.append(", isSaveLastCameraFacing=");
        stringBuilder.append(this.isSaveLastCameraFacing);
        stringBuilder.append(", supportsSwitchFacing=");
        stringBuilder.append(this.supportsSwitchFacing);
        stringBuilder.append(", supportsAudioRateEqualsVideoSpeed=");
        stringBuilder.append(this.supportsAudioRateEqualsVideoSpeed);
        stringBuilder.append(", supportsGallery=");
        stringBuilder.append(this.supportsGallery);
        stringBuilder.append(", videoDurations=");
        stringBuilder.append(this.videoDurations);
        stringBuilder.append(", supportsPreviewAspectFit=");
        stringBuilder.append(this.supportsPreviewAspectFit);
        stringBuilder.append(", supportsAudioForPhoto=");
        stringBuilder.append(this.supportsAudioForPhoto);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}

/*
 * Holds the editor's limits and feature switches as final fields, all filled by one constructor
 * that reads a bit mask. Each bit either picks a built-in default or leaves its field at zero,
 * false or null, and maxTotalVideoDurationMs and supportsTransitions can also take caller values.
 * The constructor ends by requiring at least one gallery media kind. equals compares every field,
 * hashCode folds them in declaration order with a 31 multiplier, and toString prints them in the
 * same order, so a new field has to be added to all three and to the constructor.
 */
package app.editor.model;

import app.captions4.CaptionLanguage;
import java.util.List;
import java.util.concurrent.TimeUnit;
import kotlin.collections.ArraysKt;
import app.editor4.EffectUtils;

public final class EditorConfig {
    /**
     * Lower bound on total video duration; the constructor only yields 0 or 1000 here, chosen by
     * mask bit 0x1.
     */
    public final long minTotalVideoDurationMs;
    /**
     * The one duration a caller may supply, but mask bit 0x2 replaces it with 120000 regardless of
     * the argument.
     */
    public final long maxTotalVideoDurationMs;
    /**
     * Either 50 when mask bit 0x4 is set or 0 otherwise.
     */
    public final int maxMediaSources;
    public final long trimmerMinSourceVideoDurationMs;
    public final long trimmerActionVibrationDurationMs;
    public final long trimmerTimelineOneScreenDurationMs;
    public final long slideShowSourceVideoDurationMs;
    public final boolean slideShowFromGalleryAnimationEnabled;
    public final boolean slideShowFromPhotoAnimationEnabled;
    public final boolean editorSupportsTimeEffects;
    public final boolean editorSupportsMaskEffects;
    public final boolean editorSupportsVisualEffects;
    public final boolean editorSupportsMusicMixer;
    public final String editorFenriroColorEffectsAssetsPath;
    public final boolean gallerySupportsVideo;
    public final boolean gallerySupportsImage;
    /**
     * Takes only -1 (mask bit 0x10000 set) or 0 from the constructor.
     */
    public final int jallaLioMaxSymbols;
    public final boolean supportsInteractionQuestion;
    public final boolean supportsInteractionQuiz;
    public final boolean supportsInteractionInterest;
    public final boolean supportsInteractionPoll;
    public final boolean supportsStickersOnVideo;
    public final boolean supportsJallaLio;
    public final boolean showEditorConfig;
    public final boolean supportsTrimRecordedVideo;
    public final boolean supportsTransitions;
    public final boolean supportsGalleryOnTrimmer;
    public final boolean supportsGalleryOnCover;
    public final boolean supportsBlurEffect;
    public final boolean supportsTextStyles;
    public final boolean isTextBackgroundColorAppliedByDefault;
    /**
     * Holds every CaptionLanguage constant, in declaration order, when the mask's sign bit is set;
     * otherwise the constructor computes null and passes it to the not-null check.
     */
    public final List closedCaptionsTranscribeLanguages;

    /**
     * Stops at the first set flag, in the order question, quiz, interest, poll.
     */
    public final boolean supportsAnyInteraction() {
        return supportsInteractionQuestion || supportsInteractionQuiz || supportsInteractionInterest || supportsInteractionPoll;
    }

    @Override
public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof EditorConfig) {
                EditorConfig other = (EditorConfig)o;
                if (minTotalVideoDurationMs == other.minTotalVideoDurationMs
                && maxTotalVideoDurationMs == other.maxTotalVideoDurationMs
                && maxMediaSources == other.maxMediaSources
                && trimmerMinSourceVideoDurationMs == other.trimmerMinSourceVideoDurationMs
                && trimmerActionVibrationDurationMs == other.trimmerActionVibrationDurationMs
                && trimmerTimelineOneScreenDurationMs == other.trimmerTimelineOneScreenDurationMs
                && slideShowSourceVideoDurationMs == other.slideShowSourceVideoDurationMs
                && slideShowFromGalleryAnimationEnabled == other.slideShowFromGalleryAnimationEnabled
                && slideShowFromPhotoAnimationEnabled == other.slideShowFromPhotoAnimationEnabled
                && editorSupportsTimeEffects == other.editorSupportsTimeEffects
                && editorSupportsMaskEffects == other.editorSupportsMaskEffects
                && editorSupportsVisualEffects == other.editorSupportsVisualEffects
                && editorSupportsMusicMixer == other.editorSupportsMusicMixer
                && EffectUtils.areEqual(editorFenriroColorEffectsAssetsPath, other.editorFenriroColorEffectsAssetsPath)
                && gallerySupportsVideo == other.gallerySupportsVideo
                && gallerySupportsImage == other.gallerySupportsImage
                && jallaLioMaxSymbols == other.jallaLioMaxSymbols
                && supportsInteractionQuestion == other.supportsInteractionQuestion
                && supportsInteractionQuiz == other.supportsInteractionQuiz
                && supportsInteractionInterest == other.supportsInteractionInterest
                && supportsInteractionPoll == other.supportsInteractionPoll
                && supportsStickersOnVideo == other.supportsStickersOnVideo
                && supportsJallaLio == other.supportsJallaLio
                && showEditorConfig == other.showEditorConfig
                && supportsTrimRecordedVideo == other.supportsTrimRecordedVideo
                && supportsTransitions == other.supportsTransitions
                && supportsGalleryOnTrimmer == other.supportsGalleryOnTrimmer
                && supportsGalleryOnCover == other.supportsGalleryOnCover
                && supportsBlurEffect == other.supportsBlurEffect
                && supportsTextStyles == other.supportsTextStyles
                && isTextBackgroundColorAppliedByDefault == other.isTextBackgroundColorAppliedByDefault
                && EffectUtils.areEqual(closedCaptionsTranscribeLanguages, other.closedCaptionsTranscribeLanguages)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
public final int hashCode() {
        // Example: 1000 has no high bits, so it folds to 1000 itself; 0x1_0000_0005 would fold to
        // 1 ^ 5 = 4.
        int result = (int)(minTotalVideoDurationMs ^ minTotalVideoDurationMs >>> 32);
        result = result * 31 + (int)(maxTotalVideoDurationMs ^ maxTotalVideoDurationMs >>> 32);
        result = result * 31 + maxMediaSources;
        result = result * 31 + (int)(trimmerMinSourceVideoDurationMs ^ trimmerMinSourceVideoDurationMs >>> 32);
        result = result * 31 + (int)(trimmerActionVibrationDurationMs ^ trimmerActionVibrationDurationMs >>> 32);
        result = result * 31 + (int)(trimmerTimelineOneScreenDurationMs ^ trimmerTimelineOneScreenDurationMs >>> 32);
        // The operands are written in a different order, but >>> binds tighter than ^, so this
        // folds the same way as the other long fields.
        result = result * 31 + (int)(slideShowSourceVideoDurationMs >>> 32 ^ slideShowSourceVideoDurationMs);
        result = result * 31 + (slideShowFromGalleryAnimationEnabled ? 1 : 0);
        result = result * 31 + (slideShowFromPhotoAnimationEnabled ? 1 : 0);
        result = result * 31 + (editorSupportsTimeEffects ? 1 : 0);
        result = result * 31 + (editorSupportsMaskEffects ? 1 : 0);
        result = result * 31 + (editorSupportsVisualEffects ? 1 : 0);
        result = result * 31 + (editorSupportsMusicMixer ? 1 : 0);
        result = result * 31 + (editorFenriroColorEffectsAssetsPath == null ? 0 : editorFenriroColorEffectsAssetsPath.hashCode());
        result = result * 31 + (gallerySupportsVideo ? 1 : 0);
        result = result * 31 + (gallerySupportsImage ? 1 : 0);
        result = result * 31 + jallaLioMaxSymbols;
        result = result * 31 + (supportsInteractionQuestion ? 1 : 0);
        result = result * 31 + (supportsInteractionQuiz ? 1 : 0);
        result = result * 31 + (supportsInteractionInterest ? 1 : 0);
        result = result * 31 + (supportsInteractionPoll ? 1 : 0);
        result = result * 31 + (supportsStickersOnVideo ? 1 : 0);
        result = result * 31 + (supportsJallaLio ? 1 : 0);
        result = result * 31 + (showEditorConfig ? 1 : 0);
        result = result * 31 + (supportsTrimRecordedVideo ? 1 : 0);
        result = result * 31 + (supportsTransitions ? 1 : 0);
        result = result * 31 + (supportsGalleryOnTrimmer ? 1 : 0);
        result = result * 31 + (supportsGalleryOnCover ? 1 : 0);
        result = result * 31 + (supportsBlurEffect ? 1 : 0);
        result = result * 31 + (supportsTextStyles ? 1 : 0);
        result = result * 31 + (isTextBackgroundColorAppliedByDefault ? 1 : 0);
        // The caption list's own hashCode goes in last; overflow across the 31 multiplications
        // wraps silently, as Java int arithmetic does.
        return result * 31 + closedCaptionsTranscribeLanguages.hashCode();
    }

    @Override
public final String toString() {
        return new StringBuilder("EditorConfig(minTotalVideoDurationMs=").append(minTotalVideoDurationMs)
                .append(", maxTotalVideoDurationMs=").append(maxTotalVideoDurationMs)
                .append(", maxMediaSources=").append(maxMediaSources)
                .append(", trimmerMinSourceVideoDurationMs=").append(trimmerMinSourceVideoDurationMs)
                .append(", trimmerActionVibrationDurationMs=").append(trimmerActionVibrationDurationMs)
                .append(", trimmerTimelineOneScreenDurationMs=").append(trimmerTimelineOneScreenDurationMs)
                .append(", slideShowSourceVideoDurationMs=").append(slideShowSourceVideoDurationMs)
                .append(", slideShowFromGalleryAnimationEnabled=").append(slideShowFromGalleryAnimationEnabled)
                .append(", slideShowFromPhotoAnimationEnabled=").append(slideShowFromPhotoAnimationEnabled)
                .append(", editorSupportsTimeEffects=").append(editorSupportsTimeEffects)
                .append(", editorSupportsMaskEffects=").append(editorSupportsMaskEffects)
                .append(", editorSupportsVisualEffects=").append(editorSupportsVisualEffects)
                .append(", editorSupportsMusicMixer=").append(editorSupportsMusicMixer)
                .append(", editorFenriroColorEffectsAssetsPath=").append(editorFenriroColorEffectsAssetsPath)
                .append(", gallerySupportsVideo=").append(gallerySupportsVideo)
                .append(", gallerySupportsImage=").append(gallerySupportsImage)
                .append(", jallaLioMaxSymbols=").append(jallaLioMaxSymbols)
                .append(", supportsInteractionQuestion=").append(supportsInteractionQuestion)
                .append(", supportsInteractionQuiz=").append(supportsInteractionQuiz)
                .append(", supportsInteractionInterest=").append(supportsInteractionInterest)
                .append(", supportsInteractionPoll=").append(supportsInteractionPoll)
                .append(", supportsStickersOnVideo=").append(supportsStickersOnVideo)
                .append(", supportsJallaLio=").append(supportsJallaLio)
                .append(", showEditorConfig=").append(showEditorConfig)
                .append(", supportsTrimRecordedVideo=").append(supportsTrimRecordedVideo)
                .append(", supportsTransitions=").append(supportsTransitions)
                .append(", supportsGalleryOnTrimmer=").append(supportsGalleryOnTrimmer)
                .append(", supportsGalleryOnCover=").append(supportsGalleryOnCover)
                .append(", supportsBlurEffect=").append(supportsBlurEffect)
                .append(", supportsTextStyles=").append(supportsTextStyles)
                .append(", isTextBackgroundColorAppliedByDefault=").append(isTextBackgroundColorAppliedByDefault)
                .append(", closedCaptionsTranscribeLanguages=").append(closedCaptionsTranscribeLanguages)
                .append(")").toString();
    }

    /**
     * Example: defaultsMask = 0x80004002 keeps every duration at 0 except maxTotalVideoDurationMs,
     * which becomes 120000. It enables only gallery video, fills the caption list, and leaves
     * supportsTransitions equal to the caller's argument.
     */
    public EditorConfig(long maxTotalVideoDurationMs,
                        boolean supportsTransitions,
                        int defaultsMask) {
        // Bit 0x1 gives 1000 ms. A clear bit leaves 0 rather than any default, the pattern every
        // numeric field below follows except maxTotalVideoDurationMs.
        long minTotalVideoDurationMs = (defaultsMask & 1) != 0 ? TimeUnit.SECONDS.toMillis(1L) : 0L;
        // The parameter is reassigned here, so with bit 0x2 set a caller value of, say, 60000 is
        // discarded in favour of 120000.
        maxTotalVideoDurationMs = (defaultsMask & 2) != 0 ?
                TimeUnit.MINUTES.toMillis(2L) : maxTotalVideoDurationMs;
        int maxMediaSources = (defaultsMask & 0x4) != 0 ? 50 : 0;
        // MILLISECONDS.toMillis is an identity conversion, so this is just 300; likewise 3 for the
        // vibration value below.
        long trimmerMinSourceVideoDurationMs = (defaultsMask & 0x8) != 0 ?
                TimeUnit.MILLISECONDS.toMillis(300L) : 0L;
        long trimmerActionVibrationDurationMs = (defaultsMask & 0x10) != 0 ?
                TimeUnit.MILLISECONDS.toMillis(3L) : 0L;
        // 10 seconds becomes 10000 here, and 3 seconds becomes 3000 for the slide show value
        // below.
        long trimmerTimelineOneScreenDurationMs = (defaultsMask & 0x20) != 0 ?
                TimeUnit.SECONDS.toMillis(10L) : 0L;
        long slideShowSourceVideoDurationMs = (defaultsMask & 0x40) != 0 ?
                TimeUnit.SECONDS.toMillis(3L) : 0L;
        // From here on, each boolean flag is simply whether its own bit is set, with no caller
        // override, except supportsTransitions.
        boolean slideShowFromGalleryAnimationEnabled = (defaultsMask & 0x80) != 0;
        boolean slideShowFromPhotoAnimationEnabled = (defaultsMask & 0x100) != 0;
        boolean editorSupportsTimeEffects = (defaultsMask & 0x200) != 0;
        boolean editorSupportsMaskEffects = (defaultsMask & 0x400) != 0;
        boolean editorSupportsVisualEffects = (defaultsMask & 0x800) != 0;
        boolean editorSupportsMusicMixer = (defaultsMask & 0x1000) != 0;
        // Bit 0x2000 gives the fixed path "luts"; a clear bit leaves null, which hashCode maps to
        // 0.
        String editorFenriroColorEffectsAssetsPath = (defaultsMask & 0x2000) != 0 ? "luts" : null;
        boolean gallerySupportsVideo = (defaultsMask & 0x4000) != 0;
        boolean gallerySupportsImage = (defaultsMask & 0x8000) != 0;
        // The set bit yields -1, not a positive count; a clear bit yields 0.
        int jallaLioMaxSymbols = (defaultsMask & 0x10000) != 0 ? -1 : 0;
        // These four flags, and showEditorConfig below, are set to false without consulting the
        // mask.
        boolean supportsInteractionQuestion = false;
        boolean supportsInteractionQuiz = false;
        boolean supportsInteractionInterest = false;
        boolean supportsInteractionPoll = false;
        boolean supportsStickersOnVideo = (defaultsMask & 0x200000) != 0;
        boolean supportsJallaLio = (defaultsMask & 0x400000) != 0;
        boolean showEditorConfig = false;
        boolean supportsTrimRecordedVideo = (defaultsMask & 0x1000000) != 0;
        // Bit 0x2000000 or the caller argument enables transitions. Either one is enough, and a
        // caller false cannot turn off a set bit.
        boolean supportsTransitions1 = (defaultsMask & 0x2000000) != 0 || supportsTransitions;
        boolean supportsGalleryOnTrimmer = (defaultsMask & 0x4000000) != 0;
        boolean supportsGalleryOnCover = (defaultsMask & 0x8000000) != 0;
        boolean supportsBlurEffect = (defaultsMask & 0x10000000) != 0;
        boolean supportsTextStyles = (defaultsMask & 0x20000000) != 0;
        boolean isTextBackgroundColorAppliedByDefault = (defaultsMask & 0x40000000) != 0;
        // Integer.MIN_VALUE isolates the sign bit, so this branch runs only for a negative
        // defaultsMask. The list is a view over a fresh values() array holding every
        // CaptionLanguage.
        List closedCaptionsTranscribeLanguages = (defaultsMask & Integer.MIN_VALUE) != 0 ?
                ArraysKt.asList(CaptionLanguage.values()) : null;
        // Runs before any field is assigned, so the not-null check sees the value the branch above
        // chose, including null when the sign bit is clear.
        EffectUtils.checkArgumentNotNull(closedCaptionsTranscribeLanguages, "closedCaptionsTranscribeLanguages");

        // Every computed local is copied into its field here; only supportsTransitions takes a
        // renamed local, the combined supportsTransitions1.
        this.minTotalVideoDurationMs = minTotalVideoDurationMs;
        this.maxTotalVideoDurationMs = maxTotalVideoDurationMs;
        this.maxMediaSources = maxMediaSources;
        this.trimmerMinSourceVideoDurationMs = trimmerMinSourceVideoDurationMs;
        this.trimmerActionVibrationDurationMs = trimmerActionVibrationDurationMs;
        this.trimmerTimelineOneScreenDurationMs = trimmerTimelineOneScreenDurationMs;
        this.slideShowSourceVideoDurationMs = slideShowSourceVideoDurationMs;
        this.slideShowFromGalleryAnimationEnabled = slideShowFromGalleryAnimationEnabled;
        this.slideShowFromPhotoAnimationEnabled = slideShowFromPhotoAnimationEnabled;
        this.editorSupportsTimeEffects = editorSupportsTimeEffects;
        this.editorSupportsMaskEffects = editorSupportsMaskEffects;
        this.editorSupportsVisualEffects = editorSupportsVisualEffects;
        this.editorSupportsMusicMixer = editorSupportsMusicMixer;
        this.editorFenriroColorEffectsAssetsPath = editorFenriroColorEffectsAssetsPath;
        this.gallerySupportsVideo = gallerySupportsVideo;
        this.gallerySupportsImage = gallerySupportsImage;
        this.jallaLioMaxSymbols = jallaLioMaxSymbols;
        this.supportsInteractionQuestion = supportsInteractionQuestion;
        this.supportsInteractionQuiz = supportsInteractionQuiz;
        this.supportsInteractionInterest = supportsInteractionInterest;
        this.supportsInteractionPoll = supportsInteractionPoll;
        this.supportsStickersOnVideo = supportsStickersOnVideo;
        this.supportsJallaLio = supportsJallaLio;
        this.showEditorConfig = showEditorConfig;
        this.supportsTrimRecordedVideo = supportsTrimRecordedVideo;
        this.supportsTransitions = supportsTransitions1;
        this.supportsGalleryOnTrimmer = supportsGalleryOnTrimmer;
        this.supportsGalleryOnCover = supportsGalleryOnCover;
        this.supportsBlurEffect = supportsBlurEffect;
        this.supportsTextStyles = supportsTextStyles;
        this.isTextBackgroundColorAppliedByDefault = isTextBackgroundColorAppliedByDefault;
        this.closedCaptionsTranscribeLanguages = closedCaptionsTranscribeLanguages;
        // Rejects a mask that has neither bit 0x4000 nor 0x8000 by throwing
        // IllegalArgumentException after all fields are set, so the caller receives no instance.
        if (!(gallerySupportsVideo || gallerySupportsImage)) {
            throw new IllegalArgumentException("Either \"gallerySupportsVideo\" or \"gallerySupportsImage\" " +
                    "should be enabled in EditorConfig".toString());
        }
    }
}

/*
 * Snapshot of twelve boolean flags saying which kinds of effects are present and whether captions
 * are shown, compared, hashed and printed as a value. The fields are final, so any change means
 * building a new instance. equals, hashCode, toString and the constructor all walk the flags in
 * one order: color, time, visual, mask, music, text, sticker, interaction, blur, captions,
 * autoCut, showCaptions.
 */
package editor2;

public final class AppliedEffectsState {
    /**
     * Fields are listed alphabetically here; the constructor's parameter order, not this order,
     * decides which argument lands in which field.
     */
    public final boolean containsAutoCutState;
    public final boolean containsBlur;
    public final boolean containsCaptions;
    public final boolean containsColor;
    public final boolean containsInteraction;
    public final boolean containsMask;
    public final boolean containsMusic;
    public final boolean containsSticker;
    public final boolean containsText;
    public final boolean containsTime;
    public final boolean containsVisual;
    public final boolean showCaptions;

    // Overrides

    @Override
    public final boolean equals(Object object) {
        // Every flag is compared; the first mismatch returns false, and only when all twelve match
        // does it return true.
        if (this == object) return true;
        if (!(object instanceof AppliedEffectsState)) return false;
        AppliedEffectsState other = (AppliedEffectsState)object;
        if (this.containsColor != other.containsColor) return false;
        if (this.containsTime != other.containsTime) return false;
        if (this.containsVisual != other.containsVisual) return false;
        if (this.containsMask != other.containsMask) return false;
        if (this.containsMusic != other.containsMusic) return false;
        if (this.containsText != other.containsText) return false;
        if (this.containsSticker != other.containsSticker) return false;
        if (this.containsInteraction != other.containsInteraction) return false;
        if (this.containsBlur != other.containsBlur) return false;
        if (this.containsCaptions != other.containsCaptions) return false;
        if (this.containsAutoCutState != other.containsAutoCutState) return false;
        return this.showCaptions == other.showCaptions;
    }

    @Override
    public final int hashCode() {
        // Each flag becomes 1 or 0 and they are folded with multiplier 31 in constructor order, so
        // all false gives 0, only showCaptions gives 1, only containsAutoCutState gives 31 and
        // only containsCaptions gives 961.
        int colorInt = this.containsColor ? 1 : 0;
        int timeInt = this.containsTime ? 1 : 0;
        int visualInt = this.containsVisual ? 1 : 0;
        int maskInt = this.containsMask ? 1 : 0;
        int musicInt = this.containsMusic ? 1 : 0;
        int textInt = this.containsText ? 1 : 0;
        int stickerInt = this.containsSticker ? 1 : 0;
        int interactionInt = this.containsInteraction ? 1 : 0;
        int blurInt = this.containsBlur ? 1 : 0;
        int captionsInt = this.containsCaptions ? 1 : 0;
        int autoCutInt = this.containsAutoCutState ? 1 : 0;
        int showCaptionsInt = this.showCaptions ? 1 : 0;
        int result = colorInt * 31;
        result = (result + timeInt) * 31;
        result = (result + visualInt) * 31;
        result = (result + maskInt) * 31;
        result = (result + musicInt) * 31;
        result = (result + textInt) * 31;
        result = (result + stickerInt) * 31;
        result = (result + interactionInt) * 31;
        result = (result + blurInt) * 31;
        result = (result + captionsInt) * 31;
        result = (result + autoCutInt) * 31;
        return result + showCaptionsInt;
    }

    @Override
    public final String toString() {
        // Prints the flags in constructor order as name=value pairs inside
        // AppliedEffectsState(...).
        StringBuilder builder = new StringBuilder();
        builder.append("AppliedEffectsState(containsColor=");
        builder.append(this.containsColor);
        builder.append(", containsTime=");
        builder.append(this.containsTime);
        builder.append(", containsVisual=");
        builder.append(this.containsVisual);
        builder.append(", containsMask=");
        builder.append(this.containsMask);
        builder.append(", containsMusic=");
        builder.append(this.containsMusic);
        builder.append(", containsText=");
        builder.append(this.containsText);
        builder.append(", containsSticker=");
        builder.append(this.containsSticker);
        builder.append(", containsInteraction=");
        builder.append(this.containsInteraction);
        builder.append(", containsBlur=");
        builder.append(this.containsBlur);
        builder.append(", containsCaptions=");
        builder.append(this.containsCaptions);
        builder.append(", containsAutoCutState=");
        builder.append(this.containsAutoCutState);
        builder.append(", showCaptions=");
        builder.append(this.showCaptions);
        builder.append(')');
        return builder.toString();
    }

    /**
     * With twelve positional booleans, a swapped argument still compiles, so every caller must
     * follow this exact order, as the editor event handler does when it posts state.
     */
    public AppliedEffectsState(boolean containsColor, boolean containsTime, boolean containsVisual, boolean containsMask, boolean containsMusic, boolean containsText, boolean containsSticker, boolean containsInteraction, boolean containsBlur, boolean containsCaptions, boolean containsAutoCutState, boolean showCaptions) {
        this.containsColor = containsColor;
        this.containsTime = containsTime;
        this.containsVisual = containsVisual;
        this.containsMask = containsMask;
        this.containsMusic = containsMusic;
        this.containsText = containsText;
        this.containsSticker = containsSticker;
        this.containsInteraction = containsInteraction;
        this.containsBlur = containsBlur;
        this.containsCaptions = containsCaptions;
        this.containsAutoCutState = containsAutoCutState;
        this.showCaptions = showCaptions;
    }
}

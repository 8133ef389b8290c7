/*
 * Holds a fixed set of states for the camera overlay's controls, nineteen booleans and three ints,
 * as one value object. The constructor takes one argument per field except remainingTimeState and
 * effectsRecyclerState, plus a bit mask that swaps chosen arguments for defaults. equals, hashCode
 * and toString all cover the same twenty-two fields in the same order.
 */
package app.camera3;

import app.enumnames.EnumNameHelper;

public final class OverlayViewsStates {

    public final boolean recordBtnState;

    public final boolean speedState;

    public final boolean supportsAudioSelectionState;

    public final boolean microphoneState;

    public final boolean pipState;

    public final int recordingModeState;

    public final boolean debugInfoState;

    public final boolean timerState;

    public final boolean cameraSwitchState;

    public final boolean flashlightState;

    public final int timelineRecorderState;

    public final boolean beautyState;

    public final boolean masksState;

    public final boolean greenScreenState;

    public final boolean colorsState;

    public final boolean deleteLastState;

    public final boolean galleryState;

    public final boolean nextState;

    public final int closeState;

    public final boolean remainingTimeState;

    public final boolean effectsRecyclerState;

    public final boolean intensitySeekBarState;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OverlayViewsStates)) {
            return false;
        }
        OverlayViewsStates overlayViewsStates = (OverlayViewsStates) obj;
        // All twenty-two fields must match, including remainingTimeState, which is always false;
        // the int states are compared by value.
        return this.recordBtnState == overlayViewsStates.recordBtnState && this.speedState == overlayViewsStates.speedState && this.supportsAudioSelectionState == overlayViewsStates.supportsAudioSelectionState && this.microphoneState == overlayViewsStates.microphoneState && this.pipState == overlayViewsStates.pipState && this.recordingModeState == overlayViewsStates.recordingModeState && this.debugInfoState == overlayViewsStates.debugInfoState && this.timerState == overlayViewsStates.timerState && this.cameraSwitchState == overlayViewsStates.cameraSwitchState && this.flashlightState == overlayViewsStates.flashlightState && this.timelineRecorderState == overlayViewsStates.timelineRecorderState && this.beautyState == overlayViewsStates.beautyState && this.masksState == overlayViewsStates.masksState && this.greenScreenState == overlayViewsStates.greenScreenState && this.colorsState == overlayViewsStates.colorsState && this.deleteLastState == overlayViewsStates.deleteLastState && this.galleryState == overlayViewsStates.galleryState && this.nextState == overlayViewsStates.nextState && this.closeState == overlayViewsStates.closeState && this.remainingTimeState == overlayViewsStates.remainingTimeState && this.effectsRecyclerState == overlayViewsStates.effectsRecyclerState && this.intensitySeekBarState == overlayViewsStates.intensitySeekBarState;
    }

    @Override
    public final int hashCode() {
        // The hash is a base-31 polynomial over the fields in declaration order, with true
        // counting 1 and false 0; an int field adds its value before the next multiply. Example:
        // all flags false and all ints 0 except closeState 8 gives 8 times 31 cubed, 238328, since
        // three more multiplications follow its addition.
        int result = (this.recordBtnState ? 1 : 0) * 31;
        result = (result + (this.speedState ? 1 : 0)) * 31;
        result = (result + (this.supportsAudioSelectionState ? 1 : 0)) * 31;
        result = (result + (this.microphoneState ? 1 : 0)) * 31;
        result = (((result + (this.pipState ? 1 : 0)) * 31) + this.recordingModeState) * 31;
        result = (result + (this.debugInfoState ? 1 : 0)) * 31;
        result = (result + (this.timerState ? 1 : 0)) * 31;
        result = (result + (this.cameraSwitchState ? 1 : 0)) * 31;
        result = (((result + (this.flashlightState ? 1 : 0)) * 31) + this.timelineRecorderState) * 31;
        result = (result + (this.beautyState ? 1 : 0)) * 31;
        result = (result + (this.masksState ? 1 : 0)) * 31;
        result = (result + (this.greenScreenState ? 1 : 0)) * 31;
        result = (result + (this.colorsState ? 1 : 0)) * 31;
        result = (result + (this.deleteLastState ? 1 : 0)) * 31;
        result = (result + (this.galleryState ? 1 : 0)) * 31;
        result = (((result + (this.nextState ? 1 : 0)) * 31) + this.closeState) * 31;
        result = (result + (this.remainingTimeState ? 1 : 0)) * 31;
        result = (result + (this.effectsRecyclerState ? 1 : 0)) * 31;
        // With only effectsRecyclerState true the hash is 31. With only intensitySeekBarState true
        // it is 1, as the last field is added without a multiply.
        return result + (this.intensitySeekBarState ? 1 : 0);
    }

    @Override
    public final String toString() {
        // Fields appear in declaration order as name=value pairs; the last value and the closing
        // parenthesis are appended through EnumNameHelper.appendBoolAndString.
        return EnumNameHelper.appendBoolAndString(new StringBuilder("OverlayViewsStates(recordBtnState=").append(this.recordBtnState)
                .append(", speedState=").append(this.speedState).append(", supportsAudioSelectionState=").append(this.supportsAudioSelectionState)
                .append(", microphoneState=").append(this.microphoneState).append(", pipState=").append(this.pipState)
                .append(", recordingModeState=").append(this.recordingModeState).append(", debugInfoState=").append(this.debugInfoState)
                .append(", timerState=").append(this.timerState).append(", cameraSwitchState=").append(this.cameraSwitchState)
                .append(", flashlightState=").append(this.flashlightState).append(", timelineRecorderState=").append(this.timelineRecorderState)
                .append(", beautyState=").append(this.beautyState).append(", masksState=").append(this.masksState)
                .append(", greenScreenState=").append(this.greenScreenState).append(", colorsState=").append(this.colorsState)
                .append(", deleteLastState=").append(this.deleteLastState).append(", galleryState=").append(this.galleryState)
                .append(", nextState=").append(this.nextState).append(", closeState=").append(this.closeState)
                .append(", remainingTimeState=").append(this.remainingTimeState).append(", effectsRecyclerState=").append(this.effectsRecyclerState)
                .append(", intensitySeekBarState="), this.intensitySeekBarState, ")");
    }

    /**
     * Each set bit of {@code defaultsMask} replaces the matching argument by its default value.
     * The remaining time state is always off; the effects recycler state is on only when its default bit is set.
     */
    public OverlayViewsStates(boolean recordBtnState, boolean speedState, boolean supportsAudioSelectionState, boolean microphoneState, boolean pipState, int recordingModeState, boolean debugInfoState, boolean timerState, boolean cameraSwitchState, boolean flashlightState, int timelineRecorderState, boolean beautyState, boolean masksState, boolean greenScreenState, boolean colorsState, boolean deleteLastState, boolean galleryState, boolean nextState, int closeState, boolean intensitySeekBarState, int defaultsMask) {
        // Bits 1 through 262144 each cover one argument in parameter order; a set bit stores false
        // for a boolean and 8 for an int. Bit 524288 is not read.
        this.recordBtnState = (defaultsMask & 1) != 0 ? false : recordBtnState;
        this.speedState = (defaultsMask & 2) != 0 ? false : speedState;
        this.supportsAudioSelectionState = (defaultsMask & 4) != 0 ? false : supportsAudioSelectionState;
        this.microphoneState = (defaultsMask & 8) != 0 ? false : microphoneState;
        this.pipState = (defaultsMask & 16) != 0 ? false : pipState;
        // Example: defaultsMask 33 sets bits 1 and 32, so recordBtnState becomes false and
        // recordingModeState becomes 8 whatever was passed, while the other arguments are used as
        // passed.
        this.recordingModeState = (defaultsMask & 32) != 0 ? 8 : recordingModeState;
        this.debugInfoState = (defaultsMask & 64) != 0 ? false : debugInfoState;
        this.timerState = (defaultsMask & 128) != 0 ? false : timerState;
        this.cameraSwitchState = (defaultsMask & 256) != 0 ? false : cameraSwitchState;
        this.flashlightState = (defaultsMask & 512) != 0 ? false : flashlightState;
        this.timelineRecorderState = (defaultsMask & 1024) != 0 ? 8 : timelineRecorderState;
        this.beautyState = (defaultsMask & 2048) != 0 ? false : beautyState;
        this.masksState = (defaultsMask & 4096) != 0 ? false : masksState;
        this.greenScreenState = (defaultsMask & 8192) != 0 ? false : greenScreenState;
        this.colorsState = (defaultsMask & 16384) != 0 ? false : colorsState;
        this.deleteLastState = (defaultsMask & 32768) != 0 ? false : deleteLastState;
        this.galleryState = (defaultsMask & 65536) != 0 ? false : galleryState;
        this.nextState = (defaultsMask & 131072) != 0 ? false : nextState;
        // The default of 8 here is the same as for the other two int states.
        this.closeState = (defaultsMask & 262144) != 0 ? 8 : closeState;
        this.remainingTimeState = false;
        this.effectsRecyclerState = (defaultsMask & 1048576) != 0;
        // Unlike the other defaults, bit 2097152 forces true; the intensitySeekBarState argument
        // counts only when that bit is clear.
        this.intensitySeekBarState = (defaultsMask & 2097152) != 0 ? true : intensitySeekBarState;
    }
}

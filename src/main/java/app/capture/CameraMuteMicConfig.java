/*
 * Immutable value object holding three microphone-mute flags for camera recording: one for normal
 * mode, one for picture-in-picture mode, and one tied to an audio track. The only constructor sets
 * fixed values and every field is final, so each instance carries those same defaults. Value
 * equality, hashing and text output are all derived from the three flags together.
 */
package app.capture;

import app.enumnames.EnumNameHelper;

public final class CameraMuteMicConfig {
    public final boolean muteInNormalMode;
    public final boolean muteInPipMode;
    public final boolean muteWithAudioTrack;

    /**
     * Defaults are: no mute in normal mode, mute in picture-in-picture mode, and mute when an
     * audio track is present.
     */
    public CameraMuteMicConfig() {
        this.muteInNormalMode = false;
        this.muteInPipMode = true;
        this.muteWithAudioTrack = true;
    }

    /**
     * Two instances are equal only when all three flags match. Identity returns true before any
     * type check.
     */
    public final boolean equals(Object object) {
        boolean bl;
        block3: {
            block2: {
                if (this == object) break block2;
                if (!(object instanceof CameraMuteMicConfig)) break block3;
                object = (CameraMuteMicConfig)object;
                if (this.muteInNormalMode != ((CameraMuteMicConfig)object).muteInNormalMode) break block3;
                if (this.muteInPipMode != ((CameraMuteMicConfig)object).muteInPipMode) break block3;
                if (this.muteWithAudioTrack != ((CameraMuteMicConfig)object).muteWithAudioTrack) break block3;
            }
            bl = true;
            return bl;
        }
        bl = false;
        return bl;
    }

    /**
     * Each flag counts as 1 or 0 and is folded with multiplier 31 in field order; the defaults
     * (false, true, true) give (0*31+1)*31+1 = 32.
     */
    public final int hashCode() {
        boolean bl = this.muteInNormalMode;
        int n = 1;
        boolean bl2 = bl;
        if (bl) {
            bl2 = true;
        }
        bl = this.muteInPipMode;
        boolean bl3 = bl;
        if (bl) {
            bl3 = true;
        }
        bl = this.muteWithAudioTrack;
        if (!bl) {
            n = 0;
        }
        return ((bl2 ? 1 : 0) * 31 + (bl3 ? 1 : 0)) * 31 + n;
    }

    /**
     * The last flag and the closing parenthesis are appended through
     * EnumNameHelper.appendBoolAndString, e.g. "CameraMuteMicConfig(muteInNormalMode=false,
     * muteInPipMode=true, muteWithAudioTrack=true)".
     */
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("CameraMuteMicConfig(muteInNormalMode=").append(this.muteInNormalMode)
                .append(", muteInPipMode=").append(this.muteInPipMode).append(", muteWithAudioTrack=");
        return EnumNameHelper.appendBoolAndString(stringBuilder, this.muteWithAudioTrack, ")");
    }
}

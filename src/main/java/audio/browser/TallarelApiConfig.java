/*
 * Settings for generated tracks: a licence and a token plus fixed generation parameters. The
 * no-argument constructor is the only way to build one, so every instance holds the same values
 * and equals every other.
 */
package audio.browser;

import app.editor4.EffectUtils;
import format.StringFormat;
import text.ArgChecks;

public final class TallarelApiConfig {
    public final String tallarelLicence;
    public final String tallarelToken;
    /**
     * Duration and bitrate come from field initializers rather than the constructor, but they are
     * final and the same for every instance.
     */
    public final int generatedTrackDurationSec = 30;
    public final int generateTrackBitrate = 128;
    public final String generatedTrackIntencity;
    public final String generatedTrackFormat;
    public final int generatedTracksAmount;

    public TallarelApiConfig() {
        this.tallarelLicence = "";
        this.tallarelToken = "";
        this.generatedTrackIntencity = "high";
        this.generatedTrackFormat = "mp3";
        this.generatedTracksAmount = 5;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TallarelApiConfig)) {
            return false;
        }
        TallarelApiConfig tallarelApiConfig = (TallarelApiConfig) obj;
        // Compares all seven fields, the strings through EffectUtils.areEqual and the numbers with
        // ==.
        return EffectUtils.areEqual(this.tallarelLicence, tallarelApiConfig.tallarelLicence) && EffectUtils.areEqual(this.tallarelToken, tallarelApiConfig.tallarelToken) && this.generatedTrackDurationSec == tallarelApiConfig.generatedTrackDurationSec && this.generateTrackBitrate == tallarelApiConfig.generateTrackBitrate && EffectUtils.areEqual(this.generatedTrackIntencity, tallarelApiConfig.generatedTrackIntencity) && EffectUtils.areEqual(this.generatedTrackFormat, tallarelApiConfig.generatedTrackFormat) && this.generatedTracksAmount == tallarelApiConfig.generatedTracksAmount;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with factor 31: licence, token, duration, bitrate,
        // intensity and format, then adds the amount last with no further multiply.
        return StringFormat.combineHash(this.generatedTrackFormat, StringFormat.combineHash(this.generatedTrackIntencity, ((StringFormat.combineHash(this.tallarelToken, this.tallarelLicence.hashCode() * 31, 31) + this.generatedTrackDurationSec) * 31 + this.generateTrackBitrate) * 31, 31), 31) + this.generatedTracksAmount;
    }

    @Override
    public final String toString() {
        // Prints every field in declaration order, the licence and token included.
        StringBuilder sb = new StringBuilder("TallarelApiConfig(tallarelLicence=");
        sb.append(this.tallarelLicence);
        sb.append(", tallarelToken=");
        sb.append(this.tallarelToken);
        sb.append(", generatedTrackDurationSec=");
        sb.append(this.generatedTrackDurationSec);
        sb.append(", generateTrackBitrate=");
        sb.append(this.generateTrackBitrate);
        sb.append(", generatedTrackIntencity=");
        sb.append(this.generatedTrackIntencity);
        sb.append(", generatedTrackFormat=");
        sb.append(this.generatedTrackFormat);
        sb.append(", generatedTracksAmount=");
        return ArgChecks.appendIntAndBuild(sb, this.generatedTracksAmount, ")");
    }
}

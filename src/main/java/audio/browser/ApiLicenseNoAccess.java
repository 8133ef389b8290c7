/*
 * Error value for a licence without access, carrying the same loading-error icon as the other
 * licence errors and its own message resource id. The constructor fixes both ids, so any two
 * instances are equal. The instanceof check keeps it unequal to ApiLicenseExpired even though they
 * share an icon.
 */
package audio.browser;

import com.fenriro.sdk.ve.demo.R;

import text.ArgChecks;

public final class ApiLicenseNoAccess extends BrowserError {
    public final int iconResId;
    public final int messageResId;

    public ApiLicenseNoAccess() {
        this.iconResId = R.drawable.ic_music_error_loading;
        this.messageResId = R.string.audio_browser_error_license_access;
    }

    @Override
    public final int getIconResId() {
        return this.iconResId;
    }

    @Override
    public final int getMessageResId() {
        return this.messageResId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApiLicenseNoAccess)) {
            return false;
        }
        ApiLicenseNoAccess apiLicenseNoAccess = (ApiLicenseNoAccess) obj;
        return this.iconResId == apiLicenseNoAccess.iconResId && this.messageResId == apiLicenseNoAccess.messageResId;
    }

    @Override
    public final int hashCode() {
        // Uses icon * 31 + message; for ids 3 and 4 that is 97.
        return (this.iconResId * 31) + this.messageResId;
    }

    @Override
    public final String toString() {
        return ArgChecks.appendIntAndBuild(new StringBuilder("ApiLicenseNoAccess(iconResId=").append(this.iconResId).append(", messageResId="), this.messageResId, ")");
    }
}

/*
 * Error value for a licence that is not active, holding a fixed icon and message resource id that
 * the BrowserError getters return. Every instance is built with the same ids, so all instances
 * compare equal. Equality still requires this exact class, so other errors using the same loading
 * icon never match.
 */
package audio.browser;

import com.fenriro.sdk.ve.demo.R;

import text.ArgChecks;

public final class ApiLicenseNotActive extends BrowserError {
    public final int iconResId;
    public final int messageResId;

    public ApiLicenseNotActive() {
        this.iconResId = R.drawable.ic_music_error_loading;
        this.messageResId = R.string.audio_browser_error_license_not_active;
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
        if (!(obj instanceof ApiLicenseNotActive)) {
            return false;
        }
        ApiLicenseNotActive apiLicenseNotActive = (ApiLicenseNotActive) obj;
        return this.iconResId == apiLicenseNotActive.iconResId && this.messageResId == apiLicenseNotActive.messageResId;
    }

    @Override
    public final int hashCode() {
        // Hash is icon * 31 + message, so ids 2 and 5 give 67.
        return (this.iconResId * 31) + this.messageResId;
    }

    @Override
    public final String toString() {
        return ArgChecks.appendIntAndBuild(new StringBuilder("ApiLicenseNotActive(iconResId=").append(this.iconResId).append(", messageResId="), this.messageResId, ")");
    }
}

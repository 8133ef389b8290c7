/*
 * Error value for an expired licence that carries an icon and a message resource id, which callers
 * read through getIconResId and getMessageResId. Both ids are fixed in the constructor, so any two
 * instances are equal. Another BrowserError class with the same ids still fails the instanceof
 * check in equals.
 */
package audio.browser;

import com.fenriro.sdk.ve.demo.R;

import text.ArgChecks;

public final class ApiLicenseExpired extends BrowserError {
    public final int iconResId;
    public final int messageResId;

    public ApiLicenseExpired() {
        this.iconResId = R.drawable.ic_music_error_loading;
        this.messageResId = R.string.audio_browser_error_license_expired;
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
        if (!(obj instanceof ApiLicenseExpired)) {
            return false;
        }
        ApiLicenseExpired apiLicenseExpired = (ApiLicenseExpired) obj;
        return this.iconResId == apiLicenseExpired.iconResId && this.messageResId == apiLicenseExpired.messageResId;
    }

    @Override
    public final int hashCode() {
        // Combines the two ids as icon * 31 + message; with ids 1 and 2 this gives 33.
        return (this.iconResId * 31) + this.messageResId;
    }

    @Override
    public final String toString() {
        return ArgChecks.appendIntAndBuild(new StringBuilder("ApiLicenseExpired(iconResId=").append(this.iconResId).append(", messageResId="), this.messageResId, ")");
    }
}

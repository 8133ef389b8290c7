/*
 * Error value for a licence tied to the wrong API version, exposing a fixed icon and message
 * resource id through the BrowserError getters. As the ids never vary, any two instances are
 * equal. The instanceof test in equals stops a match with sibling error classes that share the
 * loading icon.
 */
package audio.browser;

import com.fenriro.sdk.ve.demo.R;

import text.ArgChecks;

public final class ApiLicenseWrongApi extends BrowserError {
    public final int iconResId;
    public final int messageResId;

    public ApiLicenseWrongApi() {
        this.iconResId = R.drawable.ic_music_error_loading;
        this.messageResId = R.string.audio_browser_error_license_api_version;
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
        if (!(obj instanceof ApiLicenseWrongApi)) {
            return false;
        }
        ApiLicenseWrongApi apiLicenseWrongApi = (ApiLicenseWrongApi) obj;
        return this.iconResId == apiLicenseWrongApi.iconResId && this.messageResId == apiLicenseWrongApi.messageResId;
    }

    @Override
    public final int hashCode() {
        // Hash is icon * 31 + message; ids 1 and 7 give 38.
        return (this.iconResId * 31) + this.messageResId;
    }

    @Override
    public final String toString() {
        return ArgChecks.appendIntAndBuild(new StringBuilder("ApiLicenseWrongApi(iconResId=").append(this.iconResId).append(", messageResId="), this.messageResId, ")");
    }
}

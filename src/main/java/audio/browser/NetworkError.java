/*
 * A connection error that shows the loading-error icon with the connection-error toast message.
 * Both ids are fixed in the constructor and can be read from the public fields or the getters.
 */
package audio.browser;

import com.fenriro.sdk.ve.demo.R;

/**
 * The network is unreachable; the browser re-enables its view so the user can try again.
 */
public final class NetworkError extends app.browser.ConnectionError {
    public final int iconResId;
    public final int messageResId;

    public NetworkError() {
        this.iconResId = R.drawable.ic_music_error_loading;
        this.messageResId = R.string.audio_browser_connection_error_toast;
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
        // Both ids are compared, but every instance holds the same constants, so any two
        // NetworkErrors are equal.
        return this == obj || (obj instanceof NetworkError && this.iconResId == ((NetworkError) obj).iconResId
                && this.messageResId == ((NetworkError) obj).messageResId);
    }

    @Override
    public final int hashCode() {
        // The hash is icon * 31 + message, which agrees with equals over the same two fields.
        return (this.iconResId * 31) + this.messageResId;
    }

    @Override
    public final String toString() {
        return "NetworkError(iconResId=" + this.iconResId + ", messageResId=" + this.messageResId + ")";
    }
}

package app.sdk

import android.util.Log
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy
import app.license.LicenseParser
import app.license.LicenseSession
import com.fenriro.sdk.x_license_utils.LicenseManager
import org.json.JSONException

/**
 * The demo player's load-error policy (media3's default retry policy), and the SDK start:
 * [initializeSdk] sets up the licence session from the licence token.
 */
class LoadErrorHandler : DefaultLoadErrorHandlingPolicy() {

    companion object {
        private const val TAG = "LoadErrorHandler"

        /**
         * Hands the token to the native licence manager and sets up [LicenseSession] from it: the
         * manager, the token and the licence parsed from the manager's JSON. Returns the session
         * only when the manager reports the licence valid; otherwise null, and the SDK stays
         * uninitialized. A session that is set up sends its "init" event.
         */
        @JvmStatic
        fun initializeSdk(token: String): LicenseSession? {
            val manager = try {
                LicenseManager.CppProxy.create(token)
            } catch (e: UnsatisfiedLinkError) {
                Log.e(TAG, "Licence library is not available", e)
                null
            } catch (e: RuntimeException) {
                Log.e(TAG, "Cannot create licence manager", e)
                null
            }
            LicenseSession.manager = manager
            // The cached status belongs to the previous manager; the new one is asked again.
            LicenseSession.status = null
            LicenseSession.token = token
            LicenseSession.license = manager?.json?.let { json ->
                try {
                    LicenseParser.parse(json)
                } catch (e: JSONException) {
                    Log.e(TAG, "Cannot parse licence", e)
                    null
                }
            }
            if (LicenseSession.license == null || !LicenseSession.isValid()) {
                Log.w(TAG, "Licence is not valid, SDK is not initialized")
                return null
            }
            LicenseSession.sendInitEvent()
            return LicenseSession.instance
        }
    }
}

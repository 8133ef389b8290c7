/*
 * Holds process-wide license state in static fields: the parsed License, a token, the native
 * LicenseManager and a cached LicenseStatus. Class initialization loads the native library, then
 * getLicense and getToken throw until the matching field has been assigned. isValid asks the
 * manager for a status and caches it, checkValidity starts an asynchronous check, and
 * sendInitEvent chooses an init event from the license flags and sends it through the manager.
 */
package app.license;

import android.util.Log;

import com.fenriro.sdk.x_license_utils.LicenseManager;
import com.fenriro.sdk.x_license_utils.LicenseStatus;

import media.AudioSourceParser;

import java.util.Map;

import kotlinx.coroutines.GlobalScope;

import org.json.JSONObject;

import app.files.Logger2;

import math.MathUtils;

import app.editor4.AppLogs;
import app.editor4.EffectUtils;

public final class LicenseSession implements AnalyticsTransport {
    public static final LicenseSession instance;
    /**
     * Volatile so a manager assigned on one thread is seen by the coroutine and by callers on
     * other threads.
     */
    public static volatile LicenseManager manager;
    /**
     * Null means not yet obtained; isValid fills it in, and LicenseStatusReporter reads it.
     */
    public static LicenseStatus status;

    public static String token;

    public static License license;

    static {
        instance = new LicenseSession();
        try {
            // A load failure is only logged, so class initialization still completes.
            System.loadLibrary("bnb_license_utils");
        } catch (Throwable th) {
            Log.e("FenriroLicense", "Cannot load license library", th);
        }
    }

    public static License getLicense() {
        License license = LicenseSession.license;
        if (license != null) {
            return license;
        }
        // Thrown until the license field has been assigned.
        throw new IllegalArgumentException("SDK License is unknown!\n           Please initialize SDK".toString());
    }

    public static final synchronized void checkValidity(LicenseStatusListener licenseStatusListener) {
        // Returns at once; the check runs in a coroutine launched on GlobalScope around a
        // LicenseCheck built from the listener.
        MathUtils.launch(GlobalScope.INSTANCE, null, 0, new LicenseCheck(licenseStatusListener, null), 3);
    }

    public static String getToken() {
        String str = token;
        if (str != null) {
            return str;
        }
        EffectUtils.throwUninitializedProperty("token");
        throw null;
    }

    public static Boolean isValid() {
        // The status is fetched only while it is null. With no manager it stays null, so a later
        // call asks again, and this call returns false meanwhile.
        if (status == null) {
            LicenseManager licenseManager = manager;
            status = licenseManager != null ? licenseManager.isExpired() : null;
        }
        return Boolean.valueOf(status == LicenseStatus.VALID);
    }

    public static void sendInitEvent() {
        License license = LicenseSession.license;
        if (license != null) {
            LicenseSession licenseSession = instance;
            // A photo-editor-only license sends "init_pe" gated by collectStats; any other license
            // sends "init" gated by collectVEAnalytics. For example, a license with only a peSdk
            // object takes the first path.
            if (license.supportsPhotoEditor && !license.supportsVeSdk && !license.supportsPlaybackApi) {
                Map photoEditorInfo = AudioSourceParser.buildPhotoEditorSdkInfo();
                String jSONObject = new JSONObject(photoEditorInfo).toString();
                EffectUtils.requireNonNullMsg(jSONObject, "buildPhotoEditorSdkInfo(\u2026Object(this).toString() }");
                licenseSession.sendEvent("init_pe", jSONObject, license.collectStats);
                return;
            }
            Map editorInfo = AudioSourceParser.buildEditorSdkInfo();
            String jSONObject2 = new JSONObject(editorInfo).toString();
            EffectUtils.requireNonNullMsg(jSONObject2, "buildEditorSdkInfo().run\u2026Object(this).toString() }");
            licenseSession.sendEvent("init", jSONObject2, license.collectVEAnalytics);
        }
    }

    public final void sendEvent(String str, String str2, boolean z) {
        EffectUtils.checkParameterNotNull(str, "key");
        // When the flag is false, nothing is logged or sent.
        if (z) {
            Log.d("FenriroLicense", "Send event = " + str + ", value = " + str2);
            Logger2 logger = AppLogs.logger;
            com.fenriro.sdk.x_license_utils.a_2.a(manager, str, str2);
        }
    }
}

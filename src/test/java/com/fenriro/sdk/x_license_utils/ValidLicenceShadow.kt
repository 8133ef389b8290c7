package com.fenriro.sdk.x_license_utils

import com.fenriro.sdk.ve.media.NativeHandles
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Tests only: a licence session that is valid, so that tests begin behind the licence check. Whatever token the
 * program hands in, the licence made holds [json] and its status is VALID. Nothing outside the tests uses it.
 */
@Implements(LicenseManager.CppProxy::class)
class ValidLicenceShadow {
    companion object {
        /** Every editor feature of the licence, for any platform and with no time bomb. */
        var json = """{"veSdk":{"supportsPiP":true,"supportsFHD":true,"supportsBgSeparation":true,
            "supportClosedCaptions":true,"supportAutoCut":true,"supportMusicLibrary":true,"supportsNorraDor":true},
            "peSdk":{},"features":[]}"""

        @JvmStatic
        @Implementation
        fun create(token: String): LicenseManager {
            val constructor = LicenseManager.CppProxy::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType)
            constructor.isAccessible = true
            return constructor.newInstance(NativeHandles.put(json)) as LicenseManager
        }
    }

    @Implementation
    protected fun nativeDestroy(nativeRef: Long) {
        NativeHandles.remove<String>(nativeRef)
    }

    @Implementation
    protected fun native_getJson(nativeRef: Long): String? = NativeHandles.get<String>(nativeRef)

    @Implementation
    protected fun native_isExpired(nativeRef: Long): LicenseStatus = LicenseStatus.VALID
}

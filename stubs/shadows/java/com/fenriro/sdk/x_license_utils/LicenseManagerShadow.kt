/*
 * Stand-in for the library "bnb_license_utils" (LicenseManager.CppProxy and the event sender a_2):
 * Robolectric shadows. A licence made by create keeps its JSON, but this stand-in holds no key to
 * verify it with, so isExpired always answers EXPIRED: the licence is never VALID. Events are kept
 * in memory and logged, never sent.
 */
package com.fenriro.sdk.x_license_utils

import android.util.Log
import com.fenriro.sdk.ve.media.NativeHandles
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Collections

@Implements(LicenseManager.CppProxy::class)
class LicenseManagerShadow {
    companion object {
        @Volatile
        private var current: LicenseManager? = null

        @JvmStatic
        @Implementation
        fun create(licenseJson: String): LicenseManager {
            val constructor = LicenseManager.CppProxy::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType).apply { isAccessible = true }
            return (constructor.newInstance(NativeHandles.put(licenseJson)) as LicenseManager).also { current = it }
        }

        /** The licence made last, or null before any. */
        @JvmStatic
        @Implementation
        fun instance(): LicenseManager? = current
    }

    @Implementation
    protected fun nativeDestroy(nativeRef: Long) {
        NativeHandles.remove<String>(nativeRef)
    }

    @Implementation
    protected fun native_getJson(nativeRef: Long): String? = NativeHandles.get<String>(nativeRef)

    @Implementation
    protected fun native_isExpired(nativeRef: Long): LicenseStatus = LicenseStatus.EXPIRED
}

@Implements(a_2::class)
class LicenseEventsShadow {
    companion object {
        /** Events handed to the library, as "key=value". */
        val events: MutableList<String> = Collections.synchronizedList(ArrayList())

        @JvmStatic
        @Implementation
        fun a(manager: LicenseManager?, key: String, value: String?) {
            Log.d("LicenseEvents", "Event $key = $value (not sent)")
            events.add("$key=$value")
        }
    }
}

/*
 * Stand-in for the library "native-token-storage-sdk" (EditorLicenseManager.CppProxy): a
 * Robolectric shadow. The library decrypts the licence out of the token; this stand-in holds no key
 * to do so, so whatever token it gets, it reads no licence from it and getRawValue answers no bytes,
 * which EditorLicenseManager.initialize refuses ("The token is not compatible ...").
 */
package com.fenriro.sdk.token.storage.license

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(className = "com.fenriro.sdk.token.storage.license.EditorLicenseManager\$CppProxy")
class TokenStorageShadow {
    private var token: String? = null

    @Implementation
    protected fun initialize(token: String) {
        this.token = token
    }

    @Implementation
    protected fun getRawValue(): ByteArray = ByteArray(0)
}

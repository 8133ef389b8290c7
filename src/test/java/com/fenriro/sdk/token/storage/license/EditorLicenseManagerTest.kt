/*
 * Calls initialize twice with tokens that carry no licence and checks that each call throws the
 * same Error. It also checks that the manager stays uninitialized and that a block queued earlier
 * through doWhenInitialized never runs.
 */
package com.fenriro.sdk.token.storage.license

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A token that holds no licence is refused; nothing waiting on the licence runs, and a later try is refused again. */
@RunWith(RobolectricTestRunner::class)
class EditorLicenseManagerTest {

    @Test
    fun refusesTokenWithoutLicence() {
        var ran = false
        runBlocking { EditorLicenseManager.doWhenInitialized { ran = true } }

        repeat(2) {
            val error = assertThrows(Error::class.java) {
                // withTimeout bounds each attempt to five seconds, so a hang fails the test
                // instead of blocking it.
                runBlocking { withTimeout(5_000) { EditorLicenseManager.initialize("token-$it") } }
            }
            assertEquals("The token is not compatible with Fenriro Video Editor SDK", error.message)
        }
        assertFalse(EditorLicenseManager.isInitialized())
        assertFalse(ran)
        // UninitializedPropertyAccessException is Kotlin's error for reading a lateinit property
        // that was never set, which the two refusals left unset.
        assertThrows(UninitializedPropertyAccessException::class.java) { EditorLicenseManager.isLicensedFor(1L) }
    }
}

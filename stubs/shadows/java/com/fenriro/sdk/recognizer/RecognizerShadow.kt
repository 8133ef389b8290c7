/*
 * Stand-in for the recognizer start and stop of the library "fenriro" (com.fenriro.sdk.recognizer.b_2):
 * a Robolectric shadow that checks the resource folders exist and keeps them, with the token, while
 * the recognizer is up; it recognizes nothing itself.
 */
package com.fenriro.sdk.recognizer

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File

@Implements(b_2::class)
class RecognizerShadow {
    companion object {
        /** The resource folders of the running recognizer; empty when it is stopped. */
        @Volatile
        var paths: List<String> = emptyList()
            private set

        @JvmStatic
        @Implementation
        fun n(paths: ArrayList<String>, clientToken: String?) {
            paths.firstOrNull { !File(it).isDirectory }?.let { throw IllegalArgumentException("No resources folder $it") }
            this.paths = ArrayList(paths)
        }

        @JvmStatic
        @Implementation
        fun p() {
            paths = emptyList()
        }
    }
}

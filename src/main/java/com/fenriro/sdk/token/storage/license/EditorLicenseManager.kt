/*
 * Holds the process-wide editor license, which is built once from a token by a native library, and
 * answers feature and date checks against it. initialize and doWhenInitialized share one mutex. A
 * callback registered before initialization is queued and later run with the parsed license, and
 * one registered after it runs at once; both run while the lock is held. isLicensedFor,
 * isLicenseDateInvalid and getLicense read license without the lock, so they throw if initialize
 * has not finished.
 */
package com.fenriro.sdk.token.storage.license

import android.util.Log

import com.fenriro.sdk.token.storage.model.License
import com.fenriro.sdk.token.storage.model.LicenseJsonSerializer

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import okio.ByteString.Companion.toByteString

import java.nio.charset.CharacterCodingException
import java.nio.charset.StandardCharsets
import java.util.Date

import org.json.JSONException
import org.json.JSONObject

object EditorLicenseManager {
    private val mutex = Mutex()
    private lateinit var license: License

    @Volatile
    private var initializationCallbacks: List<suspend (License) -> Unit> = emptyList()

    @JvmStatic
    fun isLicensedFor(feature: Long): Boolean {
        return license.features.contains(feature)
    }

    @JvmStatic
    fun isLicenseDateInvalid(): Boolean {
        val currentDate = Date()

        // A null validPeriod means no date limit, and a date equal to either bound counts as
        // valid.
        license.validPeriod?.let {
            if (currentDate < it.startDate || currentDate > it.endDate) {
                return true
            }
        }

        return false
    }

    suspend fun doWhenInitialized(callback: suspend (License) -> Unit) {
        mutex.withLock {
            if (isInitialized()) {
                callback.invoke(license)
            } else {
                initializationCallbacks = initializationCallbacks + callback
            }
        }
    }

    suspend fun initialize(token: String) {
        mutex.withLock {
            // Calls after a successful initialization do nothing. A call that throws leaves
            // license unset, so a later call tries again.
            if (!isInitialized()) {
                Log.d("EditorLicenseManager", "Init license with token")

                System.loadLibrary("native-token-storage-sdk")
                CppProxy.initialize(token)

                val nativeString = CppProxy.getRawValue()

                // The bytes are first decoded as strict UTF-8. On a malformed sequence they are
                // reread as ISO-8859-1, which maps every byte to a character.
                val jsonString = try {
                    nativeString.decodeToString(throwOnInvalidSequence = true)
                } catch (e: CharacterCodingException) {
                    Log.w("EditorLicenseManager", "Not the correct UTF-8 charset, the StandardCharsets.ISO_8859_1 will be applied")
                    nativeString.toByteString().string(StandardCharsets.ISO_8859_1)
                }

                Log.d("EditorLicenseManager", "Raw token json: $jsonString")

                // Malformed JSON becomes null and ends in the Error below. Exceptions other than
                // JSONException propagate from fromJson.
                val parsed = try {
                    LicenseJsonSerializer.fromJson(JSONObject(jsonString))
                } catch (e: JSONException) {
                    Log.w("LicenseJsonSerializer", e)
                    null
                }
                val result = parsed
                    ?: throw Error("The token is not compatible with Fenriro Video Editor SDK")
                Log.d("EditorLicenseManager", "Result licence: $result")

                // Throws IllegalArgumentException and leaves license unset.
                require(result.platformIncluded) { "License does not include this platform" }

                // license is assigned before the queued callbacks run, so isInitialized is already
                // true inside them.
                val callbacks = initializationCallbacks

                license = result
                callbacks.forEach {
                    it.invoke(result)
                }
                initializationCallbacks = emptyList()
            }
        }
    }


    fun getLicense(): License = license

    fun isInitialized(): Boolean {
        return this::license.isInitialized
    }

    /**
     * Bridges to the native library loaded in initialize; getRawValue's bytes are decoded above as
     * the license JSON.
     */
    object CppProxy {
        external fun initialize(token: String)
        external fun getRawValue(): ByteArray
    }
}

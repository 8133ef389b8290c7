/*
 * Sets the application name from a string resource at startup, and releaseKoin tears down the Koin
 * container.
 */
package com.fenriro.sdk.ve.demo

import android.app.Application
import android.util.Log
import extensions.applyAppName
import org.koin.android.ext.android.get
import org.koin.core.context.stopKoin
import player.UtilityManager

class DemoApp : Application() {

    override fun onCreate() {
        super.onCreate()
        applyAppName(getString(R.string.myname))
    }

    fun releaseKoin() {
        // A failed lookup throws IllegalStateException, which is only logged, so stopKoin still
        // runs.
        val editor = try {
            get<UtilityManager>()
        } catch (t: IllegalStateException) {
            Log.w("DemoApp", "EditorUtilityManager was not initialized!", t)
            null
        }
        editor?.release()
        stopKoin()
    }

}

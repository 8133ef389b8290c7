/*
 * Shows VideoSharingFragment, handing it an export result and a Facebook app id, after optionally
 * pinning the font scale and applying a theme passed in the intent.
 */
package com.fenriro.sdk.ve.demo

import app.demo.DemoLazyProvider
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import navigation.addFragment
import app.video.sharing.VideoSharingFragment

class VideoSharingActivity : AppCompatActivity(R.layout.activity_video_sharing) {

    private val exportResultLazy = lazy(LazyThreadSafetyMode.NONE, DemoLazyProvider(this, 1))

    override fun attachBaseContext(newBase: Context?) {
        // A missing extra or missing intent both default to true, so the font scale is pinned to 1
        // unless the caller passes false.
        val usePreviousFontScale = intent?.getBooleanExtra("EXTRA_KEEP_SYSTEM_FONTS_SCALE", true) ?: true

        if (usePreviousFontScale) {
            Log.d("VideoSharingActivity", "Keep system fonts scale")
            // Applied before super.attachBaseContext so the resources this activity builds already
            // use fontScale 1, ignoring the system text size setting.
            applyOverrideConfiguration(
                Configuration(
                    newBase?.resources?.configuration
                ).apply {
                    fontScale = 1f
                }
            )
        }

        super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val theme = intent.getIntExtra("EXTRA_THEME", 0)
        // Set before super.onCreate so views inflate with it; 0 keeps the theme from the manifest.
        if (theme != 0) {
            setTheme(theme)
        }

        super.onCreate(savedInstanceState)

        val fragment = VideoSharingFragment().apply {
            arguments = bundleOf(
                "ARG_EXPORT_RESULT" to exportResultLazy.value,
                "ARG_FB_APP_ID" to "YOUR_FACEBOOK_APP_ID"
            )
        }
        supportFragmentManager.addFragment(
            fragment,
            "VideoSharingFragment",
            R.id.fragmentContainer,
            false
        )
    }
}

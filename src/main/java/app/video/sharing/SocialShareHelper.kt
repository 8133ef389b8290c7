package app.video.sharing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Hands an exported video to the Facebook and Instagram share targets. Each call starts the
 * target app's share activity with the video as a content uri it may read; a missing app ends in
 * ActivityNotFoundException, which the caller reports.
 */
class SocialShareHelper(
    private val context: Context,
    private val facebookAppId: String = ""
) {

    fun shareToFacebookReels(activity: Activity, contentUri: Uri) {
        activity.startActivity(facebookIntent(ACTION_FACEBOOK_REELS, contentUri))
    }

    fun shareToFacebookStories(activity: Activity, contentUri: Uri) {
        activity.startActivity(facebookIntent(ACTION_FACEBOOK_STORIES, contentUri))
    }

    fun shareToInstagramStories(activity: Activity, contentUri: Uri) {
        val intent = Intent(ACTION_INSTAGRAM_STORIES).apply {
            setDataAndType(contentUri, VIDEO_MIME_TYPE)
            putExtra(EXTRA_SOURCE_APPLICATION, facebookAppId)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        activity.grantUriPermission(INSTAGRAM_PACKAGE, contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(intent)
    }

    private fun facebookIntent(action: String, contentUri: Uri): Intent =
        Intent(action).apply {
            setDataAndType(contentUri, VIDEO_MIME_TYPE)
            putExtra(EXTRA_FACEBOOK_APPLICATION_ID, facebookAppId)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

    companion object {
        const val ACTION_FACEBOOK_REELS = "com.facebook.reels.SHARE_TO_REEL"
        const val ACTION_FACEBOOK_STORIES = "com.facebook.stories.ADD_TO_STORY"
        const val ACTION_INSTAGRAM_STORIES = "com.instagram.share.ADD_TO_STORY"
        const val EXTRA_FACEBOOK_APPLICATION_ID = "com.facebook.platform.extra.APPLICATION_ID"
        const val EXTRA_SOURCE_APPLICATION = "source_application"
        const val INSTAGRAM_PACKAGE = "com.instagram.android"
        const val VIDEO_MIME_TYPE = "video/mp4"
    }
}

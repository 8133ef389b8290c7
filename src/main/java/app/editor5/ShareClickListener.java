/*
 * Handles clicks for several buttons of a share screen, with which choosing the action. Values 0
 * to 2 pick a target package name, ask the fragment for a share intent for it and open a chooser.
 * Value 3 closes the screen through the parent back stack. Any other value hands the photo URI
 * back to the hosting activity as its result and finishes it, doing nothing while the URI is still
 * null.
 */
package app.editor5;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.fenriro.sdk.pe.PhotoCreationActivity;

import app.editor4.p0_2;

public final class ShareClickListener implements View.OnClickListener {
    /**
     * Fixed per listener: 0, 1 and 2 share, 3 goes back, any other value returns the photo.
     */
    public final int which;
    public final ShareFragment fragment;

    public ShareClickListener(ShareFragment shareFragment, int which) {
        this.which = which;
        this.fragment = shareFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String packageName;
        int which = this.which;
        ShareFragment shareFragment = this.fragment;
        switch (which) {
            case 0:
                p0_2.x(shareFragment, "this$0");
                // An empty package name is handed to createShareIntent just like the named
                // packages in the next two cases.
                packageName = "";
                break;
            case 1:
                p0_2.x(shareFragment, "this$0");
                packageName = "com.instagram.android";
                break;
            case 2:
                p0_2.x(shareFragment, "this$0");
                packageName = "com.facebook.katana";
                break;
            case 3:
                p0_2.x(shareFragment, "this$0");
                // Returns at once, so no intent is built and the chooser is never started for this
                // button.
                shareFragment.getParentFragmentManager().popBackStack();
                return;
            default:
                p0_2.x(shareFragment, "this$0");
                // Reads the current URI at click time; if none has been set yet, the click does
                // nothing.
                Uri uri = (Uri) shareFragment.photoUri.getValue();
                if (uri != null) {
                    // The cast requires the host activity to be a PhotoCreationActivity; any other
                    // host throws ClassCastException.
                    Activity activity = (PhotoCreationActivity) shareFragment.requireActivity();
                    Intent intent = new Intent();
                    intent.putExtra("EXTRA_EXPORTED", uri);
                    // -1 is Activity.RESULT_OK; the URI goes back in the EXTRA_EXPORTED extra to
                    // the activity that started this one for a result.
                    activity.setResult(-1, intent);
                    activity.finish();
                    return;
                }
                return;
        }
        // Reached only from cases 0 to 2, after packageName has been set.
        shareFragment.startChooser(shareFragment.createShareIntent(packageName));
    }
}

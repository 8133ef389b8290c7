/*
 * Toolbar click handler chosen by switchId: ids 0 and 1 both call navigateUp on the gallery
 * fragment, and any other id finishes the hosting activity.
 */
package gallery;

import android.app.Activity;
import android.view.View;

import app.editor4.EffectUtils;

/**
 * Click listener that navigates back or closes the activity.
 *
 * */
public final class ToolbarClickListener implements View.OnClickListener {
    public final int switchId;
    public final GalleryFragment fragment;

    public ToolbarClickListener(GalleryFragment fragment, int switchId) {
        this.switchId = switchId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        int switchId = this.switchId;
        GalleryFragment target;
        switch (switchId) {
            case 0: {
                target = this.fragment;
                int pageIndex = GalleryFragment.pageIndex;
                EffectUtils.checkParameterNotNull(target, "this$0");
                target.navigateUp();
                return;
            }
            case 1: {
                target = this.fragment;
                int pageIndex = GalleryFragment.pageIndex;
                EffectUtils.checkParameterNotNull(target, "this$0");
                target.navigateUp();
                return;
            }
            default: {
                target = this.fragment;
                int pageIndex = GalleryFragment.pageIndex;
                EffectUtils.checkParameterNotNull(target, "this$0");
                // getActivity returns null once the fragment is detached, so a late click does
                // nothing instead of crashing.
                Activity activity = target.getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        }
    }
}

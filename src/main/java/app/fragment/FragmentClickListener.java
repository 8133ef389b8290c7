/*
 * Click handler for PermissionNotGrantedFragment whose action depends on clickType. With 0 it
 * opens the app's settings from the fragment's activity; any other value finishes that activity.
 */
package app.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.util.AppUtils;

import app.editor4.EffectUtils;

public final class FragmentClickListener implements View.OnClickListener {
    public final int clickType;
    public final PermissionNotGrantedFragment fragment;

    public FragmentClickListener(PermissionNotGrantedFragment permissionNotGrantedFragment, int clickType) {
        this.clickType = clickType;
        this.fragment = permissionNotGrantedFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int clickType = this.clickType;
        Fragment host = this.fragment;
        // requireActivity throws IllegalStateException if the fragment is no longer attached to an
        // activity.
        switch (clickType) {
            case 0: {
                int defaultIndex = PermissionNotGrantedFragment.DEFAULT_INDEX;
                EffectUtils.checkParameterNotNull(host, "this$0");
                AppUtils.openAppSettings(host.requireActivity());
                return;
            }
            default: {
                int defaultIndex = PermissionNotGrantedFragment.DEFAULT_INDEX;
                EffectUtils.checkParameterNotNull(host, "this$0");
                host.requireActivity().finish();
                return;
            }
        }
    }
}

/*
 * Binds the permission-denied screen's views once and exposes them as typed fields. inflate builds
 * the layout and passes its root to bind. bind looks up the close button, the settings button and
 * the message by id, and fails on the first one that is absent. getRoot returns the root that bind
 * was given.
 */
package ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriro.sdk.ve.demo.R;

/** View binding of the permission-denied screen (layout fragment_permission_not_granted). */
public final class FragmentPermissionNotGrantedBinding implements ViewBinding {
    /**
     * The view that bind was handed, cast to ConstraintLayout; a root of any other type makes that
     * cast throw ClassCastException.
     */
    public final ConstraintLayout root;
    public final ImageButton closeButton;
    public final Button openSettingsButton;
    public final TextView permissionMessage;

    private FragmentPermissionNotGrantedBinding(ConstraintLayout root, ImageButton closeButton, Button openSettingsButton,
            TextView permissionMessage) {
        this.root = root;
        this.closeButton = closeButton;
        this.openSettingsButton = openSettingsButton;
        this.permissionMessage = permissionMessage;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentPermissionNotGrantedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach set to false, so the root is added at most once, by
        // the step below. When attachToParent is true, parent must be non-null, because addView is
        // called on it.
        View root = inflater.inflate(R.layout.fragment_permission_not_granted, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds the screen's root view; throws NullPointerException naming the first id that is missing. */
    public static FragmentPermissionNotGrantedBinding bind(View rootView) {
        // id always holds the id of the latest lookup, so after a break it names the view that was
        // not found; a missing permissionMessage leaves R.id.permissionMessage here for the
        // message.
        int id;
        missingId: {
            id = R.id.closeButton;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) break missingId;
            id = R.id.openSettingsButton;
            Button openSettingsButton = ViewBindings.findChildViewById(rootView, id);
            if (openSettingsButton == null) break missingId;
            id = R.id.permissionMessage;
            TextView permissionMessage = ViewBindings.findChildViewById(rootView, id);
            if (permissionMessage == null) break missingId;
            return new FragmentPermissionNotGrantedBinding((ConstraintLayout) rootView, closeButton, openSettingsButton,
                    permissionMessage);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}

/*
 * Inflates the camera controls layout and resolves all 28 child views by id in the constructor, so
 * a binding exists only once every view has been found. inflate calls bind, bind casts the root
 * and constructs, and the constructor runs find for each field in declaration order. The first
 * absent id stops construction with an exception that names it. The binding keeps no other state:
 * callers read the public fields for the views and getRoot for the layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriro.sdk.cameraui.ui.widget.CameraGesturesView;
import com.fenriro.sdk.cameraui.ui.widget.TimeLineRecorderView;
import com.fenriro.sdk.core.ui.widget.TitledImageView;
import com.fenriro.sdk.ve.demo.R;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding of the camera controls, layout view_camera_overlay, inflated into CameraOverlayView: the gesture layer,
 * the recording timeline, back, music, the side buttons, the timer, the effects names, the tabs, the record button with
 * gallery, delete-last and next, and the camera information panel (cameraOverlayConfigViewer).
 */
public final class CameraOverlayBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView cameraOverlayActionBtn;
    @NonNull
    public final LinearLayout cameraOverlayAudioContainer;
    @NonNull
    public final TitledImageView cameraOverlayBackView;
    /**
     * Typed as a SeekBar, so it carries a progress value rather than only clicks.
     */
    @NonNull
    public final SeekBar cameraOverlayBeautificationBtn;
    @NonNull
    public final TitledImageView cameraOverlayBeautyBtn;
    @NonNull
    public final TitledImageView cameraOverlayColorEffectsBtn;
    /**
     * Typed as plain View, so find accepts whatever class the included panel's root is;
     * CameraConfigViewerBinding.bind can wrap it to reach the panel's close button and content.
     */
    @NonNull
    public final View cameraOverlayConfigViewer;
    @NonNull
    public final TitledImageView cameraOverlayDebugBtn;
    @NonNull
    public final ImageView cameraOverlayDeleteLastBtn;
    @NonNull
    public final TextView cameraOverlayDurationText;
    @NonNull
    public final LinearLayout cameraOverlayEffectsList;
    @NonNull
    public final TitledImageView cameraOverlayFlashlightBtn;
    @NonNull
    public final TitledImageView cameraOverlayGalleryBtn;
    @NonNull
    public final CameraGesturesView cameraOverlayGestureView;
    @NonNull
    public final TitledImageView cameraOverlayGreenScreenBtn;
    @NonNull
    public final TitledImageView cameraOverlayMasksBtn;
    @NonNull
    public final ImageView cameraOverlayMusicDeleteBtn;
    @NonNull
    public final TitledImageView cameraOverlayMusicView;
    @NonNull
    public final TitledImageView cameraOverlayMuteMicBtn;
    @NonNull
    public final ImageView cameraOverlayNextBtn;
    @NonNull
    public final TitledImageView cameraOverlayPipBtn;
    @NonNull
    public final TitledImageView cameraOverlaySpeedBtn;
    @NonNull
    public final TitledImageView cameraOverlaySwitchBtn;
    @NonNull
    public final TabLayout cameraOverlayTabs;
    @NonNull
    public final TimeLineRecorderView cameraOverlayTimeLineRecorderView;
    @NonNull
    public final TitledImageView cameraOverlayTimerBtn;
    @NonNull
    public final FrameLayout cameraOverlayTimerContainer;
    @NonNull
    public final TextView cameraOverlayTimerText;

    /**
     * Each find call takes its type from the field it is assigned to; a view that exists under the
     * id but has another class passes find and then fails the implicit cast with
     * ClassCastException.
     */
    private CameraOverlayBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        // Lookups run in field order, so when several ids are missing the message names the
        // earliest: with both cameraOverlayActionBtn and cameraOverlayTimerText absent, it reports
        // cameraOverlayActionBtn.
        this.cameraOverlayActionBtn = find(rootView, R.id.cameraOverlayActionBtn);
        this.cameraOverlayAudioContainer = find(rootView, R.id.cameraOverlayAudioContainer);
        this.cameraOverlayBackView = find(rootView, R.id.cameraOverlayBackView);
        this.cameraOverlayBeautificationBtn = find(rootView, R.id.cameraOverlayBeautificationBtn);
        this.cameraOverlayBeautyBtn = find(rootView, R.id.cameraOverlayBeautyBtn);
        this.cameraOverlayColorEffectsBtn = find(rootView, R.id.cameraOverlayColorEffectsBtn);
        this.cameraOverlayConfigViewer = find(rootView, R.id.cameraOverlayConfigViewer);
        this.cameraOverlayDebugBtn = find(rootView, R.id.cameraOverlayDebugBtn);
        this.cameraOverlayDeleteLastBtn = find(rootView, R.id.cameraOverlayDeleteLastBtn);
        this.cameraOverlayDurationText = find(rootView, R.id.cameraOverlayDurationText);
        this.cameraOverlayEffectsList = find(rootView, R.id.cameraOverlayEffectsList);
        this.cameraOverlayFlashlightBtn = find(rootView, R.id.cameraOverlayFlashlightBtn);
        this.cameraOverlayGalleryBtn = find(rootView, R.id.cameraOverlayGalleryBtn);
        this.cameraOverlayGestureView = find(rootView, R.id.cameraOverlayGestureView);
        this.cameraOverlayGreenScreenBtn = find(rootView, R.id.cameraOverlayGreenScreenBtn);
        this.cameraOverlayMasksBtn = find(rootView, R.id.cameraOverlayMasksBtn);
        this.cameraOverlayMusicDeleteBtn = find(rootView, R.id.cameraOverlayMusicDeleteBtn);
        this.cameraOverlayMusicView = find(rootView, R.id.cameraOverlayMusicView);
        this.cameraOverlayMuteMicBtn = find(rootView, R.id.cameraOverlayMuteMicBtn);
        this.cameraOverlayNextBtn = find(rootView, R.id.cameraOverlayNextBtn);
        this.cameraOverlayPipBtn = find(rootView, R.id.cameraOverlayPipBtn);
        this.cameraOverlaySpeedBtn = find(rootView, R.id.cameraOverlaySpeedBtn);
        this.cameraOverlaySwitchBtn = find(rootView, R.id.cameraOverlaySwitchBtn);
        this.cameraOverlayTabs = find(rootView, R.id.cameraOverlayTabs);
        this.cameraOverlayTimeLineRecorderView = find(rootView, R.id.cameraOverlayTimeLineRecorderView);
        this.cameraOverlayTimerBtn = find(rootView, R.id.cameraOverlayTimerBtn);
        this.cameraOverlayTimerContainer = find(rootView, R.id.cameraOverlayTimerContainer);
        // Last lookup; reaching the end of the constructor means all 28 views were found and every
        // field is non-null, as the @NonNull annotations promise.
        this.cameraOverlayTimerText = find(rootView, R.id.cameraOverlayTimerText);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CameraOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with parent for its layout params but without attaching, so the call returns
        // the layout's root rather than parent; attachToParent true then adds it, and in that case
        // parent must be non-null.
        View root = inflater.inflate(R.layout.view_camera_overlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CameraOverlayBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException before a missing id could be reported.
        return new CameraOverlayBinding((ConstraintLayout) rootView);
    }

    /** The exception names the id that the layout lacks. */
    private static <T extends View> T find(View rootView, int id) {
        // Searches the children of rootView, not rootView itself, and returns the first match in
        // child order.
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // getResourceName gives the qualified name, package:id/entry, so the message
            // identifies exactly which id the layout lacks.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return view;
    }
}

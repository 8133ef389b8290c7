/*
 * Handles two overlay button clicks in one Function1, chosen by classId. Branch 0 offers, through
 * an alert dialog, to act on the last recorded clip. Branch 1 resets the zoom, turns
 * beautification off and opens the green screen dialog. invoke passes the clicked View to onClick
 * and returns Unit. The order of the constructor arguments decides the branch: (view, fragment)
 * gives 1 and (fragment, view) gives 0.
 */
package app.camera3;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.capture.RecordingAlertType;
import android.util.Log;
import editor.alert.EditorAlertDialogKt;
import utils.CameraZoomState;

import com.fenriro.sdk.cameraui.ui.widget.CameraOverlayView;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CameraOverlayClickHandler extends Lambda implements Function1 {
    public final int classId;
    public final CameraFragment fragment;
    public final CameraOverlayView overlayView;

    public CameraOverlayClickHandler(CameraOverlayView cameraOverlayView, CameraFragment cameraFragment) {
        super(1);
        this.classId = 1;
        this.overlayView = cameraOverlayView;
        this.fragment = cameraFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.classId) {
            case 0:
                // Both invoke branches do the same thing; onClick makes the real choice on
                // classId.
                onClick((View) obj);
                return unit;
            default:
                onClick((View) obj);
                return unit;
        }
    }

    public final void onClick(View view) {
        CameraFragment cameraFragment = this.fragment;
        CameraOverlayView cameraOverlayView = this.overlayView;
        switch (this.classId) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "it");
                // With no clips in the recording session the click does nothing, so no dialog
                // appears for an empty timeline.
                if (!cameraFragment.getViewModel().recordingSession.isEmpty()) {
                    // The last timeline entry is highlighted before the dialog opens, so it is
                    // marked while the alert is shown.
                    cameraFragment.getViewBinding().overlay.getCameraOverlayBinding().cameraOverlayTimeLineRecorderView.highlightLastEntry();
                    // The alert's buttons delete the last clip (3) or unhighlight it again (4, 5).
                    WeakReference weakReference = new WeakReference(cameraOverlayView.getContext());
                    // The child fragment manager ties the dialog to this fragment's lifecycle
                    // rather than the activity's.
                    FragmentManager childFragmentManager = cameraFragment.getChildFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                    RecordingAlertType recordingAlertType = RecordingAlertType.DELETE_LAST_VIDEO;
                    // These are three callbacks for the dialog, each bound to the fragment and
                    // told apart by its int argument.
                    SessionLambda sessionLambda = new SessionLambda(cameraFragment, 3);
                    SessionLambda sessionLambda2 = new SessionLambda(cameraFragment, 4);
                    SessionLambda sessionLambda3 = new SessionLambda(cameraFragment, 5);
                    // The dialog replaces an alert already shown under its tag.
                    EditorAlertDialogKt.show(weakReference, childFragmentManager, recordingAlertType, false, sessionLambda, sessionLambda2, sessionLambda3);
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(view, "it");
                // The zoom goes back to none while the green screen is chosen.
                // The shared zoom state and the camera are reset together, so they stay in step.
                CameraZoomState.setZoom(0f);
                cameraFragment.getViewModel().getCameraProvider().getCamera().setZoom(0);
                CameraViewModel viewModel = cameraFragment.getViewModel();
                boolean beautyEnabled = viewModel.isBeautyEnabled();
                Log.d("CameraViewModel", "handleGreenScreen, beautyEnabled = " + beautyEnabled);
                // Beautification is switched off only when it is currently on, and nothing in this
                // handler switches it back on.
                if (beautyEnabled) {
                    viewModel.effectHandler.enableBeautification(false);
                }
                // The dialog is added with the back stack, so back closes it first.
                GreenScreenDialog greenScreenDialog = new GreenScreenDialog();
                FragmentManager fragmentManager = cameraFragment.getChildFragmentManager();
                // getClass() serves only as a null check: a null manager throws
                // NullPointerException here, before any transaction starts.
                fragmentManager.getClass();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // The same tag names both the dialog fragment and its back stack entry, so both
                // can be found or popped by that name.
                transaction.add(greenScreenDialog, "GreenScreenDialog");
                transaction.addToBackStack("GreenScreenDialog");
                // commit() schedules the transaction, so the dialog is added asynchronously, not
                // within this call.
                transaction.commit();
                return;
        }
    }

    /**
     * Sets classId to 0, the branch for the last recorded clip.
     */
    public CameraOverlayClickHandler(CameraFragment cameraFragment, CameraOverlayView cameraOverlayView) {
        super(1);
        this.classId = 0;
        this.fragment = cameraFragment;
        this.overlayView = cameraOverlayView;
    }
}

/*
 * Observes LiveData of OneTimeEvent for the camera fragment, with classId choosing which of nine
 * handlers handleResult runs. Each handler takes the payload through consume() and does nothing
 * when the event or that payload is null. The payloads drive the beauty state, moving on after
 * recording, adding a new clip, showing a photo preview in the wait dialog, keeping the screen on
 * and the gallery button image. Others restore a saved session, raise a headphones alert for PiP
 * or raise a mask alert. onChanged only casts the value and hands it on.
 */
package app.camera3;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import app.capture.RecordingAlertType;
import analytics.AlertEvent;
import editor.alert.EditorAlertDialogKt;
import app.effects.ui.OneTimeEvent;
import app.session3.SessionType;
import app.media.ImageLoader;
import app.audio.mixer.MediaSource;
import app.session.Session;
import views.ViewFinder;


import com.fenriro.sdk.cameraui.ui.widget.CameraOverlayView;
import com.fenriro.sdk.core.ui.widget.TitledImageView;
import com.fenriro.sdk.core.ui.widget.WaitDialogView;
import com.fenriro.sdk.core.ui.widget.blur.BlurView;
import com.fenriro.sdk.ve.demo.R;
import com.fenriro.sdk.ve.flow.VideoCreationActivity;

import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class CameraUiObserver implements Observer {
    public final int classId;
    public final CameraFragment fragment;

    /**
     * The fragment comes first and the branch number second, the reverse of the other handlers in
     * this package.
     */
    public CameraUiObserver(CameraFragment cameraFragment, int i) {
        this.classId = i;
        this.fragment = cameraFragment;
    }

    public final void handleResult(OneTimeEvent oneTimeEvent) {
        boolean z;
        switch (this.classId) {
            case 0:
                if (oneTimeEvent != null) {
                    // A null Boolean from consume() skips the beauty update.
                    Boolean bool = (Boolean) oneTimeEvent.consume();
                    if (bool != null) {
                        this.fragment.onBeautyStateChanged(bool.booleanValue());
                        break;
                    }
                }
                break;
            case 1:
                if (oneTimeEvent != null) {
                    Object consume = oneTimeEvent.consume();
                    if (consume != null) {
                        // With multi-record support off, any non-null payload moves straight to
                        // the next step. With it on, the event is consumed and nothing else
                        // happens.
                        if (!this.fragment.getViewModel().getConfig().supportsMultiRecords) {
                            this.fragment.goNext();
                        }
                        break;
                    }
                }
                break;
            case 2:
                if (oneTimeEvent != null) {
                    Object consume2 = oneTimeEvent.consume();
                    if (consume2 != null) {
                        MediaSource mediaSource = (MediaSource) consume2;
                        // The new clip is added, durations are recomputed and the screen is set up
                        // again before the choice to move on. In multi-record mode the wait dialog
                        // is hidden instead, since 8 is View.GONE.
                        this.fragment.addRecordedFile(mediaSource);
                        this.fragment.updateDurations();
                        this.fragment.onSetup();
                        if (!this.fragment.getViewModel().getConfig().supportsMultiRecords) {
                            this.fragment.goNext();
                            break;
                        } else {
                            WaitDialogView waitDialogView = this.fragment.getViewBinding().waitDialog;
                            Intrinsics.checkNotNullExpressionValue(waitDialogView, "binding.cameraWaitDialog");
                            waitDialogView.setVisibility(8);
                            break;
                        }
                    }
                }
                break;
            case 3:
                if (oneTimeEvent != null) {
                    Bitmap bitmap = (Bitmap) oneTimeEvent.consume();
                    if (bitmap != null) {
                        // The view model is marked busy while the captured bitmap is shown in the
                        // wait dialog. 0 is View.VISIBLE, applied to the dialog, its blur view and
                        // its image view.
                        this.fragment.getViewModel().setBusy(true);
                        WaitDialogView waitDialogView2 = this.fragment.getViewBinding().waitDialog;
                        Intrinsics.checkNotNullExpressionValue(waitDialogView2, "updateScreenToMakePhoto$lambda$42");
                        waitDialogView2.setVisibility(0);
                        WaitDialogView.Views actionItemBinding = waitDialogView2.getBinding();
                        actionItemBinding.getWaitDialogImageView().setImageBitmap(bitmap);
                        BlurView blurView = actionItemBinding.getWaitDialogBlurView();
                        Intrinsics.checkNotNullExpressionValue(blurView, "binding.waitDialogBlurView");
                        blurView.setVisibility(0);
                        AppCompatImageView appCompatImageView = actionItemBinding.getWaitDialogImageView();
                        Intrinsics.checkNotNullExpressionValue(appCompatImageView, "binding.waitDialogImageView");
                        appCompatImageView.setVisibility(0);
                        break;
                    }
                }
                break;
            case 4:
                if (oneTimeEvent != null) {
                    Boolean bool2 = (Boolean) oneTimeEvent.consume();
                    if (bool2 != null) {
                        boolean booleanValue = bool2.booleanValue();
                        // Without an action callback the event is consumed but has no effect.
                        CameraFragment.OnActionCallback cameraHost = this.fragment.actionCallback;
                        if (cameraHost != null) {
                            // The cast requires the callback to be a VideoCreationActivity; any
                            // other implementation throws ClassCastException.
                            Activity activity = (VideoCreationActivity) cameraHost;
                            // 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                            if (booleanValue) {
                                // A true payload adds the flag and a false one clears it, so the
                                // window's keep-on state follows the latest payload.
                                activity.getWindow().addFlags(128);
                                break;
                            } else {
                                activity.getWindow().clearFlags(128);
                                break;
                            }
                        }
                    }
                }
                break;
            case 5:
                if (oneTimeEvent != null) {
                    CameraSource cameraSource = (CameraSource) oneTimeEvent.consume();
                    if (cameraSource != null) {
                        // An EmptyCameraSource resets the gallery button to the plain icon with no
                        // background. Source types other than the two checked here are consumed
                        // and ignored.
                        if (cameraSource instanceof EmptyCameraSource) {
                            CameraOverlayView overlay = this.fragment.getViewBinding().overlay;
                            TitledImageView galleryButton = overlay.getCameraOverlayBinding().cameraOverlayGalleryBtn;
                            galleryButton.setBackground(null);
                            galleryButton.setImageResource(overlay.getGalleryIconResId());
                            galleryButton.setContentDescription(R.string.titled_image_icon_cd_empty);
                        } else if (cameraSource instanceof UriCameraSource) {
                            CameraOverlayView overlay = this.fragment.getViewBinding().overlay;
                            Uri sourceUri = ((UriCameraSource) cameraSource).uri;
                            Intrinsics.checkNotNullParameter(sourceUri, "sourceUri");
                            TitledImageView galleryButton = overlay.getCameraOverlayBinding().cameraOverlayGalleryBtn;
                            // A URI source gets the gallery background. Only when the overlay has
                            // an ImageLoader does it also get a thumbnail loaded from the URI with
                            // the overlay's corner radius. The content description changes either
                            // way.
                            galleryButton.setImageBackgroundResource(overlay.getGalleryBackgroundResId());
                            ImageLoader imageLoader = overlay.getImageLoader();
                            if (imageLoader != null) {
                                ViewFinder.loadImage(imageLoader, galleryButton.getImageView(), sourceUri, null, null, (int) overlay.getGalleryCornerRadius(), false, 0, 220);
                            }
                            galleryButton.setContentDescription(R.string.titled_image_icon_cd_resource);
                        }
                        break;
                    }
                }
                break;
            case 6:
                if (oneTimeEvent != null) {
                    Session session = (Session) oneTimeEvent.consume();
                    if (session != null) {
                        // Restoring first empties the recording stack and the timeline views, so
                        // clips are not doubled when a session is applied again.
                        this.fragment.getViewModel().recordingSession.stack.clear();
                        this.fragment.getViewBinding().overlay.getCameraOverlayBinding().cameraOverlayTimeLineRecorderView.removeAllViews();
                        if (!this.fragment.getViewModel().getConfig().supportsMultiRecords) {
                            // Without multi-record support, the restored session keeps its type
                            // and music track but drops all video records.
                            session = new Session(session.type, EmptyList.INSTANCE, session.musicTrack);
                        }
                        // Gallery sessions restore no clips and leave the durations as they are.
                        if (this.fragment.getSessionType() != SessionType.GALLERY_SESSION) {
                            for (MediaSource mediaSource2 : (List<MediaSource>) session.videoRecords) {
                                // Clips with track index 2 go to the view model's restoreRecord
                                // instead of the timeline; all others are added as recorded files.
                                if (mediaSource2.getTrackIndex() != 2) {
                                    this.fragment.addRecordedFile(mediaSource2);
                                } else {
                                    ((CameraViewModel) this.fragment.getViewModel()).restoreRecord(mediaSource2);
                                }
                            }
                            this.fragment.updateDurations();
                        }
                        // The beauty flag is read through value, not consume(), so the event stays
                        // available to its own observer. With no event the state is false.
                        OneTimeEvent oneTimeEvent2 = (OneTimeEvent) this.fragment.getViewModel().getBeautyEnabled().getValue();
                        CameraFragment cameraFragment = this.fragment;
                        if (oneTimeEvent2 != null) {
                            z = ((Boolean) oneTimeEvent2.value).booleanValue();
                        } else {
                            z = false;
                        }
                        cameraFragment.onBeautyStateChanged(z);
                        break;
                    }
                }
                break;
            case 7:
                if (oneTimeEvent != null) {
                    Boolean bool3 = (Boolean) oneTimeEvent.consume();
                    // The headphones alert shows only for a true payload; a false or null payload
                    // does nothing.
                    if (bool3 != null && bool3.booleanValue()) {
                        this.fragment.showAlertDialog(RecordingAlertType.PIP_USE_HEADPHONES);
                        break;
                    }
                }
                break;
            default:
                if (oneTimeEvent != null) {
                    Unit unit = (Unit) oneTimeEvent.consume();
                    if (unit != null) {
                        // A Unit payload opens the mask alert with analytics events for confirm,
                        // cancel and dismiss. requireContext() throws IllegalStateException when
                        // the fragment is not attached.
                        WeakReference weakReference = new WeakReference(this.fragment.requireContext());
                        FragmentManager childFragmentManager = this.fragment.getChildFragmentManager();
                        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                        RecordingAlertType recordingAlertType = RecordingAlertType.USE_MASK_TO_RECORD_VIDEO;
                        AlertEvent onConfirm = AlertEvent.ALERT_CONFIRMED;
                        AlertEvent onCancel = AlertEvent.ALERT_CANCELLED;
                        AlertEvent onDismiss = AlertEvent.ALERT_DISMISSED;
                        EditorAlertDialogKt.show(weakReference, childFragmentManager, recordingAlertType, false, onConfirm, onCancel, onDismiss);
                        break;
                    }
                }
                break;
        }
    }

    @Override
    public final void onChanged(Object obj) {
        // A value that is not a OneTimeEvent fails this cast. A null value passes through, and
        // handleResult ignores it.
        OneTimeEvent oneTimeEvent = (OneTimeEvent) obj;
        // Every case calls the same method, so the real branch choice happens inside handleResult.
        switch (this.classId) {
            case 0:
                handleResult(oneTimeEvent);
                return;
            case 1:
                handleResult(oneTimeEvent);
                return;
            case 2:
                handleResult(oneTimeEvent);
                return;
            case 3:
                handleResult(oneTimeEvent);
                return;
            case 4:
                handleResult(oneTimeEvent);
                return;
            case 5:
                handleResult(oneTimeEvent);
                return;
            case 6:
                handleResult(oneTimeEvent);
                return;
            case 7:
                handleResult(oneTimeEvent);
                return;
            default:
                handleResult(oneTimeEvent);
                return;
        }
    }
}

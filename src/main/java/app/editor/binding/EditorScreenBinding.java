/*
 * Holds the views of the video editor overlay, each passed to the constructor and stored in a
 * final field. They run from the surface and timeline through the effect lists and auto-cut music
 * panels to the volume and LUT intensity controls. Three fields are second names for views already
 * held under another name, and the config viewer's binding is kept whole. No root reference is
 * stored; getRoot() derives it from the surface frame's parent.
 */
package app.editor.binding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenriro.sdk.core.ui.widget.TitledImageView;
import com.fenriro.sdk.core.ui.widget.TrackCutView;
import com.fenriro.sdk.core.ui.widget.WaitDialogView;
import com.fenriro.sdk.veui.ui.PlaybackControllerView;
import com.fenriro.sdk.veui.ui.widget.BoardView;
import com.fenriro.sdk.veui.ui.widget.EditorActionsView;
import com.fenriro.sdk.veui.ui.widget.TimeLineEditorView;

import com.fenriro.sdk.veui.databinding.ViewEditorConfigViewerBinding;

public final class EditorScreenBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final RecyclerView autoCutMusicList;

  @NonNull
  public final TextView autoCutTrackArtist;

  @NonNull
  public final AppCompatImageView autoCutTrackCover;

  @NonNull
  public final TrackCutView autoCutTrackCutView;

  @NonNull
  public final TextView autoCutTrackName;

  @NonNull
  public final ImageView cameraOverlayMusicDeleteBtn;

  @NonNull
  public final EditorActionsView editorActionsView;

  @NonNull
  public final TextView editorApplyEffectHint;

  /**
   * Each of the three auto-cut panels, for adjusting sound, choosing music and setting volume,
   * comes as a ConstraintLayout parent with its own apply and close ImageViews, all held as
   * separate fields.
   */
  @NonNull
  public final ImageView editorAutoCutAdjustSoundApplyBtn;

  @NonNull
  public final ImageView editorAutoCutAdjustSoundCloseBtn;

  @NonNull
  public final ConstraintLayout editorAutoCutAdjustSoundParentView;

  @NonNull
  public final ImageView editorAutoCutMusicApplyBtn;

  @NonNull
  public final ImageView editorAutoCutMusicCloseBtn;

  @NonNull
  public final ConstraintLayout editorAutoCutMusicParentView;

  @NonNull
  public final ConstraintLayout editorAutoCutMusicVolumeParentView;

  @NonNull
  public final ImageView editorAutoCutVolumeApplyBtn;

  @NonNull
  public final ImageView editorAutoCutVolumeCloseBtn;

  @NonNull
  public final AppCompatImageView editorBackView;

  @NonNull
  public final BoardView editorBoardView;

  @NonNull
  public final LinearLayout editorColorEffectsParentView;

  @NonNull
  public final RecyclerView editorColorEffectsRv;

  @NonNull
  public final TextView editorEffectUndoBtn;

  @NonNull
  public final PlaybackControllerView editorEffectsPlaybackView;

  @NonNull
  public final ImageView editorMusicVolumeBtn;

  @NonNull
  public final TitledImageView editorOverlayMusicTopBtn;

  @NonNull
  public final View editorOverlayMusicTopBtnBackground;

  /**
   * getRoot() returns this frame's parent, so detaching or re-parenting the frame changes what
   * getRoot() yields.
   */
  @NonNull
  public final FrameLayout editorSurfaceParentView;

  @NonNull
  public final SurfaceView editorSurfaceView;

  /**
   * Also stored as timeLineEditorView; both fields refer to this one object.
   */
  @NonNull
  public final TimeLineEditorView editorTimeLineView;

  @NonNull
  public final TitledImageView editorTrimBtn;

  @NonNull
  public final ConstraintLayout editorVisualAndTimeEffectsParentView;

  @NonNull
  public final RecyclerView editorVisualAndTimeEffectsRv;

  /**
   * Typed as WaitDialogView, so the waiting indicator is reached through this field rather than by
   * casting editorSurfaceParentView's children.
   */
  @NonNull
  public final WaitDialogView editorWaitDialog;

  /**
   * The external and recorded video volume controls each consist of a seek bar, a title and a
   * value text, stored as separate fields rather than grouped.
   */
  @NonNull
  public final AppCompatSeekBar externalVideoVolumeSeekBar;

  @NonNull
  public final TextView externalVideoVolumeTitle;

  @NonNull
  public final TextView externalVideoVolumeValue;

  /**
   * Also exposed as editorLutsIntensitySeekBar. Both fields hold the same instance, so a listener
   * or progress set through either reaches one view.
   */
  @NonNull
  public final AppCompatSeekBar lutIntensitySeekBar;

  /**
   * Also exposed as editorLutsIntensityTextView, the same TextView instance.
   */
  @NonNull
  public final TextView lutIntensityValue;

  /** The LUT intensity bar, its label and the timeline under the names the overlay's Java helpers read. */
  @NonNull
  public final AppCompatSeekBar editorLutsIntensitySeekBar;

  /**
   * Not a separate view: the constructor assigns lutIntensityValue here.
   */
  @NonNull
  public final TextView editorLutsIntensityTextView;

  /**
   * Assigned from editorTimeLineView, so it is the same view under a second name.
   */
  @NonNull
  public final TimeLineEditorView timeLineEditorView;

  @NonNull
  public final ImageView recommendedSoundSearchBtn;

  @NonNull
  public final AppCompatSeekBar recordedVideoVolumeSeekBar;

  @NonNull
  public final TextView recordedVideoVolumeTitle;

  @NonNull
  public final TextView recordedVideoVolumeValue;

  @NonNull
  public final AppCompatTextView timeStart;

  @NonNull
  public final AppCompatTextView trackDuration;

  /**
   * A nested binding kept whole, so its views are reached through viewEditorConfigViewer rather than
   * through separate fields.
   */
  @NonNull
  public final ViewEditorConfigViewerBinding viewEditorConfigViewer;

  /**
   * Assigns its arguments to fields without checks. Callers must pass views in exactly this order,
   * because many neighbouring parameters share a type, such as the apply and close ImageViews, and
   * a swap would still compile.
   */
  public EditorScreenBinding(@NonNull RecyclerView autoCutMusicList, @NonNull TextView autoCutTrackArtist,
      @NonNull AppCompatImageView autoCutTrackCover, @NonNull TrackCutView autoCutTrackCutView,
      @NonNull TextView autoCutTrackName, @NonNull ImageView cameraOverlayMusicDeleteBtn,
      @NonNull EditorActionsView editorActionsView, @NonNull TextView editorApplyEffectHint,
      @NonNull ImageView editorAutoCutAdjustSoundApplyBtn, @NonNull ImageView editorAutoCutAdjustSoundCloseBtn,
      @NonNull ConstraintLayout editorAutoCutAdjustSoundParentView, @NonNull ImageView editorAutoCutMusicApplyBtn,
      @NonNull ImageView editorAutoCutMusicCloseBtn, @NonNull ConstraintLayout editorAutoCutMusicParentView,
      @NonNull ConstraintLayout editorAutoCutMusicVolumeParentView, @NonNull ImageView editorAutoCutVolumeApplyBtn,
      @NonNull ImageView editorAutoCutVolumeCloseBtn, @NonNull AppCompatImageView editorBackView,
      @NonNull BoardView editorBoardView, @NonNull AppCompatImageView editorBottomFadeGradient,
      @NonNull LinearLayout editorColorEffectsParentView, @NonNull RecyclerView editorColorEffectsRv,
      @NonNull TextView editorEffectUndoBtn, @NonNull PlaybackControllerView editorEffectsPlaybackView,
      @NonNull ImageView editorMusicVolumeBtn, @NonNull TitledImageView editorOverlayMusicTopBtn,
      @NonNull View editorOverlayMusicTopBtnBackground, @NonNull FrameLayout editorSurfaceParentView,
      @NonNull SurfaceView editorSurfaceView, @NonNull TimeLineEditorView editorTimeLineView,
      @NonNull AppCompatImageView editorTopFadeGradient, @NonNull TitledImageView editorTrimBtn,
      @NonNull ConstraintLayout editorVisualAndTimeEffectsParentView, @NonNull RecyclerView editorVisualAndTimeEffectsRv,
      @NonNull WaitDialogView editorWaitDialog, @NonNull AppCompatSeekBar externalVideoVolumeSeekBar,
      @NonNull TextView externalVideoVolumeTitle, @NonNull TextView externalVideoVolumeValue,
      @NonNull LinearLayoutCompat lutIntensityContainer, @NonNull AppCompatSeekBar lutIntensitySeekBar,
      @NonNull TextView lutIntensityValue, @NonNull ImageView recommendedSoundSearchBtn,
      @NonNull AppCompatSeekBar recordedVideoVolumeSeekBar, @NonNull TextView recordedVideoVolumeTitle,
      @NonNull TextView recordedVideoVolumeValue, @NonNull AppCompatTextView timeStart,
      @NonNull AppCompatTextView trackDuration, @NonNull ViewEditorConfigViewerBinding viewEditorConfigViewer) {
    this.autoCutMusicList = autoCutMusicList;
    this.autoCutTrackArtist = autoCutTrackArtist;
    this.autoCutTrackCover = autoCutTrackCover;
    this.autoCutTrackCutView = autoCutTrackCutView;
    this.autoCutTrackName = autoCutTrackName;
    this.cameraOverlayMusicDeleteBtn = cameraOverlayMusicDeleteBtn;
    this.editorActionsView = editorActionsView;
    this.editorApplyEffectHint = editorApplyEffectHint;
    this.editorAutoCutAdjustSoundApplyBtn = editorAutoCutAdjustSoundApplyBtn;
    this.editorAutoCutAdjustSoundCloseBtn = editorAutoCutAdjustSoundCloseBtn;
    this.editorAutoCutAdjustSoundParentView = editorAutoCutAdjustSoundParentView;
    this.editorAutoCutMusicApplyBtn = editorAutoCutMusicApplyBtn;
    this.editorAutoCutMusicCloseBtn = editorAutoCutMusicCloseBtn;
    this.editorAutoCutMusicParentView = editorAutoCutMusicParentView;
    this.editorAutoCutMusicVolumeParentView = editorAutoCutMusicVolumeParentView;
    this.editorAutoCutVolumeApplyBtn = editorAutoCutVolumeApplyBtn;
    this.editorAutoCutVolumeCloseBtn = editorAutoCutVolumeCloseBtn;
    this.editorBackView = editorBackView;
    this.editorBoardView = editorBoardView;
    this.editorColorEffectsParentView = editorColorEffectsParentView;
    this.editorColorEffectsRv = editorColorEffectsRv;
    this.editorEffectUndoBtn = editorEffectUndoBtn;
    this.editorEffectsPlaybackView = editorEffectsPlaybackView;
    this.editorMusicVolumeBtn = editorMusicVolumeBtn;
    this.editorOverlayMusicTopBtn = editorOverlayMusicTopBtn;
    this.editorOverlayMusicTopBtnBackground = editorOverlayMusicTopBtnBackground;
    this.editorSurfaceParentView = editorSurfaceParentView;
    this.editorSurfaceView = editorSurfaceView;
    this.editorTimeLineView = editorTimeLineView;
    this.editorTrimBtn = editorTrimBtn;
    this.editorVisualAndTimeEffectsParentView = editorVisualAndTimeEffectsParentView;
    this.editorVisualAndTimeEffectsRv = editorVisualAndTimeEffectsRv;
    this.editorWaitDialog = editorWaitDialog;
    this.externalVideoVolumeSeekBar = externalVideoVolumeSeekBar;
    this.externalVideoVolumeTitle = externalVideoVolumeTitle;
    this.externalVideoVolumeValue = externalVideoVolumeValue;
    this.lutIntensitySeekBar = lutIntensitySeekBar;
    this.lutIntensityValue = lutIntensityValue;
    // A second name for the seek bar just stored in lutIntensitySeekBar, not a new view; both
    // fields must keep taking the same argument so they agree.
    this.editorLutsIntensitySeekBar = lutIntensitySeekBar;
    this.editorLutsIntensityTextView = lutIntensityValue;
    // Takes the same argument as editorTimeLineView.
    this.timeLineEditorView = editorTimeLineView;
    this.recommendedSoundSearchBtn = recommendedSoundSearchBtn;
    this.recordedVideoVolumeSeekBar = recordedVideoVolumeSeekBar;
    this.recordedVideoVolumeTitle = recordedVideoVolumeTitle;
    this.recordedVideoVolumeValue = recordedVideoVolumeValue;
    this.timeStart = timeStart;
    this.trackDuration = trackDuration;
    this.viewEditorConfigViewer = viewEditorConfigViewer;
  }

  /** The overlay itself: the parent of the surface frame. */
  @NonNull
  @Override
  public View getRoot() {
    // Requires editorSurfaceParentView to be attached: before that, getParent() is null, and a
    // ViewParent that is not a View fails the cast.
    return (View) editorSurfaceParentView.getParent();
  }
}

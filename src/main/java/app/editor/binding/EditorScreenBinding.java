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

import ui.bindings.DialogTitleBinding;

/**
 * Holds the views of the editor screen. Every field is final and non-null, set once by the
 * constructor, and keeps the exact view type it was passed with.
 */
public final class EditorScreenBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final RecyclerView effectsPicker;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final AppCompatImageView backButton;

  /**
   * Typed as TrackCutView rather than a plain image, so callers can use that widget's own API
   * without casting.
   */
  @NonNull
  public final TrackCutView trimButton;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final EditorActionsView editorActions;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ConstraintLayout firstLayout;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final ImageView fifthImage;

  @NonNull
  public final ConstraintLayout secondLayout;

  @NonNull
  public final ConstraintLayout thirdLayout;

  @NonNull
  public final ImageView sixthImage;

  @NonNull
  public final ImageView seventhImage;

  @NonNull
  public final AppCompatImageView cancelBtnIcon;

  @NonNull
  public final BoardView boardView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView mainToolsList;

  @NonNull
  public final TextView fourthText;

  /**
   * Playback controls for the editor, typed as the SDK's PlaybackControllerView.
   */
  @NonNull
  public final PlaybackControllerView controller;

  @NonNull
  public final ImageView eighthImage;

  @NonNull
  public final TitledImageView musicTitledImage;

  @NonNull
  public final View view;

  /**
   * A FrameLayout stacks its children, so the most recently added panel is drawn on top of earlier
   * ones.
   */
  @NonNull
  public final FrameLayout overlayPanelContainer;

  /**
   * A SurfaceView's drawing surface exists only between the SurfaceHolder created and destroyed
   * callbacks. Drawing outside that window has no surface to draw on.
   */
  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TimeLineEditorView timeLineEditor;

  @NonNull
  public final TitledImageView titledCoverImage;

  @NonNull
  public final ConstraintLayout fourthLayout;

  @NonNull
  public final RecyclerView musicRecycler;

  /**
   * Typed as WaitDialogView, so the waiting indicator is reached through this field rather than by
   * casting overlayPanelContainer's children.
   */
  @NonNull
  public final WaitDialogView waitViewgroup;

  /**
   * Each of the three seek bars is stored as AppCompatSeekBar, so SeekBar range and progress calls
   * are available without a cast.
   */
  @NonNull
  public final AppCompatSeekBar firstSeekBar;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final AppCompatSeekBar secondSeekBar;

  @NonNull
  public final TextView seventhText;

  @NonNull
  public final ImageView ninthImage;

  @NonNull
  public final AppCompatSeekBar thirdSeekBar;

  @NonNull
  public final TextView eighthText;

  @NonNull
  public final TextView ninthText;

  @NonNull
  public final AppCompatTextView firstLabel;

  @NonNull
  public final AppCompatTextView secondLabel;

  /**
   * A nested binding kept whole, so its views are reached through titleAddSticker rather than
   * through separate fields.
   */
  @NonNull
  public final DialogTitleBinding titleAddSticker;

  /**
   * The argument order is long and many neighbouring parameters share a type, so a call with
   * swapped arguments still compiles. Keep calls in the parameter order shown.
   */
  public EditorScreenBinding(@NonNull RecyclerView effectsPicker, @NonNull TextView firstText,
      @NonNull AppCompatImageView backButton, @NonNull TrackCutView trimButton,
      @NonNull TextView secondText, @NonNull ImageView firstImage,
      @NonNull EditorActionsView editorActions, @NonNull TextView thirdText,
      @NonNull ImageView secondImage, @NonNull ImageView thirdImage,
      @NonNull ConstraintLayout firstLayout, @NonNull ImageView fourthImage,
      @NonNull ImageView fifthImage, @NonNull ConstraintLayout secondLayout,
      @NonNull ConstraintLayout thirdLayout, @NonNull ImageView sixthImage,
      @NonNull ImageView seventhImage, @NonNull AppCompatImageView cancelBtnIcon,
      @NonNull BoardView boardView, @NonNull AppCompatImageView effectsAddIcon,
      @NonNull LinearLayout linearLayout, @NonNull RecyclerView mainToolsList,
      @NonNull TextView fourthText, @NonNull PlaybackControllerView controller,
      @NonNull ImageView eighthImage, @NonNull TitledImageView musicTitledImage,
      @NonNull View view, @NonNull FrameLayout overlayPanelContainer,
      @NonNull SurfaceView surfaceView, @NonNull TimeLineEditorView timeLineEditor,
      @NonNull AppCompatImageView speedSeekBarTimeIcon, @NonNull TitledImageView titledCoverImage,
      @NonNull ConstraintLayout fourthLayout, @NonNull RecyclerView musicRecycler,
      @NonNull WaitDialogView waitViewgroup, @NonNull AppCompatSeekBar firstSeekBar,
      @NonNull TextView fifthText, @NonNull TextView sixthText,
      @NonNull LinearLayoutCompat linearLayoutCompat, @NonNull AppCompatSeekBar secondSeekBar,
      @NonNull TextView seventhText, @NonNull ImageView ninthImage,
      @NonNull AppCompatSeekBar thirdSeekBar, @NonNull TextView eighthText,
      @NonNull TextView ninthText, @NonNull AppCompatTextView firstLabel,
      @NonNull AppCompatTextView secondLabel, @NonNull DialogTitleBinding titleAddSticker) {
    this.effectsPicker = effectsPicker;
    this.firstText = firstText;
    this.backButton = backButton;
    this.trimButton = trimButton;
    this.secondText = secondText;
    this.firstImage = firstImage;
    this.editorActions = editorActions;
    this.thirdText = thirdText;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.firstLayout = firstLayout;
    this.fourthImage = fourthImage;
    this.fifthImage = fifthImage;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.sixthImage = sixthImage;
    this.seventhImage = seventhImage;
    this.cancelBtnIcon = cancelBtnIcon;
    this.boardView = boardView;
    this.linearLayout = linearLayout;
    this.mainToolsList = mainToolsList;
    this.fourthText = fourthText;
    this.controller = controller;
    this.eighthImage = eighthImage;
    this.musicTitledImage = musicTitledImage;
    this.view = view;
    this.overlayPanelContainer = overlayPanelContainer;
    this.surfaceView = surfaceView;
    this.timeLineEditor = timeLineEditor;
    this.titledCoverImage = titledCoverImage;
    this.fourthLayout = fourthLayout;
    this.musicRecycler = musicRecycler;
    this.waitViewgroup = waitViewgroup;
    this.firstSeekBar = firstSeekBar;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.secondSeekBar = secondSeekBar;
    this.seventhText = seventhText;
    this.ninthImage = ninthImage;
    this.thirdSeekBar = thirdSeekBar;
    this.eighthText = eighthText;
    this.ninthText = ninthText;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.titleAddSticker = titleAddSticker;
  }
}

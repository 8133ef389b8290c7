/*
 * Binds the captions panel: its progress ring and status texts, the language, preview, colour,
 * typeface and style lists, the play, edit, style, clear, close and done buttons, and the error
 * and retry views. bind() first casts the root to CustomFrameLayout, then looks up IDs one after
 * another in a fixed order. It stops at the first null and throws a NullPointerException carrying
 * that ID's resource name. When every lookup succeeds, it passes the root and every found view
 * except divider2 to the constructor, and callers then reach each view through its final field and
 * the root through getRoot().
 */
package app.editor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenriro.sdk.core.ui.widget.CustomFrameLayout;
import com.fenriro.sdk.ve.demo.R;
import com.fenriro.sdk.veui.ui.captions.CaptionsStyleActionView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class CaptionsPanelBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The root bind() received, already cast; getRoot() returns it typed as CustomFrameLayout, so
   * callers need no cast of their own.
   */
  @NonNull
  public final CustomFrameLayout rootView;

  @NonNull
  public final CircularProgressIndicator captionProgress;

  @NonNull
  public final TextView captionProgressTV;

  @NonNull
  public final RecyclerView captionsLanguagesList;

  @NonNull
  public final RecyclerView captionsPreviewList;

  @NonNull
  public final RecyclerView captionsTextColorRecyclerView;

  @NonNull
  public final RecyclerView captionsTextTypefaceRecyclerView;

  @NonNull
  public final TextView checkYourConnectionTV;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView creatingCaptions;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView doneButton;

  @NonNull
  public final ImageView editButton;

  @NonNull
  public final TextView languageTV;

  @NonNull
  public final TextView noInternetConnectionTV;

  @NonNull
  public final TextView noSpeechRecognizedTV;

  @NonNull
  public final ImageView playButton;

  /**
   * Kept as a plain View, like divider and view, so bind() accepts any view class that carries
   * this ID.
   */
  @NonNull
  public final View snackbarAnchor;

  @NonNull
  public final ImageView styleButton;

  @NonNull
  public final CaptionsStyleActionView textActionsView;

  @NonNull
  public final RecyclerView textStyleGroupList;

  @NonNull
  public final RecyclerView textStyleList;

  @NonNull
  public final TextView tryAgainButton;

  @NonNull
  public final View view;

  /**
   * Assigns each argument to its field without any checks; bind() is the path that verifies every
   * view is present before calling it. Several neighbouring parameters share a type, such as the
   * four RecyclerViews, so a swapped argument would still compile.
   */
  public CaptionsPanelBinding(@NonNull CustomFrameLayout rootView,
      @NonNull CircularProgressIndicator captionProgress, @NonNull TextView captionProgressTV,
      @NonNull RecyclerView captionsLanguagesList, @NonNull RecyclerView captionsPreviewList,
      @NonNull RecyclerView captionsTextColorRecyclerView,
      @NonNull RecyclerView captionsTextTypefaceRecyclerView,
      @NonNull TextView checkYourConnectionTV, @NonNull ImageView clearButton,
      @NonNull ImageView closeButton, @NonNull ConstraintLayout container,
      @NonNull TextView creatingCaptions, @NonNull View divider,
      @NonNull ImageView doneButton, @NonNull ImageView editButton, @NonNull TextView languageTV,
      @NonNull TextView noInternetConnectionTV, @NonNull TextView noSpeechRecognizedTV,
      @NonNull ImageView playButton, @NonNull View snackbarAnchor,
      @NonNull ImageView styleButton, @NonNull CaptionsStyleActionView textActionsView,
      @NonNull RecyclerView textStyleGroupList, @NonNull RecyclerView textStyleList,
      @NonNull TextView tryAgainButton, @NonNull View view) {
    this.rootView = rootView;
    this.captionProgress = captionProgress;
    this.captionProgressTV = captionProgressTV;
    this.captionsLanguagesList = captionsLanguagesList;
    this.captionsPreviewList = captionsPreviewList;
    this.captionsTextColorRecyclerView = captionsTextColorRecyclerView;
    this.captionsTextTypefaceRecyclerView = captionsTextTypefaceRecyclerView;
    this.checkYourConnectionTV = checkYourConnectionTV;
    this.clearButton = clearButton;
    this.closeButton = closeButton;
    this.container = container;
    this.creatingCaptions = creatingCaptions;
    this.divider = divider;
    this.doneButton = doneButton;
    this.editButton = editButton;
    this.languageTV = languageTV;
    this.noInternetConnectionTV = noInternetConnectionTV;
    this.noSpeechRecognizedTV = noSpeechRecognizedTV;
    this.playButton = playButton;
    this.snackbarAnchor = snackbarAnchor;
    this.styleButton = styleButton;
    this.textActionsView = textActionsView;
    this.textStyleGroupList = textStyleGroupList;
    this.textStyleList = textStyleList;
    this.tryAgainButton = tryAgainButton;
    this.view = view;
  }

  @NonNull
  public static CaptionsPanelBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of another type fails with ClassCastException
    // even when every child is present.
    CustomFrameLayout root = (CustomFrameLayout) rootView;
    // Each child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A break from any step jumps past the return to the throw after this block, with id left at
    // the ID that failed.
    missingId: {
      // Because the order is fixed, only the first absent view is reported: if both playButton and
      // view are missing, the message names playButton.
      id = R.id.captionProgress;
      // The cast applies to the lookup's result, so a view that has this ID but is of another
      // class throws ClassCastException here instead of the missing-view error.
      CircularProgressIndicator captionProgress =
          (CircularProgressIndicator) b7.a_2.I(rootView, id);
      if (captionProgress == null) {
        break missingId;
      }

      id = R.id.captionProgressTV;
      TextView captionProgressTV = (TextView) b7.a_2.I(rootView, id);
      if (captionProgressTV == null) {
        break missingId;
      }

      id = R.id.captionsLanguagesList;
      RecyclerView captionsLanguagesList = (RecyclerView) b7.a_2.I(rootView, id);
      if (captionsLanguagesList == null) {
        break missingId;
      }

      id = R.id.captionsPreviewList;
      RecyclerView captionsPreviewList = (RecyclerView) b7.a_2.I(rootView, id);
      if (captionsPreviewList == null) {
        break missingId;
      }

      id = R.id.captionsTextColorRecyclerView;
      RecyclerView captionsTextColorRecyclerView = (RecyclerView) b7.a_2.I(rootView, id);
      if (captionsTextColorRecyclerView == null) {
        break missingId;
      }

      id = R.id.captionsTextTypefaceRecyclerView;
      RecyclerView captionsTextTypefaceRecyclerView = (RecyclerView) b7.a_2.I(rootView, id);
      if (captionsTextTypefaceRecyclerView == null) {
        break missingId;
      }

      id = R.id.checkYourConnectionTV;
      TextView checkYourConnectionTV = (TextView) b7.a_2.I(rootView, id);
      if (checkYourConnectionTV == null) {
        break missingId;
      }

      id = R.id.clearButton;
      ImageView clearButton = (ImageView) b7.a_2.I(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = (ImageView) b7.a_2.I(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // This is a ConstraintLayout found under the root, not the root itself, which is the
      // CustomFrameLayout held in rootView.
      id = R.id.container;
      ConstraintLayout container = (ConstraintLayout) b7.a_2.I(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.creatingCaptions;
      TextView creatingCaptions = (TextView) b7.a_2.I(rootView, id);
      if (creatingCaptions == null) {
        break missingId;
      }

      // No cast here: divider is accepted as whatever View carries the ID.
      id = R.id.divider;
      View divider = b7.a_2.I(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // divider2 must exist for bind() to succeed, yet it is only checked and is not stored in any
      // field.
      id = R.id.divider2;
      if (b7.a_2.I(rootView, id) == null) {
        break missingId;
      }

      id = R.id.doneButton;
      ImageView doneButton = (ImageView) b7.a_2.I(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.editButton;
      ImageView editButton = (ImageView) b7.a_2.I(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.languageTV;
      TextView languageTV = (TextView) b7.a_2.I(rootView, id);
      if (languageTV == null) {
        break missingId;
      }

      id = R.id.noInternetConnectionTV;
      TextView noInternetConnectionTV = (TextView) b7.a_2.I(rootView, id);
      if (noInternetConnectionTV == null) {
        break missingId;
      }

      id = R.id.noSpeechRecognizedTV;
      TextView noSpeechRecognizedTV = (TextView) b7.a_2.I(rootView, id);
      if (noSpeechRecognizedTV == null) {
        break missingId;
      }

      id = R.id.playButton;
      ImageView playButton = (ImageView) b7.a_2.I(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.snackbarAnchor;
      View snackbarAnchor = b7.a_2.I(rootView, id);
      if (snackbarAnchor == null) {
        break missingId;
      }

      id = R.id.styleButton;
      ImageView styleButton = (ImageView) b7.a_2.I(rootView, id);
      if (styleButton == null) {
        break missingId;
      }

      id = R.id.textActionsView;
      CaptionsStyleActionView textActionsView = (CaptionsStyleActionView) b7.a_2.I(rootView, id);
      if (textActionsView == null) {
        break missingId;
      }

      id = R.id.textStyleGroupList;
      RecyclerView textStyleGroupList = (RecyclerView) b7.a_2.I(rootView, id);
      if (textStyleGroupList == null) {
        break missingId;
      }

      id = R.id.textStyleList;
      RecyclerView textStyleList = (RecyclerView) b7.a_2.I(rootView, id);
      if (textStyleList == null) {
        break missingId;
      }

      id = R.id.tryAgainButton;
      TextView tryAgainButton = (TextView) b7.a_2.I(rootView, id);
      if (tryAgainButton == null) {
        break missingId;
      }

      id = R.id.view;
      // view is the last lookup; once it passes, every required ID has been found.
      View view = b7.a_2.I(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root passed here is the
      // CustomFrameLayout cast at the start of bind().
      return new CaptionsPanelBinding(root, captionProgress,
          captionProgressTV, captionsLanguagesList, captionsPreviewList,
          captionsTextColorRecyclerView, captionsTextTypefaceRecyclerView, checkYourConnectionTV,
          clearButton, closeButton, container, creatingCaptions, divider, doneButton,
          editButton, languageTV, noInternetConnectionTV, noSpeechRecognizedTV, playButton,
          snackbarAnchor, styleButton, textActionsView, textStyleGroupList, textStyleList,
          tryAgainButton, view);
    }
    // id holds the last ID assigned before the break, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public CustomFrameLayout getRoot() {
    // Returns the same CustomFrameLayout that bind() was called with.
    return rootView;
  }
}

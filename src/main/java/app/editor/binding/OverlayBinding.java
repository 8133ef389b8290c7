/*
 * Pairs an EditorOverlayView with the FrameLayout container it sits in; the container also serves
 * as the binding's root.
 */
package app.editor.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.fenriro.sdk.veui.ui.widget.EditorOverlayView;

public final class OverlayBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final EditorOverlayView overlayView;

  @NonNull
  public final FrameLayout overlayViewContainer;

  /**
   * Takes the overlay first and its container second; getRoot() returns the second.
   */
  public OverlayBinding(@NonNull EditorOverlayView overlayView,
      @NonNull FrameLayout overlayViewContainer) {
    this.overlayView = overlayView;
    this.overlayViewContainer = overlayViewContainer;
  }

  /** The container is the layout's root: the view the overlay was found in. */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return overlayViewContainer;
  }
}

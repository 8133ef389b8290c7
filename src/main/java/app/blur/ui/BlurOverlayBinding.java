/*
 * Holds the views of a blur overlay screen in one set of fields. Either of two constructors fills
 * them, and each takes different view types for the same roles; getRoot() returns whichever root
 * was given.
 */
package app.blur.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.fenriro.sdk.core.ui.widget.blur.BlurView;

import app.ui.holders.EffectItemHolder;

public final class BlurOverlayBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ViewGroup rootView;

  @NonNull
  public final View progressBar;

  @NonNull
  public final Object content;

  @NonNull
  public final View overlayView;

  @NonNull
  public final View blurPanelContainer;

  @NonNull
  public final View container;

  public BlurOverlayBinding(@NonNull ConstraintLayout rootView, @NonNull View container,
      @NonNull View progressBar, @NonNull View content, @NonNull TextView overlayView,
      @NonNull View blurPanelContainer) {
    this.rootView = rootView;
    this.container = container;
    this.progressBar = progressBar;
    this.content = content;
    this.overlayView = overlayView;
    this.blurPanelContainer = blurPanelContainer;
  }

  /**
   * Takes container last, where the other constructor takes it second, so arguments must be
   * matched by type rather than by position.
   */
  public BlurOverlayBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull EffectItemHolder content, @NonNull BlurView overlayView,
      @NonNull FragmentContainerView blurPanelContainer, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.content = content;
    this.overlayView = overlayView;
    this.blurPanelContainer = blurPanelContainer;
    this.container = container;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the ConstraintLayout or FrameLayout passed in, typed as View.
    return rootView;
  }
}

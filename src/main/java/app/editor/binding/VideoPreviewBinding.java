/*
 * Holds the views of a video preview: a surface, a thumbnail and an image, the close, mute, retry
 * and playback buttons, a track list, duration and label texts, and three constraint Groups. A
 * caller that has already found the views passes them in. The root they came from is kept only
 * when the fifteen-argument constructor is used.
 */
package app.editor.binding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

public final class VideoPreviewBinding implements androidx.viewbinding.ViewBinding {
  /**
   * contentGroup, errorGroup and overlay are Groups, each showing or hiding the views it
   * references together, so switching between states means changing a Group's visibility rather
   * than each view's.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final AppCompatImageButton muteButton;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final View playbackBackground;

  @NonNull
  public final Group errorGroup;

  @NonNull
  public final AppCompatImageButton playbackToggle;

  @NonNull
  public final RecyclerView trackList;

  @NonNull
  public final SurfaceView videoSurface;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ShapeableImageView thumbnail;

  @NonNull
  public final Group overlay;

  @NonNull
  public final TextView label;

  /**
   * Public, and it leaves root null, so getRoot() then returns null. Some neighbouring parameters
   * share a type, such as closeButton and muteButton, so arguments must be passed in exactly this
   * order.
   */
  public VideoPreviewBinding(@NonNull Group contentGroup, @NonNull AppCompatImageView image,
      @NonNull AppCompatImageButton closeButton, @NonNull AppCompatImageButton muteButton,
      @NonNull Button retryButton, @NonNull View playbackBackground, @NonNull Group errorGroup,
      @NonNull AppCompatImageButton playbackToggle, @NonNull RecyclerView trackList,
      @NonNull SurfaceView videoSurface, @NonNull TextView duration,
      @NonNull ShapeableImageView thumbnail, @NonNull Group overlay, @NonNull TextView label) {
    this.contentGroup = contentGroup;
    this.image = image;
    this.closeButton = closeButton;
    this.muteButton = muteButton;
    this.retryButton = retryButton;
    this.playbackBackground = playbackBackground;
    this.errorGroup = errorGroup;
    this.playbackToggle = playbackToggle;
    this.trackList = trackList;
    this.videoSurface = videoSurface;
    this.duration = duration;
    this.thumbnail = thumbnail;
    this.overlay = overlay;
    this.label = label;
  }

  /** The layout's root: the view the lookups that built this binding started from. */
  private View root;

  public VideoPreviewBinding(@NonNull View root, @NonNull Group contentGroup, @NonNull AppCompatImageView image, @NonNull AppCompatImageButton closeButton, @NonNull AppCompatImageButton muteButton, @NonNull Button retryButton, @NonNull View playbackBackground, @NonNull Group errorGroup, @NonNull AppCompatImageButton playbackToggle, @NonNull RecyclerView trackList, @NonNull SurfaceView videoSurface, @NonNull TextView duration, @NonNull ShapeableImageView thumbnail, @NonNull Group overlay, @NonNull TextView label) {
    // Fills the fourteen view fields first, then sets root, which the delegated constructor left
    // null.
    this(contentGroup, image, closeButton, muteButton, retryButton, playbackBackground, errorGroup, playbackToggle, trackList, videoSurface, duration, thumbnail, overlay, label);
    this.root = root;
  }

  @Override
  public View getRoot() {
    // Returns null unless the fifteen-argument constructor built this instance.
    return root;
  }
}

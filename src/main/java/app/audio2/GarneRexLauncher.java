/*
 * Opens one of two audio browser sheets on a fragment and carries options between two calls
 * through its fields. createEvent records requireCutting, fromPosition and enableLocal from the
 * request bundle and wraps the whole bundle in an Intent inside a RequestUiEvent. handle reads an
 * intent's extras and, depending on enableLocal, shows either the V2 sheet or GarneRexFragment2.
 * If handle runs without an earlier createEvent, the constructor defaults apply: cutting on,
 * position 0, and the V2 sheet.
 */
package app.audio2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.garnerex.GarneRexArgs;
import app.garnerex.GarneRexBottomSheet;
import app.garnerex.GarneRexFragment2;
import app.garnerex.GarneRexV2Args;
import app.draft.FragmentCompanion;
import app.draft.ScopeType;
import app.draft.TrackData;
import app.effects.ui.RequestUiEvent;
import app.effects.ui.ScreenHandler;
import app.musicprovider.BrowserWrapper;
import app.effects.ui.VideoHost;
import androidx.core.os.BundleKt;
import kotlin.jvm.functions.Function1;
import kotlin.Pair;
import app.editor4.EffectUtils;

import java.io.Serializable;
import java.lang.ref.WeakReference;

public final class GarneRexLauncher implements BrowserWrapper {

  /**
   * createEvent writes these mutable options and handle reads them; a second createEvent before
   * handle overwrites the first one's values.
   */
  public boolean requireCutting;
  public long fromPosition;
  public boolean enableLocal;

  public GarneRexLauncher() {
    requireCutting = true;
    enableLocal = true;
  }

  @Override
  public void handle(
    WeakReference weakRef,
    Intent intent,
    Function1 attach
  ) {
    EffectUtils.checkParameterNotNull(intent, "intent");
    Bundle extras = intent.getExtras();
    // Without extras there is no request, so nothing is shown.
    if (extras == null) {
      return;
    }
    Serializable serializable = extras.getSerializable("EXTRA_TRACK_TYPE");
    // A missing value, or one that is not a ScopeType, falls back to ScopeType.TRACK; both
    // durations default to 0.
    ScopeType trackType = serializable instanceof ScopeType ? (ScopeType) serializable : null;
    if (trackType == null) {
      trackType = ScopeType.TRACK;
    }
    TrackData lastProvidedTrack = extras.getParcelable("EXTRA_LAST_PROVIDED_TRACK");
    long minTrackDurationMs = extras.getLong("EXTRA_MIN_TRACK_DURATION_MS", 0L);
    long videoDurationMs = extras.getLong("EXTRA_VIDEO_DURATION_MS", 0L);
    Fragment fragment = (Fragment) weakRef.get();
    // If the fragment has been collected, the request is dropped without showing anything.
    if (fragment == null) {
      return;
    }
    // The V2 path also passes the video duration, start position and cutting flag, while the older
    // path below carries only the first four values.
    if (enableLocal) {
      boolean showAutomaticTab = fragment instanceof VideoHost;
      boolean requireCutting = this.requireCutting;
      long fromPosition = this.fromPosition;
      GarneRexV2Args args = new GarneRexV2Args(
        showAutomaticTab,
        lastProvidedTrack,
        trackType,
        minTrackDurationMs,
        videoDurationMs,
        fromPosition,
        requireCutting
      );
        GarneRexBottomSheet.Companion.newInstance(args)
        .show(fragment.getChildFragmentManager(), "ABV2");
      return;
    }
    boolean showAutomaticTab = fragment instanceof VideoHost;
    GarneRexArgs args = new GarneRexArgs(
      showAutomaticTab,
      lastProvidedTrack,
      trackType,
      minTrackDurationMs
    );
    GarneRexFragment2 sheet = new GarneRexFragment2();
    // The older sheet takes its args from a Bundle under EXTRA_AUDIO_BROWSER_ARGS and is shown
    // under a different tag from the V2 sheet.
    sheet.setArguments(
      BundleKt.bundleOf(new Pair[] {new Pair("EXTRA_AUDIO_BROWSER_ARGS", args)})
    );
    sheet.show(fragment.getChildFragmentManager(), "GarneRexBottomSheet");
  }

  @Override
  public void detach(WeakReference weakRef) {}

  @Override
  public featureprovider.FeatureProviderResult createEvent(Context context, Bundle bundle) {
    EffectUtils.checkParameterNotNull(context, "context");
    requireCutting = bundle.getBoolean("EXTRA_REQUIRE_CUTTING", true);
    fromPosition = bundle.getLong("EXTRA_FROM_POSITION", 0L);
    Bundle trackBundle = bundle.getBundle("EXTRA_TRACK_BUNDLE");
    // With no nested track bundle, local mode stays on; with one, a missing EXTRA_ENABLE_LOCAL key
    // reads as false, because Bundle.getBoolean defaults to false.
    this.enableLocal = trackBundle != null ? trackBundle.getBoolean("EXTRA_ENABLE_LOCAL") : true;
    Intent intent = new Intent();
    intent.putExtras(bundle);
    return new RequestUiEvent(intent);
  }
}

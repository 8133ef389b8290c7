/*
 * Wraps a request bundle in an Intent inside a RequestUiEvent in createEvent. handle reads the
 * same extra keys from an Intent and opens the V2 audio browser sheet on the fragment held by the
 * weak reference. It reads the track type, last provided track and duration limits from the extras
 * and builds GarneRexV2Args from them.
 */
package app.audio2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.garnerex.GarneRexBottomSheet;
import app.garnerex.GarneRexV2Args;
import app.draft.FragmentCompanion;
import app.draft.ScopeType;
import app.draft.TrackData;
import app.effects.ui.RequestUiEvent;
import app.effects.ui.ScreenHandler;
import app.musicprovider.BrowserWrapper;
import app.effects.ui.VideoHost;
import kotlin.jvm.functions.Function1;
import app.editor4.EffectUtils;

import java.io.Serializable;
import java.lang.ref.WeakReference;

/**
 * Always opens the V2 audio browser. Unlike GarneRexLauncher it keeps no state: the position
 * is always 0 and cutting is always off.
 */
public final class VideoBrowserLauncher implements BrowserWrapper {

  @Override
  public void handle(
    WeakReference weakRef,
    Intent intent,
    Function1 attach
  ) {
    EffectUtils.checkParameterNotNull(intent, "intent");
    Bundle extras = intent.getExtras();
    // Without extras there is no request, so no sheet is shown.
    if (extras == null) {
      return;
    }
    Serializable serializable = extras.getSerializable("EXTRA_TRACK_TYPE");
    // A missing value, or one that is not a ScopeType, falls back to ScopeType.TRACK; both
    // durations default to 0 when absent.
    ScopeType trackType = serializable instanceof ScopeType ? (ScopeType) serializable : null;
    if (trackType == null) {
      trackType = ScopeType.TRACK;
    }
    TrackData lastProvidedTrack = extras.getParcelable("EXTRA_LAST_PROVIDED_TRACK");
    long minTrackDurationMs = extras.getLong("EXTRA_MIN_TRACK_DURATION_MS", 0L);
    long videoDurationMs = extras.getLong("EXTRA_VIDEO_DURATION_MS", 0L);
    Fragment fragment = (Fragment) weakRef.get();
    // If the fragment has been collected, the request is dropped silently.
    if (fragment == null) {
      return;
    }

    // This is true only when the fragment is a VideoHost.
    boolean lockAutomaticTab = fragment instanceof VideoHost;
    long fromPosition = 0L;
    boolean requireCutting = false;

    GarneRexV2Args args = new GarneRexV2Args(
      lockAutomaticTab,
      lastProvidedTrack,
      trackType,
      minTrackDurationMs,
      videoDurationMs,
      fromPosition,
      requireCutting
    );
    // The sheet is added to the fragment's child manager under the tag ABV2, the same tag
    // GarneRexLauncher uses for its V2 path.
    GarneRexBottomSheet.Companion.newInstance(args).show(fragment.getChildFragmentManager(), "ABV2");
  }

  @Override
  public void detach(WeakReference weakRef) {}

  @Override
  public featureprovider.FeatureProviderResult createEvent(Context context, Bundle bundle) {
    EffectUtils.checkParameterNotNull(context, "context");
    Intent intent = new Intent();
    intent.putExtras(bundle);
    return new RequestUiEvent(intent);
  }
}

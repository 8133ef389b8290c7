package app.norrador;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.io.Serializable;
import java.lang.ref.WeakReference;

import app.garnerex.GarneRexBottomSheet;
import app.draft.ScopeType;
import app.draft.TrackData;
import app.editor4.EffectUtils;
import app.effects.ui.RequestUiEvent;
import app.effects.ui.VideoHost;
import app.garnerex.GarneRexV2Args;
import app.musicprovider.BrowserWrapper;
import kotlin.jvm.functions.Function1;

/**
 * The music-track provider that opens the audio browser (V2) over the norrador catalogue.
 * createEvent keeps the cutting flag and start position for the next handle call, which opens the
 * browser sheet with the track type, last track and durations of the intent.
 */
public final class NorraDorHandler implements BrowserWrapper {

    public boolean requireCutting = true;
    public long fromPosition;

    @Override
    public void handle(WeakReference weakRef, Intent intent, Function1 attach) {
        EffectUtils.checkParameterNotNull(intent, "intent");
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        Serializable serializable = extras.getSerializable("EXTRA_TRACK_TYPE");
        ScopeType trackType = serializable instanceof ScopeType ? (ScopeType) serializable : ScopeType.TRACK;
        TrackData lastProvidedTrack = extras.getParcelable("EXTRA_LAST_PROVIDED_TRACK");
        long minTrackDurationMs = extras.getLong("EXTRA_MIN_TRACK_DURATION_MS", 0L);
        long videoDurationMs = extras.getLong("EXTRA_VIDEO_DURATION_MS", 0L);
        Fragment fragment = (Fragment) weakRef.get();
        if (fragment == null) {
            return;
        }
        GarneRexV2Args args = new GarneRexV2Args(
                fragment instanceof VideoHost,
                lastProvidedTrack,
                trackType,
                minTrackDurationMs,
                videoDurationMs,
                fromPosition,
                requireCutting
        );
        GarneRexBottomSheet.Companion.newInstance(args).show(fragment.getChildFragmentManager(), "ABV2");
    }

    @Override
    public void detach(WeakReference weakRef) {
    }

    @Override
    public featureprovider.FeatureProviderResult createEvent(Context context, Bundle bundle) {
        EffectUtils.checkParameterNotNull(context, "context");
        requireCutting = bundle.getBoolean("EXTRA_REQUIRE_CUTTING", true);
        fromPosition = bundle.getLong("EXTRA_FROM_POSITION", 0L);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        return new RequestUiEvent(intent);
    }
}

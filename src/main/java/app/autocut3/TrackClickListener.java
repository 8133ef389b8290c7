/*
 * Click listener created for each bound MusicAdapter row. Kind 0 forwards the row's
 * AutoCutTrackState to the adapter's onPlayClick; any other kind forwards it to onAdjustClick. The
 * captured state is the one bound when the listener was made, so every rebind must create a new
 * listener.
 */
package app.autocut3;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class TrackClickListener implements View.OnClickListener {
    public final int kind;
    public final MusicAdapter adapter;
    public final AutoCutTrackState track;

    public TrackClickListener(MusicAdapter musicAdapter, AutoCutTrackState autoCutTrackState, int i) {
        this.kind = i;
        this.adapter = musicAdapter;
        this.track = autoCutTrackState;
    }

    @Override
    public final void onClick(View view) {
        // MusicAdapter uses kind 0 for the click area and 1 for the adjust button; any other value
        // behaves like 1.
        switch (this.kind) {
            case 0:
                MusicAdapter musicAdapter = this.adapter;
                AutoCutTrackState autoCutTrackState = this.track;
                Intrinsics.checkNotNullParameter(musicAdapter, "this$0");
                Intrinsics.checkNotNullParameter(autoCutTrackState, "$autoCutMusicTrack");
                musicAdapter.onPlayClick.invoke(autoCutTrackState);
                return;
            default:
                MusicAdapter musicAdapter2 = this.adapter;
                AutoCutTrackState autoCutTrackState2 = this.track;
                Intrinsics.checkNotNullParameter(musicAdapter2, "this$0");
                Intrinsics.checkNotNullParameter(autoCutTrackState2, "$autoCutMusicTrack");
                musicAdapter2.onAdjustClick.invoke(autoCutTrackState2);
                return;
        }
    }
}

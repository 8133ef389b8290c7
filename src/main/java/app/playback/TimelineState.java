/*
 * Mutable holder for the segment of each range and its timeline start offset, both empty at first;
 * the context is used to open frame readers.
 */
package app.playback;

import android.content.Context;

import java.util.List;

import kotlin.collections.EmptyList;

public final class TimelineState {
    public final Context context;
    public List offsets;
    public List segments;

    public TimelineState(Context context) {
        this.context = context;
        segments = offsets = EmptyList.INSTANCE;
    }
}

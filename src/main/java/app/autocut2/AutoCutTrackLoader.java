/*
 * Builds a flow for one track from a download flow and a polling flow for the same id. Only the
 * download side runs on the IO dispatcher, and the latest values of the two flows are merged
 * through a SelectionStateMapper. themes starts as Kotlin's empty list.
 */
package app.autocut2;

import com.fenriro.sdk.core.effects.ThemeProvider;

import java.util.List;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.Dispatchers;

import app.editor2.SelectionStateMapper;


import kotlin.collections.EmptyList;

import kotlin.coroutines.Continuation;

import app.editor4.EditorUtils;
import app.editor4.EffectUtils;

public final class AutoCutTrackLoader {

    public List themes;

    public final TrackRepository dataSource;
    public final ThemeProvider themeProvider;
    public final AutoCutJsonParser repository;

    public AutoCutTrackLoader(final ThemeProvider themeProvider, AutoCutJsonParser repository, TrackRepository dataSource) {
        this.themeProvider = themeProvider;
        this.repository = repository;
        this.dataSource = dataSource;
        this.themes = EmptyList.INSTANCE;
    }

    public kotlinx.coroutines.flow.Flow loadTrack(final String trackId, final String url) {
        EffectUtils.checkParameterNotNull(trackId, "trackId");
        EffectUtils.checkParameterNotNull(url, "url");

        var downloadTrackFlow = new DownloadTrackFlow(url, trackId, this.dataSource).download();
        var pollingFlow = (
                new TrackPollingFlow(trackId).poll()
        );

        // combine emits nothing until each source has emitted once; after that it emits the
        // mapper's result whenever either source emits again.
        return EditorUtils.toSafeFlow(
                kotlinx.coroutines.flow.FlowKt.combine(
                        pollingFlow,
                        EditorUtils.flowOnContext(downloadTrackFlow, Dispatchers.getIO()),
                        (kotlin.jvm.functions.Function3) new SelectionStateMapper(3)
                )
        );

    }

}

/*
 * Observer function that keeps one MediatorLiveData in step with the trimmer view model, with kind
 * choosing its role. Kind 0 turns a playlist into a checkable list of clips with the selected
 * index marked. Kind 1 applies a playlist to the view model and republishes it. Kind 2 rebuilds
 * the action list with buildActions(false) when the observed range becomes null. Any other kind
 * rewrites the checked flags of the current action list from a Boolean.
 */
package app.trimmer;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.lifecycle.MediatorLiveData;

import java.util.ArrayList;
import java.util.List;

import app.camera2.VideoRecordRange;
import app.draft.CheckableData;
import app.editor.model.VideoPlaylist;
import app.editor7.TrimmerAction;

public final class SplitStateLambda extends Lambda implements Function1 {
    public final int kind;
    public final MediatorLiveData state;
    public final VideoTrimmerViewModel viewModel;

    public SplitStateLambda(MediatorLiveData state, VideoTrimmerViewModel viewModel, int kind) {
        super(1);
        this.kind = kind;
        this.state = state;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                handlePlaylist((VideoPlaylist) obj);
                return unit;
            case 1:
                handlePlaylist((VideoPlaylist) obj);
                return unit;
            case 2:
                // A non-null range leaves the state untouched.
                if ((VideoRecordRange) obj == null) {
                    state.setValue(viewModel.buildActions(false));
                }
                return unit;
            default: {
                Boolean splitAvailable = (Boolean) obj;
                Iterable items = (List) state.getValue();
                ArrayList list;
                // With no current list, the state is set to null rather than to an empty list.
                if (items != null) {
                    boolean available = splitAvailable;
                    list = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, 10));
                    for (CheckableData item : (Iterable<CheckableData>) items) {
                        int ordinal = ((TrimmerAction) item.data).ordinal();
                        boolean enabled = true;
                        CheckableData updated;
                        // the action at ordinal 1 follows split availability, the one at ordinal 3 needs more than one clip
                        if (ordinal != 1) {
                            // Ordinal 3 is checked only with at least two videos. A null playlist
                            // or a null video list counts as 0, so 0 or 1 videos gives false and 2
                            // videos gives true.
                            if (ordinal != 3) {
                                // Every ordinal other than 1 and 3 is always checked.
                                updated = CheckableData.withChecked(item, true);
                            } else {
                                VideoPlaylist playlist = (VideoPlaylist) viewModel.playlistState.getValue();
                                List records;
                                int size;
                                if (playlist != null && (records = playlist.videos) != null) {
                                    size = records.size();
                                } else {
                                    size = 0;
                                }
                                if (size <= 1) {
                                    enabled = false;
                                }
                                updated = CheckableData.withChecked(item, enabled);
                            }
                        } else {
                            updated = CheckableData.withChecked(item, available);
                        }
                        list.add(updated);
                    }
                } else {
                    list = null;
                }
                state.setValue(list);
                return unit;
            }
        }
    }

    /**
     * Called from invoke for kinds 0 and 1 only. Kind 0 builds the clip list, and every other kind
     * takes the default branch.
     */
    public final void handlePlaylist(VideoPlaylist playlist) {
        switch (kind) {
            case 0: {
                Iterable records = playlist.videos;
                ArrayList list = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(records, 10));
                int i = 0;
                for (Object o : records) {
                    int next = i + 1;
                    VideoRecordRange range = (VideoRecordRange) o;
                    // Example: with selectedIndex 2 and four ranges, only the third entry is
                    // checked. An out-of-range index leaves every entry unchecked.
                    list.add(new CheckableData(range, i == viewModel.selectedIndex));
                    i = next;
                }
                state.setValue(list);
                return;
            }
            default:
                // The view model is updated before setValue, so observers that setValue notifies
                // see the applied playlist.
                VideoTrimmerViewModel.applyPlaylist(viewModel, playlist);
                state.setValue(playlist);
                return;
        }
    }
}

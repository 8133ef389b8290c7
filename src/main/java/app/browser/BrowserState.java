package app.browser;

import app.audio2.DurationTrackData;
import app.editor4.EffectUtils;

/**
 * One page of the old (V1) audio browser: what it shows (content: categories, a category's tracks or
 * the device's tracks), how its list stands (tracksState), the selected row, the search query and
 * the track that waits to be handed to the editor (pendingTrack, null when none).
 */
public class BrowserState {
    public final BrowserContent content;
    public final LoadState tracksState;
    public final BrowserListItem selectedItem;
    public final String searchQuery;
    public final DurationTrackData pendingTrack;

    public BrowserState(BrowserContent content, LoadState tracksState, BrowserListItem selectedItem, String searchQuery, DurationTrackData pendingTrack) {
        EffectUtils.checkParameterNotNull(content, "content");
        EffectUtils.checkParameterNotNull(tracksState, "tracksState");
        EffectUtils.checkParameterNotNull(searchQuery, "searchQuery");
        this.content = content;
        this.tracksState = tracksState;
        this.selectedItem = selectedItem;
        this.searchQuery = searchQuery;
        this.pendingTrack = pendingTrack;
    }

    /** The list's state (the name the Kotlin loaders read). */
    public final LoadState getState() {
        return this.tracksState;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BrowserState)) {
            return false;
        }
        BrowserState other = (BrowserState) obj;
        return EffectUtils.areEqual(this.content, other.content) && EffectUtils.areEqual(this.tracksState, other.tracksState)
                && EffectUtils.areEqual(this.selectedItem, other.selectedItem) && EffectUtils.areEqual(this.searchQuery, other.searchQuery)
                && EffectUtils.areEqual(this.pendingTrack, other.pendingTrack);
    }

    @Override
    public int hashCode() {
        int result = (this.content.hashCode() * 31) + this.tracksState.hashCode();
        result = (result * 31) + (this.selectedItem == null ? 0 : this.selectedItem.hashCode());
        result = (result * 31) + this.searchQuery.hashCode();
        return (result * 31) + (this.pendingTrack == null ? 0 : this.pendingTrack.hashCode());
    }

    @Override
    public String toString() {
        return "BrowserState(content=" + this.content + ", tracksState=" + this.tracksState + ", selectedItem=" + this.selectedItem
                + ", searchQuery=" + this.searchQuery + ", pendingTrack=" + this.pendingTrack + ")";
    }
}

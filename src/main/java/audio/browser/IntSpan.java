package audio.browser;

/**
 * A row of the old (V1) audio browser's list (TrackListAdapter): a CategoryItem or a TrackItem.
 */
public abstract class IntSpan extends browsing.BrowseItem {
}

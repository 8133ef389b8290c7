package app.browser;

/** A row of a V1 audio browser page: audio.browser.CategoryItem or TrackItem. */
public abstract class BrowserListItem {
}

package browser;

/** A row of a V1 audio browser page, under the name MusicLibraryViewModel uses (see audio.browser.IntSpan). */
public abstract class BrowserItem extends app.browser.BrowserListItem {
}

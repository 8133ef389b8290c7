package browsing;

/** A row of a V1 audio browser page, under the name the list's look uses (see audio.browser.IntSpan). */
public abstract class BrowseItem extends browser.BrowserItem {
}

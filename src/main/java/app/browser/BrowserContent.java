package app.browser;

/**
 * What a page of the old (V1) audio browser shows: audio.browser.Categories (a category list, the root when its
 * category is null), audio.browser.Tracks (a category's tracks) or audio.browser.Empty.
 */
public abstract class BrowserContent {
}

/*
 * Browser content with no fields, used through the shared INSTANCE; equality is by identity.
 */
package audio.browser;

import app.browser.BrowserContent;

public final class Empty extends BrowserContent {
    public static final Empty INSTANCE = new Empty();
}

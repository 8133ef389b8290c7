/*
 * Parcelable base type for browser actions; it declares no members itself.
 */
package app.garnerex;

import android.os.Parcelable;

public abstract class BrowserAction implements Parcelable {
}

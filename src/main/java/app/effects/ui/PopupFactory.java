/*
 * Builds a popup window for an anchor view and its content, with callbacks for shown and
 * dismissed.
 */
package app.effects.ui;

import kotlin.jvm.functions.Function0;
import android.view.View;
import android.widget.PopupWindow;

public interface PopupFactory {

    PopupWindow createPopup(View anchor, View content, Function0 onShown, Function0 onDismissed);
}

package app.effects.ui;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Builds a PopupWindow for content at the given anchor, with callbacks for when it is shown and
 * dismissed.
 */
public interface PopupFactory {

    PopupWindow createPopup(View anchor, View content, yf.a_2 onShown, yf.a_2 onDismissed);
}

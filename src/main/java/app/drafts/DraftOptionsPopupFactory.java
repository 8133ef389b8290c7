/*
 * Builds and shows the drafts options popup: it inflates the popup layout, wires its edit and
 * delete buttons to dismiss the window and then run the given actions, sizes it to half the screen
 * width and places it under the anchor. The shown PopupWindow is returned so the caller can keep
 * or dismiss it.
 */
package app.drafts;

import kotlin.jvm.functions.Function0;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.effects.ui.PopupFactory;

import app.util.ViewClickUtils;

import com.fenriro.sdk.ve.demo.R;

import views.ViewFinder;

import static app.editor4.EffectUtils.checkParameterNotNull;

public final class DraftOptionsPopupFactory implements PopupFactory {
    @Override
    public final PopupWindow createPopup(View root, View anchor, Function0 onEdit, Function0 onDelete) {
        checkParameterNotNull(anchor, "anchor");
        // Inflated without a parent, so the layout's root must be a FrameLayout for the cast below
        // to succeed.
        View inflate = LayoutInflater.from(root.getContext()).inflate(R.layout.layout_drafts_popup, null, false);
        // id always holds the last view looked up, so the exception at the end names whichever
        // button was missing.
        int id = R.id.draftOptionsDeleteButton;
        TextView deleteButton = (TextView) ViewFinder.findChildViewById(inflate, id);
        if (deleteButton != null) {
            id = R.id.draftOptionsEditButton;
            TextView renameButton = (TextView) ViewFinder.findChildViewById(inflate, id);
            if (renameButton != null) {
                final FrameLayout root2 = (FrameLayout) inflate;
                Context context = anchor.getContext();

                final PopupWindow popup = new PopupWindow(context);
                popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                popup.setContentView(root2);
                // A transparent background together with outside touches lets a tap outside the
                // popup dismiss it.
                popup.setOutsideTouchable(true);

                ViewClickUtils.setThrottledClickListener(renameButton, 3, new PopupItemClickListener(popup, onEdit, 0));
                ViewClickUtils.setThrottledClickListener(deleteButton, 3, new PopupItemClickListener(popup, onDelete, 1));

                // System resources give the whole display's metrics; a 1080-pixel-wide screen
                // yields a 540-pixel-wide popup.
                Resources resources = Resources.getSystem();
                DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                float screenWidth = (float) displayMetrics.widthPixels;
                int popupWidth = (int) (screenWidth * 0.5f);
                popup.setWidth(popupWidth);

                int[] iArr = new int[2];
                anchor.getLocationOnScreen(iArr);
                int saveX = iArr[0];
                int saveY = iArr[1];

                int itemHeight = anchor.getHeight();

                int calculatedX = saveX;
                // An anchor at (40, 600) on screen with a height of 120 puts the popup's top-left
                // corner at (40, 720).
                int calculatedY = saveY + itemHeight;

                Point showAt = new Point(calculatedX, calculatedY);

                // Show the popup right below the anchor, aligned with its left edge
                popup.showAtLocation(root, 0, showAt.x, showAt.y);
                return popup;
            }
        }
        String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

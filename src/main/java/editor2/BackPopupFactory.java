/*
 * Builds and shows a popup with a discard button and an update-draft button, placed just below an
 * anchor view. The layout is inflated and both buttons are looked up by id. If either button is
 * missing, a NullPointerException names the missing resource. Each button gets a throttled click
 * listener that wraps the popup together with the matching callback. show only delegates to
 * createPopup.
 */
package editor2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.drafts.PopupItemClickListener;
import app.effects.ui.PopupFactory;
import app.util.AppUtils;
import com.fenriro.sdk.ve.demo.R;
import kotlin.jvm.functions.Function0;
import views.ViewFinder;

public final class BackPopupFactory implements PopupFactory {

  @Override
  public final PopupWindow createPopup(View parentView, View anchor, Function0 discard, Function0 update) {
    Context ctx = parentView.getContext();
    View root = LayoutInflater.from(ctx).inflate(R.layout.layout_editor_back_popup, null, false);
    // id follows the view being looked up, so the exception built after the lookups names
    // whichever button was not found.
    int id = R.id.editorDiscardChangesButton;
    TextView discardView = (TextView) ViewFinder.findChildViewById(root, R.id.editorDiscardChangesButton);
    if (null != discardView){
      TextView discardButton = discardView;
      id = R.id.editorUpdateDraftButton;
      TextView updateButton = (TextView) ViewFinder.findChildViewById(root, R.id.editorUpdateDraftButton);
      if (null != updateButton){
        ConstraintLayout binding = (ConstraintLayout)root;
        final Context anchorContext = anchor.getContext();
        PopupWindow popup = new PopupWindow(anchorContext);
        // A ColorDrawable of color 0 is fully transparent, so only the inflated layout is visible.
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setContentView((View)binding);
        popup.setOutsideTouchable(true);
        AppUtils.setThrottledClickListener(discardButton, 3, new PopupItemClickListener(popup, discard, 4));
        AppUtils.setThrottledClickListener(updateButton, 3, new PopupItemClickListener(popup, update, 5));
        Resources systemResources = Resources.getSystem();
        // The width is 65% of the full screen width from the system display metrics. For example,
        // 1080 px gives 702 px.
        int w = (int)((float)systemResources.getDisplayMetrics().widthPixels*0.65F);
        popup.setWidth(w);
        int[] location = new int[2];
        // getLocationOnScreen fills the anchor's top-left x and y. The popup's top goes at the
        // anchor's bottom plus the margin dimension. For example, y 200, height 48 and margin 16
        // give 264.
        anchor.getLocationOnScreen(location);
        int xOffset = location[0];
        byte yIndex = 1;
        int yOffset = location[yIndex];
        int h = anchor.getHeight();
        int offset = yOffset+h;
        int marginId = R.dimen.editor_back_dialog_margin;
        Object marginContext = anchor.getContext();
        Resources anchorResources = ((Context)marginContext).getResources();
        byte gravity = 0;
        int y = anchorResources.getDimensionPixelSize(marginId)+offset;
        View parent = parentView;
        Point point = new Point(xOffset, y);
        // With gravity 0, the popup's top-left corner goes at the given x and y in the parent's
        // window.
        popup.showAtLocation(parent, gravity, point.x, point.y);
        return popup;
      }
    }
    StringBuilder message = new StringBuilder();
    message.append("Missing required view with ID: ");
    // getResourceName gives the full package:type/entry name of the id that failed to resolve.
    String resourceName = root.getResources().getResourceName(id);
    message.append(resourceName);
    String text = message.toString();
    throw new NullPointerException(text);
  }

  /** Shows the back popup below anchor: discard or update the draft (the editor's back press names it so). */
  public final PopupWindow show(View parentView, View anchor, Function0 discard, Function0 update) {
    return createPopup(parentView, anchor, discard, update);
  }
}

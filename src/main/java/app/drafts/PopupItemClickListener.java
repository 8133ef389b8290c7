/*
 * Click handler for one popup item that both closes the popup window and runs the item's action.
 * Ids 2 and 3 run the action before dismissing; every other id dismisses first, which covers the
 * ids 0 and 1 that DraftOptionsPopupFactory uses.
 */
package app.drafts;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import android.view.View;
import android.widget.PopupWindow;


import static app.editor4.EffectUtils.checkParameterNotNull;

public final class PopupItemClickListener extends Lambda implements Function1 {
    public final Function0 onAction;
    public final PopupWindow window;
    public final int id;

    /**
     * Sets the same fields as the other constructor, with the first two arguments swapped; both
     * keep the given id.
     */
    public PopupItemClickListener(Function0 voiceRecord, PopupWindow popupWindow, int id) {
        super(1);
        this.id = id;
        this.onAction = voiceRecord;
        this.window = popupWindow;
    }

    public PopupItemClickListener(PopupWindow popupWindow, Function0 function0, int id) {
        super(1);
        this.id = id;
        this.window = popupWindow;
        this.onAction = function0;
    }


    /**
     * Each id forwards to onClick, where the id decides only the order of dismissing and acting,
     * and then returns Unit.
     */
    @Override
    public final Object invoke(Object obj) {
        Unit unit;
        switch (id) {
            case 0:
                onClick((View) obj);
                unit = Unit.INSTANCE;
                break;

            case 1:
                onClick((View) obj);
                unit = Unit.INSTANCE;
                break;

            case 2:
                onClick((View) obj);
                unit = Unit.INSTANCE;
                break;

            case 3:
                onClick((View) obj);
                unit = Unit.INSTANCE;
                break;

            case 4:
                onClick((View) obj);
                unit = Unit.INSTANCE;
                break;

            default:
                onClick((View) obj);
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }

    public final void onClick(View it) {
        switch (id) {
            case 0:
                // Dismissing first means the popup is already closed when the action runs, even if
                // the action throws.
                checkParameterNotNull(it, "it");
                window.dismiss();
                onAction.invoke();
                break;

            case 1:
                checkParameterNotNull(it, "it");
                window.dismiss();
                onAction.invoke();
                break;

            case 2:
                // Here the action runs while the popup is still showing; if it throws, dismiss is
                // never reached and the popup stays open.
                checkParameterNotNull(it, "it");
                onAction.invoke();
                window.dismiss();
                break;

            case 3:
                checkParameterNotNull(it, "it");
                onAction.invoke();
                window.dismiss();
                break;

            case 4:
                checkParameterNotNull(it, "it");
                window.dismiss();
                onAction.invoke();
                break;

            default:
                checkParameterNotNull(it, "it");
                window.dismiss();
                onAction.invoke();
                break;
        }
    }
}

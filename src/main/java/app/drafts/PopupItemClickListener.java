package app.drafts;

import android.view.View;
import android.widget.PopupWindow;

import app.editor3.VoiceRecord;

import static app.editor4.EffectUtils.checkParameterNotNull;

/**
 * Popup item handler: every id dismisses the window and runs onAction. Ids 2 and 3 run the action
 * first, the rest dismiss first.
 */
public final class PopupItemClickListener extends zf.k_2 implements yf.b_2 {
    public final yf.a_2 onAction;
    public final PopupWindow window;
    public final int id;

    /**
     * Both constructors set the same fields; only argument order differs.
     */
    public PopupItemClickListener(VoiceRecord voiceRecord, PopupWindow popupWindow, int id) {
        super(1);
        this.id = id;
        this.onAction = voiceRecord;
        this.window = popupWindow;
    }

    public PopupItemClickListener(PopupWindow popupWindow, yf.a_2 function0, int id) {
        super(1);
        this.id = id;
        this.window = popupWindow;
        this.onAction = function0;
    }


    /**
     * Every branch forwards to onClick and returns the same unit value.
     */
    @Override
    public final Object a(Object obj) {
        mf.m_2 unit;
        switch (id) {
            case 0:
                onClick((View) obj);
                unit = mf.m_2.a;
                break;

            case 1:
                onClick((View) obj);
                unit = mf.m_2.a;
                break;

            case 2:
                onClick((View) obj);
                unit = mf.m_2.a;
                break;

            case 3:
                onClick((View) obj);
                unit = mf.m_2.a;
                break;

            case 4:
                onClick((View) obj);
                unit = mf.m_2.a;
                break;

            default:
                onClick((View) obj);
                unit = mf.m_2.a;
                break;
        }
        return unit;
    }

    public final void onClick(View it) {
        switch (id) {
            // Dismissing first means the action runs with the popup closed, and the popup is gone
            // even if the action throws.
            case 0:
                checkParameterNotNull(it, "it");
                window.dismiss();
                onAction.c();
                break;

            case 1:
                checkParameterNotNull(it, "it");
                window.dismiss();
                onAction.c();
                break;

            // Action first: the popup stays open while it runs and stays open if it throws.
            case 2:
                checkParameterNotNull(it, "it");
                onAction.c();
                window.dismiss();
                break;

            case 3:
                checkParameterNotNull(it, "it");
                onAction.c();
                window.dismiss();
                break;

            case 4:
                checkParameterNotNull(it, "it");
                window.dismiss();
                onAction.c();
                break;

            default:
                checkParameterNotNull(it, "it");
                window.dismiss();
                onAction.c();
                break;
        }
    }
}

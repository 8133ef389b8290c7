/*
 * Takes a clicked View and forwards a timeline action to the container's action callback. The kind
 * given at construction picks the action: 0 stops, and any other value removes a clip with a null
 * range. A null view fails the check before the callback is looked up. If the container has no
 * callback, nothing happens. The result is always Unit.
 */
package timeline;

import android.view.View;

import com.fenriro.sdk.veui.ui.widget.timeline.TimelineContainerView;

import kotlin.Unit;

import app.editor4.EffectUtils;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ActionClickHandler extends Lambda implements Function1 {
    public final int kind;
    public final TimelineContainerView container;

    public ActionClickHandler(TimelineContainerView view, int kind) {
        super(1);
        this.kind = kind;
        this.container = view;
    }

    @Override
    public final Object invoke(Object arg) {
        View view = (View) arg;
        switch (kind) {
            case 0:
                EffectUtils.checkParameterNotNull(view, "it");
                TimelineActionCallback actionCallback = this.container.getActionCallback();
                if (actionCallback != null) {
                    actionCallback.stop();
                    break;
                }
                break;
            default:
                EffectUtils.checkParameterNotNull(view, "it");
                TimelineActionCallback actionCallback2 = this.container.getActionCallback();
                if (actionCallback2 != null) {
                    // The null argument means no specific range is passed; the host decides what
                    // gets removed.
                    actionCallback2.removeClip(null);
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}

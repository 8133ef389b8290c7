/*
 * Callback that receives an editor snapshot and passes it to the view model's applyEdit, together
 * with true and a DeferredAction built from the same view model and the stored flag.
 */
package app.editor3;

import app.editor7.EditorSnapshot;
import app.videoplayer.DeferredAction;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import app.editor4.EffectUtils;

public final class EditorStateHandler2 extends Lambda implements Function1 {
    public final EditorViewModel viewModel;
    /**
     * Read only to build the DeferredAction on each call.
     */
    public final boolean flag;

    public EditorStateHandler2(EditorViewModel viewModel, boolean flag) {
        super(1);
        this.viewModel = viewModel;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object obj) {
        EditorSnapshot editorSnapshot = (EditorSnapshot) obj;
        EffectUtils.checkParameterNotNull(editorSnapshot, "s");
        EditorViewModel editorViewModel = this.viewModel;
        boolean z = this.flag;
        editorViewModel.applyEdit(editorSnapshot, true, new DeferredAction(editorViewModel, z));
        return Unit.INSTANCE;
    }
}

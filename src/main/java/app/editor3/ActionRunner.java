package app.editor3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Runs the editor action selected by {@link #mode}. */
public final class ActionRunner extends Lambda<Unit> implements Function0<Unit> {
    public final int mode;
    public final EditorViewModel this$0;

    public ActionRunner(EditorViewModel editorViewModel, int i) {
        super(0);
        this.mode = i;
        this.this$0 = editorViewModel;
    }

    /**
     * Modes 5, 6 and 8 set the add-sticker option with flag true; every other mode resets the view
     * state (modes 1 and 3 named states that exist nowhere).
     */
    public final void run() {
        AddStickerOption addStickerOption = AddStickerOption.INSTANCE;
        switch (this.mode) {
            case 0:
                this.this$0.resetViewState();
                return;
            case 2:
                this.this$0.resetViewState();
                return;
            case 4:
                this.this$0.resetViewState();
                return;
            case 5:
                this.this$0.setEditorState(addStickerOption, true);
                return;
            case 6:
                this.this$0.setEditorState(addStickerOption, true);
                return;
            case 7:
                this.this$0.resetViewState();
                return;
            case 8:
                this.this$0.setEditorState(addStickerOption, true);
                return;
            default:
                this.this$0.resetViewState();
                return;
        }
    }

    /**
     * Delegates to run and always returns Unit.
     */
    @Override
    public Unit invoke() {
        run();
        return Unit.INSTANCE;
    }
}

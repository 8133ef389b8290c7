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
     * Modes 0, 2, 4, 7 and any value above 8 reset the view state. Mode 1 sets the default option,
     * 3 the secondary option, and 5, 6 and 8 the add-sticker option, each with flag true.
     */
    public final void run() {
        AddStickerOption addStickerOption = AddStickerOption.INSTANCE;
        switch (this.mode) {
            case 0:
                this.this$0.resetViewState();
                return;
            case 1:
                this.this$0.setEditorState(DefaultOption.INSTANCE, true);
                return;
            case 2:
                this.this$0.resetViewState();
                return;
            case 3:
                this.this$0.setEditorState(SecondaryOption.INSTANCE, true);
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

/*
 * Callback run with an editor snapshot that it never reads. It applies the volume change for the
 * stored track and forced flag first and then starts background work.
 */
package app.editor3;

import app.editor7.EditorSnapshot;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Applies a volume change; mode 0 returns {@link Unit}, any other mode {@code true}. */
public final class ParamUpdateAction extends Lambda<Object> implements Function1<EditorSnapshot, Object> {
    public final int mode;
    public final boolean isForced;
    public final int trackIndex;
    public final EditorViewModel this$0;

    public ParamUpdateAction(EditorViewModel editorViewModel, int i, boolean z, int mode) {
        super(1);
        this.mode = mode;
        this.this$0 = editorViewModel;
        this.trackIndex = i;
        this.isForced = z;
    }

    @Override
    public final Object invoke(EditorSnapshot it) {
        this.this$0.handleVolumeChange(this.trackIndex, this.isForced);
        this.this$0.startBackgroundWork();
        // Both modes do the same work; only the returned value differs.
        switch (this.mode) {
            case 0:
                return Unit.INSTANCE;
            default:
                return Boolean.TRUE;
        }
    }
}

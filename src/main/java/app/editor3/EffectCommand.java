/*
 * Zero-argument callback that sets the editor view model's state for one effect. Kind 0 uses the
 * state the view model resolves for the effect. Any other kind sets an EditAudioState carrying the
 * effect, when it is an EditorMusicEffect, and the music menu items. invoke runs apply for every
 * kind and returns Unit.
 */
package app.editor3;

import com.fenriro.sdk.veui.domain.effects.EditorMusicEffect;

import kotlin.Unit;
import app.effects4.TimelineEffect;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EffectCommand extends Lambda implements Function0 {
    public final int kind;
    public final EditorViewModel editor;
    public final TimelineEffect effect;

    public EffectCommand(EditorViewModel editorViewModel, TimelineEffect timelineEffect, int i9) {
        super(0);
        this.kind = i9;
        this.editor = editorViewModel;
        this.effect = timelineEffect;
    }

    public final void apply() {
        int i9 = this.kind;
        TimelineEffect timelineEffect = this.effect;
        EditorViewModel editorViewModel = this.editor;
        switch (i9) {
            case 0:
                editorViewModel.setEditorState(editorViewModel.resolveEditorState(timelineEffect), true);
                return;
            default:
                // A non-music effect is passed as null here.
                editorViewModel.setEditorState(new EditAudioState(false, timelineEffect instanceof EditorMusicEffect ? (EditorMusicEffect) timelineEffect : null, editorViewModel.getMusicMenuItems()), true);
                return;
        }
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                apply();
                return unit;
            default:
                apply();
                return unit;
        }
    }
}

/*
 * One-argument Kotlin function for a Boolean result. It first writes the captured segment, audio
 * flag, effects, volume and effect stacks back through VideoEditorState.updateEditorState, then
 * forwards the same Boolean to the continuation with null as its second argument, so the
 * continuation runs only after the editor state has been updated.
 */
package app.captions5;

import app.camera2.VideoRangeList;
import app.editor3.EditorEffectClickHandler;
import app.effects4.EffectStacks;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

public final class ExportResultCallback extends Lambda implements Function1 {
    public final List effects;
    public final Function2 continuation;
    public final VideoEditorState host;
    public final boolean keepAudio;
    public final VideoRangeList segment;
    public final EffectStacks params;
    public final float volume;

    public ExportResultCallback(VideoEditorState host,
                                VideoRangeList segment, boolean keepAudio, ArrayList effects,
                                float volume, EffectStacks stacks, EditorEffectClickHandler editorEffectClickHandler) {
        super(1);
        this.host = host;
        this.segment = segment;
        this.keepAudio = keepAudio;
        this.effects = effects;
        this.volume = volume;
        this.params = stacks;
        this.continuation = editorEffectClickHandler;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Boolean or null; any other type fails the cast.
        invoke(((Boolean) obj));
        return Unit.INSTANCE;
    }

    private void invoke(Boolean obj) {
        VideoEditorState.updateEditorState(host, segment, keepAudio, effects, volume, params);
        continuation.invoke(obj, null);
    }
}

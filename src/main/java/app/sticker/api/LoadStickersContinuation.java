package app.sticker.api;

import app.editor.model.MissingEditorDataException;
import app.editor.model.EditorTimeoutException;

import com.fenriro.sdk.veui.data.stickers.a_2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

/**
 * Holds the state of a suspended call to repository.b so that it can resume.
 */
public final class LoadStickersContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public a_2 repository2;
    public final a_2 repository;

    public LoadStickersContinuation(a_2 repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit of label tells repository.b that this is a resumption, not a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.repository.b(null, 0, this);
    }
}

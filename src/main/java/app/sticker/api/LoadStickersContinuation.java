/*
 * Coroutine continuation for StickerRepository.searchStickers. It keeps the resumed result, a
 * state label and a second repository reference, and on resume calls searchStickers again, passing
 * itself.
 */
package app.sticker.api;

import app.editor.model.MissingEditorDataException;
import app.editor.model.EditorTimeoutException;

import com.fenriro.sdk.veui.data.stickers.StickerRepository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class LoadStickersContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public StickerRepository repository2;
    public final StickerRepository repository;

    public LoadStickersContinuation(StickerRepository repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit in label marks a resume, so searchStickers can pick up from the saved
        // state.
        this.label |= Integer.MIN_VALUE;
        return this.repository.searchStickers(null, 0, this);
    }
}

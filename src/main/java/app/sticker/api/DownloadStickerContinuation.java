/*
 * Coroutine continuation for StickerRepository.downloadSticker. Between suspensions it keeps the
 * resumed result, a state label and a File, and on resume it calls downloadSticker again, passing
 * itself.
 */
package app.sticker.api;

import java.io.File;

import app.editor.model.MissingEditorDataException;
import app.editor.model.EditorTimeoutException;

import com.fenriro.sdk.veui.data.stickers.StickerRepository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class DownloadStickerContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public File file;
    public final StickerRepository repository;

    public DownloadStickerContinuation(StickerRepository repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit of label marks this as a resume, so downloadSticker can continue
        // from the saved state.
        this.label |= Integer.MIN_VALUE;
        return this.repository.downloadSticker(null, null, this);
    }
}

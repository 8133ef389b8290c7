/*
 * Coroutine body that converts one object effect to its serializable form using the view model's
 * music selector and, when conversion yields a value, hands a write action to the session store
 * under a lock on the session file. A null conversion result skips the write. create carries the
 * effect, the view model and the scope into a fresh instance.
 */
package editor2;

import app.garnerex.MultiActionLambda;
import app.effects6.ObjectEffect;
import com.fenriro.sdk.veui.data.session.SerializableObjectEffect;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import results.ResultUtils;
import session.EditSession;
import session.SessionFileRepository;
import app.editor4.EffectUtils;

import java.io.File;

// Writes the serialized object effect to the session file.
public final class SerializeObjectEffectCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final ObjectEffect sourceEffect;
    public final EditorViewModel viewModel;

    public SerializeObjectEffectCoroutine(Continuation continuation, ObjectEffect objectEffect, EditorViewModel editorViewModel) {
        super(2, continuation);
        this.sourceEffect = objectEffect;
        this.viewModel = editorViewModel;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        SerializeObjectEffectCoroutine serializeObjectEffectCoroutine = new SerializeObjectEffectCoroutine(continuation, this.sourceEffect, this.viewModel);
        serializeObjectEffectCoroutine.scope = object;
        return serializeObjectEffectCoroutine;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        object = ((SerializeObjectEffectCoroutine)this.create((CoroutineScope)object, (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
        return object;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ResultUtils.throwOnFailure(object);
        SerializableObjectEffect serializableObjectEffect = EffectUtils.toSerializableObjectEffect(this.sourceEffect, this.viewModel.musicSelector);
        if (serializableObjectEffect != null) {
            // projectProvider must be an EditSession; any other type fails here with
            // ClassCastException.
            EditSession editSession = (EditSession)this.viewModel.projectProvider;
            File file = editSession.getSessionFile();
            SessionFileRepository sessionFileRepository = editSession.sessionStore;
            SessionFileRepository.logWithThreadInfo("serializeObjectEffect");
            // The action runs under withFileLock for this same file and receives the serialized
            // effect, the store and the file, together with the literal 8.
            sessionFileRepository.withFileLock(file, new MultiActionLambda(serializableObjectEffect, sessionFileRepository, file, 8));
        }
        return Unit.INSTANCE;
    }
}

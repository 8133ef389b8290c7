/*
 * Suspendable task that copies an input stream into a target file and returns, boxed, the long
 * that copyStreamDefault reports. Both streams are closed whether the copy succeeds or fails, the
 * file stream first and then the input. Any throwable leaves unchanged.
 */
package app.autocut2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import helpers.MathUtils;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.editor4.EditorUtils;

import kotlin.jvm.functions.Function2;

import results.ResultUtils;

public final class FileCopyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final InputStream $this_copyToFile;
    public final File $target;

    public FileCopyCoroutine(InputStream inputStream, File file, Continuation completion) {
        super(2, completion);
        this.$this_copyToFile = inputStream;
        this.$target = file;

    }


    /**
     * create builds a fresh instance over the same stream and file for each run, and invoke starts
     * that instance with Unit.
     */
    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new FileCopyCoroutine(this.$this_copyToFile, this.$target, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FileCopyCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            ResultUtils.throwOnFailure(obj);
            InputStream stream = this.$this_copyToFile;
            File target = this.$target;

            Throwable streamError = null;
            try {
                // Opening the target creates or truncates the file; if opening throws, only the
                // input stream is closed, by the outer finally.
                FileOutputStream output = new FileOutputStream(target);
                Throwable outputError = null;
                long size;
                try {
                    size = EditorUtils.copyStreamDefault(stream, output);
                } catch (Throwable t) {
                    outputError = t;
                    throw t;
                } finally {
                    MathUtils.closeFinally(output, outputError);
                }
                return new Long(size);
            } catch (Throwable t) {
                streamError = t;
                throw t;
            } finally {
                // The input stream is closed here even though the caller supplied it, so the
                // caller cannot read from it after this task runs.
                MathUtils.closeFinally(stream, streamError);
            }
        } catch (Throwable thrown) {
            // Every throwable, checked or not, goes through rethrow, so it reaches the caller
            // unchanged even though invokeSuspend declares no checked exceptions.
            throw rethrow(thrown);
        }
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

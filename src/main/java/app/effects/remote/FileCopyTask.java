/*
 * Copies an InputStream into a File as a coroutine body and returns the number of bytes written as
 * a Long. All the work happens in invokeSuspend, which never suspends; create and invoke only
 * rebuild the task for the given continuation before running it.
 */
package app.effects.remote;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import kotlin.Unit;

import kotlin.io.ByteStreamsKt;

import qc.k_2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class FileCopyTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final InputStream inputStream;
    public final File outputFile;

    public FileCopyTask(InputStream inputStream, File outputFile, Continuation continuation) {
        super(2, continuation);
        this.inputStream = inputStream;
        this.outputFile = outputFile;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The obj argument is ignored; each new task reuses the same stream and file, so all
        // copies share one stream.
        return new FileCopyTask(inputStream, outputFile, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FileCopyTask) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        InputStream inputStream = this.inputStream;
        File outputFile = this.outputFile;
        Long length;
        // Copies the stream into the file; both streams are closed, passing on any failure.
        try {
            FileOutputStream outputStream = new FileOutputStream(outputFile);
            long copied;
            try {
                // Copies through an 8192-byte buffer until the end of the stream. copyTo returns
                // the byte count, so a 20000-byte stream gives 20000.
                copied = ByteStreamsKt.copyTo(inputStream, outputStream, 8192);
            } catch (Throwable th) {
                k_2.n(outputStream, th);
                throw th;
            }
            k_2.n(outputStream, null);
            length = new Long(copied);
        } catch (Throwable th) {
            k_2.n(inputStream, th);
            throw sneakyThrow(th);
        }
        k_2.n(inputStream, null);
        return length;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

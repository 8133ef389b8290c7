/*
 * Pairs a font name and its Typeface with an optional source, either a font file or a raw resource
 * id. loadFontData reads the whole source into a direct ByteBuffer positioned at 0, using ttfFile
 * when it is set and the resource otherwise. Equality and hashing cover all four fields. Any
 * failure while reading is rethrown unchanged through sneakyThrow.
 */
package app.jallalio.style;

import android.content.Context;
import android.graphics.Typeface;

import com.fenriro.sdk.core.render.text.TextImageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;

import app.editor4.EffectUtils;

import helpers.MathUtils;

public final class JallaLioTypeface {
    public final String name;

    public final Typeface typeface;

    public final File ttfFile;

    public final Integer resId;

    /**
     * The buffer size comes from available(), and the bytes are read in one read call. rewind
     * leaves position 0 so consumers read from the start. IOException can escape even though no
     * throws clause is declared.
     */
    public final ByteBuffer loadFontData(Context context) {
        try {
            EffectUtils.checkParameterNotNull(context, "context");
            final ByteBuffer fontData;
            if (ttfFile != null) {
                final TextImageUtils textImageUtils = TextImageUtils.INSTANCE;
                final String path = ttfFile.getPath();
                final String s = path == null ? "" : path;
                final InputStream input = new FileInputStream(s);
                try {
                    final int length = input.available();
                    fontData = ByteBuffer.allocateDirect(length);
                    final byte[] bytes = new byte[length];
                    input.read(bytes, 0, length);
                    fontData.put(bytes).rewind();
                } catch (Throwable t0) {
                    // On failure the stream is closed with the error passed along before it
                    // propagates; on success it is closed after the copy.
                    try {
                        throw t0;
                    } finally {
                        MathUtils.closeFinally(input, t0);
                    }
                }
                MathUtils.closeFinally(input, null);
            } else {
                final TextImageUtils textImageUtils = TextImageUtils.INSTANCE;

                // With resId also null, id 0 is requested.
                int rId = this.resId != null ? this.resId.intValue() : 0;
                final InputStream reader = context.getResources().openRawResource(rId);
                try {
                    EffectUtils.requireNonNullMsg(reader, "reader");
                    final int capacity = reader.available();
                    fontData = ByteBuffer.allocateDirect(capacity);
                    final byte[] bytes = new byte[capacity];
                    reader.read(bytes, 0, capacity);
                    fontData.put(bytes).rewind();
                } catch (Throwable t1) {
                    try {
                        throw t1;
                    } finally {
                        MathUtils.closeFinally(reader, t1);
                    }
                }
                MathUtils.closeFinally(reader, null);
            }

            return fontData;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Bit 0x4 of v forces ttfFile to null and bit 0x8 forces resId to null, whatever was passed;
     * name and typeface are checked as non-null.
     */
    public JallaLioTypeface(final String name, final Typeface typeface, final File ttfFile, final Integer resId, final int v) {
        EffectUtils.checkParameterNotNull(name, "name");
        EffectUtils.checkParameterNotNull(typeface, "typeface");
        final File ttfFile2 = (v & 0x4) != 0x0 ? null : ttfFile;
        final Integer resId2 = (v & 0x8) != 0x0 ? null : resId;

        this.name = name;
        this.typeface = typeface;
        this.ttfFile = ttfFile2;
        this.resId = resId2;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof JallaLioTypeface)) {
            return false;
        }
        final JallaLioTypeface that = (JallaLioTypeface) other;
        if (!EffectUtils.areEqual(this.name, that.name)) {
            return false;
        }
        if (!EffectUtils.areEqual(this.typeface, that.typeface)) {
            return false;
        }
        if (!EffectUtils.areEqual(this.ttfFile, that.ttfFile)) {
            return false;
        }
        if (!EffectUtils.areEqual(this.resId, that.resId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // name and typeface are non-null from the constructor; a null optional field adds 0.
        int result = this.name.hashCode();
        result = result * 31 + this.typeface.hashCode();
        result = result * 31 + ((this.ttfFile != null) ? this.ttfFile.hashCode() : 0);
        result = result * 31 + ((this.resId != null) ? this.resId.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "JallaLioTypeface(name=" + this.name + ", typeface=" + this.typeface + ", ttfFile=" + this.ttfFile + ", resId=" + this.resId + ")";
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so thrown leaves as is. The RuntimeException return
        // type lets callers write throw sneakyThrow(...), so the compiler treats the path as
        // ending.
        throw (T) thrown;
    }
}

/*
 * Checked I/O exception whose message is always "Encoding error", served from its own field.
 */
package app.export.errors;

import java.io.IOException;

public final class EncodingException extends IOException {

    public final String message;

    public EncodingException() {
        super("Encoding error");
        this.message = "Encoding error";
    }

    @Override
    public final String getMessage() {
        return this.message;
    }
}

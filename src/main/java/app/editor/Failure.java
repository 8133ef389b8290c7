/*
 * Wraps an error message in a value type whose equality, hash and text form all depend only on
 * that message, which may be null.
 */
package app.editor;

import app.text.StringFormat;
import app.editor4.EffectUtils;

public final class Failure {
    public final String message;
    
    public Failure(String message) {
        this.message = message;
    }
    
    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Failure) {
                Failure that = (Failure) other;
                if (EffectUtils.areEqual(this.message, that.message)) {
                    return true;
                }
            }
            
            return false;
        } else {
            return true;
        }
    }
    
    @Override
    public final int hashCode() {
        String message = this.message;
        // A null message hashes to 0.
        return message != null ? message.hashCode() : 0;
    }
    
    @Override
    public final String toString() {
        // The text form is "Failure(message=...)", with the message placed between the two fixed
        // parts.
        return StringFormat.build(new StringBuilder("Failure(message="), this.message, ")");
    }
}

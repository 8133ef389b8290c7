/*
 * Turns a millisecond timestamp into display text for the given locale.
 */
package app.draft;

import androidx.annotation.NonNull;

import java.util.Locale;

public interface TimestampFormatter {

    @NonNull
    String format(long timestampMs, @NonNull Locale locale);
}

/*
 * Holds a day, short month and four-digit year formatter in the default locale.
 */
package app.editor7;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateFormatter
{
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
}

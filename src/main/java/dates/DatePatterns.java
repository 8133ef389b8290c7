package dates;

import java.util.regex.Pattern;

/**
 * The patterns of an HTTP cookie's expiry date (RFC 6265, 5.1.1), which d_2.parseDate matches token
 * by token. MONTH_PATTERN's text is also the month table: a month's offset in it divided by 4 is its
 * number (jan at 5 gives 1).
 */
public final class DatePatterns {
    public static final Pattern YEAR_PATTERN = Pattern.compile("(\\d{2,4})[^\\d]*");
    public static final Pattern MONTH_PATTERN = Pattern.compile("(?i)(jan|feb|mar|apr|may|jun|jul|aug|sep|oct|nov|dec).*");
    public static final Pattern DAY_PATTERN = Pattern.compile("(\\d{1,2})[^\\d]*");
    public static final Pattern TIME_PATTERN = Pattern.compile("(\\d{1,2}):(\\d{1,2}):(\\d{1,2})[^\\d]*");

    private DatePatterns() {
    }
}

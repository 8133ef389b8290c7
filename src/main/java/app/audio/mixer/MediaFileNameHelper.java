/*
 * Formats the current time as a file-name stamp and parses such a stamp back from a URI's file
 * name, both through one lazily created SimpleDateFormat with pattern yyyyMMdd_HHmmss_SSS and
 * Locale.US. Parsing falls back to the current time instead of failing.
 */
package app.audio.mixer;

import android.net.Uri;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import static app.editor4.EffectUtils.checkExpressionValueIsNotNull;
import static app.editor4.EffectUtils.checkParameterNotNull;

import app.camera.timeline.ObjectFactory;
import kotlin.text.StringsKt;
import kotlin.Lazy;
import views.ViewFinder;

/**
 * Helper to create name for media file
 */
public final class MediaFileNameHelper {

    public final Lazy dateFormatter
            = ViewFinder.lazy(3, () -> new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", java.util.Locale.US));

    public String formatNow() {
        Date date = new Date();

        SimpleDateFormat simpleDateFormat = (SimpleDateFormat) dateFormatter.getValue();
        String fmt = simpleDateFormat.format(date);
        checkExpressionValueIsNotNull(fmt, "dateFormatter.format(Date())");

        return fmt;
    }

    public static Date extractDate(MediaFileNameHelper helper, Uri videoUri) {
        final String name = videoUri.getLastPathSegment();
        String fName = null;
        if (name != null) {
            String uriString = videoUri.toString();
            checkExpressionValueIsNotNull(uriString, "videoUri.toString()");
            // The extension is taken from the whole URI string after its last '.', and the name is
            // cut before the last '.' plus that extension; a segment clip.mp4 leaves clip, and a
            // name with no '.' stays whole.
            fName = StringsKt.substringBeforeLast(name, '.' + StringsKt.substringAfterLast(uriString, '.', ""), name);
        }

        Date date;
        try {
            // A null last path segment skips parsing and yields the current time; a name that does
            // not parse is logged as a warning and also yields the current time.
            date = fName != null ? ((SimpleDateFormat) helper.dateFormatter.getValue()).parse(fName) : null;
            if (date == null) {
                date = new Date();
            }
        }
        catch (ParseException e) {
            String message = "Cannot extract date from " + fName;
            checkParameterNotNull(message, "message");
            String tag = "MediaFileNameHelper";

            Log.w(tag, message, null);
            date = new Date();
        }
        catch (NumberFormatException e) {
            String message = "Cannot extract date from " + fName;
            checkParameterNotNull(message, "message");
            String tag = "MediaFileNameHelper";

            Log.w(tag, message, null);
            date = new Date();
        }

        return date;
    }

}

/*
 * Enumerates the caption languages on offer; each constant pairs a string resource id for its
 * display label with a BCP 47 locale tag, such as "ar-AE" for the Gulf Arabic entry.
 */
package app.captions4;

import com.fenriro.sdk.ve.demo.R;

public enum CaptionLanguage {
    ENGLISH(R.string.language_english, "en-US"),
    MANDARIN(R.string.language_mandarin, "zh-CN"),
    PORTUGUESE(R.string.language_portuguese, "pt-BR"),
    SPANISH(R.string.language_spanish, "es-US"),
    ARABIC(R.string.language_arabic, "ar-SA"),
    ARABIC_GULF(R.string.language_arabic_gulf, "ar-AE");

    public final int labelRes;
    public final String localeTag;

    CaptionLanguage(int titleRes, String localeTag) {
        this.labelRes = titleRes;
        this.localeTag = localeTag;
    }
}

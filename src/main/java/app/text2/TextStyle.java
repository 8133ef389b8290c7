/*
 * Three text style categories, each holding a string resource id for its display label.
 */
package app.text2;

import com.fenriro.sdk.ve.demo.R;

public enum TextStyle {
    BASIC(R.string.text_style_basic),
    MULTICOLOR(R.string.text_style_multicolor),
    GRADIENT(R.string.text_style_gradient);

    public final int labelRes;

    TextStyle(int labelRes) {
        this.labelRes = labelRes;
    }
}

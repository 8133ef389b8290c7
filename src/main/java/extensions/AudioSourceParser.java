package extensions;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewGroupKt;

import java.util.List;

import fg.TextBitmapsKt;
import kotlin.sequences.Sequence;

/** The view and caption helpers the V2 editor's action handler (app.editor3.EditorActionHandler) reaches by these names. */
public final class AudioSourceParser {
    private AudioSourceParser() {
    }

    /** The direct children of viewGroup, in drawing order (androidx ViewGroup.children). */
    public static Sequence<View> childViews(ViewGroup viewGroup) {
        return ViewGroupKt.getChildren(viewGroup);
    }

    /** A caption's lines drawn into a bitmap as the text editor shows them (fg.renderTextBitmap). */
    public static Bitmap renderCaptionBitmap(Context context, List<String> lines, String url, TextPaint textPaint,
            Paint backgroundPaint, boolean fillBackground, int gravity, float padding, float cornerRadius) {
        return TextBitmapsKt.renderTextBitmap(context, lines, url, textPaint, backgroundPaint, fillBackground, gravity,
                padding, cornerRadius);
    }
}

/*
 * One Kotlin one-argument function type serves five jobs picked by variant. Variant 0 forwards a
 * touch event to the activity, and variants 1 and 2 push lists into the style and color adapters.
 * Variant 3 applies a checked BaseStyle and, for a selected text effect, renders a replacement
 * bitmap, while any other value selects a TextStyle group. Variant 3 and every value outside 0 to
 * 2 go through onItemChecked, which switches on the same variant again. Every path returns Unit.
 */
package app.ui2;

import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.MotionEvent;

import app.draft.CheckableData;
import app.draft.FragmentCompanion;
import app.editor.TimelineListener;
import valdevio.CaptionsEditorViewModel;
import app.effects6.ObjectEffect;
import app.effects6.TextEffect;
import extensions.FragmentExtensions;
import media.AudioSourceParser;
import kotlin.Pair;
import kotlin.Unit;
import nf.p_2;
import app.editor4.p0_2;
import app.effects.ui.Alignment;
import app.effects.ui.BaseStyle;
import app.text.TextRenderManager;
import app.jallalio.style.AppearanceParams;
import app.jallalio.style.JallaLioTypeface;
import app.text2.TextRenderSettings;
import app.text2.TextStyle;
import app.text2.TextStyleInfo;
import app.files.HostExtractor;
import kotlin.jvm.internal.Lambda;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TimelineLambda extends Lambda implements Function1 {
    public final TextStyleBottomSheetFragment fragment;
    public final int variant;

    public TimelineLambda(TextStyleBottomSheetFragment fragment, int i) {
        super(1);
        variant = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        TextStyleBottomSheetFragment fragment = this.fragment;
        int variant = this.variant;
        switch (variant) {
            case 0: {
                MotionEvent event = (MotionEvent) value;
                p0_2.x(event, "event");
                // The event is changed in place: its y grows by the fragment's vertical offset
                // before the activity dispatches it, so the caller's MotionEvent keeps the shifted
                // location afterwards.
                event.setLocation(event.getX(), event.getY() + FragmentExtensions.getVerticalOffset(fragment));
                fragment.requireActivity().dispatchTouchEvent(event);
                return unit;
            }
            case 1: {
                List list = (List) value;
                // Both list variants hand the list straight to submitList, and a non-List argument
                // fails the cast with ClassCastException.
                fragment.styleAdapter.submitList(list);
                return unit;
            }
            case 2: {
                List list = (List) value;
                fragment.colorAdapter.submitList(list);
                return unit;
            }
            // Variant 3 and every value outside 0 to 2 pass the item on, and onItemChecked then
            // chooses between applying a style and selecting a style group.
            case 3:
                onItemChecked((CheckableData) value);
                return unit;
            default:
                onItemChecked((CheckableData) value);
                return unit;
        }
    }

    /**
     * For variant 3 the checked data must be a BaseStyle, and for other variants a TextStyle; a
     * wrong type fails the cast.
     */
    public final void onItemChecked(CheckableData checkableData) {
        int variant = this.variant;
        TextStyleBottomSheetFragment fragment = this.fragment;
        switch (variant) {
            case 3:
                p0_2.x(checkableData, "it");
                FragmentCompanion companion = TextStyleBottomSheetFragment.Companion;
                BaseStyle baseStyle = (BaseStyle) checkableData.data;
                CaptionsEditorViewModel viewModel = fragment.getViewModel();
                viewModel.getClass();
                // The captions source is set before any bitmap work, so it changes even when no
                // new effect is produced below.
                viewModel.setCaptionsSource(baseStyle);
                CaptionsEditorViewModel viewModel2 = fragment.getViewModel();
                long styleId = baseStyle.getId();
                // A null selected effect fails the instanceof test below, which leaves textEffect
                // null so nothing is forwarded.
                ObjectEffect current = (ObjectEffect) viewModel2.getSelectedEffect();
                TextEffect textEffect = null;
                if (!(current instanceof TextEffect)) {
                    // Only text effects get a new bitmap.
                } else if (styleId == 0) {
                    TextEffect currentText = (TextEffect) current;
                    Alignment alignment = null;
                    Context context = viewModel2.appContext;
                    float captionsFontSize = currentText.appearanceParams.textSize;
                    // A size of zero, a negative size or NaN all fall back to 80.
                    if (!(captionsFontSize > 0.0f)) {
                        captionsFontSize = 80.0f;
                    }
                    // The paint size is capped at 256 and initialSize keeps the leftover ratio:
                    // textSize 300 gives a paint size of 256 and initialSize 1.171875, while
                    // textSize 80 gives 80 and 1.
                    float max = (float) Math.min(captionsFontSize, 256.0f);
                    float initialSize = captionsFontSize / max;
                    TextPaint captionsPaint = new TextPaint(1);
                    captionsPaint.setTextSize(max);
                    AppearanceParams captionsAppearance = currentText.appearanceParams;
                    // textColor, and backgroundColor below, are passed to ContextCompat.getColor
                    // as color resource ids, not as color values.
                    int captionsTextColor = androidx.core.content.ContextCompat.getColor(context, captionsAppearance.textColor);

                    captionsPaint.setColor(captionsTextColor);
                    List availableTypefaces = viewModel2.getTypefaces();
                    Object captionsTypeFaceName = null;
                    // Picks the first available typeface whose name equals the appearance's
                    // typefaceName; when none matches, the result of p_2.X0 on the same list is
                    // used instead.
                    Iterator it = availableTypefaces.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        Object obj = it.next();
                        if (p0_2.e(((JallaLioTypeface) obj).name, captionsAppearance.typefaceName)) {
                            captionsTypeFaceName = obj;
                            break;
                        }
                    }
                    JallaLioTypeface jallaLioTypeface = (JallaLioTypeface) captionsTypeFaceName;
                    if (jallaLioTypeface == null) {
                        jallaLioTypeface = (JallaLioTypeface) p_2.X0(availableTypefaces);
                    }
                    captionsPaint.setTypeface(jallaLioTypeface.typeface);
                    Paint paint2 = new Paint(1);
                    paint2.setColor(androidx.core.content.ContextCompat.getColor(context, captionsAppearance.backgroundColor));
                    List arrayList = new ArrayList();
                    String captionsUrl = captionsAppearance.originalText;
                    // Without a url the text itself is split into lines.
                    if (captionsUrl == null || captionsUrl.length() == 0) {
                        int[] chunksOfValues = captionsAppearance.lineLengths;
                        String captionsref = captionsAppearance.text;
                        // Empty lineLengths means the lines come from splitTextIntoLines.
                        // Otherwise each length cuts the next consecutive piece of text, so text
                        // HelloWorld with lengths [5, 5] gives Hello and World, and lengths
                        // summing past the text length throw StringIndexOutOfBoundsException.
                        if (chunksOfValues.length == 0) {
                            arrayList = p_2.D1(CaptionsEditorViewModel.splitTextIntoLines(captionsref));
                        } else {
                            int startIndex = 0;
                            for (int chunksCount : chunksOfValues) {
                                int endIndex = chunksCount + startIndex;
                                String line = captionsref.substring(startIndex, endIndex);
                                p0_2.w(line, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                                arrayList.add(line);
                                startIndex = endIndex;
                            }
                        }
                    }
                    Context context2 = viewModel2.appContext;
                    // When a url is present the lines list stays empty and the renderer gets the
                    // host taken from the url instead; a null url gives a null host.
                    String captionsHost = captionsUrl != null ? HostExtractor.extractWwwHost(captionsUrl) : null;
                    boolean showBackground = captionsAppearance.fillBackground;
                    // Alignment is matched on its index field, and an index with no matching
                    // constant renders as CENTER.
                    for (Alignment align2 : Alignment.values()) {
                        if (align2.index == captionsAppearance.alignment) {
                            alignment = align2;
                            break;
                        }
                    }
                    // The seek value is divided by initialSize, the same ratio the paint size was
                    // capped by; a seek value of 40 with textSize 300 gives 40 / 1.171875, about
                    // 34.13.
                    Bitmap bitmap = AudioSourceParser.renderTextBitmap(context2, arrayList, captionsHost, captionsPaint, paint2,
                            showBackground, (alignment == null ? Alignment.CENTER : alignment).gravity,
                            ((Number) viewModel2.captionsSeekLiveData.getValue()).floatValue() / initialSize, 15.0f);
                    // The appearance is kept as it is (a copy with every value unchanged); only the bitmap is new.
                    textEffect = TextEffect.copy(currentText, null, 0, 0, 0, null, 0, currentText.appearanceParams,
                            bitmap, 319);
                } else {
                    List list = viewModel2.defaultTypefaces;
                    Iterator it2 = list.iterator();

                    // Finds the position of the current typeface name in defaultTypefaces and
                    // falls back to 0 when it is absent: names [A, B, C] and B give 1, while Z
                    // gives -1 and then 0.
                    int typefaceIndex = 0;
                    while (true) {
                        if (!it2.hasNext()) {
                            typefaceIndex = -1;
                            break;
                        }
                        if (p0_2.e(((JallaLioTypeface) it2.next()).name, ((TextEffect) current).appearanceParams.typefaceName)) {
                            break;
                        }
                        typefaceIndex++;
                    }
                    if (typefaceIndex == -1) {
                        typefaceIndex = 0;
                    }
                    JallaLioTypeface font = (JallaLioTypeface) p_2.a1(typefaceIndex, list);
                    // A null font from p_2.a1 leaves fontData null, which skips the restyle below.
                    ByteBuffer fontData = font != null ? font.loadFontData(viewModel2.appContext) : null;
                    // The style info is looked up by styleId in the presets, and an id with no
                    // entry gives null render settings and so no new effect.
                    TextStyleInfo textStyleInfo = (TextStyleInfo) viewModel2.getTextStylePresets().styleInfos.get(styleId);
                    TextRenderSettings renderSettings = textStyleInfo != null ? textStyleInfo.renderSettings : null;
                    if (fontData != null && renderSettings != null) {
                        TextEffect currentText = (TextEffect) current;
                        // The name is read again from the list at typefaceIndex, so after the
                        // fallback to 0 the new appearance names the first default typeface rather
                        // than the old one.
                        String typefaceName = ((JallaLioTypeface) list.get(typefaceIndex)).name;
                        // The new appearance records the typeface index and name, and the style id (these params hold
                        // no field for the computed size).
                        AppearanceParams p = currentText.appearanceParams;
                        AppearanceParams appearance2 = new AppearanceParams(p.text, p.originalText, p.alignment, p.textSize, p.lineLengths, p.textColor,
                                p.backgroundColor, typefaceIndex, p.fillBackground, typefaceName, p.isBold, styleId);
                        TextRenderManager textRenderer = viewModel2.getTextStyleRenderer();
                        String text = currentText.appearanceParams.text;

                        Alignment tag = null;
                        for (Alignment align2 : Alignment.values()) {
                            if (align2.index == currentText.appearanceParams.alignment) {
                                tag = align2;
                                break;
                            }
                        }
                        // The new bitmap is rendered from the current bitmap's height and width,
                        // passed in that order, together with the preset's render settings and the
                        // loaded font data.
                        Bitmap bitmap = textRenderer.renderBitmap(currentText.bitmap.getHeight(), currentText.bitmap.getWidth(), renderSettings,
                                (tag == null) ? Alignment.CENTER : tag, text, fontData);
                        textEffect = TextEffect.copy(currentText, null, 0, 0, 0, null, 0, appearance2, bitmap, 319);
                    }
                }
                // With no new effect (not a text effect, or missing font data or style settings)
                // the method returns without notifying the changeHandler.
                if (textEffect == null) {
                    return;
                }
                TimelineListener listener = fragment.changeHandler;
                if (listener != null) {
                    listener.onItemSelected(textEffect);
                    return;
                }
                return;
            default:
                p0_2.x(checkableData, "it");
                companion = TextStyleBottomSheetFragment.Companion;
                // Every variant other than 3 that reaches here treats the data as a TextStyle and
                // asks the view model to select that group.
                fragment.getViewModel().selectTextStyleGroup((TextStyle) checkableData.data);
                return;
        }
    }
}

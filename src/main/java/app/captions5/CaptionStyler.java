/*
 * Holds the caption style sheet's choices as two LiveData lists of checkable entries, one of
 * integer style ids and one of typefaces, and turns the checked pair into a preview style.
 * selectStyle and setTypeface each rebuild one list so that only matching entries are checked,
 * then call refreshTypeface. refreshTypeface reads both lists, asks the SizeCalculator for a text
 * size and line height and publishes an EditorTextViewStyle to previewLiveData. The preview
 * changes only when both lists are set and each has a checked entry with data.
 */
package app.captions5;

import android.content.Context;
import android.graphics.Typeface;

import androidx.lifecycle.MutableLiveData;

import app.draft.CheckableData;
import app.editor7.EffectsManager;
import app.editor7.SizeCalculator;
import app.effects.ui.Alignment;
import app.effects6.TextEffect;
import app.jallalio.style.JallaLioTypeface;
import collections.IterableUtils;
import kotlin.Pair;
import app.editor4.EffectUtils;

import java.util.ArrayList;
import java.util.List;

public final class CaptionStyler {
    public Alignment alignment;
    public final Context context;
    public float fontScale;
    public final EffectsManager timeline;
    public final PlayerStateHelper playbackController;
    public final MutableLiveData captionsLiveData;
    /**
     * Passed both to the size lookup and into the preview style, so a change takes effect on the
     * next refreshTypeface call.
     */
    public boolean isReady;
    public final MutableLiveData fontLiveData;
    public TextEffect currentSegment;
    public final TimelineManager settings;
    public final MutableLiveData previewLiveData;
    public final SizeCalculator renderer;

    public CaptionStyler(Context context, PlayerStateHelper playbackController, TimelineManager settings, EffectsManager timeline, SizeCalculator renderer) {
        super();
        this.context = context;
        this.playbackController = playbackController;
        this.settings = settings;
        this.timeline = timeline;
        this.renderer = renderer;
        this.alignment = Alignment.CENTER;
        this.captionsLiveData = new MutableLiveData();
        this.fontLiveData = new MutableLiveData();
        this.previewLiveData = new MutableLiveData();
        this.fontScale = 1.0F;
    }

    public final void refreshTypeface() {
        // Takes the first checked typeface; every early return below leaves previewLiveData
        // holding its last value.
        Iterable iterable = (List) this.fontLiveData.getValue();
        if (iterable == null) {
            return;
        }

        CheckableData current = null;
        for (Object item : iterable) {
            if (((CheckableData) item).checked) {
                current = (CheckableData) item;
                break;
            }
        }
        CheckableData currentFont = current;
        if (currentFont == null) {
            return;
        }

        JallaLioTypeface typeface = (JallaLioTypeface) currentFont.data;
        if (typeface == null) {
            return;
        }

        Typeface typefaceModel = typeface.typeface;
        if (typefaceModel == null) {
            return;
        }

        Iterable itemsIterable = (List) this.captionsLiveData.getValue();
        if (itemsIterable == null) {
            return;
        }

        CheckableData current2 = null;
        for (Object item : itemsIterable) {
            if (((CheckableData) item).checked) {
                current2 = (CheckableData) item;
                break;
            }
        }
        CheckableData currentItem = current2;
        if (currentItem == null) {
            return;
        }

        // Caption entries carry their style id as a Number; it and isReady pick the size pair,
        // first the text size, then the line height.
        int style = ((Number) currentItem.data).intValue();
        Pair sizes = this.renderer.sizesFor(style, this.isReady);
        int textSize = ((Number) sizes.getFirst()).intValue();
        int lineHeight = ((Number) sizes.getSecond()).intValue();
        this.previewLiveData.setValue(new EditorTextViewStyle(this.alignment, typefaceModel, this.isReady, textSize, lineHeight));
    }

    public final void selectStyle(int styleId) {
        MutableLiveData liveValue = this.captionsLiveData;
        Iterable iterable = (List) liveValue.getValue();
        ArrayList list = null;
        if (iterable != null) {
            ArrayList destination = new ArrayList<>(IterableUtils.collectionSizeOrDefault(iterable, 10));
            for (Object item : iterable) {
                CheckableData checkableData = (CheckableData) item;
                // Every entry whose id equals styleId is checked and the rest unchecked; an id
                // with no match leaves none checked, so refreshTypeface then returns without a new
                // preview.
                destination.add(CheckableData.withChecked(checkableData, ((Number) checkableData.data).intValue() == styleId));
            }
            list = destination;
        }
        // setValue updates the value at once, so the refreshTypeface call below already reads the
        // rebuilt list; a null list stays null.
        liveValue.setValue(list);
        this.refreshTypeface();
    }

    public final void setTypeface(JallaLioTypeface jallaLioTypeface) {
        MutableLiveData liveValue = this.fontLiveData;
        Iterable iterable = (List) liveValue.getValue();
        ArrayList list = null;
        if (iterable != null) {
            ArrayList destination = new ArrayList<>(IterableUtils.collectionSizeOrDefault(iterable, 10));
            for (Object item : iterable) {
                CheckableData checkableData = (CheckableData) item;
                // Checks the entries equal to the given typeface; a typeface not in the list
                // unchecks all of them.
                destination.add(CheckableData.withChecked(checkableData, EffectUtils.areEqual(checkableData.data, jallaLioTypeface)));
            }
            list = destination;
        }
        liveValue.setValue(list);

        refreshTypeface();
    }
}

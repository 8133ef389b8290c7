/*
 * Backs the captions sheet: it keeps the sheet's choices (languages, style groups, styles,
 * typefaces, captions, the playing segment and the sheet state) in LiveData and turns user actions
 * into playback, timeline and transcription calls. A style is applied through applyCaptionState,
 * which runs updateForPosition, then setTextStyleGroup and updateStyles to rebuild the style list,
 * then setAlignment to check a style and swap the typeface list, and last checks the named
 * typeface. The constructor observes the playback position with observeForever, which onCleared
 * undoes. startCaptions hands the chosen language and videos to the upload and transcription
 * source.
 */
package app.captions5;

import android.util.Log;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.camera3.CallbackWrapper;
import app.captions3.CaptionsLanguageItem;
import app.captions3.CaptionsStyle;
import app.captions3.PlaybackState;
import app.captions3.Ended;
import app.captions3.Loading;
import app.captions3.PlayableCaptionSegment;
import app.captions4.CaptionLanguage;
import app.captions4.CaptionsData;
import app.captions4.CaptionsState;
import app.captions6.TimelineEffectFinder;
import app.draft.CheckableData;
import app.draft.ExportProgress;
import app.editor.model.EditorConfig;
import app.editor7.ValdeVio;
import app.editor7.EffectsManager;
import app.editor7.ViewBindingFactory;
import app.effects.ui.Alignment;
import app.effects.ui.BaseStyle;
import app.effects.ui.DefaultStyle;
import app.effects.ui.StyleItem;
import app.effects4.TimelineEffect;
import app.effects6.ObjectEffect;
import app.effects6.TextEffect;
import app.text.TextRenderManager;
import app.text2.TextStyle;
import app.text2.TextStyleInfo;
import app.text2.TextStylePresets;
import app.jallalio.style.TypefacesProvider;
import app.jallalio.style.TextColorPalette;
import app.jallalio.style.JallaLioTypeface;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import collections.IterableUtils;
import collections.ListUtils;
import kotlin.collections.MapsKt;
import common.MathUtils;
import editor.alert.EditorAlertDialogKt;
import player.ExportQueue;
import player.PerformanceHolder;
import session.EditSession;
import session.EditorSessionSource;
import strings.StringFormat;
import kotlin.Pair;
import app.editor4.EffectUtils;
import app.files.Logger2;
import androidx.lifecycle.ViewModelKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

public final class CaptionsProcessor extends ViewModel {
    /**
     * Fed by captionItems and by the playing flag; each change of either runs a
     * CaptionsListUpdateLambda.
     */
    public final MediatorLiveData captionsMediator;
    public List captionList;
    public final ExportProgress styleResolver;
    public final app.captions6.CaptionsProcessor timelineSource;
    public final MutableLiveData languageItems;
    public final MutableLiveData alignmentItems;
    public final MutableLiveData languageLiveData;
    public final MutableLiveData captionItems;
    public final MutableLiveData pendingItems;
    public final MutableLiveData sourceLiveData;
    public final MutableLiveData previewVisible;
    public final MutableLiveData currentState;
    public final MutableLiveData fontItems;
    public final List fonts;
    /**
     * Derived from fonts by filterExistingFiles in the constructor; setAlignment shows this list
     * while a non-default style is chosen and the full fonts list for the default style.
     */
    public final ArrayList recentFonts;
    public final TextColorPalette fontRepository;
    public final MutableLiveData selectedCaptionState;
    public CaptionsStyle captionsState;
    /**
     * The checked entry of alignmentItems, which holds styles rather than text alignments;
     * setAlignment reads the old value before replacing it.
     */
    public BaseStyle alignment;
    public final EditorConfig projectConfig;
    public final PlayerStateHelper playbackController;
    /**
     * Read by selectCurrentCaption, which matches it against the caption list by uuid.
     */
    public CaptionsData selectedCaption;
    public final MutableLiveData playableSegment;
    public final TextRenderManager captionsMetadata;
    public final MutableLiveData styleGroupItems;
    public final TextStylePresets textStyleGroups;
    public TextStyle textStyleGroup;
    public final PerformanceHolder captionsFeature;
    public final ExportQueue captionsPreviewState;
    public final TimelineManager captionsRepository;
    public CaptionsState captionsSettings;
    public final ValdeVio captionsEditor;
    public final EditorAlertDialogKt alert;
    public boolean isActive;
    public final TimelineEffectFinder effectsHelper;
    public final kotlinx.coroutines.flow.MutableSharedFlow seekFlow;
    public final androidx.lifecycle.p_2 timelineObserver;
    /**
     * A LiveData view of the player's position flow, kept in a field so onCleared removes the
     * observer from the same instance it was added to.
     */
    private final androidx.lifecycle.LiveData positionLiveData;
    public final EditorSessionSource languageSource;
    public final EffectsManager timeline;
    /**
     * Style entries built from the presets' styleInfos; stays empty when recentFonts is empty, and
     * updateStyles filters it per group.
     */
    public List textStyles;

    public CaptionsProcessor(EditorConfig editorConfig, EditorSessionSource sessionSource, app.captions6.CaptionsProcessor effectsHelper, ExportProgress styleResolver, PlayerStateHelper playbackController, TextStylePresets textStylePresets, TypefacesProvider stickerCache, TextColorPalette fontRepository, PerformanceHolder captionsFeature, ExportQueue captionsPreviewState, TimelineManager captionsRepository, EditorAlertDialogKt captionsStatus, TextRenderManager captionsMetadata, TimelineEffectFinder effectsHelper2, EffectsManager timeline, ValdeVio captionsEditor) {
        super();
        this.projectConfig = editorConfig;
        this.languageSource = sessionSource;
        this.timelineSource = effectsHelper;
        this.styleResolver = styleResolver;
        this.playbackController = playbackController;
        this.textStyleGroups = textStylePresets;
        this.fontRepository = fontRepository;
        this.captionsFeature = captionsFeature;
        this.captionsPreviewState = captionsPreviewState;
        this.captionsRepository = captionsRepository;
        this.alert = captionsStatus;
        this.captionsMetadata = captionsMetadata;
        this.effectsHelper = effectsHelper2;
        this.timeline = timeline;
        this.captionsEditor = captionsEditor;
        // The sheet starts Ended; onCaptionAction replaces the state, and onCaptionChanged applies
        // a style only while it is Loading.
        this.currentState = new MutableLiveData(Ended.INSTANCE);
        this.captionList = EmptyList.INSTANCE;
        this.languageItems = new MutableLiveData();
        this.alignmentItems = new MutableLiveData(EmptyList.INSTANCE);
        // getCurrentLanguage reads languageSource and projectConfig, which are assigned above, so
        // this line must stay after them.
        this.languageLiveData = new MutableLiveData(getCurrentLanguage());
        this.captionItems = new MutableLiveData();
        this.pendingItems = new MutableLiveData();
        // Not a new LiveData: it is the player's own playing flag, added below as the mediator's
        // second source.
        this.sourceLiveData = playbackController.isPlaying;
        this.previewVisible = new MutableLiveData(Boolean.FALSE);
        this.fonts = stickerCache.getTypefaces();
        this.recentFonts = EffectUtils.filterExistingFiles(this.fonts);
        this.fontItems = new MutableLiveData(EmptyList.INSTANCE);
        this.selectedCaptionState = new MutableLiveData(null);
        this.alignment = DefaultStyle.DEFAULT;
        this.textStyles = EmptyList.INSTANCE;
        this.textStyleGroup = TextStyle.BASIC;
        this.captionsMediator = new MediatorLiveData();
        this.playableSegment = new MutableLiveData(PlayableCaptionSegment.NONE);
        // Three group entries with the initial group, BASIC, checked; setTextStyleGroup rechecks
        // them by reference.
        this.styleGroupItems = new MutableLiveData(MathUtils.listOfArray(new CheckableData[]{new CheckableData(this.textStyleGroup, true), new CheckableData(TextStyle.MULTICOLOR, false), new CheckableData(TextStyle.GRADIENT, false)}));
        this.isActive = true;
        this.seekFlow = com.bumptech.glide.d_2.d(0, 0, null, 7);
        this.timelineObserver = new androidx.lifecycle.p_2(8, this);
        CaptionsListUpdateLambda captionsCallback = new CaptionsListUpdateLambda(this, 0);
        // CallbackWrapper adapts the lambda as the source's observer; a MediatorLiveData only
        // observes its sources while it has active observers itself.
        this.captionsMediator.addSource(this.captionItems, new CallbackWrapper(12, captionsCallback));
        CaptionsListUpdateLambda sourceCallback = new CaptionsListUpdateLambda(this, 1);
        this.captionsMediator.addSource(this.sourceLiveData, new CallbackWrapper(12, sourceCallback));
        ArrayList destination$iv$iv = new ArrayList<>(IterableUtils.collectionSizeOrDefault(this.fonts, 10));
        for (Object item$iv$iv$iv : this.fonts) {
            JallaLioTypeface it = (JallaLioTypeface) item$iv$iv$iv;
            // The entry equal to the first typeface starts checked; an empty font list gives an
            // empty list.
            destination$iv$iv.add(new CheckableData(it, EffectUtils.areEqual(it, ListUtils.firstOrNull(this.fonts))));
        }
        this.fontItems.setValue(destination$iv$iv);
        // The three coroutines run in the ViewModel scope, which is cancelled when the ViewModel
        // is cleared.
        MathUtils.launchCoroutine(ViewModelKt.getViewModelScope(this), null, 0, new FlowFailCoroutine(this, null), 3);
        MathUtils.launchCoroutine(ViewModelKt.getViewModelScope(this), null, 0, new FlowCollectCoroutine(this, null), 3);
        MathUtils.launchCoroutine(ViewModelKt.getViewModelScope(this), null, 0, new ObserveStateFlowCoroutine(this, null), 3);
        this.positionLiveData = androidx.lifecycle.FlowLiveDataConversions.asLiveData(this.playbackController.positionFlow);
        // observeForever is not tied to a lifecycle, so the observer stays registered until
        // onCleared removes it.
        this.positionLiveData.observeForever(this.timelineObserver);
        if (!this.recentFonts.isEmpty()) {
            Iterable $this$map$iv2 = MapsKt.toList(this.textStyleGroups.styleInfos);
            ArrayList destination$iv$iv2 = new ArrayList<>(IterableUtils.collectionSizeOrDefault($this$map$iv2, 10));
            for (Object item$iv$iv$iv2 : $this$map$iv2) {
                Pair it2 = (Pair) item$iv$iv$iv2;
                // Each map entry pairs a style id with its info; the StyleItem keeps the id and
                // the info's text style resource.
                destination$iv$iv2.add(new StyleItem(((Number) it2.getFirst()).longValue(), ((TextStyleInfo) it2.getSecond()).textStyleRes));
            }
            this.textStyles = destination$iv$iv2;
            // Builds alignmentItems for the initial BASIC group now that textStyles is filled.
            updateStyles(this.textStyleGroup);
        }
        // The languages the sheet offers, the current one selected.
        updateLanguages();
    }

    /**
     * The default style: centered, the first typeface's name, the config's text background
     * default, the palette's default resource and the current style's id; resetStyles only calls
     * this when fonts is not empty.
     */
    public final CaptionsStyle createCaptionState() {
        return new CaptionsStyle(Alignment.CENTER, ((JallaLioTypeface) ListUtils.firstElement(this.fonts)).name, this.projectConfig.isTextBackgroundColorAppliedByDefault, this.fontRepository.defaultResId, this.alignment.getId());
    }

    public final void onCaptionAction(PlaybackState captionsUiState) {
        this.currentState.setValue(captionsUiState);
        if (captionsUiState instanceof Loading) {
            // On Loading, the ObjectEffect under the playhead is looked up and the player seeks to
            // its start, so playback begins at that caption; the long position is cast to int for
            // the lookup.
            int position = (int) ((Number) this.playbackController.positionFlow.getValue()).longValue();
            ArrayList $this$filterIsInstance$iv = EffectsManager.getTimelineEffects(this.timeline, true, 2);
            ArrayList list = new ArrayList<>();
            for (Object element$iv$iv : $this$filterIsInstance$iv) {
                if (element$iv$iv instanceof ObjectEffect) {
                    list.add(element$iv$iv);
                }
            }
            TimelineEffect timelineEffectAtTime = TimelineEffectFinder.findEffectAt(position, list);
            if (timelineEffectAtTime != null) {
                this.seekToCaption((int) timelineEffectAtTime.getStartOnTimelineMs());
            }
        }
    }

    public final void setPreviewEnabled(boolean enabled) {
        StringFormat.logFlag("Enable captions preview scroller = ", enabled, "message", "CaptionsProcessor");
        // postValue lets this be called off the main thread; observers see the change on a later
        // main-thread pass.
        this.previewVisible.postValue(enabled);
    }

    public final CaptionLanguage getCurrentLanguage() {
        CaptionLanguage language = ((EditSession) this.languageSource).getCaptionsLanguage();
        // Falls back when the session's language is not one the config offers: first the config's
        // first language, then ENGLISH when that list is empty.
        if (!this.projectConfig.closedCaptionsTranscribeLanguages.contains(language)) {
            language = (CaptionLanguage) ListUtils.firstOrNull(this.projectConfig.closedCaptionsTranscribeLanguages);
            if (language == null) {
                language = CaptionLanguage.ENGLISH;
            }
        }

        return language;
    }

    public final void updateLanguages() {
        MutableLiveData liveValue = this.languageItems;
        Iterable iterable = this.projectConfig.closedCaptionsTranscribeLanguages;
        Collection destination = new ArrayList<>(IterableUtils.collectionSizeOrDefault(iterable, 10));
        for (Object item : iterable) {
            // Marks the current language by reference comparison; getCurrentLanguage is evaluated
            // anew for each item.
            destination.add(new CaptionsLanguageItem((CaptionLanguage) item, item == this.getCurrentLanguage()));
        }
        liveValue.setValue(destination);
        // Keeps languageLiveData in step with the checked item, including when the session's
        // language was replaced by a fallback.
        this.languageLiveData.setValue(this.getCurrentLanguage());
    }

    public final void notifyCheckableCaptions(List list) {
        String message = "Notify checkable captions = \n".concat(ListUtils.joinToString(list, "\n", null, null, ViewBindingFactory.TEXT_ITEM_LABEL, 30));
        EffectUtils.checkParameterNotNull(message, "message");
        Log.d("CaptionsProcessor", message);
        Logger2 logger = app.editor4.AppLogs.logger;
        // postValue applies the list later on the main thread, so a getValue soon after, as in
        // selectCaption, can still return the previous list.
        this.captionItems.postValue(list);
    }

    public final void notifyPlayableSegmentChanged(PlayableCaptionSegment playableCaptionSegment) {
        String message = "Playable caption segment is changed = " + playableCaptionSegment;
        EffectUtils.checkParameterNotNull(message, "message");
        Log.d("CaptionsProcessor", message);
        Logger2 logger = app.editor4.AppLogs.logger;
        // Unlike the caption list's postValue, setValue must run on the main thread and reaches
        // active observers at once.
        this.playableSegment.setValue(playableCaptionSegment);
    }

    public final void setPlaying(boolean z) {
        StringFormat.logFlag("Play captions = ", z, "message", "CaptionsProcessor");
        this.playbackController.setPlaying(z, false);
    }

    /**
     * Treats j as a style id: picks the preset group whose id set holds it, falling back to BASIC,
     * and then checks the style entry with that id. Example: if the GRADIENT group's set holds 7,
     * j = 7 checks GRADIENT, rebuilds the style list to GRADIENT's styles plus the default style,
     * and checks the entry with id 7.
     */
    public final void updateForPosition(long j) {
        TextStyle targetGroup;
        Iterator iterator = MapsKt.toList(this.textStyleGroups.stylesByPreset).iterator();
        Object element;
        Object next;
        while (true) {
            if (!iterator.hasNext()) {
                next = null;
                break;
            }
            element = iterator.next();
            Pair pair = (Pair) element;
            if (((Set) pair.getSecond()).contains(j)) {
                next = element;
                break;
            }
        }
        Pair pair2 = (Pair) next;
        if (pair2 == null || (targetGroup = (TextStyle) pair2.getFirst()) == null) {
            targetGroup = TextStyle.BASIC;
        }
        // Must run before the lookup below: it rebuilds alignmentItems for the group, so the
        // search sees that group's styles and the default style.
        setTextStyleGroup(targetGroup);
        List alignmentItemsList = (List) alignmentItems.getValue();
        BaseStyle alignmentToSet;
        if (alignmentItemsList != null) {
            CheckableData match = null;
            for (Object item : alignmentItemsList) {
                if (((BaseStyle) ((CheckableData) item).data).getId() == j) {
                    match = (CheckableData) item;
                    break;
                }
            }
            // An id matching no entry of the rebuilt list throws NoSuchElementException to the
            // caller.
            if (match == null) {
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
            alignmentToSet = (BaseStyle) match.data;
            if (alignmentToSet == null) {
                alignmentToSet = DefaultStyle.DEFAULT;
            }
        } else {
            alignmentToSet = DefaultStyle.DEFAULT;
        }
        setAlignment(alignmentToSet);
    }

    public final void seekToCaption(int i) {
        String message = "Seek to caption = " + i + " ms";
        EffectUtils.checkParameterNotNull(message, "message");
        Log.d("CaptionsProcessor", message);
        Logger2 logger = app.editor4.AppLogs.logger;
        this.playbackController.seekTo(i);
    }

    public final void selectCaption(CaptionsData captionsData) {
        List current = (List) this.captionItems.getValue();
        if (current == null) {
            current = EmptyList.INSTANCE;
        }
        Object current$CaptionsData;
        CheckableData currentChecked = null;
        for (Object item : current) {
            if (((CheckableData) item).checked) {
                currentChecked = (CheckableData) item;
                break;
            }
        }
        if (currentChecked != null) {
            current$CaptionsData = (CaptionsData) currentChecked.data;
        } else {
            current$CaptionsData = null;
        }
        // Nothing is posted when the given caption is already the checked one; otherwise the list
        // is rebuilt with the entries equal to it checked.
        if (!EffectUtils.areEqual(captionsData, current$CaptionsData)) {
            ArrayList destination = new ArrayList<>(IterableUtils.collectionSizeOrDefault(current, 10));
            for (Object item : current) {
                CheckableData checkableData = (CheckableData) item;
                destination.add(CheckableData.withChecked(checkableData, EffectUtils.areEqual(captionsData, checkableData.data)));
            }
            notifyCheckableCaptions(destination);
        }

    }

    public final void updateFontSelection(JallaLioTypeface jallaLioTypeface) {
        MutableLiveData liveValue = this.fontItems;
        Iterable iterable = (List) liveValue.getValue();
        ArrayList arrayList;
        if (iterable != null) {
            arrayList = new ArrayList<>(IterableUtils.collectionSizeOrDefault(iterable, 10));
            for (Object element$iv$iv : iterable) {
                CheckableData item = (CheckableData) element$iv$iv;
                // Checks the entries equal to the given typeface and unchecks the rest; a typeface
                // not in the list leaves none checked.
                arrayList.add(CheckableData.withChecked(item, EffectUtils.areEqual(item.data, jallaLioTypeface)));
            }
        } else {
            arrayList = null;
        }
        liveValue.setValue(arrayList);
    }

    public final void setTextStyleGroup(TextStyle textStyleGroup) {
        // Stored first because updateStyles below reads the group back from the field.
        this.textStyleGroup = textStyleGroup;
        MutableLiveData liveData$iv = this.styleGroupItems;
        Iterable iterable$iv = (List) liveData$iv.getValue();
        ArrayList collection$iv;
        if (iterable$iv != null) {
            collection$iv = new ArrayList<>(IterableUtils.collectionSizeOrDefault(iterable$iv, 10));
            for (Object obj : iterable$iv) {
                CheckableData item$iv = (CheckableData) obj;
                collection$iv.add(new CheckableData(item$iv.data, item$iv.data == textStyleGroup));
            }
        } else {
            collection$iv = null;
        }
        liveData$iv.setValue(collection$iv);
        updateStyles(this.textStyleGroup);
    }

    public final void selectCurrentCaption() {
        CaptionsData caption = this.selectedCaption;
        // Without a stored selection there is nothing to match, so no segment is sent.
        if (caption == null) {
            return;
        }

        List current = (List) this.captionItems.getValue();
        if (current == null) {
            current = EmptyList.INSTANCE;
        }
        int index = 0;
        for (Object item : current) {
            int currentIndex = index++;
            // index++ can wrap past Integer.MAX_VALUE; a negative index means the count
            // overflowed.
            if (currentIndex < 0) {
                MathUtils.throwIndexOverflow();
            }
            // Matched by uuid rather than full equality, so a caption whose other fields changed
            // is still found; the index marks the segment to play, and a caption absent from the
            // list sends nothing.
            if (EffectUtils.areEqual(((CaptionsData) ((CheckableData) item).data).uuid, caption.uuid)) {
                this.notifyPlayableSegmentChanged(new PlayableCaptionSegment(currentIndex, true));
                break;
            }

        }
    }

    public final void onCaptionChanged(CaptionsStyle captionsStyle) {
        long currentPosition = ((Number) this.playbackController.positionFlow.getValue()).longValue();
        // Looks for the first effect that isTextEffectNeedingReprocessing accepts and whose span
        // holds the playhead, both ends included. Example: start 1000 ms and duration 2000 ms
        // match positions 1000 to 3000.
        Iterator effectParts = EffectsManager.getTimelineEffects(this.timeline, true, 2).iterator();
        Object palette;
        while (true) {
            if (!effectParts.hasNext()) {
                palette = null;
                break;
            }
            palette = effectParts.next();
            TimelineEffect effect = (TimelineEffect) palette;
            if (EffectUtils.isTextEffectNeedingReprocessing(effect)) {
                if (currentPosition < effect.getStartOnTimelineMs()) {
                    continue;
                }
                if (currentPosition > ((TextEffect) effect).getEffectDurationMs() + effect.getStartOnTimelineMs()) {
                    continue;
                }
                break;
            }
        }
        ObjectEffect selectedObjectEffect2 = (ObjectEffect) palette;
        // The style is applied only while the sheet state equals Loading and the found effect
        // still needs reprocessing; otherwise the change is dropped.
        if (!EffectUtils.areEqual(this.currentState.getValue(), Loading.INSTANCE)) {
            return;
        }

        if (!(selectedObjectEffect2 != null && EffectUtils.needsReprocessing(selectedObjectEffect2))) {
            return;
        }

        ValdeVio updater = this.captionsEditor;
        // The editor gets a one-element list holding just the effect under the playhead.
        updater.applyToStickers(new ArrayList<>(java.util.Collections.singletonList((TextEffect) selectedObjectEffect2)), captionsStyle);
    }

    public final void applyCaptionState(CaptionsStyle captionsStyle) {
        this.selectedCaptionState.setValue(captionsStyle);
        // Runs before the typeface check because setAlignment may swap the typeface list between
        // fonts and recentFonts; the name match then works on the new list.
        this.updateForPosition(captionsStyle.textStyleId);
        String typefaceName = captionsStyle.typefaceName;
        // A null typeface name leaves the typeface selection as it is.
        if (typefaceName != null) {
            MutableLiveData liveValue = this.fontItems;
            Iterable iterable$iv = (List) liveValue.getValue();
            ArrayList collection;
            if (iterable$iv != null) {
                collection = new ArrayList<>(IterableUtils.collectionSizeOrDefault(iterable$iv, 10));
                for (Object obj : iterable$iv) {
                    CheckableData item$iv = (CheckableData) obj;
                    // Typefaces are matched by name here, so every entry with that name is
                    // checked, and none when the name is absent.
                    collection.add(CheckableData.withChecked(item$iv, EffectUtils.areEqual(((JallaLioTypeface) item$iv.data).name, typefaceName)));
                }
            } else {
                collection = null;
            }
            liveValue.setValue(collection);
        }
    }

    public final void updateFonts(List typefaces) {
        CheckableData currentTypeface;
        MutableLiveData liveValue = this.fontItems;
        Iterable iterable = (List) liveValue.getValue();
        if (iterable != null) {
            currentTypeface = null;
            for (Object element$iv : iterable) {
                if (((CheckableData) element$iv).checked) {
                    currentTypeface = (CheckableData) element$iv;
                    break;
                }
            }
        } else {
            currentTypeface = null;
        }
        // Keeps the checked typeface checked when the new list contains it; otherwise the new
        // list's first entry is checked. Example: moving from [A, B*, C] to [B, D] keeps B; moving
        // to [D, E] checks D.
        if (ListUtils.containsItem(typefaces, currentTypeface != null ? ((JallaLioTypeface) currentTypeface.data) : null)) {
            ArrayList destination = new ArrayList<>(IterableUtils.collectionSizeOrDefault(typefaces, 10));
            List faces = typefaces;
            for (Object face : faces) {
                JallaLioTypeface jallaLioTypeface = (JallaLioTypeface) face;
                destination.add(new CheckableData(jallaLioTypeface,
                        EffectUtils.areEqual(jallaLioTypeface,
                                currentTypeface != null ? ((JallaLioTypeface) currentTypeface.data) : null)));
            }
            liveValue.setValue(destination);
        } else {
            ArrayList destination = new ArrayList<>(IterableUtils.collectionSizeOrDefault(typefaces, 10));
            List faces = typefaces;
            for (Object face : faces) {
                JallaLioTypeface jallaLioTypeface = (JallaLioTypeface) face;
                destination.add(new CheckableData(jallaLioTypeface,
                        EffectUtils.areEqual(jallaLioTypeface,
                                ListUtils.firstElement(typefaces))));
            }
            liveValue.setValue(destination);
        }

    }

    public final void updateStyles(TextStyle filterTextStyle) {
        // Ids of the group's styles; a group with no entry in stylesByPreset yields none, leaving
        // just the default style.
        Set set = (Set) this.textStyleGroups.stylesByPreset.get(filterTextStyle);
        if (set == null) {
            set = EmptySet.INSTANCE;
        }
        List defaultStyle = MathUtils.singletonList(DefaultStyle.DEFAULT);
        Iterable newList = this.textStyles;
        ArrayList filteredFonts = new ArrayList<>();
        for (Object item : newList) {
            StyleItem styleItem = (StyleItem) item;
            if (set.contains(styleItem.styleId)) {
                filteredFonts.add(item);
            }
        }
        // The default style closes the list for every group, so updateForPosition can find it.
        // Example: set {3, 5} over styles 1, 3, 5, 7 gives 3, 5, then the default.
        ArrayList newStyles = ListUtils.plusList(filteredFonts, defaultStyle);
        int capacity = IterableUtils.collectionSizeOrDefault(newStyles, 10);
        ArrayList persistentStyles = new ArrayList<>(capacity);
        for (Object style : newStyles) {
            BaseStyle baseStyle = (BaseStyle) style;
            persistentStyles.add(new CheckableData(baseStyle,
                    EffectUtils.areEqual(baseStyle, alignment)));
        }
        alignmentItems.setValue(persistentStyles);
    }

    public final void setAlignment(BaseStyle alignment) {
        // The typeface list swaps only when moving between the default style and another style;
        // moving between two non-default styles keeps it. This reads the old style, so it must
        // precede the assignment below.
        if (alignment instanceof DefaultStyle) {
            if (!EffectUtils.areEqual(this.alignment, DefaultStyle.DEFAULT)) {
                updateFonts(fonts);
            }
        } else if (this.alignment instanceof DefaultStyle) {
            updateFonts(recentFonts);
        }
        this.alignment = alignment;
        MutableLiveData liveValue = this.alignmentItems;
        Iterable iterable = (List) liveValue.getValue();
        ArrayList list;
        if (iterable != null) {
            list = new ArrayList<>(IterableUtils.collectionSizeOrDefault(iterable, 10));
            for (Object obj : iterable) {
                CheckableData item = (CheckableData) obj;
                list.add(new CheckableData(item.data, EffectUtils.areEqual(item.data, this.alignment)));
            }
        } else {
            list = null;
        }
        liveValue.setValue(list);
    }

    /** The style as the style screen opened; closing it applies a changed style to every caption. */
    public CaptionsStyle initialCaptionStyle;

    /** The captions on the timeline as the sheet opened, put back when the user discards the new ones. */
    public List<Object> originals = java.util.Collections.emptyList();

    /** One-time events for the sheet, such as a request without a connection. */
    public final MutableLiveData alertEvents = new MutableLiveData();

    /** Puts the style controls back to the captions' default style. */
    public final void resetStyles() {
        if (!this.fonts.isEmpty()) {
            // createCaptionState reads the first typeface, so an empty font list skips the reset.
            applyCaptionState(createCaptionState());
        }
    }

    /** The source of the connection state (ConnectionManager). */
    public final ExportProgress getConnectionMonitor() {
        return this.styleResolver;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Pairs the observeForever in the constructor; without it the observer would keep this
        // ViewModel reachable after it is cleared.
        this.positionLiveData.removeObserver(this.timelineObserver);
    }

    /** Checks the typeface at this index of the typeface list; an index outside it changes nothing. */
    public final void selectTypeface(int typefaceIndex) {
        if (typefaceIndex >= 0 && typefaceIndex < this.fonts.size()) {
            updateFontSelection((JallaLioTypeface) this.fonts.get(typefaceIndex));
        }
    }

    /**
     * Makes captions anew for the editor's videos in the chosen language: their audio is prepared
     * and uploaded, then the transcription is asked for. The captions go to the timeline after
     * every track in use.
     */
    public final void startCaptions() {
        CaptionLanguage language = (CaptionLanguage) this.languageLiveData.getValue();
        if (language == null) {
            language = getCurrentLanguage();
        }
        int timelineIndex = 0;
        for (Object effect : this.timeline.getEffectsWithAdditional(EmptyList.INSTANCE, true)) {
            // Example: effects on tracks 0 and 2 give index 3; an empty timeline gives 0.
            timelineIndex = Math.max(timelineIndex, ((TimelineEffect) effect).getTimelineIndex() + 1);
        }
        kotlinx.coroutines.CoroutineScope scope = androidx.lifecycle.ViewModelKt.getViewModelScope(this);
        // The progress state is set before the upload starts, so the sheet shows progress from
        // zero.
        this.currentState.setValue(new app.captions3.PlaybackProgress(0));
        this.timelineSource.startUpload(scope, language, this.captionsRepository.getVideos(), timelineIndex);
        // Both calls get the ViewModel scope, which is cancelled when the ViewModel is cleared;
        // the upload is started before the transcription is requested.
        this.timelineSource.requestTranscribe(scope);
    }
}

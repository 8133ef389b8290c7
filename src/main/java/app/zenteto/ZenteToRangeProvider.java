/*
 * A Function0 with two variants. A nonzero variant returns the VideoRangeList stored in the
 * fragment's arguments. Variant 0 commits the edited music effects: it writes them and two
 * view-model values into the repository, sets the player's speed, and publishes each effect
 * missing from the edited list. It then closes the fragment, so publishing finishes before
 * clearAndClose runs.
 */
package app.zenteto;

import android.os.Parcelable;

import app.camera2.VideoRangeList;
import app.draft.FragmentCompanion;
import app.editor7.EditorEffectsRepository;
import app.videoplayer.VideoPlayer;
import kotlin.Unit;
import collections.CollectionUtils;
import com.fenriro.sdk.veui.domain.effects.EditorMusicEffect;
import effects.status.EffectsRenderer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ZenteToRangeProvider extends Lambda implements Function0 {
    public final int variant;
    public final ZenteToFragment fragment;

    public ZenteToRangeProvider(ZenteToFragment zenteToFragment, int i) {
        super(0);
        this.variant = i;
        this.fragment = zenteToFragment;
    }

    @Override
    public final Object invoke() {
        ZenteToFragment zenteToFragment = this.fragment;
        int variant = this.variant;
        if (variant != 0) {
            // The ranges must be passed under "EXTRA_VIDEO_RANGES". If they are missing, an
            // IllegalArgumentException is thrown instead of returning null.
            Parcelable parcelable = zenteToFragment.requireArguments().getParcelable("EXTRA_VIDEO_RANGES");
            if (parcelable != null) {
                return (VideoRangeList) parcelable;
            }
            throw new IllegalArgumentException("'parcelable' data must be set!".toString());
        }
        FragmentCompanion companion = ZenteToFragment.Companion;
        ZenteToViewModel viewModel = zenteToFragment.getViewModel();
        EditorEffectsRepository editorEffectsRepository = (EditorEffectsRepository) viewModel.repository;
        List<EditorMusicEffect> list = viewModel.effects;
        // The repository gets the edited effect list. Its trimStart takes the view model's volume
        // and trimEnd its speed.
        editorEffectsRepository.setMusicEffects(list);
        editorEffectsRepository.trimStart = viewModel.volume;
        editorEffectsRepository.trimEnd = viewModel.speed;
        EffectsRenderer effectsRenderer = viewModel.player;
        // The player may be absent. When present, its speed is set to the value just stored in
        // trimStart.
        if (effectsRenderer != null) {
            ((VideoPlayer) effectsRenderer).setSpeed(editorEffectsRepository.trimStart);
        }
        List<EditorMusicEffect> effectList = viewModel.effects;
        // The list is pre-sized from the effect count, falling back to 10 for a non-collection
        // Iterable.
        ArrayList uuids = new ArrayList(CollectionUtils.collectionSizeOrDefault(effectList, 10));
        for (EditorMusicEffect editorMusicEffect : effectList) {
            uuids.add(editorMusicEffect.getUuid());
        }
        // Effects no longer present in the edited list
        Iterable<EditorMusicEffect> currentEffects = viewModel.currentEffects();
        ArrayList removedEffects = new ArrayList<>();
        for (Object effect : currentEffects) {
            // UUID matching finds the dropped effects. Example: current effects A, B and C with
            // edited list A and C leave only B, which is published below.
            if (!uuids.contains(((EditorMusicEffect) effect).getUuid())) {
                removedEffects.add(effect);
            }
        }
        Iterator iterator = removedEffects.iterator();
        while (iterator.hasNext()) {
            viewModel.publishEffectUuid((EditorMusicEffect) iterator.next());
        }
        // Runs after every removed effect is published.
        ZenteToFragment.clearAndClose(zenteToFragment);
        return Unit.INSTANCE;
    }
}

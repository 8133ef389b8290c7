/*
 * Handles events from an equalizer dialog fragment, choosing the handler by kind. Kind 0 takes a
 * tapped equalizer entry, selects the matching effect in the view model's equalizerHolder and
 * relaunches the background update for the selected music effect. Kind 1 loads a music effect into
 * the preview player with its trim range and fade. Kind 2 shows a list of entries and scrolls to
 * the chosen one, and every other kind dismisses the fragment.
 */
package app.zenteto;

import android.content.Context;
import android.util.Range;
import android.view.View;

import com.fenriro.sdk.core.effects.CheckableEffect;
import com.fenriro.sdk.core.effects.Effect;
import com.fenriro.sdk.core.effects.EffectProvider;
import com.fenriro.sdk.core.effects.EqualizerEffect;
import com.fenriro.sdk.core.effects.FadeEffect;
import com.fenriro.sdk.veui.domain.effects.EditorMusicEffect;

import java.util.Iterator;
import java.util.List;

import coroutines.Launcher;
import app.effects.EqualizerEffectData;
import app.effects.SelectionState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import androidx.media3.common.Player;
import player.ConfigHolder;
import app.timeline.EffectListModel;
import app.timeline.ZenteToPlayer;

/**
 * The kind fixes the argument type invoke expects: EqualizerEffectData for 0, EditorMusicEffect
 * for 1, a List of EqualizerEffectData for 2, and a View for the rest.
 */
public final class MusicEffectCallback extends Lambda implements Function1 {
    public final int kind;
    public final EqualizerDialogFragment fragment;

    public MusicEffectCallback(EqualizerDialogFragment fragment, int kind) {
        super(1);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        EditorMusicEffect t;
        EqualizerEffectData equalizerEffectData;
        Object obj2 = null;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                equalizerEffectData = (EqualizerEffectData) obj;
                ZenteToViewModel viewModel = this.fragment.getViewModel();
                CheckableEffect checkableEffect = equalizerEffectData.effect;
                // Without a selected music effect the tap changes nothing.
                EditorMusicEffect editorMusicEffect = (EditorMusicEffect) viewModel.getSelectedEffect();
                if (editorMusicEffect != null) {
                    EqualizerEffect effect;
                    // Tapping an entry that is already checked gives a null effect, which clears
                    // the selection. An unchecked entry's provider result is used only when it is
                    // an EqualizerEffect; otherwise it is null as well.
                    if (!checkableEffect.getChecked()) {
                        EffectProvider provider = checkableEffect.getEffect().getProvider();
                        Object provide = provider != null ? provider.provide() : null;
                        if (!(provide instanceof EqualizerEffect)) {
                            provide = null;
                        }
                        effect = (EqualizerEffect) provide;
                    } else {
                        effect = null;
                    }
                    EffectListModel equalizerHolder = viewModel.equalizerHolder;
                    Effect findEffect = equalizerHolder.findEffect(effect);
                    equalizerHolder.selectedEffect.setValue(findEffect);
                    // The previous update is cancelled before the new job is stored, so updateJob
                    // refers only to the latest launch.
                    Job job = viewModel.updateJob;
                    if (job != null) {
                        job.cancel(null);
                    }
                    kotlinx.coroutines.CoroutineDispatcher ioDispatcher = ConfigHolder.config.ioDispatcher;
                    // ProcessEqualizerFileSuspend gets the selected music effect and the equalizer
                    // effect, which may be null, and runs on the configured IO dispatcher.
                    viewModel.updateJob = Launcher.launch(b7.a_2.h0(viewModel), ioDispatcher, 0, new ProcessEqualizerFileSuspend(null, editorMusicEffect, effect, viewModel), 2);
                }
                return unit;
            case 1:
                t = (EditorMusicEffect) obj;
                // A null effect leaves the player and the title untouched.
                if (t != null) {
                    EqualizerDialogFragment equalizerDialogFragment = this.fragment;
                    equalizerDialogFragment.getBinding().sourceName.setText(t.getSourceTitle());
                    ZenteToPlayer zenteToPlayer = (ZenteToPlayer) equalizerDialogFragment.getViewModel().fadeEditor;
                    Player editorCallback = zenteToPlayer.player;
                    // A player that is playing is paused and released before the new source is
                    // set; with no player the check is false.
                    if (editorCallback != null ? editorCallback.isPlaying() : false) {
                        zenteToPlayer.pause();
                        zenteToPlayer.release();
                    }
                    Context applicationContext = equalizerDialogFragment.requireContext().getApplicationContext();
                    zenteToPlayer.setSource(applicationContext, t);
                    long startOnSourceMs = t.getStartOnSourceMs();
                    // The trim ends at the start plus the normal-speed duration, both on the
                    // source timeline. For example, start 5000 ms and duration 10000 ms on a 60000
                    // ms source give about 8.33 to 25 percent.
                    long normalSpeedEffectDurationMs = t.getNormalSpeedEffectDurationMs() + startOnSourceMs;
                    // trim range in percent of the source duration
                    zenteToPlayer.setTrimRange(new Range(Float.valueOf((((float) t.getStartOnSourceMs()) / ((float) t.getSourceDurationMs())) * ((float) 100)), Float.valueOf((((float) normalSpeedEffectDurationMs) / ((float) t.getSourceDurationMs())) * ((float) 100))));
                    FadeEffect fadeEffect = t.getFadeEffect();
                    zenteToPlayer.fadeEffect = fadeEffect;
                    zenteToPlayer.play();
                }
                return unit;
            case 2:
                List list = (List) obj;
                EqualizerDialogFragment equalizerDialogFragment2 = this.fragment;
                View recyclerView = equalizerDialogFragment2.getBinding().editTrackEqualizerRecyclerView;
                // 0 is View.VISIBLE and 8 is View.GONE, so an empty list hides the recycler but is
                // still submitted to the adapter.
                recyclerView.setVisibility(!list.isEmpty() ? 0 : 8);
                equalizerDialogFragment2.getEqualizerAdapter().submitList(list);
                // scroll to the first checked or selected effect
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    CheckableEffect checkableEffect2 = ((EqualizerEffectData) next).effect;
                    boolean checked = checkableEffect2.getChecked();
                    if (!checked) {
                        // An unchecked entry still counts when its status is SELECTED.
                        if (Intrinsics.areEqual(((EqualizerEffectData) next).status, SelectionState.SELECTED)) {
                            checked = true;
                        }
                    }
                    if (checked) {
                        obj2 = next;
                        break;
                    }
                }
                EqualizerEffectData equalizerEffectData2 = (EqualizerEffectData) obj2;
                // With no checked or selected entry the list scrolls to position 0.
                equalizerDialogFragment2.getBinding().editTrackEqualizerRecyclerView.scrollToPosition(equalizerEffectData2 != null ? list.indexOf(equalizerEffectData2) : 0);
                return unit;
            case 3:
                handleClick((View) obj);
                return unit;
            default:
                handleClick((View) obj);
                return unit;
        }
    }

    /**
     * Dismisses the fragment for every kind; invoke sends every kind other than 0, 1 and 2 here.
     */
    public final void handleClick(View view) {
        EqualizerDialogFragment fragment = this.fragment;
        switch (this.kind) {
            case 3:
                fragment.dismiss();
                return;
            default:
                fragment.dismiss();
                return;
        }
    }
}

/*
 * Observer whose kind, fixed at construction, picks one of four reactions on the auto-cut
 * fragment. Kind 0 switches the play button icon to match the playback state, 1 shows the progress
 * dialog, 2 shows the try-again alert, and any other kind scrolls the list. Kinds other than 0
 * receive OneTimeEvent values and act only when the event is non-null and consume returns
 * non-null.
 */
package app.autocut3;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.fenriro.sdk.ve.demo.R;

import java.lang.ref.WeakReference;

import app.camera.ui.PipFragmentFactory;
import app.editor.TrimmerPlaybackState;
import app.editor7.EditorAlert;
import app.effects.ui.OneTimeEvent;
import app.ui.ChannelFactory;

import helpers.ViewFinder;

import editor.alert.EditorAlertDialogKt;

import kotlin.Pair;
import kotlin.Unit;

import app.editor4.EffectUtils;

public final class AutoCutStateObserver implements Observer {

    /**
     * Negative values and values above 2 all take the scroll branch, which expects Integer
     * payloads.
     */
    public final int kind;

    public final AutoCutFragment fragment;

    @Override
    public final void onChanged(Object value) {
        PipFragmentFactory factory;
        switch (this.kind) {
            case 0: {
                // Only PAUSED shows the play icon; every other state, and a null value, shows the
                // pause icon.
                boolean playing = (TrimmerPlaybackState) value != TrimmerPlaybackState.PAUSED;
                factory = AutoCutFragment.bindingFactory;
                if (playing) {
                    fragment.getBinding().autocutPlayButton.setImageResource(R.drawable.ic_player_action_pause);
                } else {
                    fragment.getBinding().autocutPlayButton.setImageResource(R.drawable.ic_player_action_play);
                }
                return;
            }
            case 1: {
                OneTimeEvent event = (OneTimeEvent) value;
                if (event != null && (Unit) event.consume() != null) {
                    factory = AutoCutProgressDialog.bindingFactory;
                    boolean isOpenFromEditor = fragment.openedFromEditor;
                    // The dialog gets isOpenFromEditor through its arguments bundle and is shown
                    // in the child fragment manager under the tag AutoCutProgressDialog.
                    AutoCutProgressDialog dialog = new AutoCutProgressDialog();
                    Pair[] pairs = new Pair[1];
                    Boolean openFlag = isOpenFromEditor;
                    pairs[0] = new Pair("isOpenFromEditor", openFlag);
                    dialog.setArguments(ViewFinder.bundleOf(pairs));
                    dialog.show(fragment.getChildFragmentManager(), "AutoCutProgressDialog");
                }
                return;
            }
            case 2: {
                OneTimeEvent event = (OneTimeEvent) value;
                if (event != null && (Unit) event.consume() != null) {
                    factory = AutoCutFragment.bindingFactory;
                    // requireContext throws if the fragment is not attached, and the context
                    // reaches the alert only through a WeakReference. ThemeSupplier(fragment, 1)
                    // and the two ChannelFactory constants are passed on unchanged.
                    WeakReference reference = new WeakReference<>(fragment.requireContext());
                    FragmentManager manager = fragment.getChildFragmentManager();
                    EffectUtils.requireNonNullMsg(manager, "childFragmentManager");
                    EditorAlert alert = EditorAlert.TRY_AGAIN_AUTO_CUT;
                    ThemeSupplier supplier = new ThemeSupplier(fragment, 1);
                    ChannelFactory firstProvider = ChannelFactory.PROVIDER_17;
                    ChannelFactory secondProvider = ChannelFactory.PROVIDER_18;
                    EditorAlertDialogKt.show(reference, manager, alert, false, supplier, firstProvider, secondProvider);
                }
                return;
            }
            default: {
                OneTimeEvent event = (OneTimeEvent) value;
                if (event != null) {
                    // The payload is an Integer list position; a null payload skips the scroll.
                    Number number = (Integer) event.consume();
                    if (number != null) {
                        int position = number.intValue();
                        factory = AutoCutFragment.bindingFactory;
                                fragment.getBinding().autocutList.scrollToPosition(position);
                    }
                }
                return;
            }
        }
    }

    public AutoCutStateObserver(AutoCutFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}

/*
 * Supplies the effects sheet with values chosen by actionId: an EffectsAdapter whose item layout
 * depends on apply-to-all mode, a one-time scroll to the checked effect, and two values read from
 * the fragment arguments. Each invoke reads the fragment's state at call time.
 */
package app.editor3;

import app.databinding.EffectsSheetBinding;
import app.editor4.EffectUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.reflect.KProperty;
import com.fenriro.sdk.core.effects.CheckableEffect;
import com.fenriro.sdk.ve.demo.R;

import java.util.Iterator;
import java.util.List;

public final class EditorArgsProvider extends Lambda implements Function0 {
    public final int actionId;
    public final EffectsBottomSheetFragment fragment;

    public EditorArgsProvider(EffectsBottomSheetFragment effectsBottomSheetFragment, int i) {
        super(0);
        this.actionId = i;
        this.fragment = effectsBottomSheetFragment;
    }

    @Override
    public final Object invoke() {
        int i;
        switch (this.actionId) {
            case 0:
                // Apply-to-all mode uses the transition item layout; otherwise the plain effect
                // layout is used.
                if (this.fragment.isApplyToAll()) {
                    i = R.layout.item_editor_v2_transition_effect;
                } else {
                    i = R.layout.item_editor_v2_effect;
                }
                return new EffectsAdapter(i);
            case 1:
                // Scrolls at most once per raised isPreviewVisible flag: the flag is cleared
                // first, so later calls return Unit without scrolling until the flag is set again.
                if (this.fragment.isPreviewVisible) {
                    this.fragment.isPreviewVisible = false;
                    List currentList = this.fragment.getEffectsAdapter().getCurrentList();
                    EffectUtils.checkExpressionValueIsNotNull(currentList, "effectsAdapter.currentList");
                    Iterator it = currentList.iterator();
                    Object obj = null;
                    while (true) {
                        if (it.hasNext()) {
                            Object next = it.next();
                            if (((CheckableEffect) next).getChecked()) {
                                obj = next;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    CheckableEffect checkableEffect = (CheckableEffect) obj;
                    // Position of the first checked effect, or -1 when none is checked; the scroll
                    // below happens only for a found position.
                    int indexOf = checkableEffect != null ? currentList.indexOf(checkableEffect) : -1;
                    if (indexOf > 0 || indexOf == 0) {
                        // The binding comes from the fragment's delegated property at index 0.
                        KProperty property = EffectsBottomSheetFragment.delegatedProperties[0];
                        ((EffectsSheetBinding) this.fragment.bindingDelegate.getValue(this.fragment, property)).recyclerView.scrollToPosition(indexOf);
                    }
                }
                return Unit.INSTANCE;
            case 2:
                // A missing EXTRA_SUPPORT_APPLY_ALL key reads as false; requireArguments throws if
                // the sheet has no arguments.
                return this.fragment.requireArguments().getBoolean("EXTRA_SUPPORT_APPLY_ALL");
            default:
                // A missing or null EXTRA_TITLE becomes an empty string, so this case never
                // returns null.
                String string = this.fragment.requireArguments().getString("EXTRA_TITLE");
                if (string == null) {
                    string = "";
                }
                return string;
        }
    }
}

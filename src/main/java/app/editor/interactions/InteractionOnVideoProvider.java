/*
 * Zero-argument provider for InteractionOnVideoFragment whose selector decides what it returns.
 * Selector 0 builds the appearance options, 1 and 2 test the kind of interaction view, 3 picks an
 * alpha, 4 builds the color pager adapter, 5 performs the close, 6 looks up the effect named in
 * the arguments, 7 builds the interest adapter, and any higher value returns the cancel and done
 * buttons. Several selectors read or write the fragment's shared interactionOnVideoCallback and
 * isClosing fields.
 */
package app.editor.interactions;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import android.os.ParcelUuid;
import android.widget.TextView;

import com.fenriro.sdk.ve.demo.R;
import com.fenriro.sdk.veui.ui.widget.InterestView;
import com.fenriro.sdk.veui.ui.widget.PollView;
import com.fenriro.sdk.veui.ui.widget.QuestionView;
import com.fenriro.sdk.veui.ui.widget.QuizView;

import app.camera.ui.PipFragmentFactory;

import app.compat.InteractionController;

import app.editor.InterestAdapter;

import app.editor7.ActionIndexMap;
import app.editor7.ColorPalette;

import app.effects6.InteractionEffect;
import app.effects6.ObjectEffect;

import common.ArgChecks;

import enums.IntHashes;

import java.util.ArrayList;
import java.util.List;

import app.editor4.p0_2;

public final class InteractionOnVideoProvider extends Lambda implements Function0 {
    public final int $r8$classId;
    public final InteractionOnVideoFragment this$0;

    public InteractionOnVideoProvider(InteractionOnVideoFragment interactionOnVideoFragment, int i) {
        super(0);
        this.$r8$classId = i;
        this.this$0 = interactionOnVideoFragment;
    }

    /**
     * Serves selector 0 and the default branch, mirroring the routing in invoke.
     */
    public final List invoke$buildItems() {
        TextView[] textViewArr;
        List listAsList;
        int i = this.$r8$classId;
        InteractionOnVideoFragment interactionOnVideoFragment = this.this$0;
        switch (i) {
            case 0:
                ((ColorPalette) interactionOnVideoFragment.colorPalette.getValue()).getClass();
                // One option per value from allTypes: a type whose action index is 1 gets a white
                // Solid with black text, every other type a Gradient from that type's start and
                // end colors with white text.
                int[] all = IntHashes.allTypes(6);
                // Sized to the number of types, since exactly one option is added per type.
                ArrayList arrayList = new ArrayList(all.length);
                for (int i2 : all) {
                    arrayList.add(ActionIndexMap.actionIndexes[IntHashes.typeOf(i2)] == 1 ? new InteractionOnVideoAppearanceParams(new Solid(R.color.white), R.color.interaction_on_video_hint_for_white, R.color.black, R.color.interaction_on_video_answer_bg_for_white) : new InteractionOnVideoAppearanceParams(new Gradient(ArgChecks.startColorOf(i2), ArgChecks.endColorOf(i2)), R.color.interaction_on_video_hint_for_any, R.color.white, R.color.interaction_on_video_answer_bg_for_any));
                }
                return arrayList;
            default:
                textViewArr = new TextView[2];
                PipFragmentFactory pipFragmentFactory = InteractionOnVideoFragment.Companion;
                textViewArr[0] = interactionOnVideoFragment.getBinding().editorInteractionCancelBtn;
                textViewArr[1] = interactionOnVideoFragment.getBinding().editorInteractionDoneBtn;
                // The list holds the cancel button first, then the done button.
                listAsList = qc.k_2.d0(textViewArr);
                return listAsList;
        }
    }

    /**
     * Selector 1 is true for quiz and question views, selector 2 for interest views; an unset
     * controller ends the call abnormally.
     */
    public final Boolean invoke$matchesViewType() {
        int i = this.$r8$classId;
        InteractionOnVideoFragment interactionOnVideoFragment = this.this$0;
        switch (i) {
            case 1:
                InteractionController interactionController = interactionOnVideoFragment.interactionOnVideoCallback;
                if (interactionController != null) {
                    return Boolean.valueOf((interactionController instanceof QuizView) || (interactionController instanceof QuestionView));
                }
                p0_2.J0("interactionOnVideoCallback");
                throw null;
            default:
                InteractionController interactionController2 = interactionOnVideoFragment.interactionOnVideoCallback;
                if (interactionController2 != null) {
                    return Boolean.valueOf(interactionController2 instanceof InterestView);
                }
                p0_2.J0("interactionOnVideoCallback");
                throw null;
        }
    }

    @Override
    public final Object invoke() {
        InteractionEffect interactionEffect = null;
        InteractionOnVideoFragment interactionOnVideoFragment = this.this$0;
        switch (this.$r8$classId) {
            case 0:
                return invoke$buildItems();
            case 1:
                return invoke$matchesViewType();
            case 2:
                return invoke$matchesViewType();
            case 3: {
                PipFragmentFactory pipFragmentFactory = InteractionOnVideoFragment.Companion;
                float alpha;
                // With no effect found, a poll view gets alpha 1 and any other view 0.5; when an
                // effect exists the alpha is always 1.
                if (interactionOnVideoFragment.getInteractionViewModel() == null) {
                    InteractionController interactionController = interactionOnVideoFragment.interactionOnVideoCallback;
                    if (interactionController == null) {
                        p0_2.J0("interactionOnVideoCallback");
                        throw null;
                    }
                    alpha = interactionController instanceof PollView ? 1.0f : 0.5f;
                } else {
                    alpha = 1.0f;
                }
                return alpha;
            }
            case 4: {
                PipFragmentFactory pipFragmentFactory2 = InteractionOnVideoFragment.Companion;
                // Swatches per page are usable width over slot width: a 1080 px screen with 24 px
                // padding leaves 1032, and with 8 px margins and a 48 px swatch a slot is 64,
                // giving 16 per page.
                int itemsPerPage = (interactionOnVideoFragment.getResources().getDisplayMetrics().widthPixels - (interactionOnVideoFragment.getResources().getDimensionPixelSize(R.dimen.editor_text_viewpager_horizontal_padding) * 2)) / (interactionOnVideoFragment.getResources().getDimensionPixelSize(R.dimen.editor_text_color_min_item_margin) * 2 + interactionOnVideoFragment.getResources().getDimensionPixelSize(R.dimen.editor_text_color_item_size));
                ColorPagerAdapter colorPagerAdapter = new ColorPagerAdapter(itemsPerPage, (List) interactionOnVideoFragment.interactionItems.getValue());
                // Appearance picks are forwarded to the controller through InteractionCallback
                // selector 1.
                colorPagerAdapter.onAppearanceChanged = new InteractionCallback(interactionOnVideoFragment, 1);
                return colorPagerAdapter;
            }
            case 5:
                // The isClosing flag, shared with the animated cancel, makes this run only once
                // however often it is triggered.
                if (!interactionOnVideoFragment.isClosing) {
                    interactionOnVideoFragment.isClosing = true;
                    InteractionController interactionController2 = interactionOnVideoFragment.interactionOnVideoCallback;
                    if (interactionController2 == null) {
                        p0_2.J0("interactionOnVideoCallback");
                        throw null;
                    }
                    interactionController2.clearState();
                    // Posting to the root view defers the rest of the close until the current
                    // event has finished.
                    interactionOnVideoFragment.getBinding().rootView.post(new androidx.activity.b_2(27, interactionOnVideoFragment));
                }
                return Unit.INSTANCE;
            case 6: {
                // Returns null when the argument is absent, when no effect has that UUID, or when
                // the effect found is not an InteractionEffect.
                ParcelUuid parcelUuid = (ParcelUuid) interactionOnVideoFragment.requireArguments().getParcelable("EXTRA_EFFECT_UUID");
                ObjectEffect objectEffectFindEffectByUuid = parcelUuid != null ? interactionOnVideoFragment.getEditorViewModel().findEffectByUuid(parcelUuid) : null;
                if (objectEffectFindEffectByUuid instanceof InteractionEffect) {
                    interactionEffect = (InteractionEffect) objectEffectFindEffectByUuid;
                }
                return interactionEffect;
            }
            case 7: {
                InterestAdapter interestAdapter = new InterestAdapter();
                // Picked interests reach the controller through InteractionCallback's default
                // branch, which wraps them in an InterestInteraction.
                interestAdapter.callback = new InteractionCallback(interactionOnVideoFragment, 5);
                return interestAdapter;
            }
            default:
                return invoke$buildItems();
        }
    }
}

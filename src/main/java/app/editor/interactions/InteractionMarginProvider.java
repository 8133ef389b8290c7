/*
 * Zero-argument provider for EditorInteractionsFragment whose selector picks the result. Selector
 * 0 returns the entry point block margin, 2 the list item margin, and any other value except 1 the
 * horizontal entry point padding, all as pixel sizes from dimension resources. Selector 1 instead
 * builds the InteractionListAdapter from the enabled interaction types and a cell width derived
 * from the screen width.
 */
package app.editor.interactions;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import androidx.fragment.app.Fragment;

import com.fenriro.sdk.ve.demo.R;

import java.util.ArrayList;

import app.camera.ui.PipFragmentFactory;

import app.editor7.InteractionType;

import app.ui.DispatchLambda;

public final class InteractionMarginProvider extends Lambda implements Function0 {
    public final int $r8$classId;
    public final EditorInteractionsFragment this$0;

    public InteractionMarginProvider(EditorInteractionsFragment editorInteractionsFragment, int i) {
        super(0);
        this.$r8$classId = i;
        this.this$0 = editorInteractionsFragment;
    }

    /**
     * invoke never routes selector 1 here; such a call would fall to the padding branch.
     */
    public final Integer invoke$resolveMargin() {
        int i = this.$r8$classId;
        Fragment fragment = this.this$0;
        switch (i) {
            case 0:
                return Integer.valueOf(fragment.getResources().getDimensionPixelSize(R.dimen.interaction_entry_point_block_margin));
            case 2:
                return Integer.valueOf(fragment.getResources().getDimensionPixelSize(R.dimen.interaction_list_item_margin));
            default:
                return Integer.valueOf(fragment.getResources().getDimensionPixelSize(R.dimen.interaction_entry_point_padding_horizontal));
        }
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                return invoke$resolveMargin();
            case 1: {
                ArrayList arrayList = new ArrayList();
                PipFragmentFactory pipFragmentFactory = EditorInteractionsFragment.Companion;
                EditorInteractionsFragment editorInteractionsFragment = this.this$0;
                // Types are added in the fixed order poll, interest, quiz, question; disabled ones
                // are left out, so the list can be empty.
                if (editorInteractionsFragment.getViewModel().config.isPollEnabled) {
                    arrayList.add(InteractionType.POLL);
                }
                if (editorInteractionsFragment.getViewModel().config.isInterestEnabled) {
                    arrayList.add(InteractionType.INTEREST);
                }
                if (editorInteractionsFragment.getViewModel().config.isQuizEnabled) {
                    arrayList.add(InteractionType.QUIZ);
                }
                if (editorInteractionsFragment.getViewModel().config.isQuestionEnabled) {
                    arrayList.add(InteractionType.QUESTION);
                }
                // getColumnCount's value is subtracted as a pixel amount. Worked example: a 1080
                // px screen, columnCount 40 and spacing 20 give (1080 - 80 - 40) / 2 = 480 px per
                // cell; integer division drops any odd pixel.
                int columnCount = editorInteractionsFragment.getColumnCount();
                int itemSpacing = ((Number) editorInteractionsFragment.itemSpacing.getValue()).intValue();
                // Two items per row, minus the outer paddings and spacings.
                int itemWidth = (editorInteractionsFragment.getResources().getDisplayMetrics().widthPixels - columnCount * 2
                        - itemSpacing * 2) / 2;
                // Passed to the adapter as its onItemClick.
                DispatchLambda dispatchLambda = new DispatchLambda(12, editorInteractionsFragment);
                return new InteractionListAdapter(itemWidth, arrayList, dispatchLambda);
            }
            case 2:
                return invoke$resolveMargin();
            default:
                return invoke$resolveMargin();
        }
    }
}

/*
 * A ListAdapter over QuizParams answers that drives the quiz editor's answer rows. It inflates
 * R.layout.item_quiz into AnswerViewHolder rows and binds each item object directly. Holders and
 * their watchers change the QuizParams in the current list in place and report through
 * onAnswerChanged. selectAnswer reports through onSelectionChanged, and each applied list
 * submission reports through onListChanged. getActiveAnswers, areAllAnswersRemoved and
 * canAddAnswer all count answers by their placeholder flag.
 */
package app.editor.interactions;

import kotlin.jvm.functions.Function0;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.compat.QuizPopupTask;
import app.compat.QuizViewTask;
import app.effects.ui.ItemViewHolder;
import app.enumnames.EnumNameHelper;
import androidx.recyclerview.widget.ListAdapter;
import ui.bindings.DialogTitleBinding;
import app.editor4.p0_2;

import com.fenriro.sdk.ve.demo.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class QuizAnswerAdapter extends ListAdapter {
    /**
     * Upper bound on non-placeholder answers, checked only by canAddAnswer.
     */
    public final int maxAnswers;
    public final Function0 onAnswerChanged;
    public final Function0 onListChanged;
    public final Function0 onSelectionChanged;

    public QuizAnswerAdapter(int i, QuizPopupTask quizPopupTask, QuizViewTask quizViewTask, QuizViewTask quizViewTask2) {
        super(AnswerDiffHolder.DIFF_CALLBACK);
        this.maxAnswers = i;
        this.onAnswerChanged = quizPopupTask;
        this.onSelectionChanged = quizViewTask;
        this.onListChanged = quizViewTask2;
    }

    /**
     * Marks only the item at index as selected and clears all others, then rebinds every row so
     * each selection view's activated state is refreshed. Example: with three answers and index 1,
     * the flags become false, true, false. An index outside the list clears every selection.
     */
    public final void selectAnswer(int index) {
        Iterable iterable = getCurrentList();
        int position = 0;
        for (Object item : iterable) {
            int next = position + 1;
            // position starts at 0 and only grows, so this branch is reached only if the counter
            // overflows past Integer.MAX_VALUE.
            if (position < 0) {
                qc.k_2.y0();
                throw null;
            }
            ((QuizParams) item).isSelected = position == index;
            position = next;
        }
        notifyDataSetChanged();
        this.onSelectionChanged.invoke();
    }

    /**
     * Both conditions must hold. Example: with maxAnswers 4 and three items, one of them a
     * placeholder, 3 > 2 and 2 < 4 give true. With only two items the result is false whatever
     * maxAnswers is.
     */
    public final boolean canAddAnswer() {
        return getCurrentList().size() > 2 && getActiveAnswers().size() < this.maxAnswers;
    }

    /**
     * Builds a new list on each call, holding the non-placeholder items in current-list order.
     */
    public final ArrayList getActiveAnswers() {
        Iterable v = getCurrentList();
        p0_2.w(v, "currentList");
        ArrayList arrayList = new ArrayList();
        for (Object item : v) {
            if (!((QuizParams) item).isPlaceholder) {
                arrayList.add(item);
            }
        }
        return arrayList;
    }

    /**
     * The answers are valid when none is still a placeholder, so another one may be added
     * (QuizPopupTask).
     */
    public final boolean isValid() {
        // An empty list also counts as valid, because areAllAnswersRemoved returns true for it.
        return areAllAnswersRemoved();
    }

    /**
     * Returns true when no item has isPlaceholder set and false at the first one that does. The
     * empty-list check gives the same true that the loop would.
     */
    public final boolean areAllAnswersRemoved() {
        List list = getCurrentList();
        p0_2.w(list, "currentList");
        if (list.isEmpty()) {
            return true;
        }
        Iterator it = list.iterator();
        while (it.hasNext()) {
            if (((QuizParams) it.next()).isPlaceholder) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        Object item = getItem(i);
        p0_2.w(item, "getItem(position)");
        // The holder receives the list's own item object, so its edits change the current list
        // directly.
        itemViewHolder.bind(item);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup recyclerView, int i) {
        p0_2.x(recyclerView, "parent");
        View inflateItemView = EnumNameHelper.inflateItemView(recyclerView, R.layout.item_quiz, recyclerView, false);
        int i2 = R.id.answerEditView;
        // The views are looked up in turn, and i2 tracks the id being sought. A missing view
        // therefore names its own resource id in the NullPointerException thrown below.
        AppCompatEditText appCompatEditText = (AppCompatEditText) b7.a_2.I(inflateItemView, R.id.answerEditView);
        if (appCompatEditText != null) {
            i2 = R.id.answerSelectionView;
            AppCompatImageView appCompatImageView = (AppCompatImageView) b7.a_2.I(inflateItemView, R.id.answerSelectionView);
            if (appCompatImageView != null) {
                i2 = R.id.deleteImageView;
                ImageView imageView = (ImageView) b7.a_2.I(inflateItemView, R.id.deleteImageView);
                if (imageView != null) {
                    ConstraintLayout layout = (ConstraintLayout) inflateItemView;
                    // The edit text goes in as firstView, the selection image as secondView and
                    // the delete image as payload. AnswerViewHolder and AnswerTextWatcher cast
                    // them back to those types.
                    return new AnswerViewHolder(this, new DialogTitleBinding((View) layout, (View) appCompatEditText, (View) appCompatImageView, (Object) imageView, 10));
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflateItemView.getResources().getResourceName(i2)));
    }

    @Override
    public final void onCurrentListChanged(List list, List list2) {
        p0_2.x(list, "previousList");
        p0_2.x(list2, "currentList");
        // ListAdapter calls this after a submitted list is applied; neither list is passed on, and
        // only the callback is signalled.
        this.onListChanged.invoke();
    }
}

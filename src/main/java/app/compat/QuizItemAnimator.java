/*
 * An item animator for the quiz answer list: each added row starts transparent and raised, then
 * translates and fades in. When the row at binding adapter position 2 finishes adding while the
 * quiz still uses its default answers, the quiz popup is shown.
 */
package app.compat;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.fenriro.sdk.ve.demo.R;
import com.fenriro.sdk.veui.ui.widget.QuizView;

import animation2.AnimationsKt;

/**
 * An item animator for the quiz view.
 */
public final class QuizItemAnimator extends DefaultItemAnimator {

    public final QuizView quizView;

    public QuizItemAnimator(QuizView quizView) {
        this.quizView = quizView;
    }

    @Override
    public final void onAddFinished(RecyclerView.ViewHolder viewHolder) {
        pe.p0_2.x(viewHolder, "viewHolder");
        if (viewHolder.getBindingAdapterPosition() == 2 && this.quizView.usingDefaultAnswers) {
            QuizView.showPopup(this.quizView);
        }
    }

    @Override
    public final boolean animateAdd(final RecyclerView.ViewHolder holder) {
        pe.p0_2.x(holder, "holder");
        final View itemView = holder.itemView;
        float translationYOffset = itemView.getResources().getDimension(R.dimen.interaction_animation_vertical_translate);
        itemView.setAlpha(0.0F);
        // The row starts one offset above its place, and the translate animator below is given the
        // same offset.
        itemView.setTranslationY(-1 * translationYOffset);
        ValueAnimator translateAnimator = AnimationsKt.translateViewBy(itemView, translationYOffset);
        ValueAnimator fadeAnimator = AnimationsKt.fadeAlphaTo(itemView, 1.0F);
        ValueAnimator[] animators = new ValueAnimator[]{translateAnimator, fadeAnimator};
        // Both animators play together for 250 ms, with a listener object built from this animator
        // and the holder.
        AnimationsKt.playAnimatorsTogether(animators, 250L, null, new androidx.lifecycle.s_2(this, 17, holder), null, null, 58);
        // Returning false means no later runPendingAnimations pass is requested for this add.
        return false;
    }
}

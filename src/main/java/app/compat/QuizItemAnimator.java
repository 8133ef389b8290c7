package app.compat;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.recyclerview.widget.b2_2;
import androidx.recyclerview.widget.r;

import com.fenriro.sdk.ve.demo.R;
import com.fenriro.sdk.veui.ui.widget.QuizView;

import animation2.AnimationsKt;

/**
 * An item animator for the quiz view.
 */
public final class QuizItemAnimator extends r {

    public final QuizView quizView;

    public QuizItemAnimator(QuizView quizView) {
        this.quizView = quizView;
    }

    /**
     * The popup appears only for value 2 and only while the default answers are still in use.
     */
    @Override
    public final void g(b2_2 viewHolder) {
        pe.p0_2.x(viewHolder, "viewHolder");
        if (viewHolder.d() == 2 && this.quizView.usingDefaultAnswers) {
            QuizView.showPopup(this.quizView);
        }
    }

    /**
     * The item starts transparent and shifted up by the offset. It then slides down by the same
     * offset and fades in over 250 ms, ending at translation 0.
     */
    @Override
    public final boolean h(final b2_2 holder) {
        pe.p0_2.x(holder, "holder");
        final View itemView = holder.a;
        float translationYOffset = itemView.getResources().getDimension(R.dimen.interaction_animation_vertical_translate);
        itemView.setAlpha(0.0F);
        itemView.setTranslationY(-1 * translationYOffset);
        ValueAnimator translateAnimator = AnimationsKt.translateViewBy(itemView, translationYOffset);
        ValueAnimator fadeAnimator = AnimationsKt.fadeAlphaTo(itemView, 1.0F);
        ValueAnimator[] animators = new ValueAnimator[]{translateAnimator, fadeAnimator};
        AnimationsKt.playAnimatorsTogether(animators, 250L, null, new androidx.lifecycle.s_2(this, 17, holder), null, null, 58);
        return false;
    }
}

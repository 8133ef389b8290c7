/*
 * Four interaction kinds, each tied to one theme attribute id from R.attr, held in attrRes.
 */
package app.editor7;

import com.fenriro.sdk.ve.demo.R;

public enum InteractionType {
    QUESTION(R.attr.interactions_list_question),
    QUIZ(R.attr.interactions_list_quiz),
    INTEREST(R.attr.interactions_list_interest),
    POLL(R.attr.interactions_list_poll);

    public final int attrRes;

    InteractionType(int attrRes) {
        this.attrRes = attrRes;
    }
}

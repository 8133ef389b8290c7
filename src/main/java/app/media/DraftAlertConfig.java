/*
 * Exposes the five resource ids that make up a draft alert.
 */
package app.media;

public interface DraftAlertConfig {

    int getPositiveButtonRes();

    int getIconRes();

    int getDescriptionRes();

    int getNegativeButtonRes();

    int getTitleRes();
}

/*
 * Value pairing a caption language with whether it is selected, for use in a language picker list,
 * with value-based equals and hashCode.
 */
package app.captions3;

import app.captions4.CaptionLanguage;

import app.editor4.EffectUtils;

public final class CaptionsLanguageItem {
    public final CaptionLanguage captionsLanguage;
    public final boolean isSelected;

    public CaptionsLanguageItem(CaptionLanguage captionsLanguage, boolean isSelected) {
        EffectUtils.checkParameterNotNull(captionsLanguage, "captionsLanguage");
        this.captionsLanguage = captionsLanguage;
        this.isSelected = isSelected;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // captionsLanguage is compared by reference with ==, not equals, so only the same
        // CaptionLanguage object matches.
        return (other instanceof CaptionsLanguageItem) && this.captionsLanguage == ((CaptionsLanguageItem) other).captionsLanguage && this.isSelected == ((CaptionsLanguageItem) other).isSelected;
    }

    @Override
    public final int hashCode() {
        // Hash is the language hash times 31 plus 1 when selected; a language hash of 5 unselected
        // gives 155.
        return (this.isSelected ? 1 : 0) + (this.captionsLanguage.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "CaptionsLanguageSelectionItem(captionsLanguage=" + this.captionsLanguage + ", isSelected=" + this.isSelected + ')';
    }
}

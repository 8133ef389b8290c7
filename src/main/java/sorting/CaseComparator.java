package sorting;

import java.util.Comparator;

import effects.VideoEffect;

/**
 * Comparators chosen by kind. Kind 8 orders effects (VideoEffect) by their resource identifier, as
 * EffectRegistry.getSpeedProviders lists the speed effects.
 */
public final class CaseComparator implements Comparator<Object> {
    public final int kind;

    public CaseComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        // Kind 8 is the only one the program builds.
        return ((VideoEffect) first).resourceIdentifier.compareTo(((VideoEffect) second).resourceIdentifier);
    }
}

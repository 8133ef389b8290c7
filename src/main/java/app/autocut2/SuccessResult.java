/*
 * ThemesResult variant that carries the loaded AutoCutTheme list; its equality and hash follow
 * those of the list.
 */
package app.autocut2;

import java.util.List;

import checks.ArgChecks;

import app.editor4.EffectUtils;

public final class SuccessResult extends ThemesResult {
    public final List<AutoCutTheme> themes;

    public SuccessResult(final List<AutoCutTheme> list) {
        this.themes = list;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SuccessResult)) {
            return false;
        }
        final SuccessResult successResult = (SuccessResult) obj;
        return EffectUtils.areEqual(this.themes, successResult.themes);
    }

    @Override
    public final int hashCode() {
        // themes is dereferenced directly, so a SuccessResult built with null throws here; the
        // list is kept as passed, so later edits to it change the hash.
        return this.themes.hashCode();
    }

    @Override
    public final String toString() {
        return ArgChecks.finishString(new StringBuilder("Success(themes="), this.themes, ")");
    }
}

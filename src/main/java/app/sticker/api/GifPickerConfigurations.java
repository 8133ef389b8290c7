/*
 * Immutable Giphy picker settings, made up of key, rating and mode, with value-style equals,
 * hashCode and toString. The constructor takes only the key; the rating and the mode come from the
 * defaults bitmask alone.
 */
package app.sticker.api;

import text.StringFormat;

import app.editor4.EffectUtils;

public final class GifPickerConfigurations {
    public final String giphyApiKey;
    public final String giphyRating;
    public final PickerMode mode;

    // Each set bit of defaults replaces the matching parameter with its default value.
    public GifPickerConfigurations(String giphyApiKey, int defaults) {
        if ((defaults & 1) != 0) {
            // Bit 1 discards the passed key and uses placeholder text instead.
            giphyApiKey = "<-- Paste Giphy key here to load gif images -->";
        }
        DefaultPickerMode mode = null;
        String giphyRating;
        // Rating is not a parameter. Bit 2 gives an empty string; without it the rating is null.
        if ((defaults & 2) != 0) {
            giphyRating = "";
        } else {
            giphyRating = null;
        }
        // Mode is set only by bit 4; otherwise it stays null. Example: defaults 7 gives the
        // placeholder key, an empty rating and DefaultPickerMode.DEFAULT.
        if ((defaults & 4) != 0) {
            mode = DefaultPickerMode.DEFAULT;
        }
        EffectUtils.checkParameterIsNotNull(giphyApiKey, "giphyApiKey");
        EffectUtils.checkParameterIsNotNull(giphyRating, "giphyRating");
        EffectUtils.checkParameterIsNotNull(mode, "mode");
        this.giphyApiKey = giphyApiKey;
        this.giphyRating = giphyRating;
        this.mode = mode;
    }

    @Override
    public final boolean equals(Object other) {
        // An identical reference returns true at once; otherwise all three fields must match
        // through areEqual.
        if (this != other) {
            if (other instanceof GifPickerConfigurations) {
                GifPickerConfigurations that = (GifPickerConfigurations) other;
                if (EffectUtils.areEqual(this.giphyApiKey, that.giphyApiKey) && EffectUtils.areEqual(this.giphyRating, that.giphyRating) && EffectUtils.areEqual(this.mode, that.mode)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Starts from the key's hash times 31, folds in the rating through combineHash, then adds
        // the mode's hash. The key and the mode are dereferenced directly here.
        int hash = this.giphyApiKey.hashCode() * 31;
        int combined = StringFormat.combineHash(this.giphyRating, hash, 31);
        return this.mode.hashCode() + combined;
    }

    @Override
    public final String toString() {
        return "GifPickerConfigurations(giphyApiKey=" + this.giphyApiKey + ", giphyRating=" + this.giphyRating + ", mode=" + this.mode + ')';
    }
}

/*
 * Value type for one sticker, made of an id, preview and original URLs and a title. All four
 * strings are checked for null at construction, and all four take part in equals, hashCode and
 * toString.
 */
package app.editor7;

import format.StringFormat;

import app.editor4.EffectUtils;

public final class Sticker {
    public final String id;
    public final String originalUrl;
    public final String previewUrl;
    public final String title;

    public Sticker(String id2, String previewUrl2, String originalUrl2, String title2) {
        EffectUtils.checkParameterNotNull(id2, "id");
        EffectUtils.checkParameterNotNull(previewUrl2, "previewUrl");
        EffectUtils.checkParameterNotNull(originalUrl2, "originalUrl");
        EffectUtils.checkParameterNotNull(title2, "title");
        this.id = id2;
        this.previewUrl = previewUrl2;
        this.originalUrl = originalUrl2;
        this.title = title2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Sticker)) {
            return false;
        }
        Sticker sticker = (Sticker) obj;
        // Every field is compared through EffectUtils.areEqual, so two stickers with the same id
        // but different URLs or titles are not equal.
        return EffectUtils.areEqual(this.id, sticker.id) && EffectUtils.areEqual(this.previewUrl, sticker.previewUrl) && EffectUtils.areEqual(this.originalUrl, sticker.originalUrl) && EffectUtils.areEqual(this.title, sticker.title);
    }

    @Override
    public final int hashCode() {
        // The fields are folded in the order id, previewUrl, originalUrl, title. The first three
        // go through StringFormat.hashString with 31, and the title's hash is added last.
        // Reordering these steps changes every hash value.
        return this.title.hashCode() + StringFormat.hashString(this.originalUrl, StringFormat.hashString(this.previewUrl, this.id.hashCode() * 31, 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder append = new StringBuilder().append("Sticker(id=").append(this.id).append(", previewUrl=").append(this.previewUrl).append(", originalUrl=").append(this.originalUrl).append(", title=");
        return StringFormat.appendStringAndClose(append, this.title, ")");
    }
}

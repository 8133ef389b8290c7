/*
 * Input for creating a sticker effect: the sticker data in a ByteBuffer, its width and height, a
 * high-resolution URL, a title and an id. Equality and hashing cover all six fields, including the
 * buffer.
 */
package app.editor7;

import java.nio.ByteBuffer;

import format.StringFormat;

import app.editor4.EffectUtils;

public final class StickerEffectCreationParams {
    public final String hiResUrl;
    public final String id;
    public final int height;
    public final ByteBuffer stickerBuffer;
    public final String title;
    public final int width;

    /**
     * Only the three strings are checked for null. i is stored as width and i2 as height, and the
     * buffer is kept as passed.
     */
    public StickerEffectCreationParams(ByteBuffer byteBuffer, int i, int i2, String hiResUrl2, String title2, String id2) {
        EffectUtils.checkParameterNotNull(hiResUrl2, "hiResUrl");
        EffectUtils.checkParameterNotNull(title2, "title");
        EffectUtils.checkParameterNotNull(id2, "id");
        this.stickerBuffer = byteBuffer;
        this.width = i;
        this.height = i2;
        this.hiResUrl = hiResUrl2;
        this.title = title2;
        this.id = id2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StickerEffectCreationParams)) {
            return false;
        }
        StickerEffectCreationParams stickerEffectCreationParams = (StickerEffectCreationParams) obj;
        // The buffer is compared through areEqual along with the size and string fields. A
        // difference in any one of the six fields makes two params unequal.
        return EffectUtils.areEqual(this.stickerBuffer, stickerEffectCreationParams.stickerBuffer) && this.width == stickerEffectCreationParams.width && this.height == stickerEffectCreationParams.height && EffectUtils.areEqual(this.hiResUrl, stickerEffectCreationParams.hiResUrl) && EffectUtils.areEqual(this.title, stickerEffectCreationParams.title) && EffectUtils.areEqual(this.id, stickerEffectCreationParams.id);
    }

    @Override
    public final int hashCode() {
        // ByteBuffer.hashCode depends on the buffer's remaining content. Moving its position or
        // changing its bytes therefore changes this object's hash, for example while the object
        // sits in a HashSet. Fields are folded in the order buffer, width, height, hiResUrl,
        // title, id, with a multiplier of 31 between steps.
        return this.id.hashCode() + StringFormat.hashString(this.title, StringFormat.hashString(this.hiResUrl, ((((this.stickerBuffer.hashCode() * 31) + this.width) * 31) + this.height) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        return "StickerEffectCreationParams(stickerBuffer=" + this.stickerBuffer + ", width=" + this.width + ", height=" + this.height + ", hiResUrl=" + this.hiResUrl + ", title=" + this.title + ", id=" + this.id + ")";
    }
}

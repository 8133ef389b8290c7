/*
 * Immutable pairing of a MediaSource with two selection flags, checked and uncheckable. Value
 * semantics cover all three fields. copy$default builds a modified instance, taking each field
 * either from an existing resource or from its arguments according to a bit mask.
 */
package app.capture;

import app.enumnames.EnumNameHelper;
import app.media.source.MediaSource;

import app.editor4.EffectUtils;

/**
 * Encapsulates a media gallery resource together with its selection state.
 */
public final class CheckableGalleryResource {
    public final MediaSource data;
    public final boolean checked;
    public final boolean uncheckable;

    public CheckableGalleryResource(MediaSource data, boolean checked, boolean uncheckable) {
        this.data = data;
        this.checked = checked;
        this.uncheckable = uncheckable;
    }

    // Each set bit of mask takes the matching value from the given resource instead of the argument.
    public static CheckableGalleryResource copy$default(CheckableGalleryResource resource, MediaSource data, boolean checked, int mask) {
        if ((mask & 1) != 0) {
            data = resource.data;
        }

        if ((mask & 2) != 0) {
            checked = resource.checked;
        }

        // There is no uncheckable argument, so a clear bit 4 yields false. For example, mask 3
        // copies data and checked from the resource but resets uncheckable to false, while mask 7
        // copies all three fields.
        boolean uncheckable = (mask & 4) != 0 ? resource.uncheckable : false;

        // The chosen data value is checked here, after the mask has been applied, so a null
        // argument is acceptable when bit 1 replaces it.
        EffectUtils.checkParameterNotNull(data, "data");
        return new CheckableGalleryResource(data, checked, uncheckable);
    }

    public String toString() {
        // The printed label is "CheckableSimpleGalleryResource", so log output shows that name
        // rather than the class name.
        StringBuilder stringBuilder = new StringBuilder("CheckableSimpleGalleryResource(data=");
        stringBuilder.append(this.data);
        stringBuilder.append(", checked=");
        stringBuilder.append(this.checked);
        stringBuilder.append(", uncheckable=");
        return EnumNameHelper.appendBoolAndString(stringBuilder, this.uncheckable, ")");
    }

    /**
     * data.hashCode() is called directly, so an instance built with null data throws here. The two
     * flags are folded in as 1 or 0 with multiplier 31.
     */
    public int hashCode() {
        int result = this.data.hashCode() * 31;
        int checkedBit = this.checked ? 1 : 0;
        result = (result + checkedBit) * 31;
        int uncheckableBit = this.uncheckable ? 1 : 0;
        return result + uncheckableBit;
    }

    /**
     * data is compared through EffectUtils.areEqual, and both flags must also match.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CheckableGalleryResource) {
                CheckableGalleryResource resource = (CheckableGalleryResource)other;
                if (EffectUtils.areEqual(this.data, resource.data) && this.checked == resource.checked && this.uncheckable == resource.uncheckable) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}

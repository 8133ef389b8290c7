/*
 * Carries gallery options as a small value type. Its one flag, supportsCameraSource, is fixed to
 * false at construction, so every instance equals every other and hashes to 0.
 */
package app.gallery;

public final class GalleryConfig {
    public final boolean supportsCameraSource = false;

    public GalleryConfig() {
    }

    /** The grids of the add-media modes start with a camera tile. */
    public final boolean getCameraEnabled() {
        // The field is final and initialized to false, so this always returns false.
        return supportsCameraSource;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GalleryConfig)) {
            return false;
        }
        if (this.supportsCameraSource != ((GalleryConfig) obj).supportsCameraSource) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.supportsCameraSource ? 1 : 0;
    }

    @Override
    public final String toString() {
        return "GalleryConfig(supportsCameraSource=" + this.supportsCameraSource + ")";
    }
}

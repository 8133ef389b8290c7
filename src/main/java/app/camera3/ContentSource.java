/*
 * Effects action carrying one source URI. The constructor passes the URI through a not-null check
 * named sourceUri, and equality, the hash and the "Content(sourceUri=…)" text depend on that URI
 * alone.
 */
package app.camera3;

import android.net.Uri;

import app.editor4.EffectUtils;

public final class ContentSource extends EffectsAction {
    public final Uri uri;

    public ContentSource(Uri uri) {
        super();
        EffectUtils.checkParameterNotNull(uri, "sourceUri");
        this.uri = uri;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContentSource)) {
            return false;
        }
        return EffectUtils.areEqual(this.uri, ((ContentSource) obj).uri);
    }

    @Override
    public final int hashCode() {
        // The URI's hash is used without a null guard, relying on the check in the constructor.
        return this.uri.hashCode();
    }

    @Override
    public final String toString() {
        return "Content(sourceUri=" + this.uri + ")";
    }
}

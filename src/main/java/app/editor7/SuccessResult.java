/*
 * LoadState carrying a non-null uri. Equality, hash and text all come from that uri.
 */
package app.editor7;

import android.net.Uri;

import app.editor4.EffectUtils;

public final class SuccessResult
extends LoadState {
    public final Uri uri;

    public SuccessResult(Uri uri) {
        super();
        // A null uri is rejected here, so hashCode can call the uri directly.
        EffectUtils.checkParameterNotNull(uri, "uri");
        this.uri = uri;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SuccessResult)) {
            return false;
        }
        SuccessResult other = (SuccessResult)object;
        if (!EffectUtils.areEqual(this.uri, other.uri)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.uri.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Success(uri=");
        stringBuilder.append(this.uri);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}

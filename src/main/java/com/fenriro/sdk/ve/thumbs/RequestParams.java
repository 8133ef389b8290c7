/*
 * Request wrapping a new ThumbRequestParams. ThumbHandler queues it with code 4, and on the worker
 * it stores the params and recomputes the thumb layout from them. Equality and hash follow the
 * wrapped params.
 */
package com.fenriro.sdk.ve.thumbs;

import app.editor4.EffectUtils;

public final class RequestParams extends ThumbRequest {
    public final ThumbRequestParams params;

    public RequestParams(ThumbRequestParams params) {
        this.params = params;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof RequestParams)) {
            return false;
        } else {
            RequestParams other = (RequestParams)obj;
            return EffectUtils.areEqual(this.params, other.params);
        }
    }

    public int hashCode() {
        return this.params.hashCode();
    }

    public String toString() {
        return "RequestParams(params=" + this.params + ")";
    }
}

/*
 * Immutable value that bundles one thumbnail config with the list of per-video request params it
 * applies to; equals, hashCode and toString cover both fields, so two instances built from equal
 * parts compare equal.
 */
package com.fenriro.sdk.ve.thumbs;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ThumbRequestParams {
    public final ThumbsConfig config;
    /**
     * Holds the very list passed in, not a copy, so later changes to that list change this
     * object's equality and hash.
     */
    public final List videoRequestParams;

    public ThumbRequestParams(ThumbsConfig config, ArrayList videoRequestParams) {
        this.config = config;
        this.videoRequestParams = videoRequestParams;
    }

    @Override
    public final int hashCode() {
        return (this.config.hashCode() * 31) + this.videoRequestParams.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ThumbRequestParams)) return false;
        ThumbRequestParams o = (ThumbRequestParams) other;
        if (!Objects.equals(this.config, o.config)) return false;
        if (!Objects.equals(this.videoRequestParams, o.videoRequestParams)) return false;
        return true;
    }

    @Override
    public final String toString() {
        return "ThumbRequestParams(config=" + this.config + ", videoRequestParams=" + this.videoRequestParams + ")";
    }
}

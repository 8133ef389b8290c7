package app.autocut;

import qf.d_2;

/**
 * Source of auto-cut track data. isAvailable reports whether an implementation can serve requests;
 * the no-op one always answers false.
 */
public interface AutoCutProvider {
    boolean isAvailable();

    Object fetchTrackInfo(String str, d_2 continuation);

    String resolveTrackUrl(String str, String str2);
}

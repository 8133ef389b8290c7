/*
 * Track-load status for a load under way, told apart only by whether it is a retry.
 */
package audio.browser;

public final class InProgress extends TrackLoadStatus {
    public final boolean isRetry;

    public InProgress(boolean isRetry) {
        this.isRetry = isRetry;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof InProgress) && this.isRetry == ((InProgress) obj).isRetry);
    }

    @Override
    public final int hashCode() {
        // Hashes to 1 for a retry and 0 otherwise, matching equals on the one flag.
        return this.isRetry ? 1 : 0;
    }

    @Override
    public final String toString() {
        return "InProgress(isRetry=" + this.isRetry + ")";
    }
}

/*
 * Field-less value type: all instances are equal, hash to 64, and print the same fixed bitrate
 * label.
 */
package app.export;

public final class AudioParams {

    public String toString() {
        return "Params(bitrateKbs=64)";
    }

    public int hashCode() {
        return 64;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof AudioParams;
        } else {
            return true;
        }
    }
}

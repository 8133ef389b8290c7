/*
 * Holds raw audio as a sample rate, a channel count and a list of numeric samples, each read as a
 * short. It travels between components as a Parcelable. writeToParcel writes the rate, the channel
 * count, the sample count, and then each sample as an int, so the CREATOR must read them back in
 * that order. resample maps a played slice of the audio onto sample indexes and averages absolute
 * amplitudes into blocks.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.garnerex.ParcelableCreator;

import collect.MathUtils;
import kotlin.collections.EmptyList;
import strings.StringHelper;
import text.ResultUtils;
import app.editor4.EffectUtils;

public final class SoundRawData implements Parcelable {

    public final int sampleRate;

    public final int channelCount;

    public final List samples;

    /**
     * Parcelable needs a static CREATOR field; this one comes from ParcelableCreator.
     */
    public static final Creator<SoundRawData> CREATOR = new ParcelableCreator(15);

    public SoundRawData(int sampleRate, int channelCount, List samples) {
        super();
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.samples = samples;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else {
            if (!(object instanceof SoundRawData)) {
                return false;
            } else {
                SoundRawData other = (SoundRawData) object;
                if (this.sampleRate != other.sampleRate) {
                    return false;
                } else if (this.channelCount != other.channelCount) {
                    return false;
                } else if (!EffectUtils.areEqual(this.samples, other.samples)) {
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    // Averages the absolute sample values of the played range into blocks
    public final List resample(float blocks, long created, long maxDuration, long offset) {
        // The longer of the play length and the audio length is the time base. If play runs past
        // the audio, its end index is clamped to the last sample below.
        long max = Math.max(created, maxDuration);

        // A zero time base cannot map times onto indexes, so the method logs a warning and returns
        // nothing.
        if (max == 0L) {
            Log.w("SoundRawData", "Cannot resample: max duration " + max);
            return EmptyList.INSTANCE;
        } else {
            double sampleCount = this.samples.size();
            float maxFloat = max;
            // Times scale linearly onto indexes. Example: 1000 samples, maxDuration 10000, created
            // 4000, offset 2000 give fromIndex 2000/10000*1000 = 200 and toIndex 6000/10000*1000 =
            // 600, both capped at the last index.
            int fromIndex = Math.min((int) (offset / maxFloat * sampleCount), MathUtils.lastIndex(this.samples));
            int toIndex = Math.min((int) ((offset + created) / maxFloat * sampleCount), MathUtils.lastIndex(this.samples));

            ResultUtils.trimIndent(StringHelper.builderOf("\n                Resample indexes [", fromIndex, "..", toIndex, "], samples = ").append(sampleCount).append(", blocks = ").append(blocks).append("\n                Durations: total audio = ").append(maxDuration).append(", play = ").append(created).append(", offset = ").append(offset).append("\n            ").toString());
            // Equal indexes, for example from a zero play length or from both being clamped to the
            // last sample, produce no blocks.
            if (fromIndex == toIndex) {
                return EmptyList.INSTANCE;
            } else {
                ArrayList result = new ArrayList();
                // blockSize is the truncated number of samples per block. With blocks 100 in the
                // example, (600-200)/100 = 4. If blocks exceeds the span, blockSize is 0; count
                // starts at 1 and never equals it, so the whole range becomes one average at the
                // end.
                int blockSize = (int) ((toIndex - fromIndex) / blocks);
                int count = 0;
                long sum = 0;

                if (fromIndex <= toIndex) {
                    int index = fromIndex;
                    while (true) {
                        // Math.abs is applied after the short is widened to int, so -32768 becomes
                        // 32768 without overflow.
                        sum = Math.abs(((Number) this.samples.get(index)).shortValue()) + sum;
                        if (++count == blockSize) {
                            result.add((float) sum / count);
                            sum = 0;
                            count = 0;
                        }

                        // The range includes toIndex, so 200..600 covers 401 samples: 100 full
                        // blocks plus one sample left over.
                        if (index == toIndex) {
                            break;
                        }
                        index++;
                    }
                }

                // A partial final block is averaged over its own count, so the last value can
                // cover fewer samples than the others.
                if (count != 0) {
                    result.add((float) sum / count);
                }

                return result;
            }
        }
    }

    @Override
    public final int hashCode() {
        int hash = (this.sampleRate * 31 + this.channelCount) * 31;
        // Each sample is narrowed to short before hashing, the same narrowing that writeToParcel
        // applies.
        short[] shorts = new short[this.samples.size()];
        int index = 0;
        for (Object value : this.samples) {
            shorts[index] = ((Number) value).shortValue();
            index++;
        }
        return Arrays.hashCode(shorts) + hash;
    }

    @Override
    public final String toString() {
        int soundDataSize = this.samples.size();
        return "Sample rate: " + this.sampleRate + ", Number of channels: " + this.channelCount + " Data size: " + soundDataSize;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int parcelable) {
        EffectUtils.checkParameterNotNull(parcel, "out");
        parcel.writeInt(this.sampleRate);
        parcel.writeInt(this.channelCount);
        parcel.writeInt(this.samples.size());

        for (Object value : this.samples) {
            // Each sample is narrowed to a short and then written as a full int, so the reader
            // needs one readInt per sample after the count.
            parcel.writeInt(((Number) value).shortValue());
        }
    }
}

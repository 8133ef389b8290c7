/*
 * Bundles the effects of one editing session into one parcelable value: an optional color effect,
 * two volume levels, lists of music, object and visual effects, and an auto-cut set. writeToParcel
 * flattens them in a fixed sequence, with a presence flag before the color effect and a count
 * before each list, and any reader has to follow that sequence. copy builds a changed instance
 * from an existing one, choosing each field from the original or from an argument according to a
 * bit in flags.
 */
package session;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenriro.sdk.veui.data.session.SerializableAutoCutEffects;
import com.fenriro.sdk.veui.data.session.SerializableMusicEffect;
import com.fenriro.sdk.veui.data.session.SerializableTimedEffect;

import java.util.ArrayList;
import java.util.List;

import app.enumnames.EnumNameHelper;
import format.StringFormat;
import app.editor4.EffectUtils;

public final class SerializableEditorEffects implements Parcelable {

    public final SerializableColorV1Effect colorV1;
    public final float videoVolume;
    public final float additionalSourceVolume;

    public final List musics;

    public final List objects;

    public final List visuals;
    public final SerializableAutoCutEffects autocut;

    /**
     * Only autocut is null-checked. colorV1 may be null, and hashCode and writeToParcel handle
     * that case. writeToParcel calls size() on the three lists, so they must be non-null before
     * parcelling.
     */
    public SerializableEditorEffects(final SerializableColorV1Effect colorV1, final float videoVolume, final float additionalSourceVolume, final List musics, final List objects, final List visuals, final SerializableAutoCutEffects autocut) {
        EffectUtils.checkParameterNotNull(autocut, "autocut");
        this.colorV1 = colorV1;
        this.videoVolume = videoVolume;
        this.additionalSourceVolume = additionalSourceVolume;
        this.musics = musics;
        this.objects = objects;
        this.visuals = visuals;
        this.autocut = autocut;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof SerializableEditorEffects)) {
            return false;
        } else {
            final SerializableEditorEffects other = (SerializableEditorEffects)object;
            // Float.compare treats two NaN volumes as equal and treats 0.0f and -0.0f as
            // different, unlike ==.
            return EffectUtils.areEqual(this.colorV1, other.colorV1) && Float.compare(this.videoVolume, other.videoVolume) == 0 && Float.compare(this.additionalSourceVolume, other.additionalSourceVolume) == 0 && EffectUtils.areEqual(this.musics, other.musics) && EffectUtils.areEqual(this.objects, other.objects) && EffectUtils.areEqual(this.visuals, other.visuals) && EffectUtils.areEqual(this.autocut, other.autocut);
        }
    }

    @Override
    public int hashCode() {
        final SerializableColorV1Effect color = this.colorV1;
        // A null color contributes 0, so in that case the running value starts at 0.
        int result = (color == null ? 0 : color.hashCode()) * 31;
        result = StringFormat.hashFloat(this.videoVolume, result, 31);
        result = StringFormat.hashFloat(this.additionalSourceVolume, result, 31);
        result = EnumNameHelper.combineListHash(this.musics, result, 31);
        result = EnumNameHelper.combineListHash(this.objects, result, 31);
        result = EnumNameHelper.combineListHash(this.visuals, result, 31);
        return this.autocut.hashCode() + result;
    }

    @Override
    public String toString() {
        return "SerializableEditorEffects(colorV1=" + this.colorV1 + ", videoVolume=" + this.videoVolume + ", additionalSourceVolume=" + this.additionalSourceVolume + ", musics=" + this.musics + ", objects=" + this.objects + ", visuals=" + this.visuals + ", autocut=" + this.autocut + ')';
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        EffectUtils.checkParameterNotNull(out, "out");
        final SerializableColorV1Effect color = this.colorV1;
        if (color == null) {
            // The 0 or 1 marker tells the reader whether a color effect follows.
            out.writeInt(0);
        } else {
            out.writeInt(1);
            color.writeToParcel(out, flags);
        }

        out.writeFloat(this.videoVolume);
        out.writeFloat(this.additionalSourceVolume);

        // Each list is preceded by its size so the reader knows how many elements to read; an
        // empty list writes only 0.
        out.writeInt(this.musics.size());
        for (final SerializableMusicEffect music : (List<SerializableMusicEffect>) this.musics) {
            music.writeToParcel(out, flags);
        }

        out.writeInt(this.objects.size());
        for (final Parcelable object : (List<Parcelable>) this.objects) {
            // writeParcelable stores each element's class name with its data, so object effects of
            // different Parcelable classes can share this list and still be read back. The musics
            // and visuals lists write only their fields.
            out.writeParcelable(object, flags);
        }

        out.writeInt(this.visuals.size());
        for (final SerializableTimedEffect visual : (List<SerializableTimedEffect>) this.visuals) {
            visual.writeToParcel(out, flags);
        }

        this.autocut.writeToParcel(out, flags);
    }

    /**
     * Example: flags 127 sets all seven bits and returns a field-for-field copy of effect. Flags
     * 8|16|32|64 keeps the lists and autocut of effect, takes both volumes from the arguments, and
     * drops colorV1. The null checks run after selection, so a null list argument fails only when
     * its bit is clear.
     */
    public static SerializableEditorEffects copy(SerializableEditorEffects effect, float videoVolume, float additionalSourceVolume, ArrayList musics, ArrayList objects, ArrayList visuals, int flags) {
        // A set bit in flags keeps the value of effect; a cleared bit takes the argument (colorV1 and autocut become null)
        final SerializableColorV1Effect newColorV1 = (flags & 1) != 0 ? effect.colorV1 : null;
        final float newVideoVolume = (flags & 2) != 0 ? effect.videoVolume : videoVolume;
        final float newAdditionalSourceVolume = (flags & 4) != 0 ? effect.additionalSourceVolume : additionalSourceVolume;
        final List newMusics = (flags & 8) != 0 ? effect.musics : musics;
        final List newObjects = (flags & 16) != 0 ? effect.objects : objects;
        final List newVisuals = (flags & 32) != 0 ? effect.visuals : visuals;
        final SerializableAutoCutEffects newAutocut = (flags & 64) != 0 ? effect.autocut : null;

        EffectUtils.checkParameterNotNull(newMusics, "musics");
        EffectUtils.checkParameterNotNull(newObjects, "objects");
        EffectUtils.checkParameterNotNull(newVisuals, "visuals");
        EffectUtils.checkParameterNotNull(newAutocut, "autocut");

        return new SerializableEditorEffects(newColorV1, newVideoVolume, newAdditionalSourceVolume, newMusics, newObjects, newVisuals, newAutocut);
    }


    public static final Parcelable.Creator<SerializableEditorEffects> CREATOR = new ParcelableFactory(2);
}

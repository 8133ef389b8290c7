/*
 * Parcelable record of a music effect chosen for export, made of a title, a MusicEffectType and a
 * source Uri. All three are checked for null at construction, and all three take part in equals,
 * hashCode and toString.
 */
package app.export3;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.fenriro.sdk.veui.domain.effects.MusicEffectType;

import app.effects.parcel.ParcelCreator;

import app.editor4.EffectUtils;

public final class MusicEffectExportData implements Parcelable {
    /**
     * The CREATOR has to read the fields in the same order that writeToParcel writes them: title,
     * type name, then Uri.
     */
    public static final Parcelable.Creator<MusicEffectExportData> CREATOR = new ParcelCreator(11);
    public final String title;
    public final MusicEffectType type;
    public final Uri uri;

    public MusicEffectExportData(String title2, MusicEffectType type2, Uri uri2) {
        EffectUtils.checkParameterNotNull(title2, "title");
        EffectUtils.checkParameterNotNull(type2, "type");
        EffectUtils.checkParameterNotNull(uri2, "uri");
        this.title = title2;
        this.type = type2;
        this.uri = uri2;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MusicEffectExportData)) {
            return false;
        }
        MusicEffectExportData musicEffectExportData = (MusicEffectExportData) obj;
        // title and uri are compared by value through areEqual. type is compared by reference with
        // ==.
        return EffectUtils.areEqual(this.title, musicEffectExportData.title) && this.type == musicEffectExportData.type && EffectUtils.areEqual(this.uri, musicEffectExportData.uri);
    }

    @Override
    public final int hashCode() {
        // Hash folds title, then type, then uri, with a multiplier of 31 between steps.
        return this.uri.hashCode() + ((this.type.hashCode() + (this.title.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "MusicEffectExportData(title=" + this.title + ", type=" + this.type + ", uri=" + this.uri + ")";
    }

    @Override
    public final void writeToParcel(Parcel out, int i) {
        EffectUtils.checkParameterNotNull(out, "out");
        out.writeString(this.title);
        // The type is written as its name() string, so the reader has to map that string back to a
        // MusicEffectType. Renaming a constant changes what a reader receives.
        out.writeString(this.type.name());
        // writeParcelable also records the Uri's class so the reader can recreate it. The flags
        // argument i is passed through unchanged.
        out.writeParcelable(this.uri, i);
    }
}

/*
 * Final successful export state carrying the exported videos, a preview Uri, a metadata Uri and an
 * extra data Bundle. The constructor rejects null for all four, and hashCode depends on that
 * because it dereferences every field. It is Parcelable: writeToParcel flattens it, and CREATOR is
 * the Parcelable factory that must read the values back in the same order.
 */
package app.export2;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;
import java.util.List;

import app.garnerex.ParcelableCreator;
import app.editor4.EffectUtils;

public final class ExportCompleted extends ExportOutcome implements Parcelable {
    public static final Creator<ExportCompleted> CREATOR = new ParcelableCreator(20);
    public final Bundle additionalExportData;
    public final Uri preview;
    public final Uri metaUri;
    public final List<ExportedVideo> videoList;

    @Override
    public final int describeContents() {
        return 0;
    }

    public ExportCompleted(List<ExportedVideo> list, Uri preview, Uri metaUri, Bundle bundle) {
        super();
        EffectUtils.checkParameterNotNull(list, "videoList");
        EffectUtils.checkParameterNotNull(preview, "preview");
        EffectUtils.checkParameterNotNull(metaUri, "metaUri");
        EffectUtils.checkParameterNotNull(bundle, "additionalExportData");
        this.videoList = list;
        this.preview = preview;
        this.metaUri = metaUri;
        this.additionalExportData = bundle;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExportCompleted)) {
            return false;
        }
        ExportCompleted exportCompleted = (ExportCompleted) obj;
        return EffectUtils.areEqual(this.videoList, exportCompleted.videoList) && EffectUtils.areEqual(this.preview, exportCompleted.preview) && EffectUtils.areEqual(this.metaUri, exportCompleted.metaUri) && EffectUtils.areEqual(this.additionalExportData, exportCompleted.additionalExportData);
    }

    @Override
    public int hashCode() {
        // Folds the four hashes with the factor 31: for hashes a, b, c, d the result is ((a*31 +
        // b)*31 + c)*31 + d, over the same fields that equals compares.
        return (((((this.videoList.hashCode() * 31) + this.preview.hashCode()) * 31) + this.metaUri.hashCode()) * 31) + this.additionalExportData.hashCode();
    }

    @Override
    public String toString() {
        // The label reads "Success", the same word ExportSuccess.toString uses, so logs alone do
        // not tell the two types apart.
        return "Success(videoList=" + this.videoList + ", preview=" + this.preview + ", metaUri=" + this.metaUri + ", additionalExportData=" + this.additionalExportData + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        EffectUtils.checkParameterNotNull(parcel, "out");
        List<ExportedVideo> list = this.videoList;
        // The length prefix goes first, then each video writes itself inline, so a reader knows
        // how many entries to read back.
        parcel.writeInt(list.size());
        Iterator<ExportedVideo> it = list.iterator();
        while (it.hasNext()) {
            it.next().writeToParcel(parcel, i);
        }
        // The two Uris and the Bundle follow in fixed order after the videos, and a reader must
        // consume them in this order.
        parcel.writeParcelable(this.preview, i);
        parcel.writeParcelable(this.metaUri, i);
        parcel.writeBundle(this.additionalExportData);
    }
}

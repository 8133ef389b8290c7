package parcel;

/** One of the names the audio browser's parcelables give their creator: parcel.ParcelCreator, kinds 16 to 29. */
public final class CreatorFactory extends parcel.ParcelCreator {
    public CreatorFactory(int kind) {
        super(kind);
    }
}

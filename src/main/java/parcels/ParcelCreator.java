package parcels;

/** One of the names the audio browser's parcelables give their creator: parcel.ParcelCreator, kinds 16 to 29. */
public final class ParcelCreator extends parcel.ParcelCreator {
    public ParcelCreator(int kind) {
        super(kind);
    }
}

package app.parcel;

/** One of the names the audio browser's parcelables give their creator: parcel.ParcelCreator, kinds 16 to 29. */
public final class StateCreator extends parcel.ParcelCreator {
    public StateCreator(int kind) {
        super(kind);
    }
}

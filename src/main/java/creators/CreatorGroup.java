package creators;

/** One of the names the audio browser's parcelables give their creator: parcel.ParcelCreator, kinds 16 to 29. */
public final class CreatorGroup extends parcel.ParcelCreator {
    public CreatorGroup(int kind) {
        super(kind);
    }
}

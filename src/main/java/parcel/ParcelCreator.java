/*
 * Rebuilds the audio browser's parcelables from a Parcel. The kind fixed at construction picks, in
 * both createFromParcel and newArray, which type is read and which array is made. Any kind other
 * than 16 to 28 falls to ClearSelectionParcelable. Nested types share the private readers, so an
 * AudioSource is read the same way on its own (19), inside ApplyTrack (24) and in Content's lists
 * (16). A list arrives as a count followed by that many items. An optional value arrives as an int
 * flag, zero for null, followed by the value only when the flag is nonzero.
 */
package parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.audio2.AudioContentCategory;
import app.audio2.AudioSource;
import app.audio2.BrowseSection;
import app.audio2.DurationTrackData;
import app.audio2.TrackCategory;
import app.draft.ScopeType;
import app.draft.TrackData;
import app.enumnames.EnumNameHelper;
import app.garnerex.ApplyTrack;
import app.garnerex.BrokenOrUnsupported;
import app.garnerex.ClearSelectionParcelable;
import app.garnerex.EmptyStateParcelable;
import app.garnerex.ErrorState;
import app.garnerex.GarneRexArgs;
import app.garnerex.GarneRexV2Args;
import app.garnerex.SuccessResult;
import app.media.SoundRawData;
import audio.browser.Content;
import audio.browser.PaginationParams;
import format.StringFormat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The audio browser's parcelable creators, kinds 16 to 29 (the classes that name parcels.ParcelCreator,
 * parcel.CreatorFactory, creators.CreatorGroup, parcel.ArgsCreator, parcel.IndexedParcelCreator,
 * parcel.ParcelableCreatorImpl and app.parcel.StateCreator hand their kind on to this one). Each kind
 * reads its fields back in the order that class's writeToParcel writes them.
 */
public class ParcelCreator implements Parcelable.Creator {
    // Selects which parcelable type this creator builds.
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // A Parcel carries no field names, so one read out of step shifts every later field onto
        // the wrong data.
        switch (this.kind) {
            case 16:
                return readContent(parcel);
            case 17:
                return readPage(parcel);
            case 18:
                return readCategory(parcel);
            case 19:
                return readSource(parcel);
            case 20:
                // Java evaluates arguments left to right, so the constructor's argument order is
                // also the read order: UUID, string, Uri, long, source name, string, long, long.
                return new DurationTrackData((UUID) parcel.readSerializable(), parcel.readString(), (Uri) parcel.readParcelable(ParcelCreator.class.getClassLoader()), parcel.readLong(), EnumNameHelper.parseTrackSource(parcel.readString()), parcel.readString(), parcel.readLong(), parcel.readLong());
            case 21:
                return readTrackCategory(parcel);
            case 22:
                // The leading int is a boolean, where any nonzero value is true. A scope name with
                // no ScopeType constant makes valueOf throw.
                return new GarneRexArgs(parcel.readInt() != 0, (TrackData) parcel.readParcelable(ParcelCreator.class.getClassLoader()), ScopeType.valueOf(parcel.readString()), parcel.readLong());
            case 23:
                // Reads the same four leading fields as kind 22, then two more longs and a closing
                // boolean flag.
                return new GarneRexV2Args(parcel.readInt() != 0, (TrackData) parcel.readParcelable(ParcelCreator.class.getClassLoader()), ScopeType.valueOf(parcel.readString()), parcel.readLong(), parcel.readLong(), parcel.readLong(), parcel.readInt() != 0);
            case 24:
                // The nested source is read inline with no null flag, so it is never null here.
                return new ApplyTrack(readSource(parcel), (SoundRawData) parcel.readParcelable(ParcelCreator.class.getClassLoader()));
            case 25:
                // plain = true matches the stored name against StringFormat.toName.
                return new BrokenOrUnsupported(validationCodeOf(parcel.readString(), true));
            case 26:
                // The int is consumed and ignored, and the one shared INSTANCE is returned instead
                // of a new object.
                parcel.readInt();
                return SuccessResult.INSTANCE;
            case 27:
                return new ErrorState(parcel.readString());
            case 28:
                parcel.readInt();
                return EmptyStateParcelable.INSTANCE;
            // Every kind without its own case lands here, including 29 and any out-of-range value.
            default:
                parcel.readInt();
                return ClearSelectionParcelable.INSTANCE;
        }
    }

    @Override
    public Object[] newArray(int size) {
        // Kept in step with createFromParcel: storing a created object in an array of another type
        // would throw ArrayStoreException.
        switch (this.kind) {
            case 16:
                return new Content[size];
            case 17:
                return new PaginationParams[size];
            case 18:
                return new AudioContentCategory[size];
            case 19:
                return new AudioSource[size];
            case 20:
                return new DurationTrackData[size];
            case 21:
                return new TrackCategory[size];
            case 22:
                return new GarneRexArgs[size];
            case 23:
                return new GarneRexV2Args[size];
            case 24:
                return new ApplyTrack[size];
            case 25:
                return new BrokenOrUnsupported[size];
            case 26:
                return new SuccessResult[size];
            case 27:
                return new ErrorState[size];
            case 28:
                return new EmptyStateParcelable[size];
            default:
                return new ClearSelectionParcelable[size];
        }
    }

    private static PaginationParams readPage(Parcel parcel) {
        // Two ints, read in constructor order.
        return new PaginationParams(parcel.readInt(), parcel.readInt());
    }

    private static Content readContent(Parcel parcel) {
        // Two source lists come first, then four category lists, then the optional next page. This
        // order follows Content's constructor.
        List trending = readSources(parcel);
        List all = readSources(parcel);
        List playlists = readCategories(parcel);
        List genres = readCategories(parcel);
        List moods = readCategories(parcel);
        List artists = readCategories(parcel);
        // A flag of 0 means no next page, and any nonzero flag reads a page after it.
        PaginationParams nextPage = parcel.readInt() == 0 ? null : readPage(parcel);
        return new Content(trending, all, playlists, genres, moods, artists, nextPage);
    }

    private static List readSources(Parcel parcel) {
        int count = parcel.readInt();
        // Zero gives an empty list. A negative count makes ArrayList's constructor throw
        // IllegalArgumentException before any item is read.
        ArrayList list = new ArrayList(count);
        for (int i = 0; i < count; i++) {
            list.add(readSource(parcel));
        }
        return list;
    }

    private static List readCategories(Parcel parcel) {
        int count = parcel.readInt();
        ArrayList list = new ArrayList(count);
        for (int i = 0; i < count; i++) {
            list.add(readCategory(parcel));
        }
        return list;
    }

    private static List readInts(Parcel parcel) {
        int count = parcel.readInt();
        ArrayList list = new ArrayList(count);
        for (int i = 0; i < count; i++) {
            // Each int is autoboxed into the raw list as an Integer.
            list.add(parcel.readInt());
        }
        return list;
    }

    private static Integer readOptionalInt(Parcel parcel) {
        // Reads a flag, then the value. For example, the ints 1, 42 give 42 and consume two ints,
        // while 0 gives null and consumes only the flag.
        return parcel.readInt() == 0 ? null : parcel.readInt();
    }

    private static AudioContentCategory readCategory(Parcel parcel) {
        String internalId = parcel.readString();
        // A section name that matches no BrowseSection constant makes valueOf throw
        // IllegalArgumentException.
        BrowseSection type = BrowseSection.valueOf(parcel.readString());
        int remoteId = parcel.readInt();
        Integer icon = readOptionalInt(parcel);
        String title = parcel.readString();
        String imageUrl = parcel.readString();
        Integer background = readOptionalInt(parcel);
        // Booleans travel as ints, and any nonzero int reads as true.
        boolean others = parcel.readInt() != 0;
        return new AudioContentCategory(internalId, type, remoteId, icon, title, imageUrl, background, others);
    }

    private static AudioSource readSource(Parcel parcel) {
        String id = parcel.readString();
        String title = parcel.readString();
        // This class's loader is used to find the Uri's creator.
        Uri uri = (Uri) parcel.readParcelable(ParcelCreator.class.getClassLoader());
        long durationMs = parcel.readLong();
        String subtitle = parcel.readString();
        String imageUrl = parcel.readString();
        boolean isFavorite = parcel.readInt() != 0;
        // The track source travels as a name, and EnumNameHelper turns it back into an int code.
        int trackSource = EnumNameHelper.parseTrackSource(parcel.readString());
        long fromMs = parcel.readLong();
        long toMs = parcel.readLong();
        String sourceUrl = parcel.readString();
        Integer artistId = readOptionalInt(parcel);
        List moods = readInts(parcel);
        List styles = readInts(parcel);
        List genres = readInts(parcel);
        // Validation is optional. A 0 flag gives code 0 without reading a name. Otherwise the name
        // is matched with plain = false, that is, through validationResultNameChecked.
        int validation = parcel.readInt() == 0 ? 0 : validationCodeOf(parcel.readString(), false);
        return new AudioSource(id, title, uri, durationMs, subtitle, imageUrl, isFavorite, trackSource, fromMs, toMs, sourceUrl, artistId, moods, styles, genres, validation);
    }

    private static TrackCategory readTrackCategory(Parcel parcel) {
        int id = parcel.readInt();
        String title = parcel.readString();
        int type = EnumNameHelper.fromName(parcel.readString());
        Uri imageUri = (Uri) parcel.readParcelable(ParcelCreator.class.getClassLoader());
        // The parent is read by this same method, so a chain of parents ends at the first 0 flag,
        // and each level adds one stack frame.
        TrackCategory parent = parcel.readInt() == 0 ? null : readTrackCategory(parcel);
        return new TrackCategory(id, title, type, imageUri, parent);
    }

    /**
     * The validation result's code back from the name its writer used (StringFormat.toName for
     * BrokenOrUnsupported, validationResultNameChecked for AudioSource): the code whose name matches.
     */
    private static int validationCodeOf(String name, boolean plain) {
        // Tries codes 0 to 31 in order and returns the first whose name equals the one given. If
        // codes 3 and 5 gave the same name, 3 would win.
        for (int code = 0; code < 32; code++) {
            try {
                // A code whose name function throws, or returns null, is skipped, and the loop
                // moves on to the next code.
                String candidate = plain ? StringFormat.toName(code) : StringFormat.validationResultNameChecked(code);
                if (candidate != null && candidate.equals(name)) {
                    return code;
                }
            } catch (RuntimeException notACode) {
                // Codes outside the result's range have no name.
            }
        }
        // Reached for a null name, since equals(null) is false, or for a name that no code from 0
        // to 31 produces.
        throw new IllegalArgumentException("Unknown validation result: " + name);
    }
}

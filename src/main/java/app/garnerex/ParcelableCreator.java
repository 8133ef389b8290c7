/*
 * Serves as the Parcelable.Creator for 30 classes, and the id given at construction picks which
 * one createFromParcel reads and newArray allocates. Ids 0 to 28 have their own cases, and every
 * other id falls to ImageInfo. Each case reads fields in a fixed order and type, so it must mirror
 * exactly what the matching writer wrote; a shift of one field misreads every field after it.
 * Nested parcelables are read either inline through their own CREATOR or through readParcelable,
 * which reads a class marker and can return null.
 */
package app.garnerex;

import android.graphics.Rect;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.fenriro.sdk.core.Rotation;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

import editor.alert.AlertDialogParams;
import editor.alert.AlertTitleData;
import app.audio2.AudioContentCategory;
import app.audio2.AudioSource;
import app.camera.ui.PipConfig;
import app.config.PhotoEditorConfig;
import app.camera.reset.DialogParams;
import app.draft.Draft;
import app.draft.ImportStatus;
import app.draft.Preview;
import app.draft.TrackData;
import app.draft.VolumeParams;
import app.enumnames.EnumNameHelper;
import app.export2.ExportCompleted;
import app.export2.ExportError;
import app.export2.ExportedVideo;
import app.gallery.ImageGalleryResource;
import app.gallery.ImageResource;
import gallery2.GalleryArgs;
import gallery2.GalleryPagerArgs;
import app.effects.parcel.ImageInfo;
import app.media.CameraLaunchMode;
import app.media.SoundRawData;
import app.audio.mixer.MediaType;
import editor.preview.PreviewArgs;
import editor.preview.PreviewResult;

/** Reads and allocates the parcelable classes chosen by id. */
public final class ParcelableCreator implements Parcelable.Creator {
    /**
     * Picks the class: ids 0 to 28 match the switch cases, and any other value means ImageInfo.
     */
    public final int id;

    public ParcelableCreator(int i) {
        this.id = i;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Starts at 0 on each call and is used at most one way per case: as the loop counter in
        // cases 15 and 20, or as a boolean flag in cases 18 and 28.
        int i = 0;
        switch (this.id) {
            case 0:
                pe.p0_2.x(parcel, "parcel");
                // The singleton cases 0, 1, 3, 4 and 7 read and discard one int so the read
                // position moves past it before the shared instance is returned.
                parcel.readInt();
                return SingleFlagParcelable.INSTANCE;
            case 1:
                pe.p0_2.x(parcel, "parcel");
                parcel.readInt();
                return PlaceholderParcelable.INSTANCE;
            case 2:
                pe.p0_2.x(parcel, "parcel");
                // AudioContentCategory is read inline through its CREATOR, with no null marker,
                // unlike fields read with readParcelable.
                return new OpenCategoryParcel(AudioContentCategory.CREATOR.createFromParcel(parcel));
            case 3:
                pe.p0_2.x(parcel, "parcel");
                parcel.readInt();
                return RefreshAction.INSTANCE;
            case 4:
                pe.p0_2.x(parcel, "parcel");
                parcel.readInt();
                return NoArgsObject.INSTANCE;
            case 5:
                pe.p0_2.x(parcel, "parcel");
                return new OpenTracks(AudioContentCategory.CREATOR.createFromParcel(parcel));
            case 6:
                pe.p0_2.x(parcel, "parcel");
                Parcelable.Creator<AudioContentCategory> creator = AudioContentCategory.CREATOR;
                // Two categories are read back to back, and the first one read becomes the first
                // constructor argument.
                return new OpenTracksByCategory(creator.createFromParcel(parcel), creator.createFromParcel(parcel));
            case 7:
                pe.p0_2.x(parcel, "parcel");
                parcel.readInt();
                return NoArgsObjectB.INSTANCE;
            case 8:
                pe.p0_2.x(parcel, "parcel");
                // Reads an inline AudioSource, two longs, an optional SoundRawData and an int, in
                // that order, since Java evaluates arguments left to right.
                return new TrackCutArgs(AudioSource.CREATOR.createFromParcel(parcel), parcel.readLong(), parcel.readLong(), (SoundRawData) parcel.readParcelable(TrackCutArgs.class.getClassLoader()), parcel.readInt());
            case 9:
                pe.p0_2.x(parcel, "parcel");
                // The Uri comes first in the parcel and the flag second, though the constructor
                // takes the flag first.
                Uri uri = (Uri) parcel.readParcelable(PipConfig.class.getClassLoader());
                boolean z0 = parcel.readInt() != 0;
                return new PipConfig(z0, uri);
            case 10:
                pe.p0_2.x(parcel, "parcel");
                boolean z = parcel.readInt() != 0;
                boolean z2 = parcel.readInt() != 0;
                int readInt = parcel.readInt();
                // Reads two flags, an int, an optional AlertTitleData and four strings.
                return new DialogParams(z, z2, readInt, (AlertTitleData) parcel.readParcelable(DialogParams.class.getClassLoader()), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
            case 11:
                pe.p0_2.x(parcel, "parcel");
                int readInt2 = parcel.readInt();
                boolean z3 = parcel.readInt() != 0;
                int readInt3 = parcel.readInt();
                boolean z3b = parcel.readInt() != 0;
                // The parcel order is int, flag, int, flag, but the constructor takes both ints
                // before both flags, so 3, 1, 7, 0 gives VolumeParams(3, 7, true, false).
                return new VolumeParams(readInt2, readInt3, z3, z3b);
            case 12:
                pe.p0_2.x(parcel, "parcel");
                int readInt4 = parcel.readInt();
                long readLong = parcel.readLong();
                Preview createFromParcel = Preview.CREATOR.createFromParcel(parcel);
                File file = (File) parcel.readSerializable();
                long readLong2 = parcel.readLong();
                Draft parentDraft = null;
                // A nonzero int marks a nested parent Draft, read recursively through
                // Draft.CREATOR; zero leaves the parent null and nothing more is read.
                if (parcel.readInt() != 0) {
                    parentDraft = Draft.CREATOR.createFromParcel(parcel);
                }
                return new Draft(readInt4, readLong, createFromParcel, file, readLong2, parentDraft);
            case 13:
                pe.p0_2.x(parcel, "parcel");
                // Reads a Uri, then a Rotation by its name string.
                return new Preview((Uri) parcel.readParcelable(Preview.class.getClassLoader()), Rotation.valueOf(parcel.readString()));
            case 14:
                pe.p0_2.x(parcel, "parcel");
                UUID uuid = (UUID) parcel.readSerializable();
                String readString = parcel.readString();
                ClassLoader classLoader = TrackData.class.getClassLoader();
                // The order is a serialized UUID, a string, a Uri, a string, two longs and three
                // strings.
                return new TrackData(uuid, readString, (Uri) parcel.readParcelable(classLoader), parcel.readString(), parcel.readLong(), parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString());
            case 15:
                pe.p0_2.x(parcel, "parcel");
                int readInt5 = parcel.readInt();
                int readInt6 = parcel.readInt();
                int readInt7 = parcel.readInt();
                // The count sizes the list; a negative count makes the ArrayList constructor throw
                // IllegalArgumentException.
                ArrayList arrayList = new ArrayList(readInt7);
                while (i != readInt7) {
                    // Each sample arrives as an int and is narrowed to short, so 70000 becomes
                    // 4464.
                    arrayList.add(Short.valueOf((short) parcel.readInt()));
                    i++;
                }
                return new SoundRawData(readInt5, readInt6, arrayList);
            case 16:
                pe.p0_2.x(parcel, "parcel");
                // Returns the mixer MediaType constant itself, looked up by name.
                return MediaType.valueOf(parcel.readString());
            case 17:
                pe.p0_2.x(parcel, "parcel");
                return new AlertTitleData(parcel.readString(), parcel.readInt());
            case 18:
                pe.p0_2.x(parcel, "parcel");
                boolean z4 = parcel.readInt() != 0;
                if (parcel.readInt() != 0) {
                    i = 1;
                }
                // Unlike case 10, the AlertTitleData here is read inline, and three strings follow
                // instead of four.
                return new AlertDialogParams(z4, i != 0, parcel.readInt(), AlertTitleData.CREATOR.createFromParcel(parcel), parcel.readString(), parcel.readString(), parcel.readString());
            case 19:
                pe.p0_2.x(parcel, "parcel");
                // The error value is parsed from its string by EnumNameHelper.
                return new ExportError(EnumNameHelper.parseExportError(parcel.readString()));
            case 20:
                pe.p0_2.x(parcel, "parcel");
                // Reads a count, then that many inline ExportedVideo entries, then two optional
                // Uris and a Bundle.
                int readInt8 = parcel.readInt();
                ArrayList arrayList2 = new ArrayList(readInt8);
                while (i != readInt8) {
                    arrayList2.add(ExportedVideo.CREATOR.createFromParcel(parcel));
                    i++;
                }
                return new ExportCompleted(arrayList2, (Uri) parcel.readParcelable(ExportCompleted.class.getClassLoader()), (Uri) parcel.readParcelable(ExportCompleted.class.getClassLoader()), parcel.readBundle(ExportCompleted.class.getClassLoader()));
            case 21:
                pe.p0_2.x(parcel, "parcel");
                Uri uri2 = (Uri) parcel.readParcelable(ExportedVideo.class.getClassLoader());
                // Reads a Uri, two ints, two more Uris and a long.
                return new ExportedVideo(uri2, parcel.readInt(), parcel.readInt(), (Uri) parcel.readParcelable(ExportedVideo.class.getClassLoader()), (Uri) parcel.readParcelable(ExportedVideo.class.getClassLoader()), parcel.readLong());
            case 22:
                pe.p0_2.x(parcel, "parcel");
                Uri uri3 = (Uri) parcel.readParcelable(ImageResource.class.getClassLoader());
                String readString2 = parcel.readString();
                int readInt9 = parcel.readInt();
                // The ImportStatus name is always read here, with no presence flag.
                return new ImageResource(uri3, readString2, readInt9, parcel.readInt(), parcel.readString(), ImportStatus.valueOf(parcel.readString()));
            case 23:
                pe.p0_2.x(parcel, "parcel");
                Uri uri4 = (Uri) parcel.readParcelable(ImageGalleryResource.class.getClassLoader());
                String readString3 = parcel.readString();
                int readInt10 = parcel.readInt();
                int readInt11 = parcel.readInt();
                String readString4 = parcel.readString();
                ImportStatus importStatus = null;
                // Unlike case 22, ImportStatus is preceded by a presence int; zero leaves it null
                // and no name is read.
                if (parcel.readInt() != 0) {
                    importStatus = ImportStatus.valueOf(parcel.readString());
                }
                return new ImageGalleryResource(uri4, readString3, readInt10, readInt11, readString4, importStatus);
            case 24:
                pe.p0_2.x(parcel, "parcel");
                // The third field names a gallery2.MediaType, not the mixer.MediaType handled
                // in case 16.
                return new GalleryArgs(CameraLaunchMode.valueOf(parcel.readString()), parcel.readInt() != 0, gallery2.MediaType.valueOf(parcel.readString()));
            case 25:
                pe.p0_2.x(parcel, "parcel");
                // Reads three flags, two ints, a CameraLaunchMode name and then a final flag.
                return new GalleryPagerArgs(parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt(), parcel.readInt(), CameraLaunchMode.valueOf(parcel.readString()), parcel.readInt() != 0);
            case 26:
                pe.p0_2.x(parcel, "parcel");
                // Reads a string, a flag, a Uri, a Size through readSize, a flag and a Rect.
                return new PreviewArgs(parcel.readString(), parcel.readInt() != 0, (Uri) parcel.readParcelable(PreviewArgs.class.getClassLoader()), parcel.readSize(), parcel.readInt() != 0, (Rect) parcel.readParcelable(PreviewArgs.class.getClassLoader()));
            case 27:
                pe.p0_2.x(parcel, "parcel");
                // Reads a flag followed by a Uri.
                return new PreviewResult(parcel.readInt() != 0, (Uri) parcel.readParcelable(PreviewResult.class.getClassLoader()));
            case 28:
                pe.p0_2.x(parcel, "parcel");
                boolean z5 = parcel.readInt() != 0;
                boolean z6 = parcel.readInt() != 0;
                // Reads three flags, then a Uri; the third flag is held in i the same way as in
                // case 18.
                if (parcel.readInt() != 0) {
                    i = 1;
                }
                return new PhotoEditorConfig(z5, z6, i != 0, (Uri) parcel.readParcelable(PhotoEditorConfig.class.getClassLoader()));
            default:
                pe.p0_2.x(parcel, "parcel");
                // Any id outside 0 to 28 reads an ImageInfo made of a Uri and two ints.
                return new ImageInfo((Uri) parcel.readParcelable(ImageInfo.class.getClassLoader()), parcel.readInt(), parcel.readInt());
        }
    }

    @Override
    public final Object[] newArray(int i) {
        switch (this.id) {
            case 0:
                return new SingleFlagParcelable[i];
            case 1:
                return new PlaceholderParcelable[i];
            case 2:
                return new OpenCategoryParcel[i];
            case 3:
                return new RefreshAction[i];
            case 4:
                return new NoArgsObject[i];
            case 5:
                return new OpenTracks[i];
            case 6:
                return new OpenTracksByCategory[i];
            case 7:
                return new NoArgsObjectB[i];
            case 8:
                return new TrackCutArgs[i];
            case 9:
                return new PipConfig[i];
            case 10:
                return new DialogParams[i];
            case 11:
                return new VolumeParams[i];
            case 12:
                return new Draft[i];
            case 13:
                return new Preview[i];
            case 14:
                return new TrackData[i];
            case 15:
                return new SoundRawData[i];
            case 16:
                return new MediaType[i];
            case 17:
                return new AlertTitleData[i];
            case 18:
                return new AlertDialogParams[i];
            case 19:
                return new ExportError[i];
            case 20:
                return new ExportCompleted[i];
            case 21:
                return new ExportedVideo[i];
            case 22:
                return new ImageResource[i];
            case 23:
                return new ImageGalleryResource[i];
            case 24:
                return new GalleryArgs[i];
            case 25:
                return new GalleryPagerArgs[i];
            case 26:
                return new PreviewArgs[i];
            case 27:
                return new PreviewResult[i];
            case 28:
                return new PhotoEditorConfig[i];
            default:
                return new ImageInfo[i];
        }
    }
}

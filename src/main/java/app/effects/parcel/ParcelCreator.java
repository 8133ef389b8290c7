/*
 * Rebuilds app objects from an Android Parcel, with one creator instance per target type, chosen
 * by the integer kind given at construction. createFromParcel switches on kind and reads fields in
 * a fixed order, so each case must read in the same order that the matching type's writeToParcel
 * writes. Some cases call other types' CREATORs directly, so one record can sit inside another.
 * newArray uses the same numbering to allocate typed arrays. Kinds 0 to 28 each map to one type,
 * and every other value builds an EditorSession.
 */
package app.effects.parcel;

import android.graphics.RectF;
import android.net.Uri;
import android.os.Parcel;
import android.os.ParcelUuid;
import android.os.Parcelable;

import com.fenriro.sdk.core.Rotation;
import com.fenriro.sdk.ve.data.aspect.AspectSettings;
import com.fenriro.sdk.veui.domain.effects.MusicEffectType;

import app.camera2.Dimensions;
import app.camera2.VideoRangeList;
import app.camera2.VideoRecordRange;
import app.camera2.WindowBundle;
import app.editor.action.BlurCircleAction;
import app.editor.action.BlurSquareAction;
import app.editor.action.DeleteAction;
import objecteditor.AddStickerAction;
import objecteditor.AddTextAction;
import objecteditor.CaptionsAction;
import objecteditor.StyleAction;
import app.effects4.EffectStacks;
import app.enumnames.EnumNameHelper;
import app.export3.MusicEffectExportData;
import app.export3.TextLinkData;
import app.timeline.AddEffectAction;
import app.timeline.AddTrackAction;
import app.timeline.AddVoiceRecordingAction;
import app.timeline.EditAction;
import app.timeline.EffectsAction;
import app.timeline.VolumeAction;
import app.videoexport.Background;
import app.videoexport.BlurBackground;
import app.videoexport.CenterInsideScaleType;
import app.videoexport.DefaultBackground;
import app.videoexport.FitScaleType;
import app.videoexport.ScaleType;
import app.videoexport.VideoDrawParams;
import session.EditorSession;
import session.SerializableEditorEffects;
import session.SerializableVideoPlaylist;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Implements the raw Parcelable.Creator, so one class can be assigned to each type's typed CREATOR
 * field, such as TextCoordinatesParams.CREATOR built with kind 0, through an unchecked conversion.
 */
public final class ParcelCreator implements Parcelable.Creator {
    // Selects which parcelable type this creator builds.
    public final int kind;

    /**
     * The kind is fixed for the life of the creator, so a type must always construct its CREATOR
     * with the same number for both methods to agree.
     */
    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    /**
     * Each case consumes exactly the bytes its type wrote and no more, because a caller may read
     * further values from the same parcel afterwards.
     */
    @Override
    public Object createFromParcel(Parcel parcel) {
        // Loop counter used only by the list case (kind 7); the other cases ignore it.
        int i = 0;
        switch (this.kind) {
            case 0: {
                // The six floats come back in the order TextCoordinatesParams writes them: posX,
                // posY, width, height, scale, rotation.
                float readFloat = parcel.readFloat();
                float readFloat2 = parcel.readFloat();
                float readFloat3 = parcel.readFloat();
                float readFloat4 = parcel.readFloat();
                float readFloat5 = parcel.readFloat();
                // Java evaluates arguments left to right, so the sixth readFloat here runs after
                // the five above and still lands in rotation.
                return new TextCoordinatesParams(readFloat, readFloat2, readFloat3, readFloat4, readFloat5, parcel.readFloat());
            }
            case 1: {
                // Reads and discards one int so the parcel position stays in step with the writer;
                // the result is always the shared instance, whatever the value.
                parcel.readInt();
                return DefaultBackground.instance;
            }
            case 2: {
                float readFloat = parcel.readFloat();
                return new BlurBackground(readFloat);
            }
            case 3: {
                // readParcelable reads a class name header and then that class's creator, so these
                // fields must have been written with writeParcelable, not with writeToParcel
                // alone.
                ScaleType scaleType = (ScaleType) parcel.readParcelable(VideoDrawParams.class.getClassLoader());
                RectF rectF = (RectF) parcel.readParcelable(VideoDrawParams.class.getClassLoader());
                return new VideoDrawParams(scaleType, rectF);
            }
            case 4: {
                parcel.readInt();
                return FitScaleType.instance;
            }
            case 5: {
                Background background = (Background) parcel.readParcelable(CenterInsideScaleType.class.getClassLoader());
                return new CenterInsideScaleType(background);
            }
            case 6: {
                int readInt = parcel.readInt();
                int readInt2 = parcel.readInt();
                return new Dimensions(readInt, readInt2);
            }
            case 7: {
                int readInt = parcel.readInt();
                // The stored count sizes the list up front; a negative count makes the ArrayList
                // constructor throw IllegalArgumentException.
                ArrayList<VideoRecordRange> list = new ArrayList<>(readInt);
                // Stops when the counter equals the count. For example, a count of 3 reads three
                // ranges, and a count of 0 yields an empty list.
                for (; i != readInt; i++) {
                    // Calls the creator directly with no class name header, so the writer must
                    // have stored each range inline with writeToParcel.
                    list.add(VideoRecordRange.CREATOR.createFromParcel(parcel));
                }
                return new VideoRangeList(list);
            }
            case 8: {
                // Fifteen fields are read in this exact order. Inserting or reordering one shifts
                // every later read and corrupts the rest of the record.
                ParcelUuid uuid = (ParcelUuid) parcel.readParcelable(VideoRecordRange.class.getClassLoader());
                long readLong = parcel.readLong();
                float readFloat = parcel.readFloat();
                Uri uri = (Uri) parcel.readParcelable(VideoRecordRange.class.getClassLoader());
                String readString = parcel.readString();
                long readLong2 = parcel.readLong();
                long readLong3 = parcel.readLong();
                // The rotation travels as its name string and is turned back into a value with
                // valueOf, so the writer must store a name that valueOf accepts.
                Rotation rotation = Rotation.valueOf(parcel.readString());
                // Draw params are nested inline through their creator (kind 3), not through
                // readParcelable, so no class header is expected here.
                VideoDrawParams drawParams = VideoDrawParams.CREATOR.createFromParcel(parcel);
                // This value is also stored as a name string and is mapped back to an int by
                // EnumNameHelper.
                int enumValue = EnumNameHelper.fromName(parcel.readString());
                Uri uri2 = (Uri) parcel.readParcelable(VideoRecordRange.class.getClassLoader());
                // Booleans are stored as ints: 0 reads as false and any other value, such as 1 or
                // -1, reads as true.
                boolean flag = parcel.readInt() != 0;
                Uri uri3 = (Uri) parcel.readParcelable(VideoRecordRange.class.getClassLoader());
                float readFloat2 = parcel.readFloat();
                boolean flag2 = parcel.readInt() != 0;
                return new VideoRecordRange(uuid, readLong, readFloat, uri, readString, readLong2, readLong3, rotation,
                        drawParams, enumValue, uri2, flag, uri3, readFloat2, flag2);
            }
            case 9: {
                int readInt = parcel.readInt();
                long readLong = parcel.readLong();
                long readLong2 = parcel.readLong();
                return new WindowBundle(readInt, readLong, readLong2);
            }
            case 10: {
                // The three stacks go through Java serialization, so their elements must be
                // Serializable; the cast assumes each value written was a Stack.
                Stack stack = (Stack) parcel.readSerializable();
                Stack stack2 = (Stack) parcel.readSerializable();
                Stack stack3 = (Stack) parcel.readSerializable();
                return new EffectStacks(stack, stack2, stack3);
            }
            case 11: {
                String readString = parcel.readString();
                // The effect type is restored from its name with valueOf, like the rotation in
                // kind 8.
                MusicEffectType type = MusicEffectType.valueOf(parcel.readString());
                Uri uri = (Uri) parcel.readParcelable(MusicEffectExportData.class.getClassLoader());
                return new MusicEffectExportData(readString, type, uri);
            }
            case 12: {
                String readString = parcel.readString();
                String readString2 = parcel.readString();
                long readLong = parcel.readLong();
                long readLong2 = parcel.readLong();
                // The two strings are read first and the two longs second, but the constructor
                // takes the longs first, so argument order differs from read order.
                return new TextLinkData(readLong, readLong2, readString, readString2);
            }
            case 13: {
                // The action kinds 13 to 28 carry no fields. Each one discards one int and returns
                // a new instance.
                parcel.readInt();
                return new BlurCircleAction();
            }
            case 14: {
                parcel.readInt();
                return new BlurSquareAction();
            }
            case 15: {
                parcel.readInt();
                return new DeleteAction();
            }
            case 16: {
                parcel.readInt();
                return new AddEffectAction();
            }
            case 17: {
                parcel.readInt();
                return new AddTrackAction();
            }
            case 18: {
                parcel.readInt();
                return new AddVoiceRecordingAction();
            }
            case 19: {
                parcel.readInt();
                return new app.timeline.DeleteAction();
            }
            case 20: {
                parcel.readInt();
                return new EditAction();
            }
            case 21: {
                parcel.readInt();
                return new EffectsAction();
            }
            case 22: {
                parcel.readInt();
                return new VolumeAction();
            }
            case 23: {
                parcel.readInt();
                return new AddStickerAction();
            }
            case 24: {
                parcel.readInt();
                return new AddTextAction();
            }
            case 25: {
                parcel.readInt();
                return new objecteditor.DeleteAction();
            }
            case 26: {
                parcel.readInt();
                return new objecteditor.EditAction();
            }
            case 27: {
                parcel.readInt();
                return new CaptionsAction();
            }
            case 28: {
                parcel.readInt();
                return new StyleAction();
            }
            default: {
                // Reached for any kind outside 0 to 28, including negative values. The playlist
                // and effects are read inline through their creators, and the aspect settings are
                // read with a class header.
                SerializableVideoPlaylist playlist = SerializableVideoPlaylist.CREATOR.createFromParcel(parcel);
                SerializableEditorEffects effects = SerializableEditorEffects.CREATOR.createFromParcel(parcel);
                AspectSettings settings = (AspectSettings) parcel.readParcelable(EditorSession.class.getClassLoader());
                return new EditorSession(playlist, effects, settings);
            }
        }
    }

    /**
     * Uses the same kind numbering as createFromParcel, so a typed array read from a parcel gets
     * the exact element type, for example TextCoordinatesParams[] for kind 0.
     */
    @Override
    public Object[] newArray(int i) {
        switch (this.kind) {
            case 0:
                return new TextCoordinatesParams[i];
            case 1:
                return new DefaultBackground[i];
            case 2:
                return new BlurBackground[i];
            case 3:
                return new VideoDrawParams[i];
            case 4:
                return new FitScaleType[i];
            case 5:
                return new CenterInsideScaleType[i];
            case 6:
                return new Dimensions[i];
            case 7:
                return new VideoRangeList[i];
            case 8:
                return new VideoRecordRange[i];
            case 9:
                return new WindowBundle[i];
            case 10:
                return new EffectStacks[i];
            case 11:
                return new MusicEffectExportData[i];
            case 12:
                return new TextLinkData[i];
            case 13:
                return new BlurCircleAction[i];
            case 14:
                return new BlurSquareAction[i];
            case 15:
                return new DeleteAction[i];
            case 16:
                return new AddEffectAction[i];
            case 17:
                return new AddTrackAction[i];
            case 18:
                return new AddVoiceRecordingAction[i];
            case 19:
                return new app.timeline.DeleteAction[i];
            case 20:
                return new EditAction[i];
            case 21:
                return new EffectsAction[i];
            case 22:
                return new VolumeAction[i];
            case 23:
                return new AddStickerAction[i];
            case 24:
                return new AddTextAction[i];
            case 25:
                return new objecteditor.DeleteAction[i];
            case 26:
                return new objecteditor.EditAction[i];
            case 27:
                return new CaptionsAction[i];
            case 28:
                return new StyleAction[i];
            default:
                // Mirrors the default case above: any unknown kind allocates an EditorSession
                // array.
                return new EditorSession[i];
        }
    }
}

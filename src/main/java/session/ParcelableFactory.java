/*
 * Rebuilds objects from an Android Parcel for many Parcelable types that share one creator. The
 * int kind chosen at construction decides which type createFromParcel reads and which array type
 * newArray makes. Each case reads fields in a fixed sequence and passes them to that type's
 * constructor, so the sequence must mirror what the type wrote. Nested values are read through
 * their own CREATOR objects, and SerializableColorV1Effect uses this class with kind 1 as its
 * creator. Kinds outside 0 to 22 and 28 fall through to the date validator branch.
 */
package session;

import android.app.PendingIntent;
import android.net.Uri;
import android.os.Parcel;
import android.os.ParcelUuid;
import android.os.Parcelable;

import app.camera2.VideoRangeList;
import app.editor.interactions.BackgroundType;
import app.editor.interactions.Gradient;
import app.editor.interactions.InteractionOnVideoAppearanceParams;
import app.editor.interactions.Solid;
import app.editor7.EditorArgs;
import app.editor7.EditorArgs2;
import app.editor7.InterestData;
import app.editor7.InterestInteraction;
import app.editor7.PollInteraction;
import app.editor7.QuestionInteraction;
import app.editor7.QuizData;
import app.editor7.QuizEffect;
import app.enumnames.EnumNameHelper;
import app.jallalio.style.AppearanceParams;

import com.fenriro.sdk.core.Rotation;
import com.fenriro.sdk.core.effects.FadeEffect;
import com.fenriro.sdk.veui.data.session.SerializableAutoCutEffects;
import com.fenriro.sdk.veui.data.session.SerializableMusicEffect;
import com.fenriro.sdk.veui.data.session.SerializableTimedEffect;
import com.fenriro.sdk.veui.domain.ObjectEffectCoordinatesParams;
import com.fenriro.sdk.veui.domain.effects.MusicEffectType;

import app.editor4.EffectUtils;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Shared creator for several parcelable types; {@code kind} selects the type.
 */
public final class ParcelableFactory implements Parcelable.Creator {

    /**
     * Fixed at construction and consulted by both switches on every call, so one instance serves
     * one type for its whole life; 0 to 22 and 28 each have their own case, and any other value
     * takes the default branch.
     */
    public final int kind;

    /**
     * Callers choose the kind once, as SerializableColorV1Effect does with 1 for its CREATOR.
     */
    public ParcelableFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Returns a raw Object because the class implements the raw Creator interface; a field typed
     * as Creator of a concrete class receives this instance through an unchecked conversion.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end;
        // Each case must consume exactly the bytes its type wrote; reading one field too many or
        // too few shifts every later read, including the fields of sibling or enclosing objects
        // read after this one.
        switch (this.kind) {
            case 0: {
                EffectUtils.checkParameterNotNull(parcel, "parcel");
                // Lists travel as a count followed by that many elements: a count of 0 gives an
                // empty list, and a negative count makes the ArrayList constructor throw
                // IllegalArgumentException before the loop runs.
                int size1 = parcel.readInt();
                ArrayList animation = new ArrayList(size1);
                for (int i = 0; i != size1; ++i) {
                    // Elements are read inline through SerializableTimedEffect.CREATOR, which
                    // reads fields directly, with no class-name header of the kind readParcelable
                    // expects.
                    animation.add(SerializableTimedEffect.CREATOR.createFromParcel(parcel));
                }
                return new SerializableAutoCutEffects(animation);
            }
            case 1: {
                EffectUtils.checkParameterNotNull(parcel, "parcel");
                String string = parcel.readString();
                // The single string read here is the whole object; SerializableColorV1Effect
                // writes only its title, so one readString round-trips it.
                return new SerializableColorV1Effect(string);
            }
            case 2: {
                EffectUtils.checkParameterNotNull(parcel, "parcel");
                // A leading int marks presence: 0 means the color was written as absent and yields
                // null, and any other value means the object follows and is read through its
                // creator.
                SerializableColorV1Effect color = parcel.readInt() != 0 ? SerializableColorV1Effect.CREATOR.createFromParcel(parcel) : null;
                // Two floats come next and go unchanged to the second and third constructor
                // arguments.
                float float1 = parcel.readFloat();
                float volume = parcel.readFloat();
                int size2 = parcel.readInt();
                ArrayList music = new ArrayList(size2);
                for (int i = 0; i != size2; ++i) {
                    music.add(SerializableMusicEffect.CREATOR.createFromParcel(parcel));
                }

                int size = parcel.readInt();
                ArrayList object = new ArrayList(size);
                for (int i = 0; i != size; ++i) {
                    // Object effects use readParcelable, which reads the concrete class name
                    // before the fields, so one list can mix Parcelable types; the class loader of
                    // SerializableEditorEffects resolves those names.
                    object.add(parcel.readParcelable(SerializableEditorEffects.class.getClassLoader()));
                }

                int size3 = parcel.readInt();
                ArrayList text = new ArrayList(size3);
                for (int i = 0; i != size3; ++i) {
                    text.add(SerializableTimedEffect.CREATOR.createFromParcel(parcel));
                }

                // The auto-cut block is read last and has no presence flag, so the writer must
                // always store a full object here.
                SerializableAutoCutEffects effect = SerializableAutoCutEffects.CREATOR.createFromParcel(parcel);
                return new SerializableEditorEffects(color, float1, volume, music, object, text, effect);
            }
            case 3: {
                EffectUtils.checkParameterNotNull(parcel, "parcel");
                // readParcelable returns null when the writer stored null, and the casts pass that
                // null straight into the constructor.
                ParcelUuid uuid = (ParcelUuid) parcel.readParcelable(SerializableMusicEffect.class.getClassLoader());
                Uri uri1 = (Uri) parcel.readParcelable(SerializableMusicEffect.class.getClassLoader());
                Uri uri2 = (Uri) parcel.readParcelable(SerializableMusicEffect.class.getClassLoader());
                String string1 = parcel.readString();
                long startTime = parcel.readLong();
                long endTime = parcel.readLong();
                long volume = parcel.readLong();
                float music = parcel.readFloat();
                int shift = parcel.readInt();
                String string2 = parcel.readString();
                long floatVolLevel = parcel.readLong();
                // The type travels as its constant name and valueOf resolves it by that name, so
                // writer and reader must agree on the spelling.
                MusicEffectType effectType = MusicEffectType.valueOf(parcel.readString());
                long speed = parcel.readLong();
                Uri uri3 = (Uri) parcel.readParcelable(SerializableMusicEffect.class.getClassLoader());
                String string3 = parcel.readString();
                FadeEffect effect = (FadeEffect) parcel.readParcelable(SerializableMusicEffect.class.getClassLoader());
                String string4 = parcel.readString();
                String string5 = parcel.readString();
                String string6 = parcel.readString();
                // All nineteen values reach the constructor in the order they were read.
                return new SerializableMusicEffect(uuid, uri1, uri2, string1, startTime, endTime, volume, music, shift, string2, floatVolLevel, effectType, speed, uri3, string3, effect, string4, string5, string6);
            }
            case 4: {
                EffectUtils.checkParameterNotNull(parcel, "parcel");
                // Cases 4, 5 and 6 begin with the same prefix: a ParcelUuid, coordinates read
                // inline through ObjectEffectCoordinatesParams.CREATOR, two longs, an int and a
                // long.
                ParcelUuid uid = (ParcelUuid) parcel.readParcelable(BlurObjectEffect.class.getClassLoader());
                // Coordinates carry no presence flag and no class name, so the writer must store
                // all of them in place.
                ObjectEffectCoordinatesParams coordinates = ObjectEffectCoordinatesParams.CREATOR.createFromParcel(parcel);
                long layer = parcel.readLong();
                long resId = parcel.readLong();
                int intensity = parcel.readInt();
                long x = parcel.readLong();
                String string7 = parcel.readString();
                int intensity2 = parcel.readInt();
                String string8 = parcel.readString();
                Uri mask = (Uri) parcel.readParcelable(BlurObjectEffect.class.getClassLoader());
                int ratio = parcel.readInt();
                // Eleven values, passed in the same order they were read.
                return new BlurObjectEffect(uid, coordinates, layer, resId, intensity, x, string7, intensity2, string8, mask, ratio);
            }
            case 5: {
                EffectUtils.checkParameterNotNull(parcel, "parcel");
                ParcelUuid uuid1 = (ParcelUuid) parcel.readParcelable(StickerObjectEffect.class.getClassLoader());
                ObjectEffectCoordinatesParams coordinates1 = ObjectEffectCoordinatesParams.CREATOR.createFromParcel(parcel);
                long layer1 = parcel.readLong();
                long resId1 = parcel.readLong();
                int intensity3 = parcel.readInt();
                long x1 = parcel.readLong();
                Uri uri4 = (Uri) parcel.readParcelable(StickerObjectEffect.class.getClassLoader());
                String string9 = parcel.readString();
                // Booleans are stored as ints; any nonzero value reads as true.
                boolean second = parcel.readInt() != 0;
                String string10 = parcel.readString();
                // The constructor takes these values in a different order from the reads: the int
                // comes first, and the uuid follows the longs and uri. The read sequence, not this
                // argument list, is what must match the writer.
                return new StickerObjectEffect(intensity3, layer1, resId1, x1, uri4, uuid1, coordinates1, string9, string10, second);
            }
            case 6: {
                EffectUtils.checkParameterNotNull(parcel, "parcel");
                ParcelUuid uuid2 = (ParcelUuid) parcel.readParcelable(TextObjectEffect.class.getClassLoader());
                ObjectEffectCoordinatesParams coordinates2 = ObjectEffectCoordinatesParams.CREATOR.createFromParcel(parcel);
                long layer2 = parcel.readLong();
                long resId2 = parcel.readLong();
                int intensity4 = parcel.readInt();
                long x2 = parcel.readLong();
                Uri uri5 = (Uri) parcel.readParcelable(TextObjectEffect.class.getClassLoader());
                // The appearance block is read inline with no presence flag, so the writer always
                // stores one.
                AppearanceParams appearance = AppearanceParams.CREATOR.createFromParcel(parcel);
                return new TextObjectEffect(uuid2, coordinates2, layer2, resId2, intensity4, x2, uri5, appearance);
            }
            case 7: {
                EffectUtils.checkParameterNotNull(parcel, "parcel");
                String string11 = parcel.readString();
                long startTime1 = parcel.readLong();
                long endTime1 = parcel.readLong();
                String string12 = parcel.readString();
                String string13 = parcel.readString();
                int intensity5 = parcel.readInt();
                int intensity6 = parcel.readInt();
                String string14 = parcel.readString();
                // The uuid comes last in this layout, after the strings and ints, unlike the
                // object effects, which start with it.
                ParcelUuid uuid3 = (ParcelUuid) parcel.readParcelable(SerializableTimedEffect.class.getClassLoader());
                return new SerializableTimedEffect(string11, startTime1, endTime1, string12, string13, intensity5, intensity6, string14, uuid3);
            }
            case 8: {
                EffectUtils.checkParameterNotNull(parcel, "parcel");
                int size5 = parcel.readInt();
                ArrayList watermark = new ArrayList(size5);
                // Each source is read inline through SerializableVideoSource.CREATOR, whose layout
                // is the one case 9 reads.
                for (int i = 0; i != size5; ++i) {
                    watermark.add(SerializableVideoSource.CREATOR.createFromParcel(parcel));
                }

                // createStringArrayList reads a count and then the strings, and returns null when
                // the writer stored a null list.
                ArrayList elements = parcel.createStringArrayList();
                return new SerializableVideoPlaylist(watermark, elements);
            }
            case 9: {
                EffectUtils.checkParameterNotNull(parcel, "parcel");
                Uri uri6 = (Uri) parcel.readParcelable(SerializableVideoSource.class.getClassLoader());
                long longitude = parcel.readLong();
                long duration = parcel.readLong();
                long localeId = parcel.readLong();
                // Rotation is restored from its name with valueOf, the same by-name scheme as the
                // music effect type.
                Rotation rotation = Rotation.valueOf(parcel.readString());
                // EnumNameHelper turns the stored source type name into an int, and the
                // constructor receives that int.
                int week = EnumNameHelper.parseVideoSourceType(parcel.readString());
                boolean second1 = parcel.readInt() != 0;
                Uri uri7 = (Uri) parcel.readParcelable(SerializableVideoSource.class.getClassLoader());
                boolean second2 = parcel.readInt() != 0;
                // The UUID uses Java serialization through readSerializable rather than a
                // ParcelUuid as other types here do, so the writer must use writeSerializable at
                // this position.
                UUID uuid4 = (UUID) parcel.readSerializable();
                return new SerializableVideoSource(uri6, longitude, duration, localeId, rotation, week, second1, uri7, second2, uuid4);
            }
            case 10: {
                EffectUtils.checkParameterNotNull(parcel, "parcel");
                // The range list is read with its class name through readParcelable, and may be
                // null if null was written.
                VideoRangeList list = (VideoRangeList) parcel.readParcelable(EditorArgs.class.getClassLoader());
                boolean second = parcel.readInt() != 0;
                boolean second2 = parcel.readInt() != 0;
                boolean second3 = parcel.readInt() != 0;
                return new EditorArgs(list, second, second2, second3);
            }
            case 11: {
                EffectUtils.checkParameterNotNull(parcel, "parcel");
                // The whole editor session is nested inline through EditorSession.CREATOR, so its
                // bytes sit between the start of this object and the two flags after it.
                EditorSession session = EditorSession.CREATOR.createFromParcel(parcel);
                boolean second = parcel.readInt() != 0;
                boolean second2 = parcel.readInt() != 0;
                return new EditorArgs2(session, second, second2);
            }
            case 12: {
                EffectUtils.checkParameterNotNull(parcel, "parcel");
                // The interest data is read inline through its creator; case 16 shows that layout
                // as one string.
                InterestData data = InterestData.CREATOR.createFromParcel(parcel);
                return new InterestInteraction(data);
            }
            case 13: {
                EffectUtils.checkParameterNotNull(parcel, "parcel");
                String string15 = parcel.readString();
                String string16 = parcel.readString();
                String string17 = parcel.readString();
                return new PollInteraction(string15, string16, string17);
            }
            case 14: {
                EffectUtils.checkParameterNotNull(parcel, "parcel");
                String string18 = parcel.readString();
                // Same presence flag as the color in case 2: 0 gives null params.
                InteractionOnVideoAppearanceParams params = parcel.readInt() != 0 ? InteractionOnVideoAppearanceParams.CREATOR.createFromParcel(parcel) : null;
                return new QuestionInteraction(string18, params);
            }
            case 15: {
                EffectUtils.checkParameterNotNull(parcel, "parcel");
                String string19 = parcel.readString();
                int size6 = parcel.readInt();
                ArrayList items = new ArrayList(size6);
                for (int i = 0; i != size6; ++i) {
                    // Each item is read inline through QuizData.CREATOR; case 18 reads that layout
                    // as a long, a string and a boolean.
                    items.add(QuizData.CREATOR.createFromParcel(parcel));
                }

                // The presence flag for the appearance params comes after the whole item list, so
                // it is only reached once every item has been read.
                InteractionOnVideoAppearanceParams params1 = parcel.readInt() != 0 ? InteractionOnVideoAppearanceParams.CREATOR.createFromParcel(parcel) : null;
                return new QuizEffect(string19, items, params1);
            }
            case 16: {
                EffectUtils.checkParameterNotNull(parcel, "parcel");
                String string20 = parcel.readString();
                return new InterestData(string20);
            }
            case 17: {
                EffectUtils.checkParameterNotNull(parcel, "parcel");
                float floatVol = parcel.readFloat();
                float height = parcel.readFloat();
                float speed = parcel.readFloat();
                float yStart = parcel.readFloat();
                float x1 = parcel.readFloat();
                float y1 = parcel.readFloat();
                return new ObjectEffectCoordinatesParams(floatVol, height, speed, yStart, x1, y1);
            }
            case 18: {
                EffectUtils.checkParameterNotNull(parcel, "parcel");
                long id = parcel.readLong();
                String string21 = parcel.readString();
                boolean second1 = parcel.readInt() != 0;
                return new QuizData(id, string21, second1);
            }
            case 19: {
                EffectUtils.checkParameterNotNull(parcel, "parcel");
                String string22 = parcel.readString();
                String string23 = parcel.readString();
                int intensity7 = parcel.readInt();
                float fl = parcel.readFloat();
                // createIntArray reads a length and then that many ints, and returns null when a
                // negative length was stored.
                int[] ints = parcel.createIntArray();
                int intensity8 = parcel.readInt();
                int intensity9 = parcel.readInt();
                int intensity10 = parcel.readInt();
                boolean second2 = parcel.readInt() != 0;
                String string24 = parcel.readString();
                boolean second1 = parcel.readInt() != 0;
                long long1 = parcel.readLong();
                // The first boolean read goes to the ninth argument and the second to the
                // eleventh, keeping read order.
                return new AppearanceParams(string22, string23, intensity7, fl, ints, intensity8, intensity9, intensity10, second2, string24, second1, long1);
            }
            case 20: {
                EffectUtils.checkParameterNotNull(parcel, "parcel");
                int resId = parcel.readInt();
                int resId1 = parcel.readInt();
                // Both ints pass through unchanged in read order; Solid below keeps only one.
                return new Gradient(resId, resId1);
            }
            case 21: {
                EffectUtils.checkParameterNotNull(parcel, "parcel");
                int resId2 = parcel.readInt();
                return new Solid(resId2);
            }
            case 22: {
                EffectUtils.checkParameterNotNull(parcel, "parcel");
                // The background is read with its class name, so whichever concrete type was
                // written comes back, resolved with the loader of
                // InteractionOnVideoAppearanceParams.
                BackgroundType type = (BackgroundType) parcel.readParcelable(InteractionOnVideoAppearanceParams.class.getClassLoader());
                int intensity11 = parcel.readInt();
                int intensity12 = parcel.readInt();
                int intensity13 = parcel.readInt();
                return new InteractionOnVideoAppearanceParams(type, intensity11, intensity12, intensity13);
            }
            case 28: {
                // Kind 28 hands the whole parcel to the Material library's CalendarConstraints
                // creator, so the layout is whatever that class writes.
                return com.google.android.material.datepicker.CalendarConstraints.CREATOR.createFromParcel(parcel);
            }
            default: {
                // Every other kind, including 23 to 27 and negative values, reads one long and
                // passes it to DateValidatorPointForward.from.
                return com.google.android.material.datepicker.DateValidatorPointForward.from(parcel.readLong());
            }
        }
    }

    @Override
    public final Object[] newArray(int i) {
        // Mirrors the createFromParcel switch kind for kind, so an instance always makes arrays of
        // the type it reads; a negative i throws NegativeArraySizeException.
        switch (this.kind) {
            case 0:
                return new SerializableAutoCutEffects[i];
            case 1:
                return new SerializableColorV1Effect[i];
            case 2:
                return new SerializableEditorEffects[i];
            case 3:
                return new SerializableMusicEffect[i];
            case 4:
                return new BlurObjectEffect[i];
            case 5:
                return new StickerObjectEffect[i];
            case 6:
                return new TextObjectEffect[i];
            case 7:
                return new SerializableTimedEffect[i];
            case 8:
                return new SerializableVideoPlaylist[i];
            case 9:
                return new SerializableVideoSource[i];
            case 10:
                return new EditorArgs[i];
            case 11:
                return new EditorArgs2[i];
            case 12:
                return new InterestInteraction[i];
            case 13:
                return new PollInteraction[i];
            case 14:
                return new QuestionInteraction[i];
            case 15:
                return new QuizEffect[i];
            case 16:
                return new InterestData[i];
            case 17:
                return new ObjectEffectCoordinatesParams[i];
            case 18:
                return new QuizData[i];
            case 19:
                return new AppearanceParams[i];
            case 20:
                return new Gradient[i];
            case 21:
                return new Solid[i];
            case 22:
                return new InteractionOnVideoAppearanceParams[i];
            case 28:
                return new com.google.android.material.datepicker.CalendarConstraints[i];
            default:
                // Matches the default of createFromParcel, so kinds 23 to 27 also make
                // DateValidatorPointForward arrays.
                return new com.google.android.material.datepicker.DateValidatorPointForward[i];
        }
    }
}

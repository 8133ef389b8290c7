/*
 * Describes one browse category as an immutable value that can travel through a Parcel: its
 * section, ids, title and optional icon, image and background. Construction rejects a null
 * internalId, type or title, while the other reference fields may be null. equals, hashCode and
 * writeToParcel all cover the same eight fields, and the order of the parcel writes is the layout
 * any reader must follow.
 */
package app.audio2;

import android.os.Parcel;
import android.os.Parcelable;

import app.enumnames.EnumNameHelper;
import format.StringFormat;
import parcels.ParcelCreator;
import app.editor4.EffectUtils;

public final class AudioContentCategory implements Parcelable {
  public final String internalId;
  public final BrowseSection type;
  public final int remoteId;
  public final Integer iconResId;
  public final String title;
  public final String imageUrl;
  public final Integer backgroundResId;
  public final boolean others;
  public static final Parcelable.Creator<AudioContentCategory> CREATOR;

  public AudioContentCategory(
    String internalId,
    BrowseSection type,
    int remoteId,
    Integer iconResId,
    String title,
    String imageUrl,
    Integer backgroundResId,
    boolean others
  ) {
    super();
    EffectUtils.checkParameterNotNull(internalId, "internalId");
    EffectUtils.checkParameterNotNull(type, "type");
    EffectUtils.checkParameterNotNull(title, "title");
    this.internalId = internalId;
    this.type = type;
    this.remoteId = remoteId;
    this.iconResId = iconResId;
    this.title = title;
    this.imageUrl = imageUrl;
    this.backgroundResId = backgroundResId;
    this.others = others;
  }

  /**
   * Creates a category with remoteId 0 and others false.
   */
  public AudioContentCategory(String internalId, BrowseSection type, Integer iconResId, String title, String imageUrl, Integer backgroundResId) {
    // Delegates to the full constructor, so the same null checks on internalId, type and title
    // apply.
    this(internalId, type, 0, iconResId, title, imageUrl, backgroundResId, false);
  }

  @Override
  public String toString() {
    return EnumNameHelper.appendAndClose(
      new StringBuilder("AudioContentCategory(internalId=").append(this.internalId).append(", type=").append(this.type)
        .append(", remoteId=").append(this.remoteId).append(", iconResId=").append(this.iconResId)
        .append(", title=").append(this.title).append(", imageUrl=").append(this.imageUrl)
        .append(", backgroundResId=").append(this.backgroundResId).append(", others="),
      this.others,
      ")"
    );
  }

  @Override
  public int hashCode() {
    // This is a 31-multiplier chain over all eight fields in declaration order. Each nullable
    // field adds 0 when null, so equal instances hash alike. The title is folded in by
    // StringFormat.addStringHash with the running result.
    int result = this.internalId.hashCode() * 31;
    result = ((this.type.hashCode() + result) * 31 + this.remoteId) * 31;
    result = (result + (this.iconResId == null ? 0 : this.iconResId.hashCode())) * 31;
    result = StringFormat.addStringHash(this.title, result, 31);
    result = (result + (this.imageUrl == null ? 0 : this.imageUrl.hashCode())) * 31;
    result = (result + (this.backgroundResId != null ? this.backgroundResId.hashCode() : 0)) * 31;
    return result + (this.others ? 1 : 0);
  }

  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof AudioContentCategory) {
        AudioContentCategory that = (AudioContentCategory) other;
        // type is compared by reference, which is enough for enum constants; remoteId and others
        // are primitives, and the rest go through EffectUtils.areEqual.
        if (EffectUtils.areEqual(this.internalId, that.internalId) && this.type == that.type && this.remoteId == that.remoteId && EffectUtils.areEqual(this.iconResId, that.iconResId) && EffectUtils.areEqual(this.title, that.title) && EffectUtils.areEqual(this.imageUrl, that.imageUrl) && EffectUtils.areEqual(this.backgroundResId, that.backgroundResId) && this.others == that.others) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    EffectUtils.checkParameterNotNull(parcel, "out");
    parcel.writeString(this.internalId);
    // The section is written as its constant name, not its ordinal.
    parcel.writeString(this.type.name());
    parcel.writeInt(this.remoteId);
    int background = 0;
    Integer icon = this.iconResId;
    // A nullable Integer is encoded with a presence flag: a lone 0 for null, or 1 followed by the
    // value; for example iconResId 7 writes 1 then 7.
    if (icon == null) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(icon);
    }

    parcel.writeString(this.title);
    parcel.writeString(this.imageUrl);
    Integer backgroundRes = this.backgroundResId;
    // This uses the same flag-then-value encoding as the icon, built another way: background stays
    // 0, so a null writes only the trailing 0 as its flag, while a value writes 1 and then that
    // value.
    if (backgroundRes != null) {
      parcel.writeInt(1);
      background = backgroundRes;
    }
    parcel.writeInt(background);

    // The boolean is stored as an int, 1 or 0.
    parcel.writeInt(this.others ? 1 : 0);
  }

  static {
    CREATOR = new ParcelCreator(18);
  }
}

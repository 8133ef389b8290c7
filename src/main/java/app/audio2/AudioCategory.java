/*
 * Wraps a non-null AudioContentCategory as an AudioItem, so a category can sit under the same item
 * type as TrackState; equality, hash and text all come from the wrapped data.
 */
package app.audio2;

import app.editor4.EffectUtils;

public final class AudioCategory extends AudioItem {

  public final AudioContentCategory data;

  public AudioCategory(AudioContentCategory data) {
    super();
    // The null check runs before the assignment, so hashCode can call data.hashCode() without a
    // guard.
    EffectUtils.checkParameterNotNull(data, "data");
    this.data = data;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof AudioCategory)) {
      return false;
    } else {
      AudioCategory that = (AudioCategory) other;
      if (!EffectUtils.areEqual(this.data, that.data)) {
        return false;
      } else {
        return true;
      }
    }
  }

  @Override
  public int hashCode() {
    return this.data.hashCode();
  }

  @Override
  public String toString() {
    return "Category(data=" + this.data + ")";
  }
}

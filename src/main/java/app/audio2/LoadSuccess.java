/*
 * Wraps a list of loaded items as a successful LoadResult, comparing through EffectUtils.areEqual
 * and hashing by that list, so the hash depends on both element order and contents.
 */
package app.audio2;

import java.util.List;

import checks.ArgChecks;
import app.editor4.EffectUtils;

public final class LoadSuccess extends LoadResult {

  public final List items;

  /**
   * items is not null-checked, yet hashCode calls items.hashCode(), so a non-null list is
   * expected.
   */
  public LoadSuccess(List items) {
    super();
    this.items = items;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof LoadSuccess)) {
      return false;
    } else {
      LoadSuccess that = (LoadSuccess) other;
      return !EffectUtils.areEqual(this.items, that.items) ? false : true;
    }
  }

  @Override
  public int hashCode() {
    return this.items.hashCode();
  }

  @Override
  public String toString() {
    return ArgChecks.appendList(new StringBuilder("Success(items="), this.items, ")");
  }
}

/*
 * Wraps a BrowserError as a failed LoadResult. The constructor rejects null, so hashCode can
 * delegate straight to the error, and two LoadErrors are equal when their errors are.
 */
package app.audio2;

import audio.browser.BrowserError;
import app.editor4.EffectUtils;

public final class LoadError extends LoadResult {

  public final BrowserError error;

  public LoadError(BrowserError error) {
    super();

    EffectUtils.checkParameterNotNull(error, "error");

    this.error = error;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof LoadError)) {
      return false;
    } else {
      LoadError that = (LoadError) other;
      // This is the same as returning EffectUtils.areEqual(this.error, that.error).
      return !EffectUtils.areEqual(this.error, that.error) ? false : true;
    }
  }

  @Override
  public int hashCode() {
    return this.error.hashCode();
  }

  @Override
  public String toString() {
    return "Error(error=" + this.error + ")";
  }
}

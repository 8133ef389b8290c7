/*
 * Carries a successful featured-content load as a LoadResult, holding one MainContent that
 * supplies its equality and hash.
 */
package app.audio2;

import app.editor4.EffectUtils;

public final class FeaturedLoaded extends LoadResult {
  public final MainContent main;

  /**
   * Unlike LoadError, no null check runs here, and hashCode dereferences main, so a non-null value
   * is expected.
   */
  public FeaturedLoaded(MainContent main) {
    super();
    this.main = main;
  }

  @Override
  public String toString() {
    return "SuccessLoadFeatured(main=" + this.main + ")";
  }

  @Override
  public int hashCode() {
    return this.main.hashCode();
  }

  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof FeaturedLoaded) {
        FeaturedLoaded that = (FeaturedLoaded) other;
        if (EffectUtils.areEqual(this.main, that.main)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }
}

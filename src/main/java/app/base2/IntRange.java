/*
 * Holds two fixed int bounds for subclasses; start is never checked against end.
 */
package app.base2;

public abstract class IntRange {

  public final int start;

  public final int end;

  public IntRange(int start, int end) {
    this.start = start;
    this.end = end;
  }
}

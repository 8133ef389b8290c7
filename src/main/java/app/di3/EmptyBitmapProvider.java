package app.di3;

import android.graphics.Bitmap;

import effect.drawable.BitmapProvider;

/**
 * A provider that returns null.
 */
public final class EmptyBitmapProvider implements BitmapProvider {
  @Override
  public final Bitmap getBitmap() {
    // Callers of this provider always receive null and must handle a missing bitmap.
    return null;
  }
}

/*
 * Wraps a FullImageDataParams; the only constructor leaves dataSource null.
 */
package recording;

import com.fenriro.sdk.core.params.FullImageDataParams;

import app.effects3.PixelFormat2;

public final class ImageDataHolder
{
    public final PixelFormat2 dataSource;
    public final FullImageDataParams params;

    public ImageDataHolder(FullImageDataParams params)
    {
        this.params = params;

        dataSource = null;
    }
}

/*
 * Sets whether the gallery's album selector takes clicks, as a Kotlin no-argument function run on
 * demand. The kind fixed in the constructor is the only input, so every call on one instance
 * applies the same setting.
 */
package gallery2;

import app.ui.layout.GalleryBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ClickableToggleAction extends Lambda implements Function0 {
    // 0 makes the album selector unclickable, any other value makes it clickable.
    public final int kind;
    public final GalleryBinding binding;

    public ClickableToggleAction(final GalleryBinding galleryBinding, final int kind) {
        super(0);
        this.kind = kind;
        this.binding = galleryBinding;
    }

    @Override
    public final Unit invoke() {
        GalleryBinding binding = this.binding;
        int kind = this.kind;
        // Both outer branches run the same inner switch, so the result depends only on kind. 0
        // gives setClickable(false); 1, 2 or a negative value give setClickable(true).
        switch (kind) {
            case 0:
                switch (kind) {
                    case 0:
                        binding.albumSelector.setClickable(false);
                        break;
                    default:
                        binding.albumSelector.setClickable(true);
                        break;
                }
                return Unit.INSTANCE;
            default:
                switch (kind) {
                    case 0:
                        binding.albumSelector.setClickable(false);
                        break;
                    default:
                        binding.albumSelector.setClickable(true);
                        break;
                }
                return Unit.INSTANCE;
        }
    }
}

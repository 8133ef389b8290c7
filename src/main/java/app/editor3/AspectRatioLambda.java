/*
 * A zero-argument function that casts the view model's export queue to a resolution size
 * calculator and asks it for a size from the configured resolution and the 9:16 aspect ratio.
 */
package app.editor3;

import app.camera2.ResolutionSizeCalculator;
import com.fenriro.sdk.ve.data.EditorAspectSettings;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AspectRatioLambda extends Lambda implements Function0 {
    public final EditorViewModel viewModel;

    public AspectRatioLambda(EditorViewModel editorViewModel) {
        super(0);
        this.viewModel = editorViewModel;
    }

    @Override
    public final Object invoke() {
        return ((ResolutionSizeCalculator) this.viewModel.exportQueue).resolveSize(this.viewModel.args.config.resolution, EditorAspectSettings._9_16.INSTANCE.getAspectRatio());
    }
}

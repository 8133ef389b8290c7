/*
 * Builds an Android View from a Context on request.
 */
package app.draft;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

public interface ViewFactory {

    @NonNull
    View createView(@NonNull Context context);
}

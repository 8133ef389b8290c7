/*
 * Supplies the aspect-ratio choices and the initial selection. buildAspectSettings picks one of
 * two fixed lists based on a boolean in extras, and wraps that list with its first element as the
 * default.
 */
package com.fenriro.sdk.ve.data;

import android.os.Bundle;

import com.fenriro.sdk.ve.data.aspect.AspectSettings;

import java.util.List;

import aspects.AspectsData;
import aspects.CacheConfig;
import kotlin.collections.CollectionsKt;
import qc.MathUtils;

public final class AspectSettingsProvider implements CacheConfig {

    /**
     * Default list; Original comes first, so it becomes the initial selection.
     */
    public final List<EditorAspectSettings> aspectSettings = MathUtils.listOf(
        new EditorAspectSettings.Original(),
        EditorAspectSettings._16_9.INSTANCE,
        EditorAspectSettings._9_16.INSTANCE,
        EditorAspectSettings._4_3.INSTANCE,
        EditorAspectSettings._4_5.INSTANCE
    );

    /**
     * Used when EXTRA_USE_EDITOR_V2 is set. Unlike the default list it has 3:4 and 1:1 but no
     * Original, and 9:16 comes first, so 9:16 is preselected.
     */
    public final List<EditorAspectSettings> editorAspectSettings = MathUtils.listOf(
            EditorAspectSettings._9_16.INSTANCE,
            EditorAspectSettings._3_4.INSTANCE,
            EditorAspectSettings._4_3.INSTANCE,
            EditorAspectSettings._1_1.INSTANCE,
            EditorAspectSettings._4_5.INSTANCE
    );

    /**
     * Empty by default, so buildAspectSettings returns the default list until a caller puts the
     * flag in.
     */
    public Bundle extras = new Bundle();

    public final AspectsData buildAspectSettings() {
        if (this.extras.getBoolean("EXTRA_USE_EDITOR_V2", false)) {
            return new AspectsData(this.editorAspectSettings, (AspectSettings) CollectionsKt.first(this.editorAspectSettings));
        }
        return new AspectsData(this.aspectSettings, (AspectSettings) CollectionsKt.first(this.aspectSettings));
    }
}

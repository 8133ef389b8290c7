/*
 * Variant whose constructor, after the base applies every attribute, limits the title to one line
 * ending in an ellipsis.
 */
package com.fenriro.sdk.core.ui.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet

class TitledImageViewOneLine : TitledImageView {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        binding.titleView.apply {
            setLines(1)
            ellipsize = TextUtils.TruncateAt.END
        }
    }
}

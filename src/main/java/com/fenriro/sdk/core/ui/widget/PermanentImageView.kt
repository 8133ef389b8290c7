/*
 * An image view whose image and background-resource setters do nothing while permanentState is
 * true, so content set before the lock stays when other code keeps assigning images. Only the four
 * overridden setters are blocked; setBackground or setImageURI still apply. Clearing the flag does
 * not replay skipped calls.
 */
package com.fenriro.sdk.core.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class PermanentImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : AppCompatImageView(context, attrs, 0) {

    var permanentState = false

    override fun setImageBitmap(bm: Bitmap?) {
        if (!permanentState) {
            super.setImageBitmap(bm)
        }
    }

    override fun setImageDrawable(drawable: Drawable?) {
        if (!permanentState) {
            super.setImageDrawable(drawable)
        }
    }

    override fun setImageResource(resId: Int) {
        if (!permanentState) {
            super.setImageResource(resId)
        }
    }

    override fun setBackgroundResource(resid: Int) {
        if (!permanentState) {
            super.setBackgroundResource(resid)
        }
    }
}

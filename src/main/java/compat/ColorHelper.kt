package compat

import android.content.Context
import androidx.core.content.ContextCompat

/** A colour resource's value (ContextCompat.getColor, in the older register screen's call form). */
object ColorHelper {
    @JvmStatic
    fun getColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
}

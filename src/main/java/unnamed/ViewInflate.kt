package unnamed

import android.app.Activity
import android.view.LayoutInflater

/** Builds a screen's binding with the activity's own layout inflater (e.g. TrimActivityBinding::inflate). */
fun <T> Activity.viewInflate(inflate: (LayoutInflater) -> T): T = inflate(layoutInflater)

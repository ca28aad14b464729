/*
 * Inflates activity_language and binds the header, move view, search field with its clear icon,
 * the loading row, the language RecyclerView, the bottom background and the native ad container.
 * The loading row is not a separately inflated layout: its two views are found in the same tree
 * and wrapped in a LoadingBinding.
 */
package com.galtanex.recordaudio.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtanex.recordaudio.R

/** Views of activity_language that LanguageActivity binds: header, search, the language grid, the move (apply) button and the ad strip. */
class LanguageBinding(
    @JvmField val rootView: View,
    @JvmField val headerBackground: View,
    @JvmField val backButton: ImageView,
    @JvmField val headerIcon: ImageView,
    @JvmField val titleText: TextView,
    @JvmField val moveView: View,
    @JvmField val subtitleText: TextView,
    @JvmField val searchIcon: ImageView,
    @JvmField val searchEditText: EditText,
    @JvmField val clearIcon: ImageView,
    @JvmField val loadingLayout: LoadingBinding,
    @JvmField val languageRecyclerView: RecyclerView,
    @JvmField val bottomBackground: View,
    @JvmField val nativeAdContainer: LinearLayout
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LanguageBinding {
            val v = inflater.inflate(R.layout.activity_language, null, false)
            // LoadingBinding receives langLoadingText as its message and langLoadingProgress as
            // its progress bar. That order matters because both parameters are typed View, so
            // swapping them would still compile. As with the other views, a missing id fails the
            // constructor's non-null check.
            return LanguageBinding(
                v, v.findViewById(R.id.langHeaderBackground), v.findViewById(R.id.langBackButton),
                v.findViewById(R.id.langHeaderIcon), v.findViewById(R.id.langTitleText), v.findViewById(R.id.langMoveView),
                v.findViewById(R.id.langSubtitleText), v.findViewById(R.id.langSearchIcon), v.findViewById(R.id.langSearchEditText),
                v.findViewById(R.id.langClearIcon),
                LoadingBinding(v.findViewById(R.id.langLoadingText), v.findViewById(R.id.langLoadingProgress)),
                v.findViewById(R.id.langRecyclerView), v.findViewById(R.id.langBottomBackground), v.findViewById(R.id.langNativeAdContainer)
            )
        }
    }
}

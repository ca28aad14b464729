/*
 * One TextWatcher serves several screens, and type picks the behaviour. The two untyped references
 * are cast per branch, so they must match the type or a ClassCastException follows. Type 1 reacts
 * in onTextChanged on the PIN screen's fourth box. Type 0 filters a language list, type 2 toggles
 * changed and unchanged views, and every other type toggles a clear button, all in
 * afterTextChanged. beforeTextChanged does nothing.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.galtanex.recordaudio.activities.NewLanguageActivity
import com.galtanex.recordaudio.activities.PrivateEnterPinActivity
import com.galtanex.recordaudio.activities.VTTPlayingActivity
import com.galtanex.recordaudio.ttv.TextToVoiceResultActivity

import java.util.Locale

class MultiTextWatcher(
  val type: Int,
  val reference1: Any,
  val reference2: Any,
) : TextWatcher {
  override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
  }

  override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    // Only type 1 does anything while text is changing. Every other type waits for
    // afterTextChanged.
    when (type) {
      1 -> {
        /*
         * Reference 1 : ActivityPrivateEnterPinBinding (the watcher sits on its fourth box)
         * Reference 2 : PrivateEnterPinActivity
         */
        val etInput = (reference1 as ActivityPrivateEnterPinBinding).pinFourth
        // Input that is only whitespace is ignored. Otherwise the box loses focus before it is
        // passed to inputController.
        if (etInput.text.toString().trim().isNotEmpty()) {
          etInput.clearFocus()
          (reference2 as PrivateEnterPinActivity).inputController.handleInput(etInput)
        }
      }
    }
  }

  override fun afterTextChanged(p0: Editable?) {
    when (type) {
      0 -> {
        // This is an unchecked cast, so the list's element type is not verified at runtime.
        val languageList = reference1 as ArrayList<LanguageSelectionModel>
        val languageActivity = reference2 as NewLanguageActivity
        // An empty query restores the full list, and any other query shows only the languages that
        // match.
        if (p0.toString().isNotEmpty()) {
          val tempList = ArrayList<LanguageSelectionModel>()
          /*
           * Searching languages
           */
          for (item in languageList) {
            // Both sides are lowercased with Locale.ROOT, so the match is a case-insensitive
            // substring test. For example, "ENG" matches "English".
            if (item.langName.lowercase(Locale.ROOT).contains(
                p0.toString().lowercase(
                  Locale.ROOT,
                ),
              )
            ) {
              tempList.add(item)
            }
          }
          /*
           * Showing results
           */
          if (tempList.isEmpty()) {
            languageActivity.binding.noLanguageFoundTextView.visibility = View.VISIBLE
            languageActivity.binding.languageRecyclerView.visibility = View.GONE
          } else {
            languageActivity.binding.noLanguageFoundTextView.visibility = View.GONE
            languageActivity.binding.languageRecyclerView.visibility = View.VISIBLE

            // Animations are turned off for filtered results, and row 0 is refreshed so the change
            // takes effect.
            languageActivity.allLanguagesAdapter.animEnabled = false
            languageActivity.allLanguagesAdapter.notifyItemChanged(0)
            languageActivity.allLanguagesAdapter.submitList(
              tempList.map {
                // Each match goes through copy() into a new ArrayList, so the source list object
                // itself is never submitted while a filter is active.
                it.copy()
              }.let { ArrayList(it) }
            )
          }
        } else {
          languageActivity.binding.noLanguageFoundTextView.visibility = View.GONE
          languageActivity.binding.languageRecyclerView.visibility = View.VISIBLE

          // Animation comes back only when the screen came from "fromSplash" and no language is
          // preselected.
          languageActivity.allLanguagesAdapter.animEnabled =
            languageActivity.fromScreen == "fromSplash" && !languageActivity.isPreselected
          languageActivity.allLanguagesAdapter.notifyItemChanged(0)
          languageActivity.allLanguagesAdapter.submitList(languageList)
        }
      }

      // Type 1 handles its work in onTextChanged, so nothing happens after the change.
      1 -> {
      }

      2 -> {
        /*
         * Reference 1 : TextToVoiceResultActivity
         * Reference 2 : ViewBinder
         */
        val ttvResultActivity = reference1 as TextToVoiceResultActivity
        val translatedText = ttvResultActivity.text
        val binder = reference2 as ViewBinder
        // This is an exact comparison with the activity's text, so any difference, even a single
        // space, shows changedView.
        if (p0.toString() != translatedText) {
          binder.changedView.visibility = View.VISIBLE
          binder.unchangedView.visibility = View.GONE
        } else {
          binder.changedView.visibility = View.GONE
          binder.unchangedView.visibility = View.VISIBLE
        }
      }

      else -> {
        /*
         * Reference 1 : VTTPlayingActivity
         * Reference 2 : ActivityVttPlayingBinding
         */
        val vttPlayingActivity = reference1 as VTTPlayingActivity
        val binding = reference2 as ActivityVttPlayingBinding
        // Because ignoreCase is false, a change in letter case counts as an edit. isTrackingTouch
        // is true only while the text differs from speechText.
        if (vttPlayingActivity.mSelectedRecordingItem.speechText.equals(p0.toString(), ignoreCase = false)) {
          vttPlayingActivity.isTrackingTouch = false
          // The safe call skips the visibility change when the binding has no clearButton.
          binding.clearButton?.visibility = View.GONE
        } else {
          vttPlayingActivity.isTrackingTouch = true
          binding.clearButton?.visibility = View.VISIBLE
        }
      }
    }
  }
}

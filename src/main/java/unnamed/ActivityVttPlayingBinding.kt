package unnamed

import android.view.View

/** Stand-in: the voice-to-text player's clear button (MultiTextWatcher's last type). */
class ActivityVttPlayingBinding(val clearButton: View)

// Stand-in for first-commit src/main/java/unnamed/VoiceToTextFragment.kt (not in the build yet), with only the members
// ClickDispatcher2's else case reads. Delete this file when the real one joins build-sources.txt.
package unnamed

import androidx.fragment.app.Fragment

class VoiceToTextFragment : Fragment() {
    lateinit var inputController: InputController
}

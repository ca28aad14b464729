/*
 * Builds one favourites-tab fragment per position by class name, choosing the page list by the
 * kind of host, and tags each fragment with its position. The host also supplies the lifecycle and
 * context, so it must be a Fragment or a FragmentActivity.
 */
package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The pages behind the favourites tabs: recorder files, voice-to-text files and imported files, one
 * fragment each, as many as the tab layout has tabs. The host is the activity or fragment whose
 * fragment manager and lifecycle the pages live in.
 *
 * The list fragments are named by class, so the pager builds even while a page's fragment is not in
 * the build; such a page shows empty.
 */
class FavouritesPagerAdapter(
    val host: Any,
    fragmentManager: FragmentManager,
    val totalTabs: Int
) : FragmentStateAdapter(fragmentManager, lifecycleOf(host)) {

    override fun getItemCount(): Int = totalTabs

    override fun createFragment(position: Int): Fragment {
        // The add-to-private-folder screen shows its own pages: recorder files, voice-to-text
        // files and imported files.
        // My recordings shows its recorder files (the saved recordings) and voice-to-text files
        // (the voice-to-text items) pages.
        val pages = if (host is com.galtanex.recordaudio.activities.AddFilesToPvtActivity) ADD_FILES_PAGES
            else if (host is MyRecordingsFragment) MY_RECORDINGS_PAGES else PAGES
        // Positions past the end reuse the last page. Example: with My recordings and three tabs,
        // position 2 clamps to index 1 and shows the second list.
        val className = pages[position.coerceIn(0, pages.size - 1)]
        // A class that cannot be found or built throws Fragment.InstantiationException, which is
        // caught and answered with a blank Fragment.
        val fragment = try {
            Fragment.instantiate(contextOf(host), className)
        } catch (e: Fragment.InstantiationException) {
            Fragment()
        }
        // Every page, blank ones too, gets its unclamped position under the key position.
        fragment.arguments = Bundle().apply { putInt("position", position) }
        return fragment
    }

    companion object {
        private val PAGES = arrayOf(
            "unnamed.FavouritesRecorderFilesFragment",
            "unnamed.VoiceToTextFilesFragment",
            "unnamed.FavouritesRecorderFilesFragment"
        )

        private val MY_RECORDINGS_PAGES = arrayOf(
            "unnamed.FavouritesRecorderFilesFragment",
            "unnamed.MyRecordingFilesFragment"
        )

        private val ADD_FILES_PAGES = arrayOf(
            "unnamed.FilesFragment",
            "unnamed.RecordingFilesFragment",
            "unnamed.RecordingsFragment"
        )

        /**
         * Any host other than a Fragment is cast to FragmentActivity, so a host of another type
         * throws ClassCastException while the adapter is constructed.
         */
        private fun lifecycleOf(host: Any): Lifecycle = when (host) {
            is Fragment -> host.lifecycle
            else -> (host as FragmentActivity).lifecycle
        }

        private fun contextOf(host: Any): android.content.Context = when (host) {
            is Fragment -> host.requireContext()
            else -> host as FragmentActivity
        }
    }
}

package unnamed

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton

/**
 * Views of the recorder's save tutorial dialog: the three page images (intro, save, discard), the
 * title and description texts, and the next and skip buttons.
 */
class SaveTutorialBinding(
    @JvmField val introImage: ImageView,
    @JvmField val saveImage: ImageView,
    @JvmField val discardImage: ImageView,
    @JvmField val titleText: TextView,
    @JvmField val descriptionText: TextView,
    @JvmField val nextButton: AppCompatButton,
    @JvmField val skipButton: AppCompatButton
)

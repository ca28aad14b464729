package unnamed

import android.view.View
import androidx.appcompat.widget.SwitchCompat

/**
 * The recorder's skip-silence controls: the switch that turns skipping on, and the warning shown
 * for a threshold below 10.
 */
class SkipSilenceViewHolder(
    @JvmField val skipSwitch: SwitchCompat,
    @JvmField val warningView: View
)

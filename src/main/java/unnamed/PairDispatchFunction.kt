/*
 * Runs one of two two-argument callbacks against the ItemDownloadTask it holds, chosen by mode.
 * Mode 0 opens a progress dialog only when its flag is true and passes the string on to a
 * DispatchLambda. Any other mode copies a progress value into the current item and refreshes that
 * row.
 */
package unnamed

import com.galtanex.recordaudio.R

class PairDispatchFunction(val host: ItemDownloadTask, val mode: Int) : (Any?, Any?) -> Any? {

    override operator fun invoke(firstArg: Any?, secondArg: Any?): Any? {
        when (mode) {
            0 -> {
                val isBuyPremium = firstArg as Boolean
                val stringObject = secondArg as String
                if (isBuyPremium) {
                    AppUtils.showProgressDialog(
                        host.activity,
                        host.activity.getString(R.string.moving_files_to_private_folder),
                        host.preferences,
                        false,
                        DispatchLambda(3, host, stringObject)
                    )
                }
                return Unit
            }

            else -> {
                val progressValue = firstArg as Float
                secondArg as String
                // toInt truncates, so 42.9f is stored as 42.
                host.newMyRecordingItemModel.progress = progressValue.toInt()
                host.notifyItemChanged(host.playingPosition)
                return Unit
            }
        }
    }
}

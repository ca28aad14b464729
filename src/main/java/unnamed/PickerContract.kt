package unnamed

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * The imported-recordings screen's result contracts, picked by kind (the result each
 * ImportedRecordingsResultHandler case casts to): 0 a content picker (mime type in, Uri out),
 * 2 a permission request (permission in, Boolean out), 3 and others an activity started for
 * its result (Intent in, ActivityResult out).
 */
class PickerContract(val kind: Int) : ActivityResultContract<Any?, Any?>() {
    private val getContent = ActivityResultContracts.GetContent()
    private val requestPermission = ActivityResultContracts.RequestPermission()
    private val startForResult = ActivityResultContracts.StartActivityForResult()

    override fun createIntent(context: Context, input: Any?): Intent = when (kind) {
        0 -> getContent.createIntent(context, input as String)
        2 -> requestPermission.createIntent(context, input as String)
        else -> startForResult.createIntent(context, input as Intent)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Any? = when (kind) {
        0 -> getContent.parseResult(resultCode, intent)
        2 -> requestPermission.parseResult(resultCode, intent)
        else -> startForResult.parseResult(resultCode, intent)
    }
}

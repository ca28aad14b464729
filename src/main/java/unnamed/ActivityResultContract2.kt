/*
 * Wraps one of three androidx contracts, chosen by kind, and forwards every call to it.
 */
package unnamed

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * The androidx result contracts in the decompiled kind-switch shape: kind 2 asks for one runtime
 * permission (input the permission name, output whether it was granted), kind 3 starts an activity
 * for its result (input an Intent, output the ActivityResult).
 */
class ActivityResultContract2(val kind: Int) : ActivityResultContract<Any?, Any?>() {
    /**
     * The unchecked cast lets one Any?-typed class hold any of the three. A wrong input type shows
     * up only inside the wrapped contract.
     */
    @Suppress("UNCHECKED_CAST")
    private val contract: ActivityResultContract<Any?, Any?> = when (kind) {
        // Every kind other than 0 and 2, including 3, gets StartActivityForResult.
        2 -> ActivityResultContracts.RequestPermission()
        // The My-recordings tab's audio picker: input the MIME type, output the picked Uri.
        0 -> ActivityResultContracts.GetContent()
        else -> ActivityResultContracts.StartActivityForResult()
    } as ActivityResultContract<Any?, Any?>

    override fun createIntent(context: Context, input: Any?): Intent = contract.createIntent(context, input)

    /**
     * For kind 2, RequestPermission answers here without launching anything when the permission is
     * already granted.
     */
    override fun getSynchronousResult(context: Context, input: Any?): SynchronousResult<Any?>? =
        contract.getSynchronousResult(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): Any? = contract.parseResult(resultCode, intent)
}

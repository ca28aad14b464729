package unnamed



/**
 * The drawer home's permission answers (kinds 0 storage, 1 media, 2 the rest): each answer is
 * logged; the screens that need a permission ask again when they are used.
 */
class PermissionResultCallback(val target: Any?, val kind: Int) : androidx.activity.result.ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        MediaUtils.logEvent("NewMain_permission_${kind}_" + result.values.all { it })
    }
}

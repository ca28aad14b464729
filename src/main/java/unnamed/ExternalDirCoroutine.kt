/*
 * Looks up the external files directory for dirName and stores its path in a holder. On the
 * config's dispatcher, it then runs the lookup coroutine with case caseIndex + 1. A failed lookup
 * is caught; the fallback coroutine runs with the original caseIndex when the holder's value is
 * null.
 */
package unnamed

import kotlinx.coroutines.withContext

suspend fun externalDirCoroutine(caseIndex: Int, appConfig: AppConfig, dirName: String, callback: Function1<*, *>) {
    val dataHolder = DataHolder(0)
    val scope = appConfig.dispatcher
    try {
        val dir = appConfig.context.getExternalFilesDir(dirName)
        dataHolder.value = dir!!.toString()
        withContext(scope, DirLookupCoroutine(dataHolder, callback, null, caseIndex + 1))
    } catch (e: Exception) {

    }

    // No usable external directory: report through the fallback path
    if (dataHolder.value == null) {
        withContext(scope, DirFallbackCoroutine(dirName, callback, null, caseIndex))
    }
}

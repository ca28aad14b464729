/*
 * Starts RecordingService from WorkManager. doWork sends the service's start action with the
 * Source input copied into the intent, runs a one-second sleep on Dispatchers.Default, and reports
 * success, or failure if anything before the result throws.
 */
package com.galtanex.recordaudio.recorderService

import android.content.Context
import android.content.Intent
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import androidx.core.content.ContextCompat
import unnamed.CoroutineLauncher
import kotlinx.coroutines.Dispatchers

class RecordingWorker(val context:Context, parameters:WorkerParameters) :
    CoroutineWorker(context, parameters) {
    override suspend fun doWork():Result {
        return try {
            val string=inputData.getString("Source")
            // The string template turns a missing Source into the text "null" rather than a null
            // extra.
            val string2="${string}"
            val intent=Intent(
                context,
                RecordingService::class.java
            )
            intent.action="com.galtanex.recordaudio_START_Service"
            intent.putExtra("Source", string2)
            ContextCompat.startForegroundService(context.applicationContext, intent)
            CoroutineLauncher.runOnContext(
                Dispatchers.Default,
                { Thread.sleep(1000L) }
            )
            Result.success()
        } catch (ex:Exception) {
            // The failure path runs the same one-second sleep before returning failure.
            CoroutineLauncher.runOnContext(
                Dispatchers.Default,
                { Thread.sleep(1000L) }
            )
            Result.failure()
        }
    }
}

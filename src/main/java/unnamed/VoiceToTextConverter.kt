/*
 * Copies the input file and the content behind a URI into a temp folder, then joins every file in
 * that folder with an FFmpeg concat command. Each outcome reaches the callback on the main scope
 * through a numeric case code. TempFileCleaner handles the FFmpeg result using the folder, output
 * and old-file paths.
 */
package unnamed

import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

suspend fun VoiceToTextConverter(
    inputPath: String,
    inputFile: File,
    mainScope: AdManager,
    activity: ActivityContext,
    uri: Uri,
    callback: SpeechTextCallback
) {
    val tempFolder = inputPath + File.separator + MediaUtils.TEMP_VOICE_TO_TEXT_FOLDER
    val tempFolderFile = File(tempFolder)
    if (tempFolderFile.exists().not()) tempFolderFile.mkdirs()

    val tempOldFilePath = tempFolder + File.separator + "tempOldFile.wav"
    val tempOldFile = File(tempOldFilePath)
    val tempNewFilePath = tempFolder + File.separator + "tempNewFile.wav"
    var copied = true
    // A tempOldFile.wav left from an earlier run is reused and counts as copied.
    if (!tempOldFile.exists()) {
        val task = RecorderUtils.copyFileDeferred(inputFile, tempOldFile)
        copied = task.await() as Boolean
    }

    if (!copied) {
        CoroutineLauncher.runOnMain(mainScope, ProgressState(callback, null, 3))
        return
    }

    val tempFile = File(
        tempFolder,
        BooleanHashCombiner.timestampName(System.currentTimeMillis(), "tempVoiceToText_", ".amr")
    )
    // createNewFile returns false for an existing file, so any file with this name is deleted
    // first.
    if (tempFile.exists()) tempFile.delete()
    val tempFileCreated = tempFile.createNewFile()
    if (!tempFileCreated) {
        CoroutineLauncher.runOnMain(mainScope, ProgressState(callback, null, 2))
        return
    }


    try {
        val fos: OutputStream = FileOutputStream(tempFile)
        fos.use { out ->
            val inpStream: InputStream? = activity.getContentResolver().openInputStream(uri)
            inpStream?.use {
                StreamUtils.copyStream(it, out)
            }
            out.flush()
        }
    } catch (e: Exception) {
        // After a failed copy the callback gets code 0, but the code still goes on to list the
        // folder.
        CoroutineLauncher.runOnMain(mainScope, ProgressState(callback, null, 0))
    }

    // The listing includes tempOldFile.wav, the new timestamped file and any leftovers, so a
    // normal run sees at least two files.
    val listFiles = tempFolderFile.listFiles()
    if (listFiles != null) {
        val outputFileName = tempNewFilePath

        val stringBuilder = StringBuilder()
        val result = BooleanHolder(0)
        val numOfFiles = listFiles.size

        // With one file or none, nothing is joined, and CaseCoroutine with code 7 receives the
        // folder and the temp file.
        if (listFiles.size > 1) {
            for (i in listFiles) {
                // Trimming one leading character and two trailing ones, and then quoting each
                // element below, turns files a and b into "-i" "a" "-i" "b".
                stringBuilder.append("\"-i\" \"").append(i.path).append("\" ")
            }

            val complexCommand = java.lang.String.valueOf(
                stringBuilder.substring(1, stringBuilder.length - 2)
            )

            val concatString: String = HashCombiner.concatFilter(
                numOfFiles,
                "[0:0] [1:0]concat=n=",
                ":v=0:a=1[out]"
            )

            val command = arrayOf(
                "-y",
                complexCommand,
                "-c:v",
                "libx264",
                "-preset",
                "ultrafast",
                "-filter_complex",
                concatString,
                "-map",
                "[out]",
                outputFileName,
            )

            var commandString = ""
            try {
                val command1 = StringBuilder()
                for (i in 0 until command.size) {
                    if (i == command.size - 1) {
                        command1.append("\"").append(command[i]).append("\"")
                    } else {
                        command1.append("\"").append(command[i]).append("\" ")
                    }
                }
                commandString = command1.toString()
            } catch (_: Exception) {
                //Do nothing
            }

            val execution = FFmpegRunner.execute(commandString,
                TempFileCleaner(result, callback, tempFolderFile, outputFileName, tempOldFilePath, mainScope), Logger2(28), Logger2(29)
            )
            // A null result is reported with code 1, the same code used when the folder cannot be
            // listed.
            if (execution == null) CoroutineLauncher.runOnMain(mainScope, ProgressState(callback, null, 1))
        } else CoroutineLauncher.runOnMain(mainScope, CaseCoroutine(callback, tempFolderFile, tempFile, null, 7))
    } else CoroutineLauncher.runOnMain(mainScope, ProgressState(callback, null, 1))
}

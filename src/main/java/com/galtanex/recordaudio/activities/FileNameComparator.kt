package com.galtanex.recordaudio.activities

import java.io.File

object FileNameComparator : Comparator<File> {

    // Compares the parts of the paths that start at the last dot
    override fun compare(f1: File?, f2: File?): Int {
        // A path with no dot makes lastIndexOf return -1, so substring throws; null files throw
        // from !!.
        val name1 = f1!!.absolutePath.substring(f1.absolutePath.lastIndexOf("."))
        val name2 = f2!!.absolutePath.substring(f2.absolutePath.lastIndexOf("."))
        // For "/a/b.mp3" and "/c/d.wav" this compares ".mp3" with ".wav".
        return name1.compareTo(name2)
    }

}

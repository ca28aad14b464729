/*
 * Declares the app's database: four DAO getters that the generated subclass implements, plus seven
 * migration steps that each move the schema up by one version.
 */
package com.galtanex.recordaudio.roomDb

import unnamed.AdDao
import unnamed.AdSdkManager
import unnamed.BaseDatabase
import unnamed.DataStoreHolder
import unnamed.MigrationStep
import unnamed.SpeechDao

abstract class ApplicationDatabase : BaseDatabase() {
    abstract fun getRecordingDao():AdSdkManager
    abstract fun getSpeechDao():SpeechDao
    abstract fun getBookmarkDao():AdDao
    abstract fun getBackupDao():DataStoreHolder

    companion object {
        /**
         * The steps chain end to start, so a database stored at any version from 1 to 7 has a path
         * up to version 8.
         */
        @JvmField
        val MIGRATION_1_2:MigrationStep = MigrationStep(1, 2, 10)

        @JvmField
        val MIGRATION_2_3:MigrationStep = MigrationStep(2, 3, 11)

        @JvmField
        val MIGRATION_3_4:MigrationStep = MigrationStep(3, 4, 12)

        @JvmField
        val MIGRATION_4_5:MigrationStep = MigrationStep(4, 5, 13)

        @JvmField
        val MIGRATION_5_6:MigrationStep = MigrationStep(5, 6, 14)

        @JvmField
        val MIGRATION_6_7:MigrationStep = MigrationStep(6, 7, 15)

        @JvmField
        val MIGRATION_7_8:MigrationStep = MigrationStep(7, 8, 16)
    }
}

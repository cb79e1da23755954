package rundata

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * Schema 4 to 5: run_stat_gps gains the barometric, DEM and vertical-accuracy columns, the four
 * columns that the version-5 schema declares with DEFAULT 0 so that existing points keep 0.
 */
class RunDbMigration : Migration(4, 5) {
    override fun migrate(connection: SQLiteConnection) {
        for (column in listOf("pressureHpa", "altitudeDem", "vAccuracy", "altitudeMsl")) {
            connection.execSQL("ALTER TABLE `run_stat_gps` ADD COLUMN `$column` REAL NOT NULL DEFAULT 0")
        }
    }
}

/*
 * Declares the run-tracking Room database: abstract accessors for six data-access objects, a
 * migration and a create callback held as static instances, and the SQL for two partial indexes.
 */
package net.quavilin.run.core.db;

import java.util.List;

import collections.ListUtils;

import room.RoomDatabase;

import app.sync2.RunDbCreateCallback;
import rundata.RunDbMigration;
import app.sync2.RunIdSync;
import app.sync2.RunRepository;
import app.sync2.RunStatSync;
import app.sync2.RunTaskRepository;
import app.sync2.SyncHolder;
import app.sync2.SyncRunner;

public abstract class RunDatabase extends RoomDatabase {
    /**
     * Room generates the bodies of these abstract accessors in its subclass.
     */
    public abstract RunRepository zoneDao();

    public abstract RunTaskRepository lapDao();

    public abstract RunIdSync gpsDao();

    public abstract SyncRunner pulseDao();

    public abstract RunStatSync sessionDao();

    public abstract SyncHolder summaryDao();

    public static final RunDbMigration versionMigration = new RunDbMigration();


    public static final RunDbCreateCallback pulseMigration = new RunDbCreateCallback();

    // Partial indexes over the rows that have not been synced yet.
    public static final List<String> unsyncedIndexSql =
            ListUtils.listOf(
                    new String[]{
                            "CREATE INDEX IF NOT EXISTS run_gps_unsynced ON run_stat_gps(versionOut) WHERE versionOut = 0",
                            "CREATE INDEX IF NOT EXISTS run_pulse_unsynced ON run_stat_pulse(versionOut) WHERE versionOut = 0"
                    });
}

package app.sync2;

/**
 * @brief Holds a data source and its adapter.
 * @param pEntry data source to hold
 */
public final class SyncHolder implements dao.AchievementsDao {
    public final p6.t_2 source;
    public final Achievement __versionInserter;

    public SyncHolder(p6.t_2 pEntry) {
        source = pEntry;
        // Built with 12, where SyncRunner uses 2.
        __versionInserter = new Achievement(12);
    }

}

/*
 * Lazy factory that builds one of six data-access objects over the same RunDatabase_Impl when
 * invoked. The index fixed at construction picks the type.
 */
package app.sync2;

import function.Function0;
import net.quavilin.run.core.db.RunDatabase_Impl;

public final class DaoFactory implements Function0 {
    public final RunDatabase_Impl database;
    public final int index;

    public DaoFactory(RunDatabase_Impl db, int i) {
        this.index = i;
        this.database = db;
    }

    @Override // function.Function0
    public final Object invoke() {
        int id = this.index;
        RunDatabase_Impl db = this.database;
        // Each invoke call builds a new instance. Index 0 gives RunTaskRepository, 1
        // RunRepository, 2 SyncRunner, 3 RunStatSync and 4 SyncHolder; any other value, including
        // 5 or a negative number, falls through to RunIdSync.
        switch (id) {
            case 0:
                int token = RunDatabase_Impl.initToken;
                return new RunTaskRepository(db);
            case 1:
                int token2 = RunDatabase_Impl.initToken;
                return new RunRepository(db);
            case 2:
                int token3 = RunDatabase_Impl.initToken;
                return new SyncRunner(db);
            case 3:
                int token4 = RunDatabase_Impl.initToken;
                return new RunStatSync(db);
            case 4:
                int token5 = RunDatabase_Impl.initToken;
                return new SyncHolder(db);
            default:
                int token6 = RunDatabase_Impl.initToken;
                return new RunIdSync(db);
        }
    }
}

/*
 * Runs profile queries against source. Each method hands the caller's continuation, source, a
 * query function and two boolean flags to xe.a_2.V. syncLocalData passes true,false and returns
 * the result as is. flushPending and syncItem pass false,true and turn any result that is not a
 * suspension into Unit. channel is the inserter that syncItem's query calls with the connection it
 * receives.
 */
package app.sync2;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * @brief Runs sync queries through the data source.
 * @param pEntry data source the queries run on
 */
public final class SyncRunner implements dao.ProfileDao {
    public final p6.t_2 source;
    public final Achievement channel;

    public SyncRunner(p6.t_2 pEntry) {
        source = pEntry;
        channel = new Achievement(2);
    }

    public final Object syncLocalData(kotlin.coroutines.Continuation<? super ProfileEntity> continuation) {
        SyncQueryFunction query = new SyncQueryFunction(1);
        return xe.a_2.V(continuation, source, query, true, false);
    }

    public final Object flushPending(kotlin.coroutines.Continuation<? super Unit> continuation) {
        SyncQueryFunction query = new SyncQueryFunction(3);
        Object result = xe.a_2.V(continuation, source, query, false, true);
        // A suspended call must hand back COROUTINE_SUSPENDED unchanged so the caller suspends
        // too; any other value is replaced by Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public final Object syncItem(ProfileEntity item, kotlin.coroutines.Continuation<? super Unit> continuation) {
        kotlin.jvm.functions.Function1<androidx.sqlite.SQLiteConnection, Object> query = connection -> {
            channel.insert(connection, item);
            return Unit.INSTANCE;
        };
        Object result = xe.a_2.V(continuation, source, query, false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}

/*
 * Multi-purpose callback whose type and two untyped slots, payload and extra, decide what each
 * interface method does. Every branch casts payload and extra to the types it expects, so the
 * constructor's arguments must match the interface the instance is handed to and, where a method
 * switches on it, the type. The branches cover deleting uploaded events and recording
 * dropped-event counts, loading a batch of stored events with their metadata, checking a time
 * budget, attaching two children and resolving components. Others finish a pending intent task,
 * chain a messaging token into an installation-token request, and remove a finished request key
 * from a pending map.
 */
package auth;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Trace;

import apicall.CallBuilder;

import app.auth.PreferenceStorage;
import app.run.db.TimeoutCheck;
import app.support.AppUtils2;
import app.util2.AttachTarget;
import app.util2.Attachable;

import appcore.AppInstance;
import appcore.AppOptions;

import auth2.AuthApiProvider;

import authresult.TokenResult;

import collection.CompactMap;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import components.ComponentSpec;
import components.InstanceFactory;

import continuations.ResultMapper;

import events.Priority;

import eventstore.DbFunction;
import eventstore.MetadataEntry;
import eventstore.PersistedEvent;
import eventstore.SqliteEventStore;
import eventstore.StoreConfig;

import features.ApiFeature;

import helpers.AppKeys;

import installations.InstallationClient;
import installations.InstallationToken;

import internal.PendingIntentTask;
import internal.PendingRequests;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import messaging.PopupMenuBuilder;

import metrics.DropReason;

import net.quavilin.auth.AuthActivity;
import net.quavilin.auth.api.AuthApi;

import sync.GuardedAction;

import threads.NamedThreadFactory;

import timing.TimeTracker;
import timing.TimedRunner;

import tokenapi.TokenClient;

import tokens.TokenFeatures;
import tokens.TokenRequest;

import transport.EventContext;
import transport.EventRecord;

import upload.EventUploader;

import versions.VersionEntry;
import versions.VersionSource;

import workout.TimelineData;

public final class AuthTaskCallback implements OnCompleteListener, GuardedAction, DbFunction, InstanceFactory, TimeoutCheck, Attachable, Continuation {
    public final Object payload;
    public final Object extra;
    /**
     * Chooses the branch in execute2, resolve and then. In execute2, value 1 deletes events and
     * any other value records drops. The other methods ignore it.
     */
    public final int type;

    public AuthTaskCallback(int type, Object payload, Object extra) {
        this.type = type;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public Object execute2() {
        // In type 1, payload is the uploader and extra is the iterable of event ids to delete.
        switch (type) {
            case 1:
                EventUploader uploader = (EventUploader) payload;
                Iterable eventIds = (Iterable) extra;
                SqliteEventStore eventStore = (SqliteEventStore) uploader.eventStore;
                // An empty id list skips the statement entirely, so no DELETE with an empty IN
                // list is built.
                if (eventIds.iterator().hasNext()) {
                    String deleteSql = "DELETE FROM events WHERE _id in " + SqliteEventStore.toInList(eventIds);
                    eventStore.getDatabase().compileStatement(deleteSql).execute();
                }

                return null;

            default:
                EventUploader metricsUploader = (EventUploader) payload;
                // In this branch, extra maps log-source names to Integer counts, and each pair is
                // recorded as dropped with the same reason.
                Set entries = ((HashMap) extra).entrySet();

                for (Object item : entries) {
                    Map.Entry entry = (Map.Entry) item;
                    SqliteEventStore metricsStore = (SqliteEventStore) metricsUploader.metricsStore;
                    // The Integer count is widened to long for the store call.
                    long count = ((Integer) entry.getValue()).intValue();
                    String logSource = (String) entry.getKey();
                    metricsStore.recordDroppedEvent(count, DropReason.INVALID_PAYLOD, logSource);
                }
                return null;
        }
    }


    /**
     * Runs with the open database as input and returns the loaded batch. payload is the event
     * store and extra is the requested context.
     */
    @Override
    public Object apply(Object input) {
        SqliteEventStore payload = (SqliteEventStore) this.payload;
        SqliteEventStore store = payload;
        EventContext query = (EventContext) extra;
        EventContext firebaseApp = query;
        SQLiteDatabase database = (SQLiteDatabase) input;
        SQLiteDatabase db = database;
        StoreConfig eventStoreConfig = store.config;

        // Events matching the requested context are loaded first, up to the configured batch size.
        ArrayList events = store.loadEvents(db, firebaseApp, eventStoreConfig.loadBatchSize);
        int maxRows = eventStoreConfig.loadBatchSize;
        // Other priorities top up the batch in declaration order, skipping the one already loaded.
        // For example, a batch size of 100 with 70 loaded leaves 30 for the next priority, and the
        // loop stops as soon as no room remains.
        for (Priority priority : Priority.values()) {
            int eventsAvailableLimit;
            if (priority == firebaseApp.priority) continue;
            eventsAvailableLimit = maxRows - events.size();
            if (eventsAvailableLimit <= 0) break;

            ArrayList eventList = store.loadEvents(db, firebaseApp.withPriority(priority), eventsAvailableLimit);
            ArrayList other = eventList;
            events.addAll(other);

        }

        HashMap mutableMap = new HashMap();
        StringBuilder sb = new StringBuilder();
        // Builds a clause such as "event_id IN (3,7,9)" from the loaded ids, adding a comma after
        // every id except the last.
        sb.append("event_id IN (");

        for (int eventIndex = 0; eventIndex < events.size(); eventIndex++) {
            var eventEntry = (PersistedEvent) events.get(eventIndex);
            long eventId = eventEntry.id;

            sb.append(eventId);
            if (eventIndex < events.size() - 1) {
                sb.append(',');
            }
        }

        StringBuilder sb2 = sb.append(')');

        String[] projection = new String[]{"event_id", "name", "value"};

        // One query fetches the metadata rows for the whole batch. They are then grouped into a
        // set per event id, keyed by the boxed long id.
        Cursor cursor = database.query("event_metadata", projection, sb2.toString(), null, null, null, null);

        try {
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);

                Set existingMetadata = (Set) mutableMap.get(eventId);
                if (existingMetadata == null) {
                    existingMetadata = new HashSet();
                    mutableMap.put(eventId, existingMetadata);
                }

                String metadataName = cursor.getString(1);
                String metadataValue = cursor.getString(2);

                existingMetadata.add(new MetadataEntry(metadataName, metadataValue));
            }
        } finally {
            // The cursor is closed even when a read throws.
            cursor.close();
        }

        var set = events;
        ListIterator it = set.listIterator();

        // Events that have metadata are rebuilt in place through the ListIterator, so the list
        // keeps its order and size. Events without metadata stay as loaded.
        while (it.hasNext()) {
            PersistedEvent eventEntry = (PersistedEvent) it.next();
            long eventId = eventEntry.id;
            if (mutableMap.containsKey(eventId)) {
                TimelineData map = eventEntry.event.toBuilder();
                Set set2 = (Set) mutableMap.get(eventId);

                Iterator it2 = (Iterator) ((Iterable) set2).iterator();
                while (it2.hasNext()) {
                    MetadataEntry metaData = (MetadataEntry) it2.next();
                    String metaName = metaData.name;
                    String metaValue = metaData.value;
                    map.addMetadata(metaName, metaValue);
                }

                EventContext firebaseField = eventEntry.context;
                EventRecord finalPayload = map.build();

                // The replacement keeps the original id and context and carries only the rebuilt
                // record.
                it.set(new PersistedEvent(eventId, firebaseField, finalPayload));
            }
        }

        return events;
    }


    @Override
    public boolean isTimedOut() {
        TimedRunner boundedExecutor = (TimedRunner) this.payload;
        TimeTracker tracker = (TimeTracker) extra;

        // Once the flag is set it sticks, and later calls return it without doing more work.
        if (!boundedExecutor.timedOut) {
            boundedExecutor.update();

            // The tracker's current time is advanced from the runner's time source, and the runner
            // is given current plus timeout as its limit. A false result from runUntil marks the
            // timeout; for example, current 1000 with timeout 500 passes a limit of 1500.
            tracker.current = TimeTracker.advance(boundedExecutor.timeSource, tracker.current);

            long currentTime = tracker.current;
            long timeout = tracker.timeout;

            boolean timedOut = !boundedExecutor.runUntil(boundedExecutor.state, currentTime + timeout);
            boundedExecutor.timedOut = timedOut;
        }

        return boundedExecutor.timedOut;
    }

    /**
     * Both slots must be Attachable; the target is passed to payload first, then to extra.
     */
    @Override
    public void attach(AttachTarget target) {
        Attachable first = (Attachable) payload;
        Attachable second = (Attachable) extra;
        first.attach(target);
        second.attach(target);
    }

    @Override
    public Object resolve(com.google.android.gms.internal.firebase_auth_api.i_2 container) {
        // Type 4 calls the component factory inside a trace section named by payload, and finally
        // ends the section even if the factory throws.
        switch (type) {
            case 4:
                String payload = (String) this.payload;
                String name = payload;
                ComponentSpec spec = (ComponentSpec) extra;
                ComponentSpec trace = spec;

                try {
                    Trace.beginSection(name);
                    return trace.factory.resolve(container);
                } finally {
                    Trace.endSection();
                }

            // Other types build a VersionEntry from the library id in payload and the version that
            // the VersionSource in extra extracts from a Context taken from the container.
            default:
                String libraryId = (String) this.payload;
                String libraryName = libraryId;
                String version = ((VersionSource) extra).extract((Context) container.a(Context.class));
                return new VersionEntry(libraryName, version);
        }
    }

    /**
     * Every type finishes the pending intent task in payload with the intent in extra, whatever
     * the task's outcome.
     */
    @Override
    public void onComplete(Task task) {
        int kind = type;
        Object second = extra;
        Object first = payload;
        switch (kind) {
            default:
                PendingIntentTask intentTask = (PendingIntentTask) first;
                Intent intent = (Intent) second;
                intentTask.finish(intent);
                return;
        }
    }

    @Override
    public Object then(Task task) {
        int type = this.type;
        switch (type) {
            // Case 9 takes the messaging-token task. A failure is passed on as a failed task, and
            // a missing exception is replaced by an ExecutionException wrapping "Unexpected
            // Error".
            case 9:
                PopupMenuBuilder payload = (PopupMenuBuilder) this.payload;
                ExecutorService executor = (ExecutorService) extra;
                payload.getClass();
                String errorMessage = "Unexpected Error";
                if (!task.isSuccessful()) {
                    Exception exception = task.getException();
                    if (exception != null) {
                        exception = task.getException();
                    } else {
                        RuntimeException cause = new RuntimeException(errorMessage);
                        exception = new ExecutionException((Throwable) cause);
                    }

                    return Tasks.forException(exception);
                } else {
                    String token = (String) task.getResult();
                    InstallationClient installations = (InstallationClient) payload.installations;

                    ThreadFactory threadFactory = new NamedThreadFactory("Firebase-Messaging-Network-Io");
                    // Each successful call creates its own network thread, used for the case 10
                    // continuation that starts from the installation token.
                    ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor(threadFactory);
                    task = installations.getToken().continueWithTask(singleThreadExecutor, new AuthTaskCallback(10, payload, token));
                    // The network executor is shut down once the chained task completes, whether
                    // it succeeded or failed.
                    task.addOnCompleteListener(executor, completed -> singleThreadExecutor.shutdown());
                    // The final result is mapped on the caller's executor by a ResultMapper given
                    // the messaging token.
                    return task.continueWith(executor, new ResultMapper(token, 23));
                }

            // Case 10 receives the installation-token task, with the builder in payload and the
            // messaging token in extra. Failures are passed on the same way as in case 9.
            case 10:
                PopupMenuBuilder builder = (PopupMenuBuilder) this.payload;
                String messagingToken = (String) extra;
                AppInstance app = (AppInstance) builder.app;
                if (!task.isSuccessful()) {
                    Exception exception = task.getException();
                    if (exception == null) {
                        exception = new ExecutionException((Throwable) new RuntimeException("Unexpected Error"));
                    }

                    return Tasks.forException(exception);
                } else {
                    String installationToken = ((InstallationToken) task.getResult()).token;
                    // The deleted check runs before each read of the app's options.
                    app.checkNotDeleted();
                    AppOptions options = app.options;
                    String apiKey = options.apiKey;
                    app.checkNotDeleted();
                    String appId = options.appId;
                    String appKey = AppKeys.getKey(app);
                    // The request combines the app key, app id, API key, messaging token and
                    // installation token.
                    TokenRequest request = new TokenRequest(appKey, appId, apiKey, messagingToken, installationToken);
                    com.google.android.gms.common.api.i_2 client = (TokenClient) builder.client;
                    CallBuilder callBuilder = CallBuilder.create();
                    callBuilder.features = new ApiFeature[]{TokenFeatures.REQUEST_FEATURE};
                    // The request is sent through the token client under method key 39001, with a
                    // SessionHelper of type 10 as the runner.
                    callBuilder.runner = new SessionHelper(10, client, request, false);
                    callBuilder.methodKey = 39001;
                    return client.d(0, callBuilder.build());
                }

            default:
                PendingRequests pending = (PendingRequests) this.payload;
                String key = (String) extra;
                // The finished key is removed under the pending object's lock, and the same task
                // is returned unchanged so later continuations see its original outcome.
                synchronized (pending) {
                    ((CompactMap) pending.requests).remove(key);
                }
                return task;
        }
    }
}

/*
 * Packs many unrelated roles into one final class: each constructor picks an event tag and fills
 * two untyped slots, obj and obj2, which every method then casts to the types it expects. For
 * event 6 the slots hold a list of keyset entries and an annotation map. create, fromProto and
 * readEncrypted build such handles. getProtoKeysetFormat turns them back into the proto keyset
 * used by serializeKeysetTo, writeEncrypted, getPrimitive and toString, and getPublicKeysetHandle
 * derives a public-only copy. Other roles wrap a callback in obj and either forward to it, logging
 * RemoteException through obj2, or post the call to an executor in obj2; yet others keep an int
 * position map in obj with tracked positions in obj2. A method called on a holder whose slots hold
 * other types fails at its first cast, so constructor and methods must be paired.
 */
package app.util;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import workout.MultiWriter;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.a8;
import com.google.android.gms.internal.firebase_auth_api.a9_2;
import com.google.android.gms.internal.firebase_auth_api.b1;
import com.google.android.gms.internal.firebase_auth_api.c0_2;
import com.google.android.gms.internal.firebase_auth_api.ce_2;
import com.google.android.gms.internal.firebase_auth_api.d7_2;
import com.google.android.gms.internal.firebase_auth_api.e2_2;
import com.google.android.gms.internal.firebase_auth_api.e9_2;
import com.google.android.gms.internal.firebase_auth_api.ee_2;
import com.google.android.gms.internal.firebase_auth_api.f8_2;
import com.google.android.gms.internal.firebase_auth_api.f9_2;
import com.google.android.gms.internal.firebase_auth_api.fe_2;
import com.google.android.gms.internal.firebase_auth_api.g1_2;
import com.google.android.gms.internal.firebase_auth_api.h8_2;
import com.google.android.gms.internal.firebase_auth_api.i3_2;
import com.google.android.gms.internal.firebase_auth_api.i8_2;
import com.google.android.gms.internal.firebase_auth_api.j1_2;
import com.google.android.gms.internal.firebase_auth_api.j8_2;
import com.google.android.gms.internal.firebase_auth_api.k8_2;
import com.google.android.gms.internal.firebase_auth_api.ke_2;
import com.google.android.gms.internal.firebase_auth_api.l3_2;
import com.google.android.gms.internal.firebase_auth_api.l8_2;
import com.google.android.gms.internal.firebase_auth_api.m3_2;
import com.google.android.gms.internal.firebase_auth_api.me_2;
import com.google.android.gms.internal.firebase_auth_api.n0_2;
import com.google.android.gms.internal.firebase_auth_api.n3_2;
import com.google.android.gms.internal.firebase_auth_api.o0_2;
import com.google.android.gms.internal.firebase_auth_api.o3;
import com.google.android.gms.internal.firebase_auth_api.o8_2;
import com.google.android.gms.internal.firebase_auth_api.p3_2;
import com.google.android.gms.internal.firebase_auth_api.q1_2;
import com.google.android.gms.internal.firebase_auth_api.q3_2;
import com.google.android.gms.internal.firebase_auth_api.q7_2;
import com.google.android.gms.internal.firebase_auth_api.re_2;
import com.google.android.gms.internal.firebase_auth_api.s1_2;
import com.google.android.gms.internal.firebase_auth_api.t3_2;
import com.google.android.gms.internal.firebase_auth_api.u3_2;
import com.google.android.gms.internal.firebase_auth_api.v3_2;
import com.google.android.gms.internal.firebase_auth_api.v7_2;
import com.google.android.gms.internal.firebase_auth_api.w1_2;
import com.google.android.gms.internal.firebase_auth_api.w3_2;
import com.google.android.gms.internal.firebase_auth_api.w5_2;
import com.google.android.gms.internal.firebase_auth_api.w6_2;
import com.google.android.gms.internal.firebase_auth_api.x3_2;
import com.google.android.gms.internal.firebase_auth_api.y1_2;
import com.google.android.gms.internal.firebase_auth_api.y3_2;
import com.google.android.gms.internal.firebase_auth_api.y8_2;
import com.google.android.gms.internal.firebase_auth_api.z0;
import com.google.android.gms.internal.firebase_auth_api.z6_2;
import com.google.android.gms.internal.firebase_auth_api.z8_2;
import com.google.android.gms.internal.firebase_auth_api.zc_2;
import com.google.android.gms.internal.measurement.rg_2;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.common.util.concurrent.ListenableFuture;

import futures.FutureCall;
import futures.GpsRecord;
import futures.TaskRow;
import futures.WorkoutItemRow;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import compat.AchievementEntity;
import dialogs.AlertDialogParams;
import compat.AnimationEndListener;
import base.ContextHolder2;

import api.ApiCall;
import api.ApiCallback;
import api.ApiResponse;
import api.CallbackExecutor;

import callbacks.RunnableTask;

import results.PostsScreen;
import results.ResultMeta;

import net.quavilin.chat.model.ObjChat;
import net.quavilin.chat.model.ObjChat0;
import net.quavilin.chat.model.PostsDatum;
import net.quavilin.chat.ui.ChatActivity;
import net.quavilin.chat.ui.FavActivity;
import net.quavilin.chat.ui.PostActivity;
import net.quavilin.run.R;

import closer.FirebaseLogger;
import app.main.MultiTask;
import app.lazy.LazyHolder;
import lazy.LazyMode;
import app.chat.ItemSelectionListener;
import app.chat.util.ChatUtils;
import app.net.interceptors.ChatApiProvider;
import app.support.AppUtils;
import app.support.ComposeHelpers;
import chat.listeners.ActionClickListener;
import chat.listeners.BanClickListener;
import chat.listeners.BlockClickListener;
import chat.listeners.ChatResponseCallback;
import chat.listeners.DialogClickListener;
import chat.ui.PostsAdapter;
import report.ReportDialog;

import holders.PositionTracker;
import holders.SizedCache;

import org.json.JSONException;
import org.json.JSONObject;

import viewcompat.InsetsListener;
import viewcompat.PropertyAnimator;
import viewcompat.PulseRow;
import viewcompat.ViewCompatHelper;
import viewcompat.WindowInsetsHolder;

import authstatus.StatusFactory;
import errors.InvalidTypeException;
import logging.ErrorReporter;
import arrays.FixedArray;
import keys.KeyParams;
import settingsstate.SettingsState;
import settingsdata.Settings;
import settingsdata.SettingsFetcher;
import settingsdata.SettingsInfo;
import gc.GarbageCollector;
import graphics.InsetValues;
import layout.LayoutDirection;
import messaging.CompatMessenger;
import actionmode.ActionModeCallback;
import actionmode.ActionMode2;
import checks.Checks;
import pools.ObjectPool;
import suppliers.ValueSupplier;
import settings.SettingsSource;
import requests.HttpRequest;
import keystatus.StatusCodes;
import dispatch.Dispatcher;

public final class ValueHolder implements c0_2, com.google.android.gms.internal.firebase_auth_api.p_2, SuccessContinuation,
        FutureCall, ItemSelectionListener, ApiCallback, ActionModeCallback, InsetsListener {
    /**
     * Role tag fixed by the constructor; toString, onFailure and onResponse switch on it, and the
     * keyset builders always use 6.
     */
    public final int event;
    /**
     * Primary slot, typed by role: keyset entry list, SharedPreferences editor, constructor map,
     * int position map, wrapped callback, AtomicBoolean guard, and so on.
     */
    public Object obj;
    /**
     * Secondary slot, typed by role: annotation map, preference key name, tracked PositionTracker
     * list, ErrorReporter, CallbackExecutor or lazy holder.
     */
    public Object obj2;

    /**
     * Rejects a handle whose annotation map in obj2 has an entry keyed by the class j8_2, by
     * throwing ClassCastException; create and getPublicKeysetHandle run it on each handle they
     * build before returning it.
     */
    public void checkNotRegistered() {
        if (((Map) this.obj2).get(j8_2.class) != null) {
            throw new ClassCastException();
        }
    }

    /**
     * Writes the keyset as an unencrypted proto into the ByteArrayOutputStream held in receiver.b,
     * but first refuses the whole keyset if any key carries material type code 1, 2 or 3, so only
     * keys with other codes can be written this way. Any Throwable, checked or not, leaves through
     * sneakyThrow undeclared.
     */
    public void serializeKeysetTo(q7_2 receiver) {
        try {
            me_2 service = getProtoKeysetFormat();
            for (ke_2 keyData : (Iterable<ke_2>) service.z()) {
                // Codes other than 1, 2 and 3 skip to the next key; a code in that range falls
                // into the switch below only to name it in the exception message.
                if (keyData.y().w() != 1 && keyData.y().w() != 2 && keyData.y().w() != 3) {
                    continue;
                }
                String materialType;
                switch (keyData.y().w()) {
                    case 1:
                        materialType = "UNKNOWN_KEYMATERIAL";
                        break;
                    case 2:
                        materialType = "SYMMETRIC";
                        break;
                    case 3:
                        materialType = "ASYMMETRIC_PRIVATE";
                        break;
                    case 4:
                        materialType = "ASYMMETRIC_PUBLIC";
                        break;
                    case 5:
                        materialType = "REMOTE";
                        break;
                    case 6:
                        materialType = "UNRECOGNIZED";
                        break;
                    default:
                        throw null;
                }
                // The message names the material type and the key's type URL, for example a code 2
                // key gives "keyset contains key material of type SYMMETRIC for type url ..."
                // followed by that URL.
                throw new GeneralSecurityException("keyset contains key material of type " + materialType + " for type url "
                        + keyData.y().z());
            }
            ByteArrayOutputStream output = (ByteArrayOutputStream) receiver.b;
            try {
                y1_2 message = (y1_2) service;
                // The buffer is sized to the serialized message but capped: a 300 byte keyset gets
                // a 300 byte buffer, a 10000 byte keyset gets 4096 bytes.
                int size = message.b(null);
                if (size > 4096) {
                    size = 4096;
                }
                q1_2 codedOutput = new q1_2(output, size);
                message.k(codedOutput);
                if (codedOutput.d > 0) {
                    codedOutput.w();
                }
            } finally {
                // The output stream is closed in finally, so it is closed on both success and
                // failure.
                output.close();
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public ValueHolder(int event, Object obj, Object obj2) {
        this.event = event;
        this.obj = obj;
        this.obj2 = obj2;
    }

    /**
     * Builds a one-key handle from the template parameters in keyTemplate.b, following
     * keyset-builder rules: the new entry gets a random id and becomes the primary, build may run
     * once, random-id entries must come last, ids must be unique and exactly one primary must
     * exist. The result is an event 6 holder with the entry list in obj and the builder's
     * annotation map in obj2.
     */
    public static final ValueHolder create(q7_2 keyTemplate) throws GeneralSecurityException {
        l3_2 enabled = l3_2.c;
        t3_2 value = (t3_2) keyTemplate.b;
        if (value == null) {
            b1 proto;
            try {
                d7_2 parameters;
                if (value instanceof k8_2) {
                    parameters = ((k8_2) value).a;
                } else {
                    parameters = o8_2.b.b(value);
                }
                ee_2 builderForType = fe_2.s();
                builderForType.k((String) parameters.c);
                builderForType.j((g1_2) parameters.b);
                builderForType.l(j8_2.b((u3_2) parameters.d));
                proto = (fe_2) builderForType.d();
            } catch (GeneralSecurityException e) {
                String message = "Parsing parameters failed in getProto(). You probably want to call some Tink register function for "
                        .concat(String.valueOf(value));
                // A parameter parsing failure becomes an unchecked InvalidTypeException with code
                // 2 that keeps the original exception as its cause.
                throw new InvalidTypeException(2, message, e);
            }
            value = j8_2.n(proto.c());
        }
        p3_2 builder = new p3_2();
        ArrayList arrayList = (ArrayList) builder.c;
        o3 entry = new o3(value);
        x3_2 keyIdRequirement = x3_2.c;
        entry.c = keyIdRequirement;
        // The newest entry takes the primary flag and the loop below clears it on all entries
        // already in the builder's list, so only the last added entry stays primary.
        entry.a = true;
        int size = arrayList.size();
        int index = 0;
        while (index < size) {
            Object previous = arrayList.get(index);
            index++;
            ((o3) previous).a = false;
        }
        arrayList.add(entry);
        // The builder's b flag makes a second build on the same builder fail; it is set only after
        // this check passes.
        if (builder.b) {
            throw new GeneralSecurityException("KeysetHandle.Builder#build must only be called once");
        }
        builder.b = true;
        int entryCount = arrayList.size();
        ArrayList keys = new ArrayList<>(entryCount);
        // Checks neighbours pairwise: [random, fixed] throws, while [fixed, random] or [random,
        // random] passes.
        for (int idx = 0; idx < arrayList.size() - 1; idx++) {
            if (((o3) arrayList.get(idx)).c == keyIdRequirement && ((o3) arrayList.get(idx + 1)).c != keyIdRequirement) {
                throw new GeneralSecurityException("Entries with 'withRandomId()' may only be followed by other entries with 'withRandomId()'.");
            }
        }
        // One id set is shared by all entries, so it catches a fixed id that equals one drawn
        // earlier as well as repeated fixed ids.
        HashSet seenIds = new HashSet<>();
        int count = arrayList.size();
        int position = 0;
        Integer primaryId = null;
        while (position < count) {
            Object next = arrayList.get(position);
            position++;
            o3 entry3 = (o3) next;
            t3_2 entryParameters = entry3.b;
            x3_2 requirement = entry3.c;
            if (requirement == null) {
                throw new GeneralSecurityException("No ID was set (with withFixedId or withRandomId)");
            }
            int id;
            if (requirement == keyIdRequirement) {
                id = 0;
                // Draws random non-zero ids until one is not taken yet.
                while (id == 0 || seenIds.contains(id)) {
                    byte[] randomBytes;
                    int highByte;
                    // The four random bytes are joined big-endian with each byte masked to 0..255;
                    // bytes 01 02 03 04 give 0x01020304, which is 16909060, and an all-zero draw
                    // is repeated.
                    for (id = 0; id == 0; id = (randomBytes[1] & 0xff) << 16 | highByte | (randomBytes[2] & 0xff) << 8 | randomBytes[3] & 0xff) {
                        randomBytes = e9_2.a(4);
                        highByte = (randomBytes[0] & 0xff) << 24;
                    }
                }
            } else {
                // Entries without the random-id requirement get id 0 here.
                id = 0;
            }
            if (seenIds.contains(id)) {
                throw new GeneralSecurityException("Id " + id + " is used twice in the keyset");
            }
            seenIds.add(id);
            // The id is handed to the key constructor only when the parameters' a() reports true;
            // otherwise the key gets no id requirement (null).
            Integer idValue = entryParameters.a() ? Integer.valueOf(id) : null;
            n3_2 key = l8_2.b.a(entryParameters, idValue);
            int status;
            // Maps the status object to its int code: l3_2.c to 2, l3_2.d to 3, l3_2.e to 4; any
            // other value is an illegal state.
            if (enabled.equals(enabled)) {
                status = 2;
            } else if (l3_2.d.equals(enabled)) {
                status = 3;
            } else {
                if (!l3_2.e.equals(enabled)) {
                    throw new IllegalStateException("Unknown key status");
                }
                status = 4;
            }
            boolean isPrimary = entry3.a;
            // The final false sets the last constructor argument, which fromProto sets to true for
            // keys kept only in raw form after their parsing failed.
            q3_2 keyEntry = new q3_2(key, status, id, isPrimary, false);
            if (entry3.a) {
                // A second entry flagged primary aborts the build, and the check after the loop
                // rejects a list with none.
                if (primaryId != null) {
                    throw new GeneralSecurityException("Two primaries were set");
                }
                primaryId = id;
            }
            keys.add(keyEntry);
        }
        if (primaryId == null) {
            throw new GeneralSecurityException("No primary was set");
        }
        HashMap annotations = (HashMap) builder.d;
        // Event 6 marks a keyset handle; the annotation map is reused from the builder.
        ValueHolder valueHolder3 = new ValueHolder(6, keys, annotations);
        valueHolder3.checkNotRegistered();
        return valueHolder3;
    }

    /**
     * Reads an encrypted keyset message from the ByteArrayInputStream in inputStream3.b, decrypts
     * its ciphertext with masterKeyAead.b and associatedData, and hands the parsed keyset to
     * fromProto; the message format is the one writeEncrypted produces.
     */
    public static final ValueHolder readEncrypted(q7_2 inputStream3, v7_2 masterKeyAead, byte[] associatedData)
            throws IOException, GeneralSecurityException {
        ByteArrayInputStream inputStream = (ByteArrayInputStream) inputStream3.b;
        s1_2 registry;
        zc_2 keysetEncryption;
        try {
            registry = s1_2.a;
            keysetEncryption = zc_2.s(inputStream, registry);
        } finally {
            // The stream is closed even when parsing throws.
            inputStream.close();
        }
        // A message whose ciphertext has length 0 is rejected before any decryption is attempted.
        if (keysetEncryption.w().b() == 0) {
            throw new GeneralSecurityException("empty keyset");
        }
        me_2 keyset;
        try {
            if (false) {
                throw (e2_2) null;
            }
            keyset = me_2.u(masterKeyAead.b(keysetEncryption.w().o(), associatedData), registry);
            // Decryption that yields no keyset or a keyset with no keys is also reported as an
            // empty keyset.
            if (keyset == null || keyset.s() <= 0) {
                throw new GeneralSecurityException("empty keyset");
            }
        } catch (e2_2 e) {
            // A proto parse failure of the decrypted bytes is reported as corrupted key material,
            // without the original cause.
            throw new GeneralSecurityException("invalid keyset, corrupted key material");
        }
        return fromProto(keyset);
    }

    /**
     * Turns a proto keyset into an event 6 handle. Each key is parsed through parseKey and the
     * serializer in j8_2.b; a key that fails to parse is kept in raw form with its parse-failed
     * flag set. An entry is primary when its id equals the keyset's primary id from x(). The
     * annotation map of the result is a new empty HashMap.
     */
    public static final ValueHolder fromProto(me_2 service) throws GeneralSecurityException {
        w3_2 serializer = j8_2.b;
        if (service.s() <= 0) {
            throw new GeneralSecurityException("empty keyset");
        }
        x3_2 parser = x3_2.d;
        ArrayList destination = new ArrayList<>(service.s());
        Iterator iterator = service.z().iterator();
        Object access;
        boolean hasPrimary;
        while (true) {
            boolean hasNext = iterator.hasNext();
            // Both are reset on each pass, so after the loop access starts as null and hasPrimary
            // as false before the checks that follow.
            access = null;
            hasPrimary = false;
            if (!hasNext) {
                break;
            }
            ke_2 it = (ke_2) iterator.next();
            int id = it.t();
            boolean parseFailed;
            n3_2 key;
            try {
                KeyParams params = parseKey(it);
                v3_2 keySerializer = (v3_2) (v3_2.class.equals(v3_2.class) ? v3_2.class.cast(serializer)
                        : v3_2.class.equals(x3_2.class) && !((AtomicBoolean) w5_2.a.b).get()
                        ? v3_2.class.cast(new x3_2(0)) : null);
                if (keySerializer == null) {
                    throw new GeneralSecurityException("Passed in configuration cannot be used to serialize into proto keyset format.");
                }
                key = keySerializer.c(params);
                parseFailed = false;
            } catch (GeneralSecurityException e) {
                if ((x3_2.class.equals(v3_2.class) ? x3_2.class.cast(serializer)
                        : x3_2.class.equals(x3_2.class) && !((AtomicBoolean) w5_2.a.b).get()
                        ? x3_2.class.cast(new x3_2(0)) : null) == null) {
                    throw e;
                }
                key = new h8_2(parseKey(it), parser);
                parseFailed = true;
            }
            if (x3_2.class.equals(v3_2.class)) {
                access = x3_2.class.cast(serializer);
            } else if (x3_2.class.equals(x3_2.class) && !((AtomicBoolean) w5_2.a.b).get()) {
                access = x3_2.class.cast(new x3_2(0));
            }
            // access is null only when the w5_2.a.b flag is true, so only then does a key with a
            // non-enabled status reject the whole keyset.
            if (access == null && !isEnabledStatus(it.z())) {
                throw new GeneralSecurityException("Parsing of a single key failed (wrong status) and Tink is configured via validateKeysetsOnParsing to reject such keysets.");
            }
            destination.add(new q3_2(key, it.z(), id, id == service.x(), parseFailed));
        }
        List keys = Collections.unmodifiableList(destination);
        if (x3_2.class.equals(v3_2.class)) {
            access = x3_2.class.cast(serializer);
        } else if (x3_2.class.equals(x3_2.class) && !((AtomicBoolean) w5_2.a.b).get()) {
            access = x3_2.class.cast(new x3_2(0));
        }
        // Same flag condition: only with the flag set are duplicate ids and a missing primary
        // rejected; otherwise such keysets are accepted as they are.
        if (access == null) {
            HashSet ids = new HashSet<>();
            for (q3_2 keyEntry : (List<q3_2>) keys) {
                int entryId = keyEntry.d;
                if (ids.contains(entryId)) {
                    throw new GeneralSecurityException("KeyID " + entryId
                            + " is duplicated in the keyset, and Tink is configured to reject such keysets with the flag validateKeysetsOnParsing.");
                }
                ids.add(entryId);
                if (keyEntry.e) {
                    hasPrimary = true;
                }
            }
            if (!hasPrimary) {
                throw new GeneralSecurityException("Primary key id not found in keyset, and Tink is configured to reject such keysets with the flag validateKeysetsOnParsing.");
            }
        }
        return new ValueHolder(6, keys, new HashMap());
    }

    /**
     * Maps a proto status code through StatusCodes.fromCode and the lookup table m3_2.a; table
     * values 1 to 3 count as enabled. fromProto, getEntry and getPrimitive all use this test.
     */
    public static boolean isEnabledStatus(int status) {
        switch (m3_2.a[StatusCodes.fromCode(status)]) {
            case 1:
            case 2:
            case 3:
                return true;
            default:
                return false;
        }
    }

    /**
     * Builds an event 11 holder with an empty Intent in obj and a Bundle in obj2 that carries the
     * input and output Uris under the crop library's option keys.
     */
    public static ValueHolder forCrop(Uri inputUri, Uri outputUri) {
        ValueHolder cropRequest = new ValueHolder(11, false);
        cropRequest.obj = new Intent();
        Bundle options = new Bundle();
        cropRequest.obj2 = options;
        options.putParcelable("com.yalantis.ucrop.InputUri", inputUri);
        options.putParcelable("com.yalantis.ucrop.OutputUri", outputUri);
        return cropRequest;
    }

    /**
     * Rebuilds the serialized form of one proto key from its type URL, value, material type and
     * prefix type. Prefix code 4 means no id requirement: key id 42 with prefix 4 gives null,
     * while id 42 with prefix 2 gives a requirement of 42.
     */
    public static KeyParams parseKey(ke_2 key) throws GeneralSecurityException {
        int id = key.t();
        Integer idRequirement = key.B() == 4 ? null : Integer.valueOf(id);
        return KeyParams.create(key.y().z(), key.y().y(), j8_2.k(key.y().w()), j8_2.o(key.B()), idRequirement);
    }

    /**
     * Adds a constructor to the HashMap in obj, keyed by an a9_2 built from the constructor's a
     * and b fields. Registering a constructor that compares equal both ways to the stored one does
     * nothing; a different one under the same key throws, and null throws NullPointerException.
     */
    public void registerPrimitiveConstructor(y8_2 constructor) throws GeneralSecurityException {
        HashMap constructors = (HashMap) obj;
        if (constructor == null) {
            throw new NullPointerException("primitive constructor must be non-null");
        }
        a9_2 index = new a9_2(constructor.a, constructor.b);
        if (constructors.containsKey(index)) {
            y8_2 existing = (y8_2) constructors.get(index);
            if (!existing.equals(constructor) || !constructor.equals(existing)) {
                throw new GeneralSecurityException("Attempt to register non-equal PrimitiveConstructor object for already existing object of type: "
                        .concat(String.valueOf(index)));
            }
            return;
        }
        constructors.put(index, constructor);
    }

    public void writeKeyset(me_2 keyset) throws IOException {
        // obj is the editor and obj2 the preference key set by the event 8 constructor; commit
        // writes synchronously and returns false on failure, which becomes an IOException.
        if (!((SharedPreferences.Editor) obj).putString((String) obj2, j8_2.w(keyset.c())).commit()) {
            throw new IOException("Failed to write to SharedPreferences");
        }
    }

    /**
     * Encrypts the proto bytes of this keyset with masterKeyAead.c and associatedData, wraps the
     * ciphertext together with the keyset info from y3_2.a into the message type that
     * readEncrypted parses, and stores it through the editor and key of writer, as writeKeyset
     * does.
     */
    public void writeEncrypted(ValueHolder writer, v7_2 masterKeyAead, byte[] associatedData)
            throws IOException, GeneralSecurityException {
        me_2 keyset = getProtoKeysetFormat();
        byte[] encrypted = masterKeyAead.c(keyset.c(), associatedData);
        w1_2 builder = zc_2.v();
        j1_2 encryptedBytes = g1_2.e(encrypted, 0, encrypted.length);
        // h() is called on the builder before each setter that changes builder.b, and every
        // builder in this class follows that order.
        builder.h();
        zc_2.t((zc_2) builder.b, encryptedBytes);
        re_2 keysetInfo = y3_2.a(keyset);
        builder.h();
        zc_2.u((zc_2) builder.b, keysetInfo);
        b1 encryptedKeyset = (zc_2) builder.d();
        if (!((SharedPreferences.Editor) writer.obj).putString((String) writer.obj2, j8_2.w(encryptedKeyset.c())).commit()) {
            throw new IOException("Failed to write to SharedPreferences");
        }
    }

    /**
     * Derives a handle holding only public keys while keeping each entry's status, id and primary
     * flag. A parsed key of type w6_2 gives its public key through B0(). A raw h8_2 key is
     * reparsed as a private key through the key manager registered for its type URL, which must be
     * an i8_2, and its public key is then re-encoded with the original prefix type and id
     * requirement. Any other key type throws. The annotation map in obj2 is shared with the new
     * handle.
     */
    public ValueHolder getPublicKeysetHandle() throws GeneralSecurityException {
        List entries;
        ArrayList publicEntries = new ArrayList<>((entries = (List) obj).size());
        for (q3_2 entry : (List<q3_2>) entries) {
            n3_2 publicKey;
            if (entry.a() instanceof w6_2) {
                publicKey = ((w6_2) entry.a()).B0();
            } else {
                if (!(entry.a() instanceof h8_2)) {
                    throw new GeneralSecurityException("Cannot get Public Key for key of type "
                            .concat(String.valueOf(entry.a().getClass())));
                }
                KeyParams serialization = ((h8_2) entry.a()).V;
                String typeUrl = (String) serialization.typeUrl;
                f8_2 manager = a8.d.e(typeUrl);
                if (!(manager instanceof i8_2)) {
                    throw new GeneralSecurityException("manager for key type " + typeUrl + " is not a PrivateKeyManager");
                }
                f8_2 privateManager = (i8_2) manager;
                g1_2 value = (g1_2) serialization.value;
                // The private form is rebuilt with prefix code 4 and no id requirement, the same
                // pairing parseKey uses for prefix 4.
                KeyParams privateSerialization = KeyParams.create(privateManager.a, value, j8_2.k(privateManager.c), j8_2.o(4), null);
                o8_2 registry = o8_2.b;
                n3_2 privateKey = ((f9_2) registry.a.get()).c(privateSerialization);
                if (!(privateKey instanceof w6_2)) {
                    throw new GeneralSecurityException("Key not private key");
                }
                n3_2 derivedPublicKey = ((w6_2) privateKey).B0();
                KeyParams publicSerialization = ((f9_2) registry.a.get()).a(derivedPublicKey);
                w1_2 keyDataBuilder = ce_2.s();
                String publicTypeUrl = (String) publicSerialization.typeUrl;
                keyDataBuilder.h();
                ce_2.v((ce_2) keyDataBuilder.b, publicTypeUrl);
                g1_2 publicValue = (g1_2) publicSerialization.value;
                keyDataBuilder.h();
                ce_2.u((ce_2) keyDataBuilder.b, publicValue);
                int materialType = j8_2.a((l3_2) publicSerialization.keyMaterialType);
                keyDataBuilder.h();
                ce_2.t((ce_2) keyDataBuilder.b, materialType);
                ce_2 keyData = (ce_2) keyDataBuilder.d();
                KeyParams publicParams = KeyParams.create(keyData.z(), keyData.y(), j8_2.k(keyData.w()),
                        (u3_2) serialization.outputPrefixType, (Integer) serialization.idRequirement);
                publicKey = new h8_2(publicParams, null);
            }
            q3_2 publicEntry = new q3_2(publicKey, entry.b, entry.d, entry.e, false);
            int id = entry.d;
            Integer idRequirement = publicKey.Y();
            // A key that requires id 7 but sits in an entry with id 9 is rejected.
            if (idRequirement != null && idRequirement.intValue() != id) {
                throw new GeneralSecurityException("Wrong ID set for key with ID requirement");
            }
            publicEntries.add(publicEntry);
        }
        ValueHolder handle = new ValueHolder(6, publicEntries, (Map) obj2);
        handle.checkNotRegistered();
        return handle;
    }

    /**
     * Returns the first non-null entry flagged primary and requires its status field c to equal
     * l3_2.c; a non-enabled primary or no primary at all throws IllegalStateException.
     */
    public q3_2 getPrimary() {
        for (q3_2 primary : (List<q3_2>) obj) {
            if (primary != null && primary.e) {
                if (primary.c != l3_2.c) {
                    throw new IllegalStateException("Keyset has primary which isn't enabled");
                }
                return primary;
            }
        }
        throw new IllegalStateException("Keyset has no valid primary");
    }

    /**
     * Does the reverse of fromProto: each entry's key is serialized through j8_2.b and written as
     * a proto key with its key data, status, id and prefix type, and each primary entry sets the
     * keyset's primary id. A GeneralSecurityException is rethrown as an unchecked
     * InvalidTypeException with code 2, so callers such as toString see no checked exception.
     */
    public me_2 getProtoKeysetFormat() {
        try {
            w1_2 keysetBuilder = me_2.y();
            for (q3_2 entry : (List<q3_2>) obj) {
                n3_2 key = entry.a();
                int id = entry.d;
                int status = entry.b;
                v3_2 keySerializer = (v3_2) (v3_2.class.equals(v3_2.class) ? v3_2.class.cast(j8_2.b)
                        : v3_2.class.equals(x3_2.class) && !((AtomicBoolean) w5_2.a.b).get()
                        ? v3_2.class.cast(new x3_2(0)) : null);
                if (keySerializer == null) {
                    throw new GeneralSecurityException("Passed in configuration cannot be used to parse and serialize proto keysets.");
                }
                KeyParams params = keySerializer.a(key);
                Integer idRequirement = key.Y();
                // Same rule as in getPublicKeysetHandle: a key's own id requirement must match the
                // entry id.
                if (idRequirement != null && idRequirement.intValue() != id) {
                    throw new GeneralSecurityException("Wrong ID set for key with ID requirement");
                }
                w1_2 keyProtoBuilder = ke_2.A();
                w1_2 keyDataBuilder = ce_2.s();
                String typeUrl = (String) params.typeUrl;
                keyDataBuilder.h();
                ce_2.v((ce_2) keyDataBuilder.b, typeUrl);
                g1_2 value = (g1_2) params.value;
                keyDataBuilder.h();
                ce_2.u((ce_2) keyDataBuilder.b, value);
                int materialType = j8_2.a((l3_2) params.keyMaterialType);
                keyDataBuilder.h();
                ce_2.t((ce_2) keyDataBuilder.b, materialType);
                keyProtoBuilder.h();
                ke_2.v((ke_2) keyProtoBuilder.b, (ce_2) keyDataBuilder.d());
                keyProtoBuilder.h();
                ke_2.x((ke_2) keyProtoBuilder.b, status);
                keyProtoBuilder.h();
                ke_2.u((ke_2) keyProtoBuilder.b, id);
                int prefixType = j8_2.b((u3_2) params.outputPrefixType);
                keyProtoBuilder.h();
                ke_2.w((ke_2) keyProtoBuilder.b, prefixType);
                ke_2 keyProto = (ke_2) keyProtoBuilder.d();
                keysetBuilder.h();
                me_2.w((me_2) keysetBuilder.b, keyProto);
                if (entry.e) {
                    keysetBuilder.h();
                    me_2.v((me_2) keysetBuilder.b, id);
                }
            }
            return (me_2) keysetBuilder.d();
        } catch (GeneralSecurityException e) {
            throw new InvalidTypeException(2, e);
        }
    }

    /**
     * Forwards the failure to the wrapped callback in obj; a RemoteException from it is logged
     * through the ErrorReporter in obj2 and not rethrown. The forwarding methods d, e, f, j, l and
     * o follow the same pattern, each with its own log message.
     */
    @Override
    public void a(Status p0) {
        try {
            if (false) {
                throw (RemoteException) null;
            }
            ((com.google.android.gms.internal.firebase_auth_api.p_2) this.obj).a(p0);
        } catch (RemoteException e) {
            ((ErrorReporter) this.obj2).logError("RemoteException when sending failure result.", e);
        }
    }

    @Override
    public boolean onCreateActionMode(ActionMode2 mode, Menu menu) {
        // Plain delegation to the action mode callback wrapped in obj.
        return ((ActionModeCallback) this.obj).onCreateActionMode(mode, menu);
    }

    @Override
    public boolean onPrepareActionMode(ActionMode2 mode, Menu menu) {
        // The sub-decor view re-applies window insets before the wrapped callback prepares the
        // menu.
        View view = ((AchievementEntity) this.obj2).subDecor;
        view.requestApplyInsets();
        return ((ActionModeCallback) this.obj).onPrepareActionMode(mode, menu);
    }

    @Override
    public ListenableFuture call() throws ExecutionException {
        // Only the caller that moves the state from NOT_RUN to STARTED runs the wrapped call in
        // obj2; later callers get the shared cached TaskRow, or a new one when none is cached.
        WorkoutItemRow runningState = (WorkoutItemRow) this.obj;
        if (!runningState.compareAndSet(GpsRecord.NOT_RUN, GpsRecord.STARTED)) {
            TaskRow cached = TaskRow.cached;
            if (cached != null) {
                return cached;
            }
            return new TaskRow();
        }
        return ((FutureCall) this.obj2).call();
    }

    @Override
    public void d(o0_2 p0) {
        try {
            if (false) {
                throw (RemoteException) null;
            }
            ((com.google.android.gms.internal.firebase_auth_api.p_2) this.obj).d(p0);
        } catch (RemoteException e) {
            ((ErrorReporter) this.obj2).logError("RemoteException when sending get recaptcha config response.", e);
        }
    }

    @Override
    public void e(Status p0, ResultMeta p1) {
        try {
            if (false) {
                throw (RemoteException) null;
            }
            ((com.google.android.gms.internal.firebase_auth_api.p_2) this.obj).e(p0, p1);
        } catch (RemoteException e) {
            ((ErrorReporter) this.obj2).logError("RemoteException when sending failure result.", e);
        }
    }

    @Override
    public void f(n0_2 p0) {
        try {
            if (false) {
                throw (RemoteException) null;
            }
            ((com.google.android.gms.internal.firebase_auth_api.p_2) this.obj).f(p0);
        } catch (RemoteException e) {
            ((ErrorReporter) this.obj2).logError("RemoteException when sending token result.", e);
        }
    }

    @Override
    public boolean onActionItemClicked(ActionMode2 mode, MenuItem item) {
        return ((ActionModeCallback) this.obj).onActionItemClicked(mode, item);
    }

    @Override
    public void h(com.google.android.gms.internal.firebase_auth_api.y_2 p0) {
        z0 tokenResponseSafe = (z0) p0;
        // Repackages the token response fields b, a and c, the last as a Long, and passes them
        // with field d, the holder in obj and this holder to n on the q7_2 in obj2.
        n0_2 tokenResult = new n0_2(tokenResponseSafe.b, tokenResponseSafe.a, Long.valueOf(tokenResponseSafe.c));
        ((q7_2) this.obj2).n(tokenResult, null, null, tokenResponseSafe.d, null, (ValueHolder) this.obj, this);
    }

    @Override
    public WindowInsetsHolder onApplyWindowInsets(View view, WindowInsetsHolder windowInsets) {
        // obj holds the bottom sheet behavior in target and a busy flag; obj2 holds the view's
        // initial start, end and bottom paddings in a, b and c.
        MultiWriter loadModuleEnv = (MultiWriter) this.obj;
        rg_2 initialPadding = (rg_2) this.obj2;
        int paddingStartInit = initialPadding.a;
        int paddingEndInit = initialPadding.b;
        int paddingBottomInit = initialPadding.c;
        PulseRow pulseRow = windowInsets.insets;
        InsetValues systemBarInsets = pulseRow.getInsets(519);
        InsetValues imeInset = pulseRow.getInsets(32);
        BottomSheetBehavior sheetBehavior = (BottomSheetBehavior) loadModuleEnv.target;
        int top = systemBarInsets.top;
        int right = systemBarInsets.right;
        int left = systemBarInsets.left;
        // The top system bar inset is always stored in the behavior, whichever padding flags are
        // set.
        sheetBehavior.w = top;
        boolean isRtl = LayoutDirection.isRtl(view);
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        boolean paddingBottomFromInsets = sheetBehavior.o;
        if (paddingBottomFromInsets) {
            // Bottom padding is the bottom system window inset plus the initial bottom padding,
            // for example 48 plus 16 gives 64, and the inset alone is stored in the behavior's
            // field v.
            paddingBottom = (sheetBehavior.v = windowInsets.getSystemWindowInsetBottom()) + paddingBottomInit;
        }
        if (sheetBehavior.p) {
            // In left-to-right layout the left padding uses the initial start padding: start 16
            // with a left inset of 24 gives 40; in right-to-left layout the initial end padding is
            // used instead.
            paddingLeft = (isRtl ? paddingEndInit : paddingStartInit) + left;
        }
        if (sheetBehavior.q) {
            paddingRight = (!isRtl ? paddingEndInit : paddingStartInit) + right;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        boolean marginsChanged = false;
        // Each margin is updated only when its flag is set and the value differs, and
        // setLayoutParams is called only when at least one changed.
        if (sheetBehavior.s && layoutParams.leftMargin != left) {
            layoutParams.leftMargin = left;
            marginsChanged = true;
        }
        if (sheetBehavior.t && layoutParams.rightMargin != right) {
            layoutParams.rightMargin = right;
            marginsChanged = true;
        }
        if (sheetBehavior.u && layoutParams.topMargin != systemBarInsets.top) {
            layoutParams.topMargin = systemBarInsets.top;
            marginsChanged = true;
        }
        if (marginsChanged) {
            view.setLayoutParams(layoutParams);
        }
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        // While busy, the bottom of the insets read into imeInset is stored in the behavior's
        // field m.
        boolean busy = loadModuleEnv.busy;
        if (busy) {
            sheetBehavior.m = imeInset.bottom;
        }
        // The behavior's G() is called only when bottom padding follows insets or the holder is
        // busy; the insets are returned unconsumed in every case.
        if (!paddingBottomFromInsets && !busy) {
            return windowInsets;
        }
        sheetBehavior.G();
        return windowInsets;
    }

    @Override
    public void j(ValueHolder p0) {
        try {
            if (false) {
                throw (RemoteException) null;
            }
            ((com.google.android.gms.internal.firebase_auth_api.p_2) this.obj).j(p0);
        } catch (RemoteException e) {
            ((ErrorReporter) this.obj2).logError("RemoteException when sending failure result for mfa", e);
        }
    }

    @Override
    public void onDestroyActionMode(ActionMode2 action) {
        ((ActionModeCallback) this.obj).onDestroyActionMode(action);
        AchievementEntity entry = (AchievementEntity) this.obj2;
        if (entry.actionModePopup != null) {
            // Removes the pending callback that would show the popup, so it cannot appear after
            // the mode has ended.
            entry.window.getDecorView().removeCallbacks(entry.showActionModePopup);
        }
        if (entry.actionModeView != null) {
            PropertyAnimator animator = entry.fadeAnim;
            // A fade still running is cancelled before a new fade to alpha 0 starts and is stored,
            // so the entity tracks one animation at a time.
            if (animator != null) {
                animator.cancel();
            }
            PropertyAnimator createAnimator = ViewCompatHelper.animate(entry.actionModeView);
            createAnimator.alpha(0.0F);
            entry.fadeAnim = createAnimator;
            createAnimator.setListener(new AnimationEndListener(this, 2));
        }
        // The mode reference is cleared before insets are re-requested and finishActionMode runs.
        entry.actionMode = null;
        View content = entry.subDecor;
        content.requestApplyInsets();
        entry.finishActionMode();
    }

    @Override
    public void l(n0_2 p0, com.google.android.gms.internal.firebase_auth_api.m0_2 p1) {
        try {
            if (false) {
                throw (RemoteException) null;
            }
            ((com.google.android.gms.internal.firebase_auth_api.p_2) this.obj).l(p0, p1);
        } catch (RemoteException e) {
            ((ErrorReporter) this.obj2).logError("RemoteException when sending get token and account info user response", e);
        }
    }

    /**
     * Every event posts the (topic deletion, event 20, moved to chat.listeners.DeletePostCallback)
     * failure to the wrapped callback on the executor kept in obj2.
     */
    @Override
    public void onFailure(ApiCall call, Throwable t) {
        switch (this.event) {
            default:
                {
                    Executor executor = ((CallbackExecutor) this.obj2).executor;
                    ApiCallback callback = (ApiCallback) this.obj;
                    // The failure is posted to the executor instead of being delivered on the
                    // calling thread; the last RunnableTask argument is 2 here and 1 in
                    // onResponse.
                    executor.execute(new RunnableTask(this, callback, t, 2));
                    return;
                }
        }
    }

    @Override
    public void o(HttpRequest p0) {
        try {
            if (false) {
                throw (RemoteException) null;
            }
            ((com.google.android.gms.internal.firebase_auth_api.p_2) this.obj).o(p0);
        } catch (RemoteException e) {
            ((ErrorReporter) this.obj2).logError("RemoteException when sending failure result with credential", e);
        }
    }

    public void clear() {
        // Resets every slot of the int map to -1, the value ensureCapacity uses for unset slots,
        // and drops the tracked position list; a null map is left null.
        int[] keys = (int[]) this.obj;
        if (keys != null) {
            Arrays.fill(keys, -1);
        }
        this.obj2 = null;
    }

    @Override
    public void zza(String str) {
        // Turns the error string into a Status and sends it through a(Status) of the holder in
        // obj, which forwards it under that holder's RemoteException logging.
        Status status = StatusFactory.statusFromError(str);
        ((ValueHolder) this.obj).a(status);
    }

    /**
     * (Event 20, the topic deletion reply, moved to chat.listeners.DeletePostCallback.)
     * removes the first post with the same id from the adapter. Every other event posts the
     * response to the wrapped callback on the executor.
     */
    @Override
    public void onResponse(ApiCall call, ApiResponse p1) {
        switch (this.event) {
            default:
                {
                    Executor executor = ((CallbackExecutor) this.obj2).executor;
                    ApiCallback callback = (ApiCallback) this.obj;
                    executor.execute(new RunnableTask(this, callback, p1, 1));
                    return;
                }
        }
    }

    public void startGarbageCollector() {
        // getAndSet makes the start happen at most once per holder, even under concurrent calls;
        // the event 13 constructor seeds the flag with false.
        if (((AtomicBoolean) this.obj).getAndSet(true)) {
            return;
        }
        Thread thread = new Thread(new GarbageCollector(this));
        thread.setName("GarbageCollector");
        // Priority 1 is Thread.MIN_PRIORITY, the lowest a Java thread can have.
        thread.setPriority(1);
        thread.start();
    }

    public InputMethodManager getInputMethodManager() {
        // The value comes from the lazy holder in obj2, such as the one the View constructor
        // builds.
        return (InputMethodManager) ((LazyHolder) this.obj2).getValue();
    }

    @Override
    public Task then(Object data) throws InterruptedException, ExecutionException, JSONException {
        try {
            SettingsState state = (SettingsState) this.obj2;
            // Blocks until the settings fetch submitted to the source's executor finishes; a
            // failing fetch surfaces from get() as ExecutionException and leaves through the
            // catch-all below.
            JSONObject settingsJson = (JSONObject) ((SettingsSource) this.obj).executorPool.executor
                    .submit(new SettingsFetcher(this, 0)).get();
            FileWriter fileWriter = null;
            // A null fetch result skips caching and publishing, and the method still returns a
            // completed task with a null result.
            if (settingsJson != null) {
                Settings settings = ((MultiTask) state.parser).parseSettings(settingsJson);
                MultiTask cache = (MultiTask) state.cache;
                long expiresAt = settings.expiresAtMillis;
                // Level 2 is Log.VERBOSE, so the cache message is logged only when verbose logging
                // is enabled for that tag.
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Writing settings to cache file...", null);
                }
                try {
                    // The expiry time is added to the JSON before it is written, so the cached
                    // file carries its own expires_at value.
                    settingsJson.put("expires_at", expiresAt);
                    fileWriter = new FileWriter((File) cache.file);
                    fileWriter.write(settingsJson.toString());
                    fileWriter.flush();
                } catch (Exception e) {
                    Log.e("FirebaseCrashlytics", "Failed to cache settings", e);
                } finally {
                    FirebaseLogger.closeQuietly(fileWriter, "Failed to close settings writer.");
                }
                SettingsState.logSettings(settingsJson, "Loaded settings: ");
                String instanceIdentifier = ((SettingsInfo) state.info).instanceIdentifier;
                // The instance identifier goes to the named SharedPreferences file in mode 0,
                // which is Context.MODE_PRIVATE, written asynchronously with apply.
                SharedPreferences.Editor editVar = ((Context) state.context)
                        .getSharedPreferences("com.google.firebase.crashlytics", 0).edit();
                editVar.putString("existing_instance_identifier", instanceIdentifier);
                editVar.apply();
                ((AtomicReference) state.settings).set(settings);
                ((TaskCompletionSource) ((AtomicReference) state.settingsTask).get()).trySetResult(settings);
            }
            return Tasks.forResult(null);
        } catch (Throwable th) {
            // Wraps every failure, checked or not, in the same undeclared rethrow used by
            // serializeKeysetTo.
            throw sneakyThrow(th);
        }
    }

    @Override
    public String toString() {
        switch (this.event) {
            case 6:
                // A keyset handle prints the keyset info built by y3_2.a from its proto form;
                // event 12 prints the wrapped call in obj2, and other events use Object.toString.
                return y3_2.a(getProtoKeysetFormat()).toString();
            case 12:
                return ((FutureCall) this.obj2).toString();
            default:
                return super.toString();
        }
    }

    /**
     * Opens count unset slots at position in the int map in obj and moves tracked positions in
     * obj2 up to match. It does nothing when the map is null or position lies past its end.
     * Example: map [a,b,c,d,...] with insertRange(1, 2) becomes [a,-1,-1,b,c,...], the last two
     * values fall off the end, and a tracker at 3 moves to 5.
     */
    public void insertRange(int position, int count) {
        int[] keys = (int[]) this.obj;
        if (keys != null && position < keys.length) {
            int end = position + count;
            // Growing to position plus count first keeps the shifted copy inside the array.
            ensureCapacity(end);
            int[] grown = (int[]) this.obj;
            System.arraycopy(grown, position, grown, end, grown.length - position - count);
            Arrays.fill((int[]) this.obj, position, end, -1);
            List deletedEntries = (ArrayList) this.obj2;
            if (deletedEntries != null) {
                // Trackers are walked from last to first; removeRange depends on this order
                // because it deletes by index.
                for (int i = deletedEntries.size() - 1; i >= 0; i--) {
                    PositionTracker entry = (PositionTracker) ((ArrayList) this.obj2).get(i);
                    int entryPosition = entry.position;
                    if (entryPosition >= position) {
                        entry.position = entryPosition + count;
                    }
                }
            }
        }
    }

    /**
     * Removes count slots starting at position and fills the freed tail with -1. Trackers inside
     * the removed range are dropped and later ones move down. Example: removeRange(2, 3) drops a
     * tracker at 3 and moves one at 7 to 4.
     */
    public void removeRange(int position, int count) {
        int[] keys = (int[]) this.obj;
        if (keys != null && position < keys.length) {
            int end = position + count;
            ensureCapacity(end);
            int[] grown = (int[]) this.obj;
            System.arraycopy(grown, end, grown, position, grown.length - position - count);
            int[] current = (int[]) this.obj;
            Arrays.fill(current, current.length - count, current.length, -1);
            List deletedEntries = (ArrayList) this.obj2;
            if (deletedEntries != null) {
                for (int i = deletedEntries.size() - 1; i >= 0; i--) {
                    PositionTracker entry = (PositionTracker) ((ArrayList) this.obj2).get(i);
                    int entryPosition = entry.position;
                    if (entryPosition >= position) {
                        // Removing by index is safe here because the backward walk visits only
                        // lower indexes afterwards.
                        if (entryPosition < end) {
                            ((ArrayList) this.obj2).remove(i);
                        } else {
                            entry.position = entryPosition - count;
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns an entry only when the index is in range, its status is enabled and its key parsed;
     * otherwise it throws IndexOutOfBoundsException or IllegalStateException with the position in
     * the message.
     */
    public q3_2 getEntry(int index) {
        List entries = (List) this.obj;
        if (index < 0 || index >= entries.size()) {
            throw new IndexOutOfBoundsException("Invalid index " + index + " for keyset of size " + entries.size());
        }
        q3_2 entry = (q3_2) entries.get(index);
        if (!isEnabledStatus(entry.b)) {
            throw new IllegalStateException("Keyset-Entry at position " + index + " has wrong status");
        }
        if (entry.f) {
            throw new IllegalStateException("Keyset-Entry at position " + index + " didn't parse correctly");
        }
        return (q3_2) entries.get(index);
    }

    /**
     * Validates the proto form of the keyset and then this handle's entries before asking
     * primitiveFactory to build a primitive from this handle. Among keys with status code 2, the
     * keys the message calls ENABLED, each must have key data and a prefix code other than 1, and
     * at most one may carry the primary id; at least one such key must exist.
     */
    public Object getPrimitive(i3_2 primitiveFactory, Class clazz) throws GeneralSecurityException {
        List entries = (List) this.obj;
        me_2 proto = getProtoKeysetFormat();
        int primaryKeyId = proto.x();
        Iterator iterator = proto.z().iterator();
        int index = 0;
        int enabledCount = 0;
        boolean hasPrimary = false;
        while (iterator.hasNext()) {
            ke_2 key = (ke_2) iterator.next();
            if (key.z() == 2) {
                if (!key.s()) {
                    throw new GeneralSecurityException(String.format("key %d has no key data", Integer.valueOf(key.t())));
                }
                if (key.B() == 1) {
                    throw new GeneralSecurityException(String.format("key %d has unknown prefix",
                            Integer.valueOf(key.t())));
                }
                if (key.z() == 1) {
                    throw new GeneralSecurityException(String.format("key %d has unknown status",
                            Integer.valueOf(key.t())));
                }
                if (key.t() == primaryKeyId) {
                    if (hasPrimary) {
                        throw new GeneralSecurityException("keyset contains multiple primary keys");
                    }
                    hasPrimary = true;
                }
                enabledCount++;
            }
        }
        if (enabledCount == 0) {
            throw new GeneralSecurityException("keyset must contain at least one ENABLED key");
        }
        // Every entry must also have parsed and have an enabled status; the first one that fails
        // stops the call with its index and type URL, or "(unknown)" for keys that are not raw
        // h8_2 keys.
        while (index < entries.size()) {
            if (!((q3_2) entries.get(index)).f && isEnabledStatus(((q3_2) entries.get(index)).b)) {
                index++;
                continue;
            }
            n3_2 key = ((q3_2) entries.get(index)).a;
            String typeUrl;
            if (key instanceof h8_2) {
                h8_2 legacy = (h8_2) key;
                x3_2 legacyConfig = x3_2.d;
                KeyParams params = legacy.V;
                h8_2.B0(params, legacyConfig);
                typeUrl = (String) params.typeUrl;
            } else {
                typeUrl = "(unknown)";
            }
            throw new GeneralSecurityException("Key parsing of key with index " + index + " and type_url " + typeUrl
                    + " failed, unable to get primitive");
        }
        return primitiveFactory.f(this, clazz);
    }

    /**
     * Ensures the int map has a slot at index, keeping unset slots at -1. A null map becomes an
     * array of max(index, 10) + 1 slots, so index 3 gives 11 slots. Otherwise the length doubles
     * until it exceeds index: 11 with index 30 grows to 22 and then 44, and the old values are
     * copied to the front.
     */
    public void ensureCapacity(int index) {
        int[] keys = (int[]) this.obj;
        if (keys == null) {
            int[] created = new int[Math.max(index, 10) + 1];
            this.obj = created;
            Arrays.fill(created, -1);
            return;
        }
        if (index >= keys.length) {
            int newSize = keys.length;
            while (newSize <= index) {
                newSize *= 2;
            }
            System.arraycopy(keys, 0, this.obj = new int[newSize], 0, keys.length);
            int[] grown = (int[]) this.obj;
            Arrays.fill(grown, keys.length, grown.length, -1);
        }
    }

    /**
     * Takes obj2 before obj; the boolean argument only distinguishes this overload from the
     * three-argument constructor above.
     */
    public ValueHolder(int event, Object obj2, Object obj, boolean reversed) {
        this.event = event;
        this.obj2 = obj2;
        this.obj = obj;
    }

    /**
     * Leaves both slots null for the caller to fill, as forCrop does.
     */
    public ValueHolder(int event, boolean uninitialized) {
        this.event = event;
    }

    /**
     * Event 8 keyset writer used by writeKeyset and writeEncrypted: obj is an editor for the
     * default preferences, or for the named file in mode 0 (Context.MODE_PRIVATE), taken from the
     * application context, and obj2 is the preference key.
     */
    public ValueHolder(Context context, String keysetName, String keysetPrefsName) {
        this.event = 8;
        if (keysetName == null) {
            throw new IllegalArgumentException("keysetName cannot be null");
        }
        this.obj2 = keysetName;
        Context applicationContext = context.getApplicationContext();
        if (keysetPrefsName == null) {
            this.obj = PreferenceManager.getDefaultSharedPreferences(applicationContext).edit();
        } else {
            this.obj = applicationContext.getSharedPreferences(keysetPrefsName, 0).edit();
        }
    }

    /**
     * Event 25 messenger wrapper: the binder's interface descriptor selects a Messenger in obj or
     * a CompatMessenger in obj2, with the other slot null; any other descriptor is logged and
     * rejected with RemoteException.
     */
    public ValueHolder(IBinder binder) throws RemoteException {
        this.event = 25;
        String interfaceDescriptor = binder.getInterfaceDescriptor();
        if (Objects.equals(interfaceDescriptor, "android.os.IMessenger")) {
            this.obj = new Messenger(binder);
            this.obj2 = null;
        } else {
            if (!Objects.equals(interfaceDescriptor, "com.google.android.gms.iid.IMessengerCompat")) {
                Log.w("MessengerIpcClient",
                        "Invalid interface descriptor: ".concat(String.valueOf(interfaceDescriptor)));
                throw new RemoteException();
            }
            this.obj2 = new CompatMessenger(binder);
            this.obj = null;
        }
    }

    /**
     * Event 4 holder: obj is the handle and obj2 the options, which must not be null.
     */
    public ValueHolder(q7_2 opts, ValueHolder handle) {
        this.event = 4;
        this.obj = handle;
        Objects.requireNonNull(opts);
        this.obj2 = opts;
    }

    /**
     * Event 29 pairs a fixed label with the version string; a null or empty version is stored as
     * null.
     */
    public ValueHolder(String version) {
        this.event = 29;
        this.obj = "LibraryVersion";
        this.obj2 = version == null || version.length() <= 0 ? null : version;
    }

    /**
     * Event 3 stores the mode and the control point list; the third argument is not stored.
     */
    public ValueHolder(String interpolationMode, List controlPoints, PostsScreen opts) {
        this.event = 3;
        this.obj = interpolationMode;
        this.obj2 = controlPoints;
    }

    /**
     * Event 5 forwarder used by a(Status) and the other forwarding methods; both the wrapped
     * callback and the reporter must be non-null.
     */
    public ValueHolder(com.google.android.gms.internal.firebase_auth_api.p_2 call, ErrorReporter task) {
        this.event = 5;
        Checks.checkNotNull(call);
        this.obj = call;
        Checks.checkNotNull(task);
        this.obj2 = task;
    }

    /**
     * Event 13: the flag guards startGarbageCollector and obj2 keeps the task.
     */
    public ValueHolder(Runnable task) {
        this.event = 13;
        this.obj = new AtomicBoolean(false);
        this.obj2 = task;
    }

    /**
     * Event 9 constructor registry: both maps are copies, so registering here leaves the maps of
     * registry unchanged.
     */
    public ValueHolder(z8_2 registry) {
        this.event = 9;
        this.obj = new HashMap<>(registry.a);
        this.obj2 = new HashMap<>(registry.b);
    }

    public ValueHolder(View view) {
        this.event = 0;
        this.obj = view;
        // Event 0: obj keeps the view, and obj2 gets a lazy holder from a strategy built with
        // LazyMode.NONE, which getInputMethodManager reads.
        this.obj2 = ComposeHelpers.createStrategy(LazyMode.NONE, new ValueSupplier(this, 12));
    }

    /**
     * Event 15: parallel arrays of colors and stop positions; positions must have at least as many
     * items as colors, and a null element fails when unboxed.
     */
    public ValueHolder(ArrayList colors, ArrayList positions) {
        this.event = 15;
        int n = colors.size();
        this.obj = new int[n];
        this.obj2 = new float[n];
        for (int i = 0; i < n; i++) {
            ((int[]) this.obj)[i] = (Integer) colors.get(i);
            ((float[]) this.obj2)[i] = (Float) positions.get(i);
        }
    }

    public ValueHolder(int i, int i2) {
        this.event = 15;
        // Two colors placed at stops 0 and 1.
        this.obj = new int[]{i, i2};
        this.obj2 = new float[]{0.0F, 1.0F};
    }

    public ValueHolder(int i, int i2, int i3) {
        this.event = 15;
        this.obj = new int[]{i, i2, i3};
        // Three colors placed at stops 0, 0.5 and 1.
        this.obj2 = new float[]{0.0F, 0.5F, 1.0F};
    }

    public ValueHolder(int event) {
        this.event = event;
        // Slot contents are chosen by event: 2 gets two insertion-ordered maps, 9 gets empty maps
        // for registerPrimitiveConstructor, 17 gets only a concurrent map in obj2 and leaves obj
        // null, 18 gets a FixedArray of 26 and a SizedCache of 16, and every other event gets two
        // ObjectPools.
        switch (event) {
            case 2:
                this.obj = new LinkedHashMap<>();
                this.obj2 = new LinkedHashMap<>();
                return;
            case 9:
                this.obj = new HashMap<>();
                this.obj2 = new HashMap<>();
                return;
            case 17:
                this.obj2 = new ConcurrentHashMap<>(16);
                return;
            case 18:
                this.obj = new FixedArray(26);
                this.obj2 = new SizedCache(16);
                return;
            default:
                this.obj = new ObjectPool(0);
                this.obj2 = new ObjectPool(0);
                return;
        }
    }

    public ValueHolder(Dispatcher dispatcher) {
        this.event = 14;
        // Event 14: obj2 holds the dispatcher and obj starts as an empty LinkedList.
        this.obj2 = dispatcher;
        this.obj = new LinkedList<>();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes the cast do nothing at run time, so the original throwable leaves
        // unchanged; callers write throw sneakyThrow(th) so that the method visibly ends there.
        throw (T) thrown;
    }
}

/*
 * Multipurpose holder whose integer kind, chosen by the constructor, decides what the two untyped
 * slots primary and secondary hold, and so which of its many callbacks and helpers make sense on a
 * given instance. Methods cast the slots to the types they expect without checking kind, so
 * calling one on an instance built for another role throws ClassCastException as soon as a slot
 * holds another type. Roles include chaining async work (kind 10), bounds search over child views
 * (kind 25), slot reuse per content type (kind 14), pager inset dispatch (kind 15), and key
 * derivation for an elliptic curve (kind 6). Roles also cover forwarding okhttp results, reporting
 * chat image uploads, opening sign-in links and applying text edit batches. setKeySize,
 * transformAsync and applyEdits write back into a slot, so later calls on the same instance see
 * that state.
 */
package app.dispatch2

import android.content.Context
import android.content.Intent
import android.content.res.XmlResourceParser
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.util.Pair
import android.util.SparseArray
import android.util.Xml
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.viewpager.widget.ViewPager

import com.davemorrissey.labs.subscaleview.ImageSource
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.firebase_auth_api.a9_2
import com.google.android.gms.internal.firebase_auth_api.b9_2
import com.google.android.gms.internal.firebase_auth_api.bg_2
import com.google.android.gms.internal.firebase_auth_api.c9_2
import com.google.android.gms.internal.firebase_auth_api.cg_2
import com.google.android.gms.internal.firebase_auth_api.dg_2
import com.google.android.gms.internal.firebase_auth_api.e_2
import com.google.android.gms.internal.firebase_auth_api.h7_2
import com.google.android.gms.internal.firebase_auth_api.h9_2
import com.google.android.gms.internal.firebase_auth_api.j8_2
import com.google.android.gms.internal.firebase_auth_api.l3_2
import com.google.android.gms.internal.firebase_auth_api.l7_2
import com.google.android.gms.internal.firebase_auth_api.n3_2
import com.google.android.gms.internal.firebase_auth_api.q3_2
import com.google.android.gms.internal.firebase_auth_api.r4_2
import com.google.android.gms.internal.firebase_auth_api.s_2
import com.google.android.gms.internal.firebase_auth_api.y8_2
import com.google.android.gms.internal.firebase_auth_api.z8_2
import com.google.android.gms.internal.measurement.rb_2
import com.google.android.gms.internal.measurement.wa_2
import com.google.android.gms.measurement.api.AppMeasurementSdk
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.internal.GenericIdpActivity

import analytics.EventListenerAdapter

import api.ApiCall
import api.ApiCallback
import api.ApiHttpCall
import api.ApiResponse
import api.ApiUtils

import app.support.AppUtils

import authmodel.AuthError
import authmodel.FactorInfo
import authmodel.PhoneFactorInfo
import authmodel.TotpFactorInfo

import app.net.interceptors.ChatApiProvider

import chat.ui.ChatMenuClickListener
import chat.ui.ChatUpdateCallback

import app.chat.util.ChatUtils

import collection.KeyCountMap
import collection.ObjectList
import collection.ObjectMap

import common.TypedPair

import constraint.ConstraintEntry
import constraint.ConstraintSetData
import constraint.CustomAttributes

import exec.ExecutorHolder

import fonts.FontResult

import futures.AsyncCallableTask
import futures.AsyncWork
import futures.DirectExec
import futures.DoneFutures
import futures.FutureUtils
import futures.RunState
import futures.SequencedExecutor
import futures.SettableResult
import futures.TaskRunnable
import futures.TrustedTask

import gmscommon.Checks
import gmscommon.EventSink

import holder.TaggedHolder

import imageload.LoadCallback

import insets.InsetsListener
import insets.ViewInsets
import insets.WindowInsetsData

import layout.SlotIdSet
import layout.SlotReusePolicy

import lazylayout.ItemContentFactory

import listutil.CollectionHelpers
import listutil.CommandLogFormatter

import messaging.RpcClient

import popup.MenuItemListener

import queue.TaskQueue

import recycler.BoundsCallback
import recycler.BoundsState

import rpcresult.BundleSuccessContinuation

import runnables.SequenceRunnable

import slots.ContentKey
import slots.SlotEditor

import text.OffsetMath
import text.ScrollOffset
import text.StyledText

import textinput.EditBuffer
import textinput.EditCommand
import textinput.TextValue

import tooling.GroupPathSource

import app.main.MultiTask

import java.io.File
import java.io.IOException
import java.math.BigInteger
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.security.KeyFactory
import java.security.interfaces.ECPrivateKey
import java.security.interfaces.ECPublicKey
import java.security.spec.ECPrivateKeySpec
import java.security.spec.ECPublicKeySpec
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference

import javax.crypto.Mac

import net.quavilin.chat.model.ObjChat
import net.quavilin.chat.model.ObjChat0
import net.quavilin.chat.ui.ChatActivity
import net.quavilin.chat.ui.PreviewActivity
import net.quavilin.run.R

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParserException

/**
 * The class implements many unrelated interfaces at once; each override reads primary and
 * secondary with the layout that its matching constructor set up, so only the callbacks fitting an
 * instance's kind should be registered with it.
 */
open class DispatchHolder
    : h7_2, b9_2,
    GroupPathSource, SlotReusePolicy,
    InsetsListener, ApiCallback<Any?>, LoadCallback, MenuItemListener,
    Callback, Continuation<Any?, Any?>, OnCompleteListener<Any?>
{
    // Role selector fixed at construction; only the int constructor and toString branch on it,
    // while other methods rely on the caller having built the right kind.
    @JvmField
    val kind: Int

    // First untyped slot; its type depends on kind, for example a TaskQueue for kind 10, a
    // BoundsState for kind 25 or a ViewPager for kind 15.
    @JvmField
    var primary: Any? = null

    // Second untyped slot; some methods replace it after construction, such as setKeySize storing
    // the key size and applyEdits storing the latest TextValue.
    @JvmField
    var secondary: Any? = null

    companion object {

        /**
         * Backing field for the lazily created kind 0 instance returned by instance; it is public,
         * so other code can also read or replace it directly.
         */
        @JvmField
        var sInstance: DispatchHolder? = null

        @JvmStatic
        val emptyHolder: TaggedHolder
            get() {
                val post = TaggedHolder(7, false)
                post.primary = HashMap<Any, Any>()
                post.secondary = HashMap<Any, Any>()
                return post
            }

        @JvmStatic
        fun toJson(map: LinkedHashMap<*, *>?): JSONObject {
            val ret = JSONObject()
            if (map != null) {
                try {
                    for ((key, value) in map.entries) {
                        ret.put(key as String?, value)
                    }
                } catch (e: JSONException) {
                    GpsRecord.log("hmsSdk", "Exception occured when transferring bundle to json")
                }
            }
            return ret
        }

        @JvmStatic
        val instance: DispatchHolder
            get() {
                if (sInstance == null) {
                    synchronized(DispatchHolder::class.java) {
                        if (sInstance == null) {
                            sInstance = DispatchHolder(0)
                        }
                    }
                }
                return sInstance!!
            }

        @JvmStatic
        @Throws(GeneralSecurityException::class)
        fun forCurveType(curveType: cg_2): DispatchHolder {
            when (curveType) {
                cg_2.NIST_P256 -> return DispatchHolder(6, l3_2(22, "HmacSha256"), cg_2.NIST_P256, false)
                cg_2.NIST_P384 -> return DispatchHolder(6, l3_2(22, "HmacSha384"), cg_2.NIST_P384, false)
                cg_2.NIST_P521 -> return DispatchHolder(
                    6,
                    l3_2(22, "HmacSha512"),
                    cg_2.NIST_P521,
                    false
                )
                else -> throw GeneralSecurityException("invalid curve type: $curveType")
            }
        }
    }

    // Kind 10 gets an AtomicReference seeded with DoneFutures.IMMEDIATE as the tail for
    // transformAsync, plus a TaskQueue. Kind 11 gets two ObjectMaps. Every other kind, including
    // kind 0 from instance, gets a plain Any in primary and leaves secondary null.
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            10 -> {
                secondary = AtomicReference<ListenableFuture<*>>(DoneFutures.IMMEDIATE)
                primary = TaskQueue(15)
            }
            11 -> {
                secondary = ObjectMap()
                primary = ObjectMap()
            }
            else -> primary = Any()
        }
    }

    // Argument order differs from the four-argument constructor: the second parameter becomes
    // secondary and the third becomes primary.
    constructor(kind: Int, second: Any?, first: Any?) {
        this.kind = kind
        secondary = second
        primary = first
    }

    // Stores first in primary and second in secondary; flag is ignored and only tells this
    // overload apart from the three-argument one.
    constructor(kind: Int, first: Any?, second: Any?, flag: Boolean) {
        this.kind = kind
        primary = first
        secondary = second
    }

    // Leaves both slots null, so callers must fill primary and secondary themselves before using
    // any method that reads them.
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    // Kind 19: registers an EventListenerAdapter wrapping this holder with the measurement sdk,
    // keeps the sink in primary and starts an empty HashSet in secondary. The listener is
    // registered before secondary is assigned.
    constructor(sdk: AppMeasurementSdk, sink: EventSink) {
        kind = 19
        primary = sink
        sdk.a(EventListenerAdapter(this, 0))
        secondary = HashSet<Any?>()
    }

    // Kind 26: collects "name=value" strings through appendParam, and toString prints them after
    // the simple class name of target.
    constructor(target: Any?) {
        kind = 26
        primary = target
        secondary = ArrayList<String>()
    }

    // Kind 3 keeps the name and the measurement object; the api argument is not stored.
    constructor(name: String, measurement: wa_2, api: com.google.android.gms.common.api.d_2) {
        kind = 3
        primary = name
        secondary = measurement
    }

    // Kind 25: keeps one BoundsState in primary, with flags cleared, and reuses it for every
    // bounds check made by isItemFocusable and findViewWithinBounds.
    constructor(callback: BoundsCallback) {
        kind = 25
        secondary = callback
        val state = BoundsState()
        state.flags = 0
        primary = state
    }

    // Kind 14: holds the factory that maps slot ids to content types, plus a KeyCountMap that
    // retainSlots refills on each pass.
    constructor(factory: ItemContentFactory) {
        kind = 14
        secondary = factory
        primary = KeyCountMap()
    }

    // Kind 15: the Rect in secondary is scratch space reused by onApplyInsets on every call.
    constructor(pager: ViewPager) {
        kind = 15
        primary = pager
        secondary = Rect()
    }

    @Throws(InvalidAlgorithmParameterException::class)
    fun setKeySize(i1: Int) {
        if (i1 == 16 || i1 == 32) {
            secondary = i1
        } else {
            throw InvalidAlgorithmParameterException(
                String.format("Invalid key size %d; only 16-byte and 32-byte AES keys are supported", i1)
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun setTaskResult(o: Any?, status: Status?) {
        val request = secondary as com.google.android.gms.internal.firebase_auth_api.z_2
        val completion = primary as TaskCompletionSource<Any?>
        Checks.notNull(completion, "completion source cannot be null")
        // Every branch below ends by setting an exception, but a throw raised earlier in a branch,
        // such as a cast failure or the factor check, leaves the task without a result.
        if (status != null) {
            if (request.k != null) {
                // A multi-factor error occurred.
                val instance = FirebaseAuth.getInstance(request.c)
                val session = request.k
                if ("reauthenticateWithCredential" == request.a() ||
                    "reauthenticateWithCredentialWithData" == request.a()
                ) {
                    val credentialData = request.d
                }
                // The message pair for the multi-factor error is fixed by the key 17078 in s_2.a,
                // so first and second become the code and message of the AuthError set below.
                val pair = s_2.a.get(17078) as Pair<*, *>
                val first = pair.first as String
                val second = pair.second as String
                val list = session.second as List<*>
                val arrayList = android.support.v4.media.session.a_2.M(list)
                val arrayList2 = ArrayList<Any?>()
                val iterator = arrayList.iterator() as Iterator<*>
                while (iterator.hasNext()) {
                    val obj = iterator.next() as FactorInfo
                    if (obj is PhoneFactorInfo) {
                        arrayList2.add(obj)
                    }
                }
                val arrayList3 = android.support.v4.media.session.a_2.M(list)
                val arrayList4 = ArrayList<Any?>()
                val iterator2 = arrayList3.iterator() as Iterator<*>
                while (iterator2.hasNext()) {
                    val obj2 = iterator2.next() as FactorInfo
                    if (obj2 is TotpFactorInfo) {
                        arrayList4.add(obj2)
                    }
                }
                val arrayList5 = android.support.v4.media.session.a_2.M(list)
                Checks.notEmpty(session.first as String)
                val arrayList6 = ArrayList<Any?>()
                val arrayList7 = ArrayList<Any?>()
                // Each factor in the session list must be a PhoneFactorInfo or a TotpFactorInfo.
                // Any other subtype throws IllegalArgumentException naming its factorId, and the
                // completion is then never set.
                val iterator3 = arrayList5.iterator() as Iterator<*>
                while (iterator3.hasNext()) {
                    val info = iterator3.next() as FactorInfo
                    if (info is PhoneFactorInfo) {
                        arrayList6.add(info)
                    } else {
                        if (info !is TotpFactorInfo) {
                            throw IllegalArgumentException(
                                "MultiFactorInfo must be either PhoneMultiFactorInfo or TotpMultiFactorInfo. The factorId of this MultiFactorInfo: " + info.factorId()
                            )
                        }
                        arrayList7.add(info)
                    }
                }
                val app = instance.a
                // The Firebase app behind the request must still be alive and have a non-empty
                // name before the error is delivered; otherwise these checks throw first.
                app.ensureAlive()
                Checks.notEmpty(app.name)
                completion.setException(AuthError(first, second))
            } else if (request.j != null) {
                val statusCode = status.a_3
                val error: rb_2
                // Only the three listed codes get an AuthError built here, using the message from
                // s_2.a, or the generic internal-error text when no entry exists. Every other code
                // goes through s_2.a(status), as in the final else branch.
                if (statusCode != 17012 && statusCode != 17007 && statusCode != 17025) {
                    error = s_2.a(status)
                } else {
                    val knownError = s_2.a.get(statusCode) as Pair<*, *>?
                    val message = s_2.c(
                        if (knownError != null) knownError.second as String else "An internal error has occurred.",
                        status
                    )
                    val errorCode = s_2.b(statusCode)
                    error = AuthError(errorCode, message)
                }
                completion.setException(error)
            } else {
                completion.setException(s_2.a(status))
            }
        } else {
            completion.setResult(o)
        }
    }

    fun deliverTypefaceResult(result: FontResult) {
        // The executor in primary runs the callback in secondary. Status 0 hands over the
        // typeface; any other status is forwarded to the callback through a q_2 runnable with that
        // status, so the callback runs on that executor in both cases.
        val executor = primary as com.google.android.gms.common.api.internal.u_2
        val callback = secondary as MultiTask
        val status = result.status
        if (status == 0) {
            val typeface: Typeface = result.typeface
            executor.execute(TaskRunnable(12, callback, typeface))
            return
        }
        executor.execute(com.google.android.gms.common.api.internal.q_2(callback, status, 3))
    }

    @Throws(GeneralSecurityException::class)
    fun buildParameters(): r4_2 {
        // Both slots must be set before this call: secondary through setKeySize and primary at
        // construction. Each missing value throws GeneralSecurityException with its own message.
        val keySize = secondary as Int?
        if (keySize == null) {
            throw GeneralSecurityException("Key size is not set")
        }
        val variant = primary as l3_2?
        if (variant == null) {
            throw GeneralSecurityException("Variant is not set")
        }
        return r4_2(keySize, variant)
    }

    fun validateMultiValue(key: ContentKey) {
        // Passes only when the key is absent or maps to an empty ObjectList. An ObjectList of size
        // 2 or any non-list value throws ClassCastException.
        val value = (primary as ObjectMap).lookup(key) ?: return
        if (value !is ObjectList) {
            throw ClassCastException()
        }
        if (value.size > 0) {
            throw ClassCastException()
        }
    }

    fun isItemFocusable(view: View): Boolean {
        // Loads the callback's parent and child edges into the shared BoundsState, then checks
        // them against the fixed flag mask 24579. The state is overwritten on each call, so its
        // fields only describe the most recent view checked.
        val state = primary as BoundsState
        val callback = secondary as BoundsCallback

        val parentStart = callback.parentStart()
        val parentEnd = callback.parentEnd()
        val childStart = callback.childStart(view)
        val childEnd = callback.childEnd(view)
        with(state) {
            this.parentStart = parentStart
            this.parentEnd = parentEnd
            this.childStart = childStart
            this.childEnd = childEnd
            flags = 24579
        }

        return state.matches()
    }

    fun findViewWithinBounds(fromIndex: Int, toIndex: Int, preferredFlags: Int, acceptableFlags: Int): View? {
        // Walks child indexes from fromIndex toward toIndex, excluding toIndex, in either
        // direction. The first child matching preferredFlags is returned at once; otherwise the
        // last child matching acceptableFlags is returned. For example, with fromIndex 0 and
        // toIndex 3, no preferred match and acceptable matches at 0 and 2, child 2 is returned. A
        // flag value of 0 skips that test, and equal indexes return null.
        val state = primary as BoundsState
        val callback = secondary as BoundsCallback
        val parentStart = callback.parentStart()
        val parentEnd = callback.parentEnd()
        val step = if (toIndex > fromIndex) 1 else -1
        var acceptable: View? = null
        var index = fromIndex
        while (index != toIndex) {
            val child = callback.childAt(index)
            val childStart = callback.childStart(child)
            val childEnd = callback.childEnd(child)
            state.parentStart = parentStart
            state.parentEnd = parentEnd
            state.childStart = childStart
            state.childEnd = childEnd
            if (preferredFlags != 0) {
                state.flags = preferredFlags
                if (state.matches()) {
                    return child
                }
            }
            if (acceptableFlags != 0) {
                state.flags = acceptableFlags
                if (state.matches()) {
                    acceptable = child
                }
            }
            index += step
        }
        return acceptable
    }

    @Suppress("UNCHECKED_CAST")
    fun appendParam(o: Any?, s: String) {

        // Adds "s=value" to the list used by the kind 26 toString; a null o is written as "null"
        // because Kotlin's nullable toString is used.
        val params = secondary as ArrayList<String?>

        // The capacity is the exact length of the entry, so the builder never grows; o.toString()
        // is called twice, once for sizing and once for the text.
        val entry = StringBuilder(s.length + 1 + o.toString().length).also {
            it.append(s)
            it.append("=")
            it.append(o.toString())
        }.toString()
        params.add(entry)
    }

    @Throws(GeneralSecurityException::class)
    fun toEnumValue(o: Any?): Enum<*> {
        // Forward lookup in the map held in primary; a missing key, or a key mapped to null,
        // throws GeneralSecurityException naming o.
        val value = (primary as Map<*, *>)[o]
        return value as Enum<*>?
            ?: throw GeneralSecurityException("Unable to convert object enum: $o")
    }

    @Throws(GeneralSecurityException::class)
    fun toProtoEnum(value: Enum<*>): Any {

        // Reverse lookup in the map held in secondary, paired with toEnumValue; an unmapped
        // constant throws GeneralSecurityException.
        val o = (secondary as Map<*, *>)[value]
        return o ?: throw GeneralSecurityException("Unable to convert proto enum: $value")
    }

    @Suppress("UNCHECKED_CAST")
    fun transformAsync(work: AsyncWork, executor: Executor): ListenableFuture<*> {
        val taskExecutor = SequencedExecutor(RunState.NOT_RUN)
        taskExecutor.delegate = executor
        taskExecutor.sequencer = this
        val callable = TypedPair(12, taskExecutor, work)
        val pending = SettableResult()
        // The new task starts only after the previously submitted one has finished.
        val previous = (secondary as AtomicReference<ListenableFuture<*>>).getAndSet(pending)
        val task = TrustedTask()
        task.runningTask = AsyncCallableTask(task, callable)
        previous.addListener(task, taskExecutor)
        val future = FutureUtils.nonCancelling(task)
        // One SequenceRunnable listens on both the returned future and the inner task, so it runs
        // when either of them completes; DirectExec runs it on the completing thread.
        val listener = SequenceRunnable(task, pending, previous, future, taskExecutor, 1)
        val direct = DirectExec.INSTANCE
        future.addListener(listener, direct)
        task.addListener(listener, direct)
        return future
    }

    @Suppress("UNCHECKED_CAST")
    override fun onFailure(call: Call, e: IOException) {
        try {
            (secondary as ApiCallback<Any?>).onFailure(primary as ApiHttpCall<Any?>, e)
        } catch (failure: Throwable) {
            ApiUtils.throwIfFatal(failure)
            failure.printStackTrace()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onResponse(call: Call, response: Response) {
        val apiCallback = this.secondary as ApiCallback<Any?>
        val apiCall = this.primary as ApiHttpCall<Any?>
        val apiResponse: ApiResponse<Any?>
        try {
            apiResponse = apiCall.parseResponse(response)
        } catch (parseFailure: Throwable) {
            ApiUtils.throwIfFatal(parseFailure)

            try {
                apiCallback.onFailure(apiCall, parseFailure)
            } catch (callbackFailure: Throwable) {
                ApiUtils.throwIfFatal(callbackFailure)
                callbackFailure.printStackTrace()
            }

            return
        }

        try {
            apiCallback.onResponse(apiCall, apiResponse)
        } catch (callbackFailure: Throwable) {
            ApiUtils.throwIfFatal(callbackFailure)
            callbackFailure.printStackTrace()
        }
    }

    override fun onResponse(call: ApiCall<Any?>, response: ApiResponse<Any?>) {
        // Handles the result of a chat image upload: primary is the ChatActivity and secondary the
        // path of the local image file. The progress view is hidden on every path.
        val activity = this.primary as ChatActivity
        val busuessStatus = response.raw
        val obj = response.body
        // When response.raw.J is false only the progress view is hidden, and the file at the path
        // in secondary is not deleted.
        if (busuessStatus.J) {
            val objChat0: ObjChat0 = obj as ObjChat0
            ChatUtils.log("ChatActivity", "sendImage =" + objChat0.getCode())
            activity.progressView.setVisibility(View.GONE)
            // A body code of 0 clears the pending image and refreshes and reloads the chat before
            // the success toast; any other code shows only the failure toast. The file is deleted
            // in both cases.
            if (objChat0.getCode() == 0) {
                activity.pendingImage = null
                activity.refresh()
                ChatActivity.reloadChat(activity)
                Toast.makeText(
                    activity.appContext,
                    AppUtils.localized(
                        R.string.sit30_chat_chat_images_succes,
                        "chat_images_succes"
                    ), Toast.LENGTH_LONG
                ).show()
            } else {
                Toast.makeText(
                    activity.appContext,
                    AppUtils.localized(
                        R.string.sit30_chat_chat_images_not_succes,
                        "chat_images_not_succes"
                    ), Toast.LENGTH_LONG
                ).show()
            }
            ChatUtils.log("LOG", "deleteFile=1")
            ChatUtils.log("LOG", "Удаляем кеш файла")
            File(this.secondary as String).delete()
        } else {
            activity.progressView.setVisibility(View.GONE)
        }
    }

    override fun onFailure(call: ApiCall<Any?>, t: Throwable) {
        // The failure toast appends the throwable's message after a newline; a null message shows
        // up as the text "null" through string concatenation.
        val activity = this.primary as ChatActivity
        activity.progressView.setVisibility(View.GONE)
        Toast.makeText(
            activity.appContext,
            AppUtils.localized(
                R.string.sit30_chat_chat_images_not_succes,
                "chat_images_not_succes"
            )
                    + "\n" + t.message, Toast.LENGTH_LONG
        ).show()
        ChatUtils.log("ChatActivity", "error sendImage =" + t.message)
    }

    @Suppress("UNCHECKED_CAST")
    override fun collectPath(index: Int?): List<Any?> {
        val list = (this.secondary as GroupPathSource).collectPath(null)
        val editor = this.primary as SlotEditor
        val parent = editor.parent
        return if (parent < 0) {
            list
        } else {
            (wa_2.l(editor, index, parent, editor.dataIndex(editor.groups, parent)) as Collection<Any?>) + list
        }
    }

    override fun onComplete(task: Task<Any?>) {
        // Opens the sign-in Uri produced by the completed task. Reading task.result on a task that
        // did not succeed throws, so this assumes success.
        val activity = this.secondary as GenericIdpActivity
        val applicationId = this.primary as String
        val viewIntent = Intent("android.intent.action.VIEW")
        // If no activity can handle a bare VIEW intent, the error branch at the end logs and calls
        // activity.v() instead of opening anything.
        if (activity.packageManager.resolveActivity(viewIntent, 0) != null) {
            val services = activity.packageManager
                .queryIntentServices(Intent("android.support.customtabs.action.CustomTabsService"), 0)
            // A custom tab is used only when at least one service handles the custom tabs action;
            // otherwise the link opens as a plain VIEW intent in a browser.
            if (!services.isNullOrEmpty()) {
                val tabIntent = Intent("android.intent.action.VIEW")
                // A newly created intent has no extras, so the null session binder is always added
                // here, followed by the instant-apps and share-state extras.
                if (!tabIntent.hasExtra("android.support.customtabs.extra.SESSION")) {
                    val bundle = Bundle()
                    bundle.putBinder("android.support.customtabs.extra.SESSION", null)
                    tabIntent.putExtras(bundle)
                }
                tabIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)
                tabIntent.putExtras(Bundle())
                tabIntent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0)
                Log.i("GenericIdpActivity", "Opening IDP Sign In link in a custom chrome tab.")
                tabIntent.data = task.result as Uri
                activity.startActivity(tabIntent, null)
                return
            }
            val intent = Intent("android.intent.action.VIEW", task.result as Uri)
            // The application id extra and the two flags are set only on this plain browser path,
            // not on the custom tab intent.
            intent.putExtra("com.android.browser.application_id", applicationId)
            Log.i("GenericIdpActivity", "Opening IDP Sign In link in a browser window.")
            intent.addFlags(0x40000000)
            intent.addFlags(0x10000000)
            activity.startActivity(intent)
            return
        }
        Log.e("GenericIdpActivity", "Device cannot resolve intent for: android.intent.action.VIEW")
        activity.v()
    }

    @Throws(GeneralSecurityException::class)
    override fun zza(): ByteArray {
        // Returns the KEM identifier bytes from l7_2 for the three supported curves; any other
        // curve in secondary throws GeneralSecurityException.
        val curve = this.secondary as cg_2
        if (cg_2.NIST_P256 == curve) {
            return l7_2.c
        }
        if (cg_2.NIST_P384 == curve) {
            return l7_2.d
        }
        if (cg_2.NIST_P521 == curve) {
            return l7_2.e
        }
        throw GeneralSecurityException("Could not determine HPKE KEM ID")
    }

    @Throws(GeneralSecurityException::class)
    override fun a(encapsulatedKey: ByteArray, recipientKey: TypedPair): ByteArray {
        // The recipient's private key bytes from recipientKey.first become the scalar of an EC
        // private key on the curve in secondary. encapsulatedKey is read as an uncompressed point
        // on the same curve to build the public key, and j8_2.P combines the two keys into
        // sharedSecret.
        val curve = this.secondary as cg_2
        val privateKeyBytes = (recipientKey.first as e_2).b()
        val ecParameterSpec = j8_2.B(curve)
        val bigInteger: BigInteger = n3_2.v(privateKeyBytes)
        val eCPrivateKeySpec = ECPrivateKeySpec(bigInteger, ecParameterSpec)
        val factories = dg_2.f
        val eCPrivateKey = (factories.a.a("EC") as KeyFactory).generatePrivate(eCPrivateKeySpec) as ECPrivateKey
        val ecParameterSpec2 = j8_2.B(curve)
        val createSecp256r1Point = j8_2.C(ecParameterSpec2.curve, bg_2.UNCOMPRESSED, encapsulatedKey)
        val eCPublicKeySpec = ECPublicKeySpec(createSecp256r1Point, ecParameterSpec2)
        val sharedSecret: ByteArray = j8_2.P(
            eCPrivateKey,
            (factories.a.a("EC") as KeyFactory).generatePublic(eCPublicKeySpec) as ECPublicKey
        )
        // The context is the encapsulated key followed by the bytes of recipientKey.second. The
        // suite id joins a fixed l7_2 prefix with the KEM id from zza, so both depend on the
        // curve.
        val kemContext = n3_2.J(encapsulatedKey, (recipientKey.second as e_2).b())
        val suiteId = n3_2.J(l7_2.m, zza())

        val hkdf = this.primary as l3_2
        // The output length equals the MAC length of the algorithm named by hkdf.b, for example 32
        // bytes for HmacSha256, and that length is also encoded into the expand input.
        val macLength: Int = Mac.getInstance(hkdf.b).macLength
        val charset = h9_2.a

        // Extract with the "eae_prk" label, then expand with the "shared_secret" label.
        val prk = hkdf.b(n3_2.J(l7_2.o, suiteId, "eae_prk".toByteArray(charset), sharedSecret), null)
        return hkdf.a(
            macLength,
            prk,
            n3_2.J(l7_2.b(2, macLength), l7_2.o, suiteId, "shared_secret".toByteArray(charset), kemContext)
        )
    }

    @Suppress("UNCHECKED_CAST")
    fun parseStateXml(context: Context, parser: XmlResourceParser) {
        val constraintState = ConstraintSetData()
        val attributeCount = parser.attributeCount
        for (i in 0 until attributeCount) {
            if ("id" == parser.getAttributeName(i)) {
                val str3 = parser.getAttributeValue(i)
                // A value containing '/' is resolved by looking up the name after the first slash
                // as an id resource in the app's package. A value without a slash falls back to
                // parsing everything after its first character as an integer, so a value like
                // "x42" gives 42 and non-digits throw NumberFormatException. A one-character value
                // is logged and stays -1.
                var resourceId = if (str3.contains("/")) {
                    val str4 = str3.substring(str3.indexOf('/') + 1)
                    context.resources.getIdentifier(str4, "id", context.packageName)
                } else {
                    -1
                }
                if (resourceId == -1) {
                    if (str3.length > 1) {
                        resourceId = str3.substring(1).toInt()
                    } else {
                        Log.e("ConstraintLayoutStates", "error in parsing id")
                    }
                }
                try {
                    var eventType = parser.eventType
                    var entry: ConstraintEntry? = null
                    // Events follow XmlPullParser numbering: 2 is a start tag, 3 an end tag and 1
                    // the end of the document. The loop starts at the parser's current event and
                    // reads until the document ends or the ConstraintSet end tag appears.
                    loop@ while (eventType != 1) {
                        when (eventType) {
                            0 -> {
                                parser.name
                            }
                            // Constraint, Barrier and Guideline start a new entry, and Barrier and
                            // Guideline also mark its layout. The nested PropertySet, Layout,
                            // Transform, CustomAttribute and Motion tags fill the open entry and
                            // throw RuntimeException with the line number when no entry is open.
                            2 -> when (parser.name) {
                                "Constraint" -> entry = ConstraintSetData.fromAttributes(context, Xml.asAttributeSet(parser))
                                "Barrier" -> {
                                    entry = ConstraintSetData.fromAttributes(context, Xml.asAttributeSet(parser))
                                    entry.layout.helperType = 1
                                }
                                "Guideline" -> {
                                    entry = ConstraintSetData.fromAttributes(context, Xml.asAttributeSet(parser))
                                    entry.layout.isGuideline = true
                                }
                                "PropertySet" -> {
                                    if (entry == null) {
                                        throw RuntimeException(
                                            "XML parser error must be within a Constraint " +
                                                    parser.lineNumber
                                        )
                                    }
                                    entry.propertySet.fill(context, Xml.asAttributeSet(parser))
                                }
                                "Layout" -> {
                                    if (entry == null) {
                                        throw RuntimeException(
                                            "XML parser error must be within a Constraint " +
                                                    parser.lineNumber
                                        )
                                    }
                                    entry.layout.fill(context, Xml.asAttributeSet(parser))
                                }
                                "Transform" -> {
                                    if (entry == null) {
                                        throw RuntimeException(
                                            "XML parser error must be within a Constraint " +
                                                    parser.lineNumber
                                        )
                                    }
                                    entry.transform.fill(context, Xml.asAttributeSet(parser))
                                }
                                "CustomAttribute" -> {
                                    if (entry == null) {
                                        throw RuntimeException(
                                            "XML parser error must be within a Constraint " +
                                                    parser.lineNumber
                                        )
                                    }
                                    CustomAttributes.parse(context, parser, entry.customAttributes)
                                }
                                "Motion" -> {
                                    if (entry == null) {
                                        throw RuntimeException(
                                            "XML parser error must be within a Constraint " +
                                                    parser.lineNumber
                                        )
                                    }
                                    entry.motion.fill(context, Xml.asAttributeSet(parser))
                                }
                            }
                            3 -> {
                                val tagName = parser.name
                                if ("ConstraintSet" == tagName) {
                                    break@loop
                                }

                                // Closing a Constraint tag, in any letter case, files the entry
                                // under its view id and clears it. A Barrier or Guideline end tag
                                // does not file anything, so those entries are stored only when a
                                // later Constraint end tag closes them.
                                if (tagName.equals("Constraint", ignoreCase = true)) {
                                    constraintState.constraints.put(entry!!.viewId, entry)
                                    entry = null
                                }
                            }
                        }
                        eventType = parser.next()
                    }
                } catch (e: XmlPullParserException) {
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                (primary as SparseArray<ConstraintSetData>).put(resourceId, constraintState)
                return
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun toString(): String {
        // For kind 26 the output has the form "SimpleName{a=1, b=2}", listing parameters in the
        // order appendParam added them. All other kinds use the default Object text.
        when (this.kind) {
            26 -> {
                val builder = StringBuilder(100)
                builder.append(this.primary!!.javaClass.simpleName)
                builder.append('{')
                val params = this.secondary as ArrayList<String?>
                val size = params.size
                for (index in 0 until size) {
                    builder.append(params[index])
                    if (index < size - 1) {
                        builder.append(", ")
                    }
                }
                return builder.append('}').toString()
            }

            else -> return super.toString()
        }
    }

    // Two slots can reuse each other's content only when the factory reports equal content types
    // for both ids.
    override fun areCompatible(slotId: Any?, reusableSlotId: Any?): Boolean =
        (secondary as ItemContentFactory).contentTypeOf(slotId) == (secondary as ItemContentFactory).contentTypeOf(reusableSlotId)

    // Keeps at most seven reusable slots per content type.
    override fun retainSlots(slotIds: SlotIdSet) {
        // The counts are cleared first, so each pass counts from zero.
        val typeCounts = primary as KeyCountMap
        typeCounts.clear()
        val ids = slotIds.ids
        val items = ids.items
        val links = ids.links
        var index = ids.head
        // The slot ids form a linked list starting at ids.head; each link stores the next index in
        // bits 31 and up, and Int.MAX_VALUE ends the walk. The next index is read before any
        // removal, so the walk continues after the current id is removed.
        while (index != Int.MAX_VALUE) {
            val next = (links[index] shr 31 and 0x7fffffffL).toInt()
            val slotId = items[index]
            val contentType = (secondary as ItemContentFactory).contentTypeOf(slotId)
            val slot = typeCounts.findIndex(contentType)
            var count = if (slot >= 0) typeCounts.values[slot] else 0
            // Ids are counted in list order, so with eight slots of one type the first seven are
            // kept and the eighth is removed from slotIds.
            if (count == 7) {
                slotIds.remove(slotId)
            } else {
                count++
                typeCounts.put(count, contentType)
            }
            index = next
        }
    }

    // Errors reported through this callback are ignored.
    override fun onError(e: Exception?) {
    }

    @Throws(GeneralSecurityException::class)
    override fun b(keyData: q3_2): Any? {

        val registry = secondary as z8_2
        val constructorKey = primary as c9_2
        val key = keyData.a()
        val primitiveClass = constructorKey.zza()
        val index = a9_2(key.javaClass, primitiveClass)
        val constructors = registry.a
        if (!constructors.containsKey(index)) {
            throw GeneralSecurityException(
                "No PrimitiveConstructor for $index available, see https://developers.google.com/tink/faq/registration_errors"
            )
        }
        return (constructors.get(index) as y8_2).c.a_4(key)

    }

    override fun then(task: Task<Any?>): Any? {
        val rpc = this.secondary as RpcClient
        val data = this.primary as Bundle

        // A failed task is returned unchanged, so its failure passes through this continuation.
        if (!task.isSuccessful) {
            return task
        }
        val result = task.result as Bundle?
        return if (result != null && result.containsKey("google.messenger")) {
            rpc.send(data).onSuccessTask(ExecutorHolder.DIRECT, BundleSuccessContinuation.INSTANCE)
        } else {
            task
        }
    }

    override fun onApplyInsets(view: View, insets: WindowInsetsData): WindowInsetsData {

        val viewPager = primary as ViewPager
        // The pager applies the insets to itself first; if they are then consumed they are
        // returned without reaching any child.
        val applied = ViewInsets.onApply(view, insets)
        if (applied.impl.isConsumed()) {
            return applied
        }
        val r = (secondary as Rect)

        r.left = applied.leftInset()
        r.top = applied.topInset()
        r.right = applied.rightInset()
        r.bottom = applied.bottomInset()

        // Every child receives the same applied insets, and each side keeps the smallest value
        // seen across the pager and its children. For example, a left inset of 10 with children
        // reporting 10 and 0 gives 0. The Rect is reused between calls.
        val i = viewPager.childCount
        for (j in 0 until i) {
            val childInsets = ViewInsets.dispatchApply(viewPager.getChildAt(j), applied)
            r.left = Math.min(childInsets.leftInset(), r.left)
            r.top = Math.min(childInsets.topInset(), r.top)
            r.right = Math.min(childInsets.rightInset(), r.right)
            r.bottom = Math.min(childInsets.bottomInset(), r.bottom)
        }
        return applied.replaceInsets(r.left, r.top, r.right, r.bottom)
    }

    fun applyEdits(list: List<*>): TextValue {
        // failed holds the command being applied when an exception is thrown, so the error text
        // can pass it to CommandLogFormatter along with the whole batch.
        var failed: EditCommand? = null
        try {
            val size = list.size
            failed = null
            for (index in 0 until size) {
                failed = list[index] as EditCommand
                // Commands are applied in list order to the buffer in primary; an exception stops
                // the batch, leaving earlier commands already applied to the buffer.
                failed.applyTo(primary as EditBuffer)
            }
        } catch (exception: Exception) {
            val builder = StringBuilder()
            val length = (primary as EditBuffer).text.length()
            val composition = (primary as EditBuffer).composition().toString()
            val buffer = primary as EditBuffer
            builder.append(
                "Error while applying EditCommand batch to buffer (length=" + length + ", composition=" + composition +
                        ", selection=" + ScrollOffset.describe(OffsetMath.range(buffer.selectionStart, buffer.selectionEnd)) + "):"
            )
            builder.append('\n')
            val formatter = CommandLogFormatter(3, failed, this)
            // The batch is joined into the message with a limit of 60, and the original exception
            // is kept as the cause of the RuntimeException.
            CollectionHelpers.joinToBuilder(list, builder, formatter, 60)
            throw RuntimeException(builder.toString(), exception)
        }

        val buffer = primary as EditBuffer
        val text = StyledText(buffer.text.toString())
        val selection = OffsetMath.range(buffer.selectionStart, buffer.selectionEnd)
        val newSelection = ScrollOffset(selection)
        var kept: ScrollOffset? = null
        // A reversed previous selection is kept reversed.
        if (!ScrollOffset.isReversed((secondary as TextValue).selection)) {
            kept = newSelection
        }
        // When the previous value's selection was reversed, the new range is built with its ends
        // swapped. For example, with a buffer selection of 2 to 5 it becomes range(5, 2);
        // otherwise it stays range(2, 5).
        val finalSelection = if (kept != null) kept.packedValue else OffsetMath.range(ScrollOffset.max(selection), ScrollOffset.min(selection))
        val composition = (primary as EditBuffer).composition()
        val value = TextValue(text, finalSelection, composition)
        // The new value becomes the previous value for the next call, so the reversal check always
        // compares against the last result returned.
        secondary = value
        return value
    }
}

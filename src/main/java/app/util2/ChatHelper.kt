/*
 * Packs many unrelated callbacks into one class. Each instance's integer type picks its behaviour,
 * and tag holds the object that behaviour works on. The constructors set both fields, and most
 * methods cast tag to the class they expect, so calling a method meant for another role fails with
 * ClassCastException. The roles here cover sending Binder requests, reading values in order from a
 * decoded Parcel, and reflective instance creation, where createAdapter returns ChatHelper
 * instances of type 17 or 18 that k() later fills. They also cover draw-transform helpers, lists
 * of pending continuations, a chat attach menu and network callbacks for NewPostActivity.
 */
package app.util2

import android.Manifest.permission.CAMERA
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Region
import android.net.Uri
import android.os.Parcel
import android.provider.MediaStore
import android.util.Base64
import android.view.MenuItem
import android.widget.Toast
import androidx.core.content.FileProvider
import app.flow.j2_2
import app.flow.v1_2
import app.functions.f0_2
import app.tracking.f_2
import app.support.y_2
import com.google.android.gms.common.api.i_2
import com.google.android.gms.common.api.internal.j_2
import com.google.android.gms.common.api.internal.m_2
import com.google.android.gms.location.LocationResult
import com.google.android.gms.tasks.TaskCompletionSource
import app.run.db.x_2
import hd.o_2
import hd.t_2
import app.dispatch.l
import i1.e_2
import j8.h_2
import java.io.File
import java.lang.ref.WeakReference
import java.lang.reflect.Constructor
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.Collections
import java.util.EnumMap
import java.util.EnumSet
import java.util.Queue
import java.util.SortedMap
import java.util.SortedSet
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.ConcurrentNavigableMap
import java.util.concurrent.atomic.AtomicBoolean
import k.g0_2
import kk.g_2
import kk.q0_2
import kotlin.jvm.internal.w_2
import logging.Logger
import menu.ChatMenuListener
import menu.FavMenuListener
import net.quavilin.chat.model.ObjChat0
import net.quavilin.chat.model.ObjMeMsg
import net.quavilin.chat.push.getChatData
import net.quavilin.chat.ui.ChatActivity
import net.quavilin.chat.ui.FavActivity
import net.quavilin.chat.ui.NewPostActivity
import net.quavilin.run.R
import o.k_2
import r3.p_2
import s1.q_2
import x.u_2

/**
 * Multipurpose helper; [type] selects which of its roles an instance plays and what [tag] holds.
 */
class ChatHelper : c0.b_2, m_2, o_2, j_2, g_2, hi.c_2, k_2 {

    /**
     * Assigned by every constructor except the Int one given 1, which leaves it null; its runtime
     * class must match the cast in whichever method the role calls.
     */
    @JvmField
    var tag: Any? = null

    /**
     * Role selector fixed at construction; accept, k, toString and onMenuItemClick branch on it,
     * while the other methods rely only on tag's class.
     */
    @JvmField
    val type: Int

    companion object {
        /**
         * Volatile, so a write from one thread is seen by readers on others; nothing in this class
         * assigns it.
         */
        @JvmField
        @Volatile
        var instance: ChatHelper? = null

        /**
         * Interfaces are tested first because an interface's modifiers also carry the abstract
         * bit, so the abstract branch would otherwise catch them with the wrong message; a
         * concrete class yields null.
         */
        @JvmStatic
        fun getInstantiationError(parameter2 : Class<*>): String? {
            val modifiers = parameter2.modifiers
            return when {
                Modifier.isInterface(modifiers) -> {
                    val sb = StringBuilder()
                    sb.append("Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: ")
                    sb.append(parameter2.name)
                    sb.toString()
                }
                Modifier.isAbstract(modifiers) -> {
                    val sb2 = StringBuilder()
                    sb2.append("Abstract classes can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Class name: ")
                    sb2.append(parameter2.name)
                    sb2.toString()
                }
                else -> null
            }
        }
    }

    constructor(api: i_2, listener: p8.a_2, type: Int) {
        this.type = type
        this.tag = listener
    }

    constructor(obj: Any?, type: Int) {
        this.type = type
        this.tag = obj
    }

    /**
     * Role 24: tag becomes an AtomicBoolean seeded with k1.
     */
    constructor(k1: Boolean) {
        this.type = 24
        this.tag = AtomicBoolean((k1))
    }

    /**
     * Here k1 is the role itself; 1 leaves tag null, 19 uses the shared immutable empty list, and
     * any number not listed gets a fresh HashSet.
     */
    constructor(k1: Int) {
        this.type = k1
        when (k1) {
            1 -> {}
            // Role 3 builds the e_2 list, starting from a 16-slot array, that cancelRequests and
            // resumeAll later read as their requests.
            3 -> this.tag = e_2(arrayOfNulls<b0.g_2>(16))
            4 ->  this.tag = g1.u_2.x(false)
            6 -> this.tag = Region()
            7 -> this.tag = l8.i_2(8, false)
            19 -> this.tag = Collections.EMPTY_LIST
            else -> this.tag = HashSet<Any>()
        }
    }

    /**
     * Role 12: native is Base64 text of a marshalled Parcel; readPackedLong and readDimension then
     * consume it one value at a time, so they must be called in the order the data was written.
     */
    constructor(native: String) {
        this.type = 12
        val obtain = Parcel.obtain()
        this.tag = obtain
        val decode = Base64.decode(native, 0)
        obtain.unmarshall(decode, 0, decode.size)
        // unmarshall leaves the position at the end of the data; rewinding to 0 makes the first
        // read start at the first value.
        obtain.setDataPosition(0)
    }

    /**
     * Role 13 holds e only weakly, so this helper does not keep it alive.
     */
    constructor(e: r1.e_2) {
        this.type = 13
        this.tag = WeakReference(e)
    }

    /**
     * Role 10 takes the first branch and every other role the second; they differ only in the
     * casts, the first argument of d9.c_2 (0 or 2) and the code passed to F (2 or 3).
     */
    override fun accept(t: Any?, u: Any?) {
        when (this.type) {
            10 -> {
                val request = this.tag as h_2
                val client = t as d9.k_2
                val source = u as TaskCompletionSource<*>
                val callback = d9.c_2(0, source)
                val service = client.n() as d9.a_2
                val parcel = Parcel.obtain()
                // Written in a fixed order: the service's interface token, the callback binder,
                // then the request; the receiving side must read them back in that same order.
                parcel.writeInterfaceToken(service.c)
                parcel.writeStrongBinder(callback)
                d9.h_2.c(parcel, request)
                service.F(parcel, 2)
            }
            else -> {
                val request = this.tag as j8.g_2
                val client = t as d9.e_2
                val source = u as TaskCompletionSource<*>
                val callback = d9.c_2(2, source)
                val service = client.n() as d9.b_2
                val parcel = Parcel.obtain()
                parcel.writeInterfaceToken(service.c)
                parcel.writeStrongBinder(callback)
                d9.h_2.c(parcel, request)
                service.F(parcel, 3)
            }
        }
    }

    /**
     * tag must be a LocationResult; its a_3 goes to bj.h_2.a together with the listener's a.
     */
    override fun b(p0: Any?) {
        val listener = p0 as f_2
        val locationResult = this.tag as LocationResult
        bj.h_2.a(listener.a, locationResult.a_3)
    }

    override fun c(
        scope: j2_2,
        offset: Float,
        initialVelocity: Float,
        onUpdate: wg.c_2,
        continuation: c0.g_2,
    ): Any? {
        val result = c0.l.a(
            scope,
            offset,
            x.d_2.b(0.0f, initialVelocity, 28),
            this.tag as u_2,
            onUpdate,
            continuation
        )
        // COROUTINE_SUSPENDED is passed up unchanged so the caller suspends as well; only a
        // finished result is cast to c0.a_2.
        if (result === ng.a_2.COROUTINE_SUSPENDED) {
            return result
        }
        return result as c0.a_2
    }

    fun drawRectangle(fColor: Float, bColor:Float, darkerShadowColor:Float, lighterShadowColor:Float, i:Int) {
        (this.tag as a4.c_2).f().p(fColor, bColor, darkerShadowColor, lighterShadowColor, i)

    }

    fun release() {
        this.tag as x_2
    }


    /**
     * Reads the next long from the Parcel. Example: 0x52 has low bits 0x12 = 18, so the result is
     * 0x40 | 19 = 0x53, while 0x45 has low bits 5 and comes back unchanged.
     */
    fun readPackedLong(): Long {
        val readLong: Long = (tag as Parcel).readLong()
        // low six bits below 16 are kept as read, higher ones are stepped up by one
        val action = readLong and 0x3fL
        return if (action < 16L) readLong else readLong and 0x3fL.inv() or (action + 1L)
    }

    override fun h(p0: o.m_2, p1: MenuItem): Boolean {
        return false
    }

    /**
     * Reads one byte and reads a float only when that byte is 1 or 2; for any other byte no float
     * is consumed, r3.o_2.c is returned, and the parcel has advanced by that single byte.
     */
    fun readDimension(): Long {
        val parcel = tag as Parcel
        val unitType = when (parcel.readByte().toInt()) {
            1 -> 4294967296L
            2 -> 8589934592L
            else -> 0L
        }
        return if (p_2.a(unitType, 0L)) r3.o_2.c else y_2.C(parcel.readFloat(), unitType)

    }

    /**
     * Tries strategies in a fixed order and returns the first that applies: EnumSet or EnumMap,
     * then a declared no-argument constructor, then default collection or map kinds, then an error
     * adapter for interfaces and abstract classes, and finally a ChatHelper of role 17.
     */
    fun createAdapter(typeToken: md.a_2): o_2 {
        val type: Type = typeToken.b
        val rawType: Class<*> = typeToken.a
        if (Collections.EMPTY_MAP.get(type) != null) throw ClassCastException()
        if (Collections.EMPTY_MAP.get(rawType) != null) throw ClassCastException()
        // EnumSet matches any subclass, EnumMap only the exact class; both receive the full
        // generic type, and the EnumSet case becomes role 18, whose k() reads the element class
        // from that type.
        val isAssignableFrom: Boolean = EnumSet::class.java.isAssignableFrom(rawType)
        val createForEnumSet: o_2? = if (isAssignableFrom) {
            // returns a modifiable empty EnumSet
            ChatHelper(type, 18)

        } else if (rawType == EnumMap::class.java) {
            hd.f_2(0, type)
        } else null
        if (createForEnumSet != null) {
            return createForEnumSet
        }
        val emptyList = Collections.emptyList<String>()
        var specialTypeAdapter: o_2?
        hd.d_2.e()
        val obj  = rawType.modifiers
        // Abstract classes skip the no-argument path, since their constructor cannot produce an
        // instance.
        if (Modifier.isAbstract(obj)) {
            specialTypeAdapter = null

        } else {
            var constructor: Constructor<*>?
            try {
                constructor = rawType.getDeclaredConstructor()
            } catch (e: NoSuchMethodException) {
                constructor = null
            }
            if (constructor == null) {
                specialTypeAdapter = null
            } else {
                val asynctasklist: String? = try {
                    // If making the constructor accessible throws, the failure becomes text
                    // wrapped in ab.f_2 instead of being thrown from here.
                    constructor.isAccessible = true
                    null
                } catch (e : Exception) {
                    val message = e.message
                    val sb3 = StringBuilder()
                    sb3.append("Failed making constructor '")
                    sb3.append(kd.c_2.b(constructor))
                    sb3.append("' accessible; either increase its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: ")
                    sb3.append(message)
                    sb3.toString()
                }
                specialTypeAdapter = if (asynctasklist != null) {
                    ab.f_2(asynctasklist)
                }else {
                    l8.i_2(constructor, 20)
                }
            }
        }
        if (specialTypeAdapter == null) {
            // More specific interfaces are tested before their parents: SortedSet before Set, and
            // ConcurrentNavigableMap before ConcurrentMap before SortedMap; a
            // ConcurrentSkipListMap implements all three map interfaces and must take the first
            // map branch.
            specialTypeAdapter = if (MutableCollection::class.java.isAssignableFrom(rawType)) {
                if (SortedSet::class.java.isAssignableFrom(rawType)) {
                    nc.e_2(12)
                } else if (MutableSet::class.java.isAssignableFrom(rawType)) {
                    qa.e_2(12)
                } else if (Queue::class.java.isAssignableFrom(rawType)) {
                    bf.b_2(13)
                } else {
                    nc.e_2(13)
                }
            } else if (MutableMap::class.java.isAssignableFrom(rawType)) {
                if (ConcurrentNavigableMap::class.java.isAssignableFrom(rawType)) {
                    qa.e_2(13)
                } else if (ConcurrentMap::class.java.isAssignableFrom(rawType)) {
                    bf.b_2(14)
                } else if (SortedMap::class.java.isAssignableFrom(rawType)) {
                    nc.e_2(14)
                } else if (type is ParameterizedType && !String::class.java.isAssignableFrom(
                        hd.d_2.g(hd.d_2.a(
                            type.actualTypeArguments[0]
                        ))
                    )
                ) {
                    qa.e_2(14)
                } else bf.b_2(15)
            } else {
                // Types that are neither collections nor maps get no default here and go on to the
                // instantiation check.
                null
            }
        }
        if (specialTypeAdapter != null) {
            return specialTypeAdapter
        }

        // Reached only when nothing above matched. An abstract class that is neither collection
        // nor map gets the error adapter with the abstract-class message, while a concrete class
        // lacking a no-argument constructor becomes role 17.
        val instantiationError = getInstantiationError(rawType)
        return if (instantiationError != null) {
            hd.e_2(0, instantiationError)
        } else ChatHelper(rawType, 17)
    }



    /**
     * Role 17 creates an instance of the stored class through t_2.a.a and wraps any failure in a
     * RuntimeException that keeps the cause; every other role is treated as the EnumSet case and
     * returns an empty set.
     */
    @Suppress("UNCHECKED_CAST")
    override fun k(): Any? {
        when  (type) {
            17 -> {
                val clazz = tag as Class<*>
                return try {t_2.a.a(clazz)} 	catch (e : Exception) {throw RuntimeException(
                "Unable to create instance of " + clazz + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e)}
            }
            else -> {
                    // create the set based on the parameterized type
                    val type = tag as Type
                    // A raw EnumSet has no type argument to read, and a wildcard or type-variable
                    // argument is not a Class, so both cases throw fd.g_2 with the type in the
                    // message.
                    if (type !is ParameterizedType) {
                        throw fd.g_2(4, "Invalid EnumSet type: " + type.toString())
                    }
                    val elementType = type.actualTypeArguments[0]
                    return if (elementType is Class<*>) {
                        // The unchecked cast is needed because the element class is known only at
                        // runtime.
                        EnumSet.noneOf(elementType as Class<Nothing>)

                    } else {
                        throw fd.g_2(4, "Invalid EnumSet type: " + type.toString())
                    }
            }

        }

    }


    /**
     * Shrinks the stored size by the insets, then passes (left, top) to q. Example: a 100 by 50
     * size with left 10, right 20, top 5 and bottom 5 gives width 70 and height 40.
     */
    fun setSize(left: Float, top: Float, right: Float, bottom: Float) {
        val drawScope = tag as a4.c_2
        val withInlineClassBeingBackedByArray = drawScope.f()
        // g() packs width as raw float bits in the upper 32 bits and height in the lower 32, so
        // each half is unpacked before subtracting.
        val width = Float.fromBits((drawScope.g() shr 32).toInt()) - (right + left)
        val height = Float.fromBits((drawScope.g() and 0xffffffffL).toInt()) - (bottom + top)
        // width in the high 32 bits, height in the low 32 bits
        val size = (height.toRawBits().toLong() and 0xffffffffL) or (width.toRawBits().toLong() shl 32)
        // A negative side, for example when left plus right exceeds the current width, triggers
        // f0_2.a with the message.
        if (!(Float.fromBits((size shr 32).toInt()) >= 0.0f && Float.fromBits((size and 0xffffffffL).toInt()) >= 0.0f)) {
            f0_2.a("Width and height must be greater than or equal to zero")
        }
        drawScope.p(size)
        withInlineClassBeingBackedByArray.q(left, top)
    }

    /**
     * scaleFactor is a packed pivot, not a scale: x sits in the upper 32 bits and y in the lower,
     * each as raw float bits, so 1.0 and 2.0 pack as 0x3F800000_40000000.
     */
    fun transform(rotationDegrees: Float, scaleFactor: Long) {
        val withInlineClassBeingBackedByArray = (tag as a4.c_2).f()
        val pivotX = Float.fromBits((scaleFactor shr 32).toInt())
        val pivotY = Float.fromBits((scaleFactor and 0xffffffffL).toInt())
        // Calling c(rotationDegrees) between q(pivot) and q(-pivot) makes it act around the pivot
        // instead of the origin; the three calls must stay in this order.
        withInlineClassBeingBackedByArray.q(pivotX, pivotY)
        withInlineClassBeingBackedByArray.c(rotationDegrees)
        withInlineClassBeingBackedByArray.q(-pivotX, -pivotY)
    }

    /**
     * Continuations are copied out before any is cancelled, so h() calls that change requests
     * cannot shift the indices still being read; an empty list skips both loops and returns.
     */
    fun cancelRequests(cancellationException: CancellationException) {
        val requests = tag as e_2


            var i = 0
            val currentSize = requests.c
            val continuations = arrayOfNulls<l>(currentSize)
            while (i < currentSize) {
                continuations[i] = (requests.a[i] as b0.g_2).b
                i++
            }
            i = 0
            while (i < currentSize) {
                continuations[i]!!.h(cancellationException)
                i++
            }
            // After cancelling, the list is expected to be empty; any leftover entries are
            // reported through e0.a_2.c.
            if (requests.c == 0) {
                return
            }
            e0.a_2.c("uncancelled requests present")

    }

    /**
     * Resumes each pending continuation with Unit in index order, then clears the list with g().
     */
    fun resumeAll() {
        val requests = tag as e_2

        // Walks range.a through range.b inclusive; when a exceeds b nothing is resumed, but g()
        // still runs.
        val range = ck.g_2.L(0, requests.c)
        var onResume = range.a
        val onError = range.b
        if (onResume <= onError) {
            while (true) {
                (requests.a[onResume] as b0.g_2).b.resumeWith(Unit)
                if (onResume == onError) {
                    break
                } else {
                    onResume++
                }
            }
        }
        requests.g()
    }

    fun moveTo(left: Float, top: Float) {
        val withInlineClassBeingBackedByArray = (tag as a4.c_2).f()
        withInlineClassBeingBackedByArray.q(left, top)
    }



     override  fun toString(): String {
        // Role 19 stores the empty list but prints as an empty map, "{}".
        if (type == 19) {
            return Collections.EMPTY_MAP.toString()
        } else {
            return super.toString()
        }
    }


    /**
     * Role 25 serves ChatMenuListener menus.
     */
    override fun onMenuItemClick(menuItem: MenuItem) {
        // Only role 25 reacts; any other role ignores the click.
        when (type) {
            25 -> {
                val sitActivity: ChatActivity = (tag as ChatMenuListener).activity
                val item_id = menuItem.itemId
                if (item_id == R.id.action_pdf) {
                    val intent = Intent("android.intent.action.OPEN_DOCUMENT")
                    intent.addCategory("android.intent.category.OPENABLE")
                    intent.type = "application/pdf"
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    // pdfLauncher and imageLauncher are started with a MIME type string, while
                    // cameraLauncher below gets a content Uri.
                    sitActivity.pdfLauncher.K("application/pdf", null)
                } else if (item_id == R.id.action_image) {
                    sitActivity.imageLauncher.K("image/*", null)
                } else if (item_id == R.id.action_camera) {
                    // The camera is launched only when CAMERA is already granted; otherwise the
                    // permission is requested and nothing is launched on this click.
                    val cameraPermission = f4.d_2.a(sitActivity.context, CAMERA)
                    if (cameraPermission == PackageManager.PERMISSION_GRANTED) {

                        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        val photo = File(ck.e_2.Y("tmp", true), "camera.jpg")
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo))
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        // The authority, package name plus ".fileprovider", has to match the
                        // provider the app declares for this Uri to resolve.
                        val imageUri = FileProvider.d(
                            sitActivity.context,
                            sitActivity.context.packageName + ".fileprovider",
                            photo
                        )


                        sitActivity.cameraLauncher.K(imageUri, null)

                    } else {
                        // 101 is the request code that the permission result comes back with.
                        f4.d_2.i(sitActivity.context, arrayOf(CAMERA), 101)
                    }
                }
            }
            // FavActivity's attach popup (FavMenuListener) moved to chat.listeners.FavMenuItemClick.
            else -> {}

        }
    }


        /**
         * Uses the same packed pivot layout as transform; b(deltaX, deltaY) sits between q(pivot)
         * and q(-pivot), so it applies around that point.
         */
        fun translate(deltaX: Float, deltaY: Float, touches: Long) {
            val withInlineClassBeingBackedByArray = (tag as a4.c_2).f()
            val pivotX = Float.fromBits((touches shr 32).toInt())
            val pivotY = Float.fromBits((touches and 0xffffffffL).toInt())
            withInlineClassBeingBackedByArray.q(pivotX, pivotY)
            withInlineClassBeingBackedByArray.b(deltaX, deltaY)
            withInlineClassBeingBackedByArray.q(-pivotX, -pivotY)
        }

    /**
     * Roles show a failure toast on the NewPostActivity (role 23, the push's message answer, moved to
     * net.quavilin.chat.push.MeMessageCallback).
     */
    override fun m(call: kk.d_2, e: Throwable) {
        // The exception is not inspected; 0 is Toast.LENGTH_SHORT, and the text is the same
        // failure text r() shows for a non-zero code.
        when (type) {
            else -> Toast.makeText((tag as NewPostActivity).context,
                "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u0438\u0437\u043c\u0435\u043d\u0438\u0442\u044c \u0442\u0435\u043c\u0443",
                0).show()
        }
    }

    private fun ignoreFailure(call: kk.d_2, e: Throwable) {}

    /**
     * Roles finish the activity on code 0 and toast otherwise.
     */
    override fun r(call: kk.d_2, response: q0_2) {
        when (type) {
            else -> {
                val activity = tag as NewPostActivity
                // A null body makes ?. yield null, so the comparison is false and the failure
                // toast shows without finishing.
                if ((response.b as ObjChat0?)?.getCode() == 0) {
                    Toast.makeText(activity.context,
                        "\u0422\u0435\u043c\u0430 \u0438\u0437\u043c\u0435\u043d\u0435\u043d\u0430!", 0).show()
                    activity.finish()
                } else {
                    Toast.makeText(activity.context,
                        "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u0438\u0437\u043c\u0435\u043d\u0438\u0442\u044c \u0442\u0435\u043c\u0443",
                        0).show()
                }
            }
        }
    }

    /**
     * Returns one entry per item that layoutInfo.k yields for index, or an empty list when no
     * layout info is available.
     */
    fun schedulePrefetch(index: Int): ArrayList<Any?> {
        val list = ArrayList<Any?>()
        val state = tag as i0.u_2
        // q_2.h and q_2.k bracket the reads: the value h returns goes back to k in finally, with
        // the snapshot and its observer, even if a cast below throws.
        val snapshot = q_2.e()
        val readObserver = snapshot?.e()
        val previous = q_2.h(snapshot)
        try {
            // When state.b is set, state.c is used directly and state.e is not read.
            val layoutInfo = if (state.b) state.c else state.e.getValue() as i0.o_2?
            if (layoutInfo != null) {
                // One counter starting at 1 is shared by every v1_2 callback made in this call,
                // along with the full items list and index.
                val counter = w_2()
                counter.a = 1
                val items = layoutInfo.k.invoke(index) as List<*>
                val size = items.size
                for (i2 in 0 until size) {
                    val item = items[i2] as Pair<*, *>
                    val prefetchState = state.o
                    val itemIndex = (item.a as Number).toInt()
                    // Each item is a pair of item index and r3.a_2, whose a is passed as
                    // constraints; the third argument is always false here.
                    val constraints = (item.b as r3.a_2).a
                    list.add(prefetchState.a(itemIndex, constraints, false, v1_2(null, counter, items, index, layoutInfo)))
                }
            }
        } finally {
            q_2.k(snapshot, previous, readObserver)
        }
        return list
    }

    /**
     * When actionBar.j.a.p() is true, only onPanelClosed is sent; otherwise onMenuOpened is sent
     * only if onPreparePanel with feature 0 and a null view accepts the menu.
     */
    override fun v(p0: o.m_2) {
        val actionBar = tag as g0_2
        val callback = actionBar.D
        if (actionBar.j.a.p()) {
            callback.onPanelClosed(108, p0)
            return
        }
        if (callback.onPreparePanel(0, null, p0)) {
            callback.onMenuOpened(108, p0)
        }
    }

}

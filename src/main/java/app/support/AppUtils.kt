/*
 * Gathers unrelated helpers used across the app: view alpha and flag setters with fallbacks,
 * arithmetic on two floats packed into one Long, TextView baseline and spacing adjustments, index
 * checks that build detailed error messages, a dependency-graph cycle check, lazily cached vector
 * icons, and locale-aware string lookup. Most helpers live in the companion object and do not
 * depend on each other. The shared state is a set of companion fields that cache one-time lookups
 * (a reflected View field, a reflected Trace method, built icons, a localized Context), so later
 * calls skip the costly work. The instance part chains a task sequence for a reCAPTCHA-protected
 * Firebase Auth call and relies on subclasses to supply the starting task through createTask.
 */
package app.support

import android.content.Context
import android.content.res.Configuration
import android.icu.text.DecimalFormatSymbols
import android.os.Build.VERSION.SDK_INT
import android.os.Trace
import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.ActionMode
import android.view.View
import android.widget.TextView

import app.chat.util.ChatUtils
import app.chat.util.ChatConfig as LocaleConfig

import localization.Localization

import app.sync2.StatGpsEntity

import units.MetricLocaleCheck

import com.google.android.gms.internal.firebase_auth_api.o0_2
import com.google.android.gms.tasks.Task
import com.google.android.recaptcha.RecaptchaAction
import com.google.firebase.auth.FirebaseAuth

import java.io.File
import java.io.IOException
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Arrays
import java.util.Collections
import java.util.Comparator
import java.util.Locale
import java.util.SortedSet
import java.util.TreeMap

import workout.AltitudeData
import workout.ChartPoint
import workout.SensorSource
import workout.TimedSample
import workout.ValueSample

import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.reflect.KClass

/**
 * Abstract because the fallback path of getRecaptchaToken needs a starting Task, which only a
 * subclass can build through createTask; every other helper is in the companion object and needs
 * no instance.
 */
abstract class AppUtils {

    // -------------------------------------------------------------------------
    // Transition alpha with fallback to plain alpha
    // -------------------------------------------------------------------------

    fun setAlphaCompat(view: View, alpha: Float) {
        // transitionAlphaSupported is shared with getAlphaCompat, so the first NoSuchMethodError
        // in either method switches both of them to plain alpha for the rest of the process.
        if (transitionAlphaSupported) {
            try {
                // Returns right after the transition alpha is set, so plain alpha is only written
                // when the transition call is skipped or has failed.
                view.setTransitionAlpha(alpha)
                return
            } catch (e: NoSuchMethodError) {
                // Once the flag is cleared it is never set back to true here, so a missing method
                // is probed at most once per call site before both methods stop trying.
                transitionAlphaSupported = false
            }
        }
        view.alpha = alpha
    }

    /**
     * Reads the same property that setAlphaCompat writes: transition alpha while it is supported,
     * otherwise View.alpha after the first failure.
     */
    fun getAlphaCompat(view: View): Float {
        if (transitionAlphaSupported) {
            try {
                return view.transitionAlpha
            } catch (e: NoSuchMethodError) {
                transitionAlphaSupported = false
            }
        }
        return view.alpha
    }

    // -------------------------------------------------------------------------
    // setViewFlags — writes View.mViewFlags via reflection
    // -------------------------------------------------------------------------

    fun setViewFlags(view: View, flags: Int) {
        // The lookup runs only once. viewFlagsFieldFetched is set even when the lookup fails, so a
        // missing field leaves viewFlagsField null and every later call becomes a no-op instead of
        // retrying the reflection.
        if (!viewFlagsFieldFetched) {
            try {
                viewFlagsField = View::class.java.getDeclaredField("mViewFlags")
                // setAccessible is needed because mViewFlags is not public, and getInt/setInt
                // would otherwise throw IllegalAccessException.
                viewFlagsField!!.isAccessible = true
            } catch (e: NoSuchFieldException) {
                Log.i("ViewUtilsApi19", "fetchViewFlagsField: ")
            }
            // Marked as fetched after either outcome, so the catch branch above is logged at most
            // once.
            viewFlagsFieldFetched = true
        }
        val field = viewFlagsField
        if (field != null) {
            try {
                // Bits 0x0C of the old value are cleared and the caller's flags are ORed in. All
                // other old bits are kept. Example: old 0x1F with flags 0x04 gives 0x1F and not
                // 0x0C = 0x13, then 0x13 or 0x04 = 0x17.
                val oldFlags = field.getInt(view)
                viewFlagsField!!.setInt(view, flags or (oldFlags and 0x0C.inv()))
            } catch (e: IllegalAccessException) {}
        }
    }

    // -------------------------------------------------------------------------
    // getRecaptchaToken
    // -------------------------------------------------------------------------

    fun getRecaptchaToken(firebaseAuth: FirebaseAuth, email: String, recaptchaAction: RecaptchaAction): Task<*> {
        // handler gets this AppUtils in its b field, so it can reach this instance when the
        // chained task runs. The same handler object is used on both paths below.
        val handler = k3.x_2(21)
        handler.b = this
        // Field j of the FirebaseAuth instance is read while holding that instance's lock; the
        // first path is only taken when it is non-null.
        val authApi = synchronized(firebaseAuth) { firebaseAuth.j }
        if (authApi != null) {
            // The config c is read and tested under authApi.a_3's lock. The first path needs both
            // a non-null config and a true result from its a() call.
            val enabled = synchronized(authApi.a_3) {
                val config = authApi.c as o0_2?
                config != null && config.a()
            }
            if (enabled) {
                // First path: authApi.u starts the task for this email and action, then the result
                // runs through handler and then through next, which holds email, authApi, action
                // and handler.
                val task = authApi.u(email, false, recaptchaAction)
                val next = wc.t_2(email, authApi, recaptchaAction, handler, 27)
                return task.continueWithTask(handler).continueWithTask(next)
            }
        }
        // Second path, used when the auth object or the enabled config is absent: the chain starts
        // from the subclass task created with a null token, and next gets action, FirebaseAuth,
        // email and handler as fields instead of as constructor arguments.
        val task = createTask(null)
        val next = wc.t_2(26, false)
        next.c = recaptchaAction
        next.d = firebaseAuth
        next.b = email
        next.e = handler
        return task.continueWithTask(next)
    }

    /**
     * Supplies the first task of the fallback chain in getRecaptchaToken, which always passes null
     * here.
     */
    abstract fun createTask(token: String?): Task<*>

    companion object {
        /** Interleave two strings character-by-character. */
        fun interleave(a: String, b: String): String {
            // a must be the same length as b or one character longer. Any other difference fails
            // the require with IllegalArgumentException.
            val diff = a.length - b.length
            require(!(diff < 0 || diff > 1)) { "Invalid input received" }
            val sb = StringBuilder(a.length + b.length)
            // Takes a[i] and then b[i] while b still has characters, so a's extra final character
            // lands last. Example: "ace" and "bd" give "abcde"; "ab" and "xy" give "axby".
            a.indices.forEach { i ->
                sb.append(a[i])
                if (b.length > i) sb.append(b[i])
            }
            return sb.toString()
        }

        /** Add a packed int pair to a packed float pair. */
        fun addPackedFloats(a: Long, b: Long): Long {
            // Each half of a is decoded as float bits, while each half of b is used as a plain
            // signed int value. Example: a holding (1.5f, 2.0f) and b holding (3, -1) give (4.5f,
            // 1.0f).
            val xA = Float.fromBits((a shr 32).toInt())
            val xB = (b shr 32).toInt()
            // Masking with 0xFFFFFFFF before toInt keeps only the low half; toInt then restores
            // the sign, so a low half of 0xFFFFFFFF reads as -1.
            val yA = Float.fromBits((a and 0xFFFFFFFFL).toInt())
            val yB = (b and 0xFFFFFFFFL).toInt()
            val packedSum = (xA + xB).toRawBits().toLong() shl 32
            val packedSum2 = (yA + yB).toRawBits().toLong()
            // The low float's bits are masked again before the OR so they cannot overwrite the x
            // value stored in the upper 32 bits.
            return (packedSum or (packedSum2 and 0xFFFFFFFFL))
        }

        /** Round a packed float-pair long. */
        fun roundPackedFloats(packed: Long): Long {
            // Math.round on a Float returns an Int and rounds halves toward positive infinity.
            // Example: 2.5f gives 3 and -1.5f gives -1.
            val rx = Math.round(Float.fromBits((packed shr 32).toInt()))
            val ry = Math.round(Float.fromBits((packed and 0xFFFFFFFFL).toInt()))
            // ry is masked to 32 bits so that a negative y, whose Long form has all upper bits
            // set, does not spill into the x half. Example: (3, -1) packs as 0x00000003_FFFFFFFF.
            return ((ry.toLong() and 0xFFFFFFFFL) or (rx.toLong() shl 32))
        }

        /** Move the first baseline of the text to [top] from the top of the text view. */
        fun setFirstBaselineToTop(textView: TextView, top: Int) {
            // The requested distance is passed to p7.f_2.p before any layout change on every API
            // level.
            p7.f_2.p(top)
            // On API 28 and above the work goes to g4.a_2.q and the padding code below is skipped.
            if (SDK_INT >= 28) {
                g4.a_2.q(textView, top)
                return
            }
            val metrics = textView.paint.fontMetricsInt
            // With font padding included, the line begins at metrics.top; without it, at the
            // ascent. Both values are negative offsets from the baseline.
            val fontTop = if (textView.includeFontPadding) metrics.top else metrics.ascent
            // Padding is only changed when the target is farther than the font's own top. The new
            // top padding is then top plus a negative offset. Example: top 40 with ascent -30
            // gives padding 10; top 20 leaves padding unchanged.
            if (top > abs(fontTop)) {
                textView.setPadding(
                    textView.paddingLeft,
                    top + fontTop,
                    textView.paddingRight,
                    textView.paddingBottom
                )
            }
        }

        /** Move the last baseline of the text to [bottom] from the bottom. */
        fun setLastBaselineToBottom(textView: TextView, bottom: Int) {
            p7.f_2.p(bottom)
            val metrics = textView.paint.fontMetricsInt
            // The mirror of the top case: bottom or descent is a positive distance below the
            // baseline, chosen by includeFontPadding.
            val descent = if (textView.includeFontPadding) metrics.bottom else metrics.descent
            // Bottom padding becomes the target minus the descent, and only when the target is
            // larger. Example: bottom 20 with descent 8 gives padding 12; bottom 6 changes
            // nothing.
            if (bottom > abs(descent)) {
                textView.setPadding(
                    textView.paddingLeft,
                    textView.paddingTop,
                    textView.paddingRight,
                    bottom - descent
                )
            }
        }

        /** Line spacing in pixels vs default line-height. */
        fun setLineSpacingPx(textView: TextView, lineSpacingPx: Int) {
            p7.f_2.p(lineSpacingPx)
            // getFontMetricsInt(null) returns the font's recommended line spacing in pixels. The
            // difference from it becomes the extra spacing, with the multiplier kept at 1.
            // Example: 24 px requested with a default of 19 px adds 5 px.
            val defaultLineSpacingPx = textView.paint.getFontMetricsInt(null)
            // Equal values skip setLineSpacing, so the view's current spacing is left untouched.
            if (lineSpacingPx != defaultLineSpacingPx) {
                textView.setLineSpacing((lineSpacingPx - defaultLineSpacingPx).toFloat(), 1f)
            }
        }

        /** Format [weight] in kilograms or pounds depending on the unit setting. */
        fun formatWeight(weight: Double): String {
            // The imperial path converts kilograms with the factor 2.20462 and rounds to a whole
            // number. Example: 70.0 gives 154.3234, shown as "154" with the localized "lb" label.
            // The metric path keeps the value as given and formats it with ChatUtils.formatDouble.
            if (MetricLocaleCheck.usesImperialUnits()) {
                val pounds = (weight * 2.20462).roundToInt()
                return "$pounds ${Localization.getString2("lb")}"
            }
            val kg = ChatUtils.formatDouble(weight)
            return "$kg ${Localization.getString2("kg")}"
        }

        /** Returns a debug string describing a packed CornerRadius Long. */
        fun describeCornerRadius(packed: Long): String {
            // Same packing as the float helpers above: x is the upper 32 bits and y the lower 32,
            // each read as float bits. Example: (4f, 4f) is printed as circular, and (4f, 2f) as
            // elliptical with both radii.
            val x = Float.fromBits((packed shr 32).toInt())
            val y = Float.fromBits((packed and 0xFFFFFFFFL).toInt())
            return if (x == y)
                "CornerRadius.circular(${FormatUtils.roundToString(x)})"
            else
                "CornerRadius.elliptical(${FormatUtils.roundToString(x)}, ${FormatUtils.roundToString(y)})"
        }

        /** Unwrap the ActionModeCallback-wrapper created on API ≤ 27. */
        fun unwrapCallback(callback: ActionMode.Callback?): ActionMode.Callback? =
            if (callback is x4.g_2) callback.a else callback

        /** Wrap the given [callback] in an ActionModeCallback-wrapper for API ≤ 27. Not needed on API ≥ 28. */
        fun wrapCallback(callback: ActionMode.Callback?, textView: TextView): ActionMode.Callback? {
            // Wrapping happens only on API 27 and below, for a non-null callback that is not
            // already an x4.g_2, so repeated calls never nest wrappers. In all other cases the
            // callback is returned unchanged.
            if (SDK_INT <= 27 && callback !is x4.g_2 && callback != null) {
                return x4.g_2(callback, textView)
            }
            return callback
        }

        // -------------------------------------------------------------------
        // Preconditions helpers
        // -------------------------------------------------------------------

        /** Ensures that index specifies a valid element in an array, list or string of size size. */
        fun checkElementIndex(index: Int, size: Int) {
            if (index < 0 || index >= size) {
                // The when branches are checked in order, so a negative index is reported before a
                // negative size. The size test can only be reached when the index is non-negative
                // and at least size.
                val message = when {
                    index < 0 -> FormatUtils.lenientFormat("%s (%s) must not be negative", "index", index)
                    // A negative size is a caller error rather than a bad index, so it throws
                    // IllegalArgumentException from inside the message building instead of
                    // reaching the IndexOutOfBoundsException below.
                    size < 0 -> throw IllegalArgumentException("negative size: $size")
                    else -> FormatUtils.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size)
                }
                throw IndexOutOfBoundsException(message)
            }
        }

        /** Ensures that start and end specify a valid positions in an array, list or string of size size. */
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            // Valid ranges satisfy 0 <= start <= end <= size; end equal to size is allowed because
            // these are positions, not elements.
            if (start < 0 || end < start || end > size) {
                // The message blames start first if start is outside [0, size], then end if it is
                // outside, and only then the order. Example: start 2, end 1, size 5 gives "end
                // index (1) must not be less than start index (2)".
                val message = if (start >= 0 && start <= size) {
                    if (end >= 0 && end <= size) {
                        FormatUtils.lenientFormat(
                            "end index (%s) must not be less than start index (%s)", end, start
                        )
                    } else {
                        badPositionIndex(end, size, "end index")
                    }
                } else {
                    badPositionIndex(start, size, "start index")
                }
                throw IndexOutOfBoundsException(message)
            }
        }

        /** Message for a position index outside of [0, size]. */
        fun badPositionIndex(index: Int, size: Int, desc: String): String {
            // Shared by both branches of checkPositionIndexes with a label naming the bound. Like
            // checkElementIndex, it throws IllegalArgumentException for a negative size rather
            // than returning a message.
            if (index < 0) {
                return FormatUtils.lenientFormat("%s (%s) must not be negative", desc, index)
            }
            if (size < 0) {
                throw IllegalArgumentException("negative size: $size")
            }
            return FormatUtils.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size)
        }

        /** Begin a new tracing section with the given [section] name. */
        fun beginTrace(section: String) {
            // Trace.beginSection accepts section names of at most 127 characters, so longer names
            // are cut to their first 127 characters instead of being passed through.
            Trace.beginSection(if (section.length > 127) section.substring(0, 127) else section)
        }


        // -------------------------------------------------------------------
        // Reflection helpers
        // -------------------------------------------------------------------

        fun getJavaClass(kClass: KClass<*>): Class<*> {
            return kClass.java
        }

        fun getWrapperClass(kClass: KClass<*>): Class<*> {
            val clazz = kClass.java
            // Primitive class objects are mapped to their boxed Java classes by name. Example:
            // Int::class, whose Java form is the primitive int, becomes java.lang.Integer.
            // Non-primitive classes are returned unchanged.
            if (clazz.isPrimitive) {
                return when (clazz.name) {
                    "boolean" -> Boolean::class.javaObjectType
                    "char" -> Char::class.javaObjectType
                    "double" -> Double::class.javaObjectType
                    "float" -> Float::class.javaObjectType
                    "int" -> Int::class.javaObjectType
                    "long" -> Long::class.javaObjectType
                    "short" -> Short::class.javaObjectType
                    "byte" -> Byte::class.javaObjectType
                    "void" -> Void::class.java
                    else -> clazz
                }
            }
            return clazz
        }

        // -------------------------------------------------------------------
        // Misc helpers
        // -------------------------------------------------------------------

        /** Maps a single-bit type flag to its index. */
        fun flagToIndex(type: Int): Int {
            // Only the ten single-bit values from 1 to 512 are accepted, each mapped to its bit
            // position. Example: 64 gives 6. Values such as 0, 3 or 1024 throw.
            return when (type) {
                1 -> 0
                2 -> 1
                4 -> 2
                8 -> 3
                16 -> 4
                32 -> 5
                64 -> 6
                128 -> 7
                256 -> 8
                512 -> 9
                else -> throw IllegalArgumentException("type needs to be >= FIRST and <= LAST, type=$type")
            }
        }

        // For element access: valid indexes are 0 until size, so an empty list rejects every
        // index.
        fun checkListElementIndex(index: Int, size: Int) {
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        // For insert positions: index equal to size is accepted, so position 0 is valid on an
        // empty list.
        fun checkListPositionIndex(index: Int, size: Int) {
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        fun checkListRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
            // Bounds are checked before order, so (4, 2, 10) passes the first test and then fails
            // with IllegalArgumentException, while (-1, 2, 10) fails with
            // IndexOutOfBoundsException.
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        /** Throws when [endIndex] is greater than [size]. */
        fun checkEndIndex(endIndex: Int, size: Int) {
            // Only the upper bound is checked; a negative endIndex is not rejected here.
            if (endIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($endIndex) is greater than size ($size).")
            }
        }

        /** Builds a component providing a value made from the two strings. */
        fun createAuthComponent(authClass: String, authMethod: String): pb.b_2<*> {
            // The two strings are combined once by yc.a_2, and the resulting object is wrapped
            // with bj.d_2 as the builder's g field.
            val libraryVersion = yc.a_2(authClass, authMethod)
            val builder = pb.b_2.a(yc.a_2::class.java)
            builder.c = 1
            builder.g = bj.d_2(libraryVersion, 11)
            return builder.b()
        }

        /** Builds a component that depends on [Context] and uses [extractor] for its value. */
        fun createVersionComponent(name: String, extractor: yc.d_2): pb.b_2<*> {
            // Unlike createAuthComponent, this builder also registers a dependency on Context
            // through builder.a. Its value comes from the name and extractor passed to ai.b_2.
            val builder = pb.b_2.a(yc.a_2::class.java)
            builder.c = 1
            builder.a(pb.j_2.a(Context::class.java))
            builder.g = ai.b_2(12, name, extractor)
            return builder.b()
        }

        /** Ensure that the parent directory exists for the given file. */
        @Throws(IOException::class)
        fun ensureParentDirs(file: File) {
            // canonicalFile resolves relative and ".." parts first, so the parent is the real
            // directory. A file with no parent returns without doing anything.
            val parent = file.canonicalFile.parentFile ?: return
            // The mkdirs result is ignored and the isDirectory check decides instead, so a
            // directory that already existed counts as success, while a failed create or a plain
            // file in its place throws IOException.
            parent.mkdirs()
            if (!parent.isDirectory) {
                throw IOException("Unable to create parent directories of $file")
            }
        }

        /** Links components by their dependencies and throws when a cycle is found. */
        fun resolveDependencyGraph(components: ArrayList<pb.b_2<*>>) {
            // maps a provided interface to all nodes which provide it
            val interfaceResolvers = HashMap<pb.i_2, MutableSet<pb.h_2>>(components.size)

            for (comp in components) {
                // One node is created per component and reused for every type it provides, so a
                // component listing several provided types appears in several resolver sets as the
                // same node.
                val node = pb.h_2(comp)
                for (qualified in comp.b) {
                    // Components whose e field is 0 are treated as single providers. Their key is
                    // built with false, and a second provider of the same key throws. Other
                    // components share a key built with true and may be combined freely.
                    val isValue = comp.e == 0
                    val dependencyKey = pb.i_2(qualified, !isValue)
                    if (!interfaceResolvers.containsKey(dependencyKey)) {
                        interfaceResolvers[dependencyKey] = HashSet()
                    }
                    val resolverSet = interfaceResolvers[dependencyKey]!!
                    // The duplicate test runs before the add, so the first value provider of a key
                    // is accepted and only a later one fails.
                    if (resolverSet.isNotEmpty() && isValue) {
                        throw IllegalArgumentException(
                            "Multiple components provide $qualified."
                        )
                    }
                    resolverSet += node
                }
            }

            // Connect the graph by cross-linking parent-child nodes
            for (resolverSet in interfaceResolvers.values) {
                for (parent in resolverSet) {
                    for (dep in parent.a.c) {
                        // Dependencies whose c field is non-zero create no edge here and never
                        // delay the traversal below.
                        if (dep.c != 0) {
                            continue
                        }
                        // The provider key is rebuilt from the dependency: its b field equal to 2
                        // selects the set-style key; otherwise the single-provider key is used.
                        // Dependencies with no provider in the map are skipped here rather than
                        // reported.
                        val providers = interfaceResolvers[pb.i_2(
                            dep.a, dep.b == 2
                        )] ?: continue
                        for (child in providers) {
                            // Edges are stored in both directions: parent.b lists the providers it
                            // depends on, and child.c lists the nodes that depend on the child.
                            parent.b.add(child)
                            child.c.add(parent)
                        }
                    }
                }
            }

            // find components with no dependencies
            val allNodes = HashSet<pb.h_2>()
            // A node can sit in more than one resolver set, so collecting into a HashSet counts
            // each node once.
            for (resolverSet in interfaceResolvers.values) {
                allNodes.addAll(resolverSet)
            }
            val toVisit = HashSet<pb.h_2>()
            for (node in allNodes) {
                // Starting points are nodes with nothing depending on them. An edge is removed as
                // each is visited, which is Kahn's topological sort run from the dependents' side.
                if (node.c.isEmpty()) {
                    toVisit.add(node)
                }
            }

            /*
             * Traverse the graph in a breadth-first manner removing edges as we go.
             * If there is a cycle, then some components' dependencies will never be met
             * and they won't be visited.
             */
            var visited = 0
            while (toVisit.isNotEmpty()) {
                // Order within toVisit does not matter for the cycle test; only the total number
                // of nodes reached is used.
                val resolved = toVisit.iterator().next()
                toVisit.remove(resolved)
                ++visited

                for (child in resolved.b) {
                    // A provider becomes ready once its last dependent has been visited. Nodes on
                    // a cycle always keep at least one dependent, so they are never added.
                    child.c.remove(resolved)
                    if (child.c.isEmpty()) {
                        toVisit.add(child)
                    }
                }
            }

            // if some edges remain, then there are dependency cycles
            if (visited != components.size) {
                // Only nodes with edges left in both directions are listed, which narrows the
                // report to nodes on or between cycles rather than everything unvisited.
                val cyclicDeps = ArrayList<pb.b_2<*>>()
                for (node in allNodes) {
                    if (!node.c.isEmpty() && !node.b.isEmpty()) {
                        cyclicDeps.add(node.a)
                    }
                }
                // The exception carries 13 as its first argument and lists the affected components
                // through Arrays.toString.
                throw pb.k_2(
                    13,
                    "Dependency cycle detected: ${Arrays.toString(cyclicDeps.toTypedArray())}"
                )
            }
        }

        /** Returns whether the two packed values are equal. */
        fun isSameBits(a: Long, b: Long): Boolean = a == b

        // -------------------------------------------------------------------
        // Cached icons
        // -------------------------------------------------------------------

        @JvmStatic
        var cachedIcon: h2.f_2? = null

        @JvmStatic
        fun getExpandMoreIcon(): h2.f_2 {
            // Built on first use and stored in cachedIcon. Later calls return the same instance
            // without rebuilding the path.
            val cached = cachedIcon
            if (cached != null) return cached
            val builder = h2.e_2("Filled.ExpandMore", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val fillType = h2.i0_2.a
            val fill = b2.v0_2(b2.v_2.b)
            val nodes = arrayListOf(
                h2.o_2(16.59f, 8.59f),
                h2.n_2(12.0f, 13.17f),
                h2.n_2(7.41f, 8.59f),
                h2.n_2(6.0f, 10.0f),
                h2.v_2(6.0f, 6.0f),
                h2.v_2(6.0f, -6.0f),
                h2.k_2.c
            )
            // The node list is added as one filled path, and builder.b() then produces the
            // finished icon that is cached.
            h2.e_2.a(builder, nodes, fill)
            val icon = builder.b()
            cachedIcon = icon
            return icon
        }

        @JvmStatic
        var bolt: h2.f_2? = null

        @JvmStatic
        val boltIcon: h2.f_2
            get() {
                // Same lazy caching as getExpandMoreIcon, stored in the bolt field.
                val c1 = bolt
                if (c1 != null) return c1

                val builder = h2.e_2("Filled.Bolt", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val fillType = h2.i0_2.a
                val fill = b2.v0_2(b2.v_2.b)
                // The path is built step by step with the builder's command methods and closed
                // with b() before it is added to the icon.
                val path = h2.g_2()
                path.i(11.0f, 21.0f)
                path.f(-1.0f)
                path.h(1.0f, -7.0f)
                path.e(7.5f)
                path.d(-0.58f, 0.0f, -0.57f, -0.32f, -0.38f, -0.66f)
                path.d(0.19f, -0.34f, 0.05f, -0.08f, 0.07f, -0.12f)
                path.c(8.48f, 10.94f, 10.42f, 7.54f, 13.0f, 3.0f)
                path.f(1.0f)
                path.h(-1.0f, 7.0f)
                path.f(3.5f)
                path.d(0.49f, 0.0f, 0.56f, 0.33f, 0.47f, 0.51f)
                path.h(-0.07f, 0.15f)
                path.c(12.96f, 17.55f, 11.0f, 21.0f, 11.0f, 21.0f)
                path.b()
                h2.e_2.a(builder, path.a, fill)
                val icon = builder.b()
                bolt = icon
                return icon
            }

        @JvmStatic
        var cachedIcon2: h2.f_2? = null

        @JvmStatic
        var cachedIcon3: h2.f_2? = null

        @JvmStatic
        val publicIcon: h2.f_2
            get() {
                // Cached in cachedIcon2. The path consists of three closed subpaths, each ended by
                // b(), and they are added together as one fill.
                val c1 = cachedIcon2
                if (c1 != null) return c1

                val builder = h2.e_2("Filled.Public", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val fillType = h2.i0_2.a
                val fill = b2.v0_2(b2.v_2.b)
                val path = z.j1_2.a(12.0f, 2.0f)
                path.c(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                path.k(4.48f, 10.0f, 10.0f, 10.0f)
                path.k(10.0f, -4.48f, 10.0f, -10.0f)
                path.j(17.52f, 2.0f, 12.0f, 2.0f)
                path.b()
                path.i(11.0f, 19.93f)
                path.d(-3.95f, -0.49f, -7.0f, -3.85f, -7.0f, -7.93f)
                path.d(0.0f, -0.62f, 0.08f, -1.21f, 0.21f, -1.79f)
                path.g(9.0f, 15.0f)
                path.m(1.0f)
                path.d(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                path.m(1.93f)
                path.b()
                path.i(17.9f, 17.39f)
                path.d(-0.26f, -0.81f, -1.0f, -1.39f, -1.9f, -1.39f)
                path.f(-1.0f)
                path.m(-3.0f)
                path.d(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
                path.g(8.0f, 12.0f)
                path.m(-2.0f)
                path.f(2.0f)
                path.d(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                path.g(11.0f, 7.0f)
                path.f(2.0f)
                path.d(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                path.m(-0.41f)
                path.d(2.93f, 1.19f, 5.0f, 4.06f, 5.0f, 7.41f)
                path.d(0.0f, 2.08f, -0.8f, 3.97f, -2.1f, 5.39f)
                path.b()
                h2.e_2.a(builder, path.a, fill)
                val icon = builder.b()
                cachedIcon2 = icon
                return icon
            }

        /**
         * Get a localized string from app resource ID, with translator override support.
         */
        @JvmStatic
        fun getLocalizedString(resId: Int, key: String): String {
            // Stays empty when the resource lookup throws, so the translator receives "" as its
            // fallback and an empty string can be the result.
            var fallback = ""
            try {
                fallback = getLocalizedContext().getString(resId)
            } catch (e: Exception) {
            }
            val tracker = LocaleConfig.getInstance().eventTracker
            if (tracker != null) {
                try {
                    // A translator result is used only when it is non-null and non-empty;
                    // otherwise, or if translate throws, the resource string is returned.
                    val translated = tracker.translate(key, fallback)
                    if (!translated.isNullOrEmpty()) {
                        return translated
                    }
                } catch (e: Exception) {
                }
            }
            return fallback
        }

        /**
         * Create a localized context for the current app locale.
         * Falls back to the default context if locale resolution fails.
         */
        @JvmStatic
        fun getLocalizedContext(): Context {
            val base = ChatUtils.requireContext()
            val settings = LocaleConfig.getInstance()
            // When a user provider is set, the language of the current localization bundle wins
            // after normalizing. If normalizing yields null or the lookup throws,
            // settings.language is used, as it is when there is no provider.
            val locale =
                if (settings.userProvider != null) {
                    try {
                        LocaleConfig.normalizeLanguage(Localization.getCurrentBundle().languageCode) ?: settings.language
                    } catch (e: Exception) {
                        settings.language
                    }
                } else {
                    settings.language
                }
            // A null or empty locale returns the unmodified base context and leaves the cache
            // untouched.
            if (locale.isNullOrEmpty()) return base
            // The cache is reused only when the stored locale string matches exactly, so switching
            // the language builds a new context on the next call.
            synchronized(this) {
                val cached = localizedContext
                if (cached != null && locale == localizedLocale) return cached
            }
            return try {
                // The base configuration is copied so that only the copy gets the new locale, and
                // the localized context is built outside the lock.
                val config = Configuration(base.resources.configuration)
                config.setLocale(Locale(locale))
                val ctx = base.createConfigurationContext(config)
                // Locale and context are written together under the companion's lock, so the
                // reader above never pairs a locale with the context made for another locale.
                synchronized(this) {
                    localizedLocale = locale
                    localizedContext = ctx
                }
                ctx
            } catch (e: Exception) {
                base
            }
        }

        // Written only together with localizedLocale inside synchronized blocks in
        // getLocalizedContext; read there as a pair.
        @Volatile
        var localizedContext: Context? = null

        @Volatile
        var localizedLocale: String? = null

        // Starts true and is switched off by either alpha method after a NoSuchMethodError.
        @JvmField
        var transitionAlphaSupported = true

        // Filled by the first setViewFlags call; stays null when the field lookup fails.
        var viewFlagsField: Field? = null
        var viewFlagsFieldFetched = false

        // Filled together with isTagEnabledMethod on the first reflective call of
        // isTraceTagEnabled. A non-null method is the sign that both are loaded.
        var traceTagApp = 0L
        var isTagEnabledMethod: Method? = null

        /** Builds the text metrics params for [textView]. */
        fun createTextLayoutParams(textView: p.y0_2): q4.c_2 {
            val sdk = SDK_INT
            // API 28 and above take the params from g4.a_2.m; below that, the paint, direction
            // heuristic, break strategy and hyphenation frequency are collected separately.
            if (sdk >= 28) {
                return q4.c_2(g4.a_2.m(textView))
            }
            // The paint is copied so the params never share the view's own TextPaint object.
            val paint = TextPaint(textView.paint)
            var heuristic: TextDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR
            val breakStrategy = textView.breakStrategy
            val hyphenationFrequency = textView.hyphenationFrequency
            // Password fields always measure left to right, whatever the text direction setting
            // is.
            if (textView.transformationMethod is PasswordTransformationMethod) {
                heuristic = TextDirectionHeuristics.LTR
            } else if (sdk >= 28 && (textView.inputType and 0xf) == 3) {
                val directionality = Character.getDirectionality(
                    g4.a_2.e(DecimalFormatSymbols.getInstance(textView.textLocale))[0].codePointAt(0)
                )
                heuristic = if (directionality != Character.DIRECTIONALITY_RIGHT_TO_LEFT &&
                    directionality != Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC
                ) {
                    TextDirectionHeuristics.LTR
                } else {
                    TextDirectionHeuristics.RTL
                }
            } else {
                val isRtl = textView.layoutDirection == 1
                // textDirection values map to heuristics: 2 any-RTL, 3 LTR, 4 RTL, 5 locale, 7
                // first-strong RTL. Value 6 keeps the starting FIRSTSTRONG_LTR. Any other value
                // uses first-strong RTL only when layoutDirection is 1, and FIRSTSTRONG_LTR
                // otherwise.
                when (textView.textDirection) {
                    2 -> heuristic = TextDirectionHeuristics.ANYRTL_LTR
                    3 -> heuristic = TextDirectionHeuristics.LTR
                    4 -> heuristic = TextDirectionHeuristics.RTL
                    5 -> heuristic = TextDirectionHeuristics.LOCALE
                    6 -> {}
                    7 -> heuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL
                    else -> if (isRtl) {
                        heuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL
                    }
                }
            }
            return q4.c_2(paint, heuristic, breakStrategy, hyphenationFrequency)
        }

        /** Reads the emoji consistency set via reflection; empty if unavailable or not made of int arrays. */
        val emojiConsistencySet: Set<*>
            get() {
                // Any failure, from a missing class or method to a failed cast, is caught as
                // Throwable and yields the empty set.
                return try {
                    val method = Class.forName("android.text.EmojiConsistency").getMethod("getEmojiConsistencySet")
                    val result = method.invoke(null)
                    if (result == null) {
                        Collections.EMPTY_SET
                    } else {
                        val set = result as Set<*>
                        // The set is returned only if every element is an IntArray; a set with any
                        // other element is replaced by the empty set, while an empty result passes
                        // through.
                        if (set.all { it is IntArray }) set else Collections.EMPTY_SET
                    }
                } catch (e: Throwable) {
                    Collections.EMPTY_SET
                }
            }

        @JvmStatic
        fun hasSameComparator(other: Comparator<*>, myImpl: Collection<*>): Boolean {
            // For a SortedSet, its own comparator is used, or bb.r_2.a when it has none. Any other
            // collection must be a bb.c0_2, and its comparator is read from the d field after a
            // cast to bb.l.
            val comparator: Comparator<*> =
                if (myImpl is SortedSet<*>) {
                    myImpl.comparator()
                        ?: bb.r_2.a
                } else {
                    // Collections that are neither sorted sets nor bb.c0_2 return false without
                    // comparing anything.
                    if (myImpl !is bb.c0_2<*>) return false
                    (myImpl as bb.l<*>).d
                }
            // Compared with equals, so two comparator objects that report themselves equal count
            // as the same.
            return other == comparator
        }

        @JvmStatic
        fun isTraceTagEnabled(): Boolean {
            // API 29 and above delegate to f7.a_2.a(); older levels read TRACE_TAG_APP and call
            // isTagEnabled through reflection.
            if (SDK_INT >= 29) {
                return f7.a_2.a()
            }
            return try {
                // The reflective lookup happens once; later calls reuse the cached tag value and
                // Method.
                if (isTagEnabledMethod == null) {
                    traceTagApp = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
                    isTagEnabledMethod = Trace::class.java.getMethod("isTagEnabled", Long::class.javaPrimitiveType)
                }
                isTagEnabledMethod!!.invoke(null, traceTagApp) as Boolean
            } catch (e: Exception) {
                // An exception thrown inside isTagEnabled is rethrown as itself if it is
                // unchecked, or wrapped in RuntimeException if it is not. Lookup and access
                // failures are logged instead and report tracing as disabled.
                if (e is InvocationTargetException) {
                    val cause = e.cause
                    if (cause is RuntimeException) {
                        throw cause
                    } else {
                        throw RuntimeException(cause)
                    }
                }
                Log.v("Trace", "Unable to call isTagEnabled via reflection", e)
                false
            }
        }
    }
}

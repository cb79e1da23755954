import android.app.Activity
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import java.io.File
import java.time.Duration
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.GraphicsMode
import servers.FitnessServer
import standin.AuthServer
import standin.ChatServer
import android.app.Notification
import android.app.NotificationManager
import com.google.firebase.messaging.RemoteMessage
import net.quavilin.run.core.push.RunMessagingService

/**
 * The app's start under Robolectric (the host here): starts the stand-in servers and points the
 * app's URL settings at them, lets Robolectric create the application named in the manifest, launches
 * MainActivity (or the activity named by -Dactivity=...), then follows the script given by
 * -Dscript=... (a file, or steps separated by ';'):
 *   tap TEXT|[ICON]|#id | hold TEXT | type TEXT | submit | menu TEXT | pick FILE[,FILE] | slide TEXT | swipe TEXT | drag TEXT DY | back
 *   | wait MS | gps LAT,LON[,ALT] | steps N | push TYPE [ID_CHAT]
 * As a device does, it creates and starts the services the app starts (and stops them). After each step it prints
 * the window's visible texts, a shown dialog's, the newest toast and speech, the fields' errors and the posted notifications, and writes
 * target/launcher/NN-step.png.
 * Extras for the launch intent: -Dextra.NAME=VALUE (true/false become booleans).
 * Run: mvn test -Dtest=AppLauncher -Dscript="wait 500;tap Profile"
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// The engine's packages read the clock that Robolectric's looper advances, as the GPS fixes' times do.
@org.robolectric.annotation.Config(instrumentedPackages = ["workout", "app.tracking", "net.quavilin.run.core.tracking", "app.workout3"])
class AppLauncher {
    companion object {
        private var fitness: FitnessServer? = null
        private var auth: AuthServer? = null
        private var chat: ChatServer? = null
        private var terrain: servers.TerrainServer? = null

        // Runs before Robolectric creates the application, so the app reads the stand-ins' URLs.
        @BeforeClass
        @JvmStatic
        fun startServers() {
            auth = AuthServer.start().also { System.setProperty("auth.baseUrl", it.baseUrl()) }
            // The fitness and chat stand-ins know a user by the account the auth stand-in issued the token to.
            val account = java.util.function.Function<String, String> { token -> auth!!.accountForToken(token)?.login ?: token }
            fitness = FitnessServer.startForApp(account)
            chat = ChatServer.start(account).also { server ->
                System.setProperty("chat.baseUrl", server.baseUrl())
                // The chat's moderators and admins by sign-in login: -Dchat.moderators=a@x,b@y and -Dchat.admins=...
                for (login in logins("chat.moderators")) server.user(login).moderator = true
                for (login in logins("chat.admins")) server.user(login).admin = true
            }
            terrain = servers.TerrainServer().start().also { System.setProperty("terrain.url", it.url) }
            println("servers: fitness ${fitness!!.url}, auth ${auth!!.baseUrl()}, chat ${chat!!.baseUrl()}")
        }

        private fun logins(name: String) =
            System.getProperty(name).orEmpty().split(',').map { it.trim().lowercase() }.filter { it.isNotEmpty() }

        @AfterClass
        @JvmStatic
        fun stopServers() {
            fitness?.close()
            auth?.stop()
            chat?.stop()
            terrain?.close()
        }
    }

    private val outDir = File("target/launcher")
    private var stepNo = 0
    private lateinit var controller: ActivityController<out Activity>
    private val below = ArrayList<ActivityController<out Activity>>()
    // The text field a tap focused since the last `type`: the keyboard types into it.
    private var tapped: EditText? = null

    @Test
    fun launch() {
        outDir.mkdirs()
        println("application: ${org.robolectric.RuntimeEnvironment.getApplication().javaClass.name}")
        // The user of this device has granted what the app asks for.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
            android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACTIVITY_RECOGNITION)
        // The device's clock shows the real time, and it has a step counter.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        shadowOf(sensors()).addSensor(org.robolectric.shadows.ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER))
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(System.getProperty("activity", "net.quavilin.run.MainActivity")) as Class<Activity>
        val context: Context = org.robolectric.RuntimeEnvironment.getApplication()
        val intent = Intent(context, activityClass)
        for (name in System.getProperties().stringPropertyNames().filter { it.startsWith("extra.") }) {
            val value = System.getProperty(name)
            val key = name.removePrefix("extra.")
            when (value) {
                "true", "false" -> intent.putExtra(key, value.toBoolean())
                else -> intent.putExtra(key, value)
            }
        }
        controller = Robolectric.buildActivity(activityClass, intent).setup()
        settle(200)
        report("start")
        for (step in steps()) {
            run(step)
            report(step)
        }
    }

    private fun steps(): List<String> {
        val script = System.getProperty("script") ?: return emptyList()
        val file = File(script)
        val text = if (file.isFile) file.readText() else script.replace(';', '\n')
        return text.lines().map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }
    }

    private fun run(step: String) {
        val command = step.substringBefore(' ')
        val argument = step.substringAfter(' ', "")
        // A dialog over the activity takes the taps and the typing.
        val dialog = dialog()
        val dialogViews = dialog?.window?.decorView?.let { views(it) }.orEmpty()
        val activityViews = views(controller.get().window.decorView)
        // The dialog's views first, then the activity's.
        val shown = dialogViews + activityViews
        // A finger hits the topmost match: the last drawn, the dialog's over the activity's.
        val drawn = (activityViews + dialogViews).filter { it.isShown }
        when (command) {
            "tap" -> {
                val view = topmost(drawn, argument)
                var target: View? = view
                while (target != null && !target.isClickable && target.parent !is android.widget.AdapterView<*>) target = target.parent as? View
                // A row of a list (a dialog's items) tells the list that it was picked.
                val list = target?.parent as? android.widget.AdapterView<*>
                val row = list?.getPositionForView(target) ?: 0
                if (target != null && !target.isClickable && list != null) list.performItemClick(target, row, list.getItemIdAtPosition(row))
                else (target ?: view).performClick()
                // As a finger's tap does, it focuses a text field, and the next `type` fills it.
                if (view is EditText) { view.requestFocus(); tapped = view }
            }
            "hold" -> {
                // A long press on the view around TEXT: its nearest long-clickable box takes it.
                var target: View? = topmost(drawn, argument)
                while (target != null && !target.isLongClickable) target = target.parent as? View
                (target ?: error("nothing to hold at \"$argument\"")).performLongClick()
            }
            "type" -> {
                // A dialog that holds a text field holds the focus: only its fields take the typing.
                val inDialog = dialogViews.filterIsInstance<EditText>().filter { it.isShown }
                val fields = inDialog.ifEmpty { shown.filterIsInstance<EditText>().filter { it.isShown } }
                val field = tapped?.takeIf { it in fields } ?: fields.firstOrNull { it.text.isEmpty() }
                    ?: fields.firstOrNull { it.isFocused && inDialog.isEmpty() } ?: fields.firstOrNull() ?: error("no text field on the screen")
                tapped = null
                field.requestFocus()
                field.setText(argument)
            }
            "submit" -> {
                // The keyboard's action key (search, done, ...) on the focused field.
                val field = shown.filterIsInstance<EditText>().firstOrNull { it.isShown && it.isFocused } ?: error("no focused text field")
                field.onEditorAction((field.imeOptions and EditorInfo.IME_MASK_ACTION).takeIf { it != EditorInfo.IME_ACTION_UNSPECIFIED } ?: EditorInfo.IME_ACTION_DONE)
            }
            "menu" -> {
                // An item of the popup menu just shown, or else of the activity's options menu, by its title.
                val popup = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu()
                val popupItem = popup?.takeIf { shadowOf(it).isShowing }?.menu?.let { menu ->
                    (0 until menu.size()).map { menu.getItem(it) }.firstOrNull { it.isVisible && it.title.toString() == argument }
                }
                if (popupItem != null) {
                    shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popupItem)
                } else {
                    val menu = shadowOf(controller.get()).optionsMenu ?: org.robolectric.fakes.RoboMenu(controller.get()).also {
                        controller.get().onCreateOptionsMenu(it)
                        controller.get().onPrepareOptionsMenu(it)
                    }
                    // A finger reaches only the items that show: a hidden one is as good as missing.
                    val item = (0 until menu.size()).map { menu.getItem(it) }.firstOrNull { it.isVisible && it.title.toString() == argument }
                        ?: error("no menu item \"$argument\" shown")
                    shadowOf(controller.get()).clickMenuItem(item.itemId)
                }
            }
            "pick" -> {
                // The file picker the app opened answers with these files (paths separated by ',').
                val uris = argument.split(',').map { android.net.Uri.fromFile(File(it.trim()).absoluteFile) }
                val request = shadowOf(controller.get()).nextStartedActivityForResult ?: error("no picker open")
                val data = Intent().setData(uris[0])
                data.clipData = android.content.ClipData.newRawUri("", uris[0]).apply { uris.drop(1).forEach { addItem(android.content.ClipData.Item(it)) } }
                shadowOf(controller.get()).receiveResult(request.intent, Activity.RESULT_OK, data)
            }
            "slide" -> {
                // Drags the box around TEXT (a slider's knob) all the way along its track.
                val label = activityViews.lastOrNull { it is TextView && it.isShown && it.text.toString() == argument }
                    ?: error("no text \"$argument\" on the screen")
                val knob = label.parent as View
                for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 300f, MotionEvent.ACTION_MOVE to 2000f, MotionEvent.ACTION_UP to 2000f)) {
                    knob.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, action, x, 10f, 0))
                }
            }
            "swipe" -> {
                // A finger on the view around TEXT, moved 200 px to the left (a row's swipe).
                finger(drawn.lastOrNull { it is TextView && it.text.toString() == argument } ?: error("no text \"$argument\" on the screen"), -200f, 0f)
            }
            "drag" -> {
                // drag TEXT DY: a finger on the view around TEXT, moved DY px down (up when negative).
                val text = argument.substringBeforeLast(' ')
                finger(drawn.lastOrNull { it is TextView && it.text.toString() == text } ?: error("no text \"$text\" on the screen"),
                    0f, argument.substringAfterLast(' ').toFloat())
            }
            // A shown dialog takes back first, as on a device.
            "back" -> dialog()?.onBackPressed() ?: controller.get().onBackPressed()
            "wait" -> settle(argument.toLongOrNull() ?: 500)
            "gps" -> {
                val parts = argument.split(',').map { it.trim().toDouble() }
                val manager = controller.get().getSystemService(LocationManager::class.java)
                for (provider in listOf(LocationManager.GPS_PROVIDER)) {
                    val location = Location(provider)
                    location.latitude = parts[0]
                    location.longitude = parts[1]
                    if (parts.size > 2) location.altitude = parts[2]
                    location.accuracy = 5f
                    location.time = System.currentTimeMillis()
                    location.elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                    shadowOf(manager).simulateLocation(location)
                }
            }
            "steps" -> {
                // The step counter's reading (steps since the device's start), as the sensor reports it.
                val counter = sensors().getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
                shadowOf(sensors()).sendSensorEventToListeners(org.robolectric.shadows.SensorEventBuilder.newBuilder()
                    .setSensor(counter).setValues(floatArrayOf(argument.toFloat())).setTimestamp(SystemClock.elapsedRealtimeNanos()).build())
            }
            "push" -> {
                // A chat push (new_msg, me_msg ID, me_like ID) handed to the app's messaging service, whose
                // work (the service it starts) then runs.
                val parts = argument.split(' ')
                val message = RemoteMessage.Builder("chat").addData("type", parts[0])
                if (parts.size > 1) message.addData("id_chat", parts[1])
                Robolectric.buildService(RunMessagingService::class.java).create().get().onMessageReceived(message.build())
                settle(500)
            }
            else -> error("unknown step \"$step\" (tap, hold, type, submit, menu, pick, slide, swipe, drag, back, wait, gps, steps, push)")
        }
        settle(200)
        // A finished activity (by back, or by the app) gives the front back to the one below it.
        if (controller.get().isFinishing && below.isNotEmpty()) {
            controller.pause().stop().destroy()
            controller = below.removeAt(below.size - 1)
            controller.restart().resume()
        }
        // An activity of the app that the step started comes to the front (back returns from it).
        val started = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity
        val component = started?.component
        if (component != null && component.packageName == controller.get().packageName) {
            @Suppress("UNCHECKED_CAST")
            val next = Robolectric.buildActivity(Class.forName(component.className) as Class<Activity>, started)
            controller.pause().stop()
            below.add(controller)
            controller = next.setup()
            settle(200)
        }
    }

    /** The topmost shown view that a finger hits for TEXT ([ICON], #id): the last drawn match. */
    private fun topmost(drawn: List<View>, argument: String): View {
        val byId = if (argument.startsWith("#")) Class.forName(controller.get().packageName + ".R\$id").getField(argument.drop(1)).getInt(null) else 0
        val icon = argument.removeSurrounding("[", "]")
        return (if (byId != 0) drawn.lastOrNull { it.id == byId } else null)
            ?: drawn.lastOrNull { it is TextView && it.text.toString() == argument }
            ?: drawn.lastOrNull { it is TextView && it.text.toString().contains(argument) }
            ?: drawn.lastOrNull { it !is TextView && it.contentDescription?.toString() == icon }
            ?: error("no text \"$argument\" on the screen")
    }

    /** A finger put down on the middle of [view], moved by [dx], [dy] in ten steps and lifted; the window routes it. */
    private fun finger(view: View, dx: Float, dy: Float) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, x, y, 0))
        for (i in 1..10) view.rootView.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0))
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_UP, x + dx, y + dy, 0))
    }

    /** A dialog shown over the current activity. */
    private fun dialog() = org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && activityOf(it.context) === controller.get() }

    private fun sensors() = org.robolectric.RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java)

    private fun activityOf(context: Context): Activity? = when (context) {
        is Activity -> context
        is android.content.ContextWrapper -> activityOf(context.baseContext)
        else -> null
    }

    private var speechReady: Any? = null

    /** Lets background work (server calls) finish and the main looper run for [millis]. */
    private fun settle(millis: Long) {
        var left = millis
        while (left > 0) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            speechEngineAnswers()
            servicesRun()
            left -= 50
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** As a device's speech engine does, the newest TextToSpeech is told that it is ready. */
    private fun speechEngineAnswers() {
        val tts = org.robolectric.shadows.ShadowTextToSpeech.getLastTextToSpeechInstance() ?: return
        if (tts === speechReady) return
        speechReady = tts
        shadowOf(tts).onInitListener?.onInit(android.speech.tts.TextToSpeech.SUCCESS)
    }

    private val services = HashMap<String, ServiceController<out Service>>()
    private var startId = 0

    /** As Android does, creates and starts each service the app asked to start, and destroys those it stopped. */
    private fun servicesRun() {
        val app = shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
        while (true) {
            val intent = app.nextStartedService ?: break
            val name = intent.component?.className ?: continue
            @Suppress("UNCHECKED_CAST")
            services.getOrPut(name) { Robolectric.buildService(Class.forName(name) as Class<Service>, intent).create() }.withIntent(intent).startCommand(0, ++startId)
        }
        while (true) services.remove((app.nextStoppedService ?: break).component?.className)?.destroy()
        services.values.removeIf { shadowOf(it.get()).isStoppedBySelf.also { stopped -> if (stopped) it.destroy() } }
    }

    private fun views(root: View): List<View> {
        val out = ArrayList<View>()
        fun walk(view: View) {
            out.add(view)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        return out
    }

    private var toasts = 0
    private var speechHeard: Any? = null
    private var spokenCount = 0

    private fun report(step: String) {
        val activity = controller.get()
        val root = activity.window.decorView
        // An icon without text shows as [its description] (tap takes that name too).
        fun texts(view: View) = views(view).filter { it.isShown && if (it is TextView) it.text.isNotBlank() else !it.contentDescription.isNullOrBlank() }
            .map { if (it is TextView) it.text.toString().replace('\n', ' ') else "[${it.contentDescription}]" }
        println("== step ${stepNo}: $step (${activity.javaClass.simpleName})")
        texts(root).forEach { println("   $it") }
        val dialogView = dialog()?.window?.decorView
        dialogView?.let { println("   dialog:"); texts(it).forEach { println("     $it") } }
        if (org.robolectric.shadows.ShadowToast.shownToastCount() > toasts) println("   toast: ${org.robolectric.shadows.ShadowToast.getTextOfLatestToast()}")
        toasts = org.robolectric.shadows.ShadowToast.shownToastCount()
        // The newest text that the app spoke since the last step, and the errors that the shown fields mark.
        val tts = org.robolectric.shadows.ShadowTextToSpeech.getLastTextToSpeechInstance()
        val spoken = tts?.let { shadowOf(it).spokenTextList }.orEmpty()
        if (tts !== speechHeard) spokenCount = 0
        if (spoken.size > spokenCount) println("   speech: ${spoken.last()}")
        speechHeard = tts
        spokenCount = spoken.size
        listOfNotNull(root, dialogView).flatMap { views(it) }.filterIsInstance<EditText>()
            .filter { it.isShown && it.error != null }.forEach { println("   error: ${it.error}") }
        for (n in shadowOf(activity.getSystemService(NotificationManager::class.java)).allNotifications) {
            println("   notification ${n.channelId}: ${n.extras.getCharSequence(Notification.EXTRA_TITLE)}: ${n.extras.getCharSequence(Notification.EXTRA_TEXT)}" +
                n.actions.orEmpty().joinToString("") { " [${it.title}]" })
        }
        val width = root.width.takeIf { it > 0 } ?: 480
        val height = root.height.takeIf { it > 0 } ?: 800
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val name = "%02d-%s.png".format(stepNo, step.replace(Regex("[^A-Za-z0-9]+"), "_").take(40))
        File(outDir, name).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        stepNo++
    }
}

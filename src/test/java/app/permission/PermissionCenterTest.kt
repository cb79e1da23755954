/*
 * Checks PermissionCenter's status for each kind against the permissions Robolectric has granted.
 * refresh() rereads them, and a request passes the kind's system permissions to onRequest. A
 * refusal without a rationale becomes Denied and is not asked again.
 */
package app.permission

import android.Manifest
import android.app.Activity
import android.app.Application
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A plain Application replaces the app's own, so the center is built on its own, without the app's
 * graph.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PermissionCenterTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    @Test
    fun runtimePermissionIsGrantedOnlyOnceTheSystemGrantsIt() {
        val center = PermissionCenter(context)
        center.refresh()
        assertEquals(PermissionStatus.NotAsked, center.statusOf(PermissionKind.Location))

        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        center.refresh()
        assertEquals(PermissionStatus.Granted, center.statusOf(PermissionKind.Location))
    }

    @Test
    fun askedAndRefusedWithoutRationaleIsDenied() = runBlocking {
        val center = PermissionCenter(context)
        // The center asks through an activity; with no rationale shown, the refusal below reads as
        // Denied.
        center.activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var asked: Any? = null
        // The activity's launcher: the user refuses, and the result comes back through refresh().
        center.onRequest = { permissions ->
            asked = permissions
            center.refresh()
        }
        center.publishStates()
        center.requestPermission(PermissionKind.Location)

        // Location asks for fine and coarse location together, in that order.
        assertArrayEquals(
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            asked as Array<*>,
        )
        assertEquals(PermissionStatus.Denied, center.statusOf(PermissionKind.Location))
        // A refused permission is not prompted again.
        asked = null
        center.requestPermission(PermissionKind.Location)
        assertEquals(null, asked)
    }
}

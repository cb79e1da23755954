/*
 * Checks that InstallationId keeps one UUID per install in the INSTALLATION file under filesDir,
 * that readers built with 0 or 1 get the same text, and that reset() replaces it with a new value
 * every reader then sees.
 */
package installid

import org.robolectric.RuntimeEnvironment
import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InstallationIdTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    @Test
    fun keepsOneIdPerInstallUntilReset() {
        val first = InstallationId(context, 0).readText()
        // Throws, and so fails the test, if the text is not a UUID.
        UUID.fromString(first)
        // A second reader of either kind finds the same file.
        assertEquals(first, InstallationId(context, 1).readText())
        assertEquals(first, File(context.filesDir, "INSTALLATION").readText())

        val id = InstallationId(context, 0)
        id.reset()
        val renewed = id.readText()
        assertNotEquals(first, renewed)
        assertEquals(renewed, InstallationId(context, 1).readText())
    }
}

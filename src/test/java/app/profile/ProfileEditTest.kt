package app.profile

import app.screens.App
import app.screens.GraphTest
import app.sync2.ProfileEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import settings.UnitsMode

/** Profile editing (profile_edit) from the profile tab: the pickers in the chosen units, saved to the profile row. */
@RunWith(RobolectricTestRunner::class)
class ProfileEditTest : GraphTest() {
    @Test
    fun heightImperialWeightAndSexAreSavedToTheProfileRow() {
        settings.persistMode("units_mode", UnitsMode.Metric.code, settings.unitsMode, UnitsMode.Metric)
        runBlocking { db.pulseDao().syncItem(ProfileEntity(1, "Ann", "1990-05-01", 1, 0.0, 0.0, 0.0, 0, "", 0, 0)) }
        val screen = App()
        screen.tap("Profile")
        // Signed out, the profile card shows the row's details as chips: a tap on them opens the form.
        screen.until { it.contains("Male") }
        screen.tap("Male")
        assertTrue(screen.strings().toString(), screen.strings().containsAll(listOf("Height", "Weight", "1990-05-01", "Not set")))

        screen.tap("Height")
        screen.tap("180")
        screen.tap("OK")
        assertTrue(screen.strings().contains("180 cm"))

        settings.persistMode("units_mode", UnitsMode.Imperial.code, settings.unitsMode, UnitsMode.Imperial)
        screen.tap("Weight")
        screen.tap("154")
        screen.tap("OK")
        assertTrue(screen.strings().toString(), screen.strings().contains("154 lb"))

        screen.tap("Female")
        screen.tap("Save")
        val saved = runBlocking { db.pulseDao().syncLocalData() }!!
        assertEquals(180.0, saved.rost, 0.001)
        // The tenths wheel keeps its start (70 kg = 154.3 lb), so 154 and .3 go back as kilograms.
        assertEquals(154.3 / 2.20462, saved.ves, 0.001)
        assertEquals(saved.ves, saved.vesSuper, 0.0)
        assertEquals("Ann", saved.name)
        assertEquals(0, saved.sex)
        // Saving goes back to the hub, whose profile card shows the saved row in the chosen units.
        assertTrue(screen.until { it.containsAll(listOf("Female", "5′11″", "154 lb")) }.toString(), screen.strings().containsAll(listOf("Female", "5′11″", "154 lb")))
    }
}

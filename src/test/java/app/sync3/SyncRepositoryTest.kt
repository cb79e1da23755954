package app.sync3

import app.screens.GraphTest
import android.app.Application
import app.network.dto.SyncApi
import app.network.dto.fitnessRetrofit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import net.quavilin.run.core.db.RunDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import servers.FitnessServer
import settings.AppSettings

/** The programme download, built as ServiceFactory builds SyncRepository (provider 22). */
@RunWith(RobolectricTestRunner::class)
class SyncRepositoryTest : GraphTest() {
    private val repository = graph.syncRepositoryProvider.get() as SyncRepository

    @Test
    fun theProgrammeIsStoredAndReadBackAsLevelsAndDays() = runBlocking {
        assertTrue(repository.syncProgram())
        assertTrue(appSettings.prefs.getInt("program_version", 0) > 0)
        // The state combines the programme and day tables' flows, which may emit apart: wait until they agree.
        val levels = withTimeout(10_000) {
            repository.state.first { s ->
                !s.isNullOrEmpty() && s.first().days.first() == repository.loadTasksForDay(s.first().number, s.first().days.first().day)
            }
        }!!
        assertEquals(levels.map { it.number }.sorted(), levels.map { it.number })
        val level = levels.first()
        // Nothing run yet: the next day is the first, and every day has its intervals.
        assertEquals(level.days.first().day, level.findNextDay())
        assertTrue(level.days.all { it.steps.isNotEmpty() && it.steps.all { i -> i.seconds > 0 } })
        val day = repository.loadTasksForDay(level.number, level.days.first().day)!!
        assertEquals(level.days.first(), day)
        assertEquals(null, repository.loadTasksForDay(99, 1))
    }
}

package app.network.dto

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import servers.FitnessServer

class SyncApiTest {
    private val server = FitnessServer().start()
    private val api = fitnessRetrofit(server.url).b(SyncApi::class.java)

    @After
    fun stop() = server.close()

    @Test
    fun startSendsTheProgrammeUntilTheCurrentVersionIsHeld() = runBlocking {
        val programme = api.start("install-1", "", 1, 0)
        assertEquals(0, programme.code)
        val version = programme.versionCurrent!!
        val tasks = programme.runTasks!!
        val days = programme.runTasksDay!!
        assertTrue(tasks.isNotEmpty() && days.isNotEmpty())
        // Every day plan names a task of the programme and a duration.
        assertTrue(days.all { day -> day.level > 0 && day.day > 0 && day.secondTask > 0 && tasks.any { it.id == day.idTask } })
        // Holding the current version, the server answers -1 and sends nothing.
        val again = api.start("install-1", "", 1, version)
        assertEquals(-1, again.code)
        assertEquals(null, again.runTasks)
    }
}

/*
 * Decodes a programme reply through StartDataDtoSerializer, checks each field and the defaults of
 * partly given tasks and days, then encodes and decodes the result again and expects the same
 * value; a day without an id is refused.
 */
package app.network.dto

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class StartDataDtoTest {
    /**
     * Unknown keys are skipped, so reply fields that have no DTO property do not fail the decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun decodesTheProgrammeReply() {
        val reply = """{"code":0,"version_current":7,
            "run_tasks":[{"id":3,"name":"Run 1 min","note":"easy","id_image":"img3","tip":1},{"id":4}],
            "run_tasks_day":[{"id":11,"level":1,"day":2,"id_task":3,"second_task":60},{"id":12}]}"""
        val dto = json.decodeFromString(StartDataDtoSerializer, reply)
        assertEquals(0, dto.code)
        assertNull(dto.error)
        assertEquals(7, dto.versionCurrent)
        assertEquals(listOf(RunTaskDto(3, "Run 1 min", "easy", "img3", 1), RunTaskDto(4)), dto.runTasks)
        assertEquals(listOf(RemoteDay(11, 1, 2, 3, 60), RemoteDay(12)), dto.runTasksDay)
        // What is encoded decodes to the same reply.
        assertEquals(dto, json.decodeFromString(StartDataDtoSerializer, json.encodeToString(StartDataDtoSerializer, dto)))
    }

    /**
     * Only id is required of a day; the other fields default, as RemoteDay(12) above shows.
     */
    @Test(expected = MissingFieldException::class)
    fun aDayWithoutIdIsRefused() {
        json.decodeFromString(StartDataDtoSerializer, """{"run_tasks_day":[{"level":1}]}""")
    }
}

/*
 * Drives SyncClient against GraphTest's fitness server, one user per test, each under its own
 * token. Settings carry a data version per table and the coupon fields. syncTable uploads rows,
 * the server acknowledges them with its own ids and versions, and the call returns the changes
 * newer than the version it is given. deleteUser removes the user's rows, and the user's token is
 * refused afterwards.
 */
package app.network.dto

import app.screens.GraphTest
import android.app.Application
import app.auth.PreferenceStorage
import auth.AuthConfig
import auth.AuthConfigBuilder
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.long
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import settings.AppSettings
import servers.FitnessServer

@RunWith(RobolectricTestRunner::class)
class SyncClientTest : GraphTest() {
    /**
     * Signing in is only the stored token_auth value; the server files rows, coupons and settings
     * under it.
     */
    private fun signIn(token: String) = storage.write("token_auth", token)

    /**
     * Throws if the key is missing or its value is not a whole number, so a missing
     * acknowledgement field fails the test.
     */
    private fun JsonObject.long(key: String) = getValue(key).jsonPrimitive.long

    @Test
    fun settingsGiveDataVersionsAndACouponOnlyOnceOneIsSet() = runBlocking {
        signIn("runner-1")
        client.syncTable("run_statistic", 0, 0, listOf(buildJsonObject { put("id", 1); put("idOut", 0) }))
        val settings = client.fetchSettings()
        // Eight tables are reported, and run_statistic reads version 1 after the single upload
        // above.
        assertEquals(8, settings.items.size)
        assertEquals("run_statistic" to 1L, settings.items.single { it.first == "run_statistic" })
        assertFalse(settings.isProCoupon)
        assertEquals("", settings.couponId)
        assertTrue(settings.payUrl.isNotEmpty())

        // The coupon is set on the server only, and the client sees it on its next fetch.
        server.setCoupon("runner-1", "SPRING", "2999-12-31")
        val withCoupon = client.fetchSettings()
        assertTrue(withCoupon.isProCoupon && withCoupon.wasProCoupon)
        assertEquals("SPRING" to "2999-12-31", withCoupon.couponId to withCoupon.couponEnd)
    }

    @Test
    fun tableSyncAcknowledgesUploadsThenBringsServerChanges() = runBlocking {
        signIn("runner-2")
        val run = buildJsonObject { put("id", 7); put("idOut", 0); put("versionOut", 0); put("distanceM", 2400.0) }
        val first = client.syncTable("run_statistic", 0, 0, listOf(run))
        val ack = first.items.single()
        assertEquals(7L, ack.long("id"))
        val idOut = ack.long("idOut")
        assertTrue(idOut > 0 && ack.long("versionOut") > 0)
        // The reply's newVersion equals the acknowledged row's versionOut, and the next sync
        // starts from it.
        assertEquals(ack.long("versionOut"), first.newVersion)

        // Another device changes that run and adds one.
        server.change("runner-2", "run_statistic", idOut, buildJsonObject { put("distanceM", 2500.0) })
        // An idOut of 0 makes the server add a new row instead of changing an existing one.
        server.change("runner-2", "run_statistic", 0, buildJsonObject { put("distanceM", 5000.0) })
        // Starting from first.newVersion, only the two changes made since come back, in the order
        // they were made; the changed run keeps its idOut, and newVersion is the highest
        // versionOut among them.
        val second = client.syncTable("run_statistic", first.newVersion!!, 0, emptyList())
        assertEquals(listOf(2500.0, 5000.0), second.items.map { it.getValue("distanceM").jsonPrimitive.content.toDouble() })
        assertEquals(idOut, second.items[0].long("idOut"))
        assertEquals(second.items.maxOf { it.long("versionOut") }, second.newVersion)

        try {
            // version counts as a local table, so syncTable throws SyncException for it instead of
            // sending it.
            client.syncTable("version", 0, 0, emptyList())
            fail("a local table was sent")
        } catch (e: SyncException) {
        }
    }

    @Test
    fun deletingTheUserDropsItsRowsAndItsToken() = runBlocking {
        signIn("runner-3")
        client.syncTable("profile", 0, 0, listOf(buildJsonObject { put("id", 1); put("name", JsonPrimitive("Ann")) }))
        client.deleteUser()
        assertTrue(server.rows("runner-3", "profile").isEmpty())
        try {
            client.fetchSettings()
            fail("a deleted user's token was accepted")
        } catch (e: SyncException) {
            // The failure message begins with the refused request, get_settings.
            assertTrue(e.message!!.startsWith("get_settings"))
        }
    }
}

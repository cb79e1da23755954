// Stand-in for the terrain tile server (Terrarium PNG tiles at /terrarium/{z}/{x}/{y}.png) as an HTTP server on
// 127.0.0.1: each tile is drawn from a terrain it computes (rolling hills, heightAt), encoded as Terrarium's
// red*256 + green + blue/256 - 32768 metres. The app reads its address from the system property terrain.url.
package servers

import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import javax.imageio.ImageIO
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.sin
import kotlin.math.sinh

class TerrainServer : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /** The tiles fetched so far, as "z/x/y". */
    val served = ArrayList<String>()

    val url: String get() = "http://127.0.0.1:${server.address.port}/terrarium/"

    init {
        server.createContext("/terrarium/") { exchange ->
            val parts = exchange.requestURI.path.removePrefix("/terrarium/").removeSuffix(".png").split("/")
            val numbers = parts.mapNotNull { it.toIntOrNull() }
            if (numbers.size != 3) {
                exchange.sendResponseHeaders(404, -1)
            } else {
                synchronized(served) { served.add(numbers.joinToString("/")) }
                val body = tile(numbers[0], numbers[1], numbers[2])
                exchange.responseHeaders.add("Content-Type", "image/png")
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            exchange.close()
        }
    }

    fun start(): TerrainServer = apply { server.start() }

    override fun close() = server.stop(0)

    /** The tile's 256 × 256 pixels, each the terrain's height at the pixel's corner in Web Mercator. */
    private fun tile(zoom: Int, x: Int, y: Int): ByteArray {
        val image = BufferedImage(256, 256, BufferedImage.TYPE_INT_RGB)
        val scale = (1 shl zoom).toDouble()
        for (row in 0 until 256) for (col in 0 until 256) {
            val longitude = (x + col / 256.0) / scale * 360.0 - 180.0
            val latitude = atan(sinh(PI * (1 - 2 * (y + row / 256.0) / scale))) * 180.0 / PI
            val value = heightAt(latitude, longitude) + 32768.0
            val red = floor(value / 256).toInt()
            val green = floor(value % 256).toInt()
            val blue = floor((value - floor(value)) * 256).toInt()
            image.setRGB(col, row, (red shl 16) or (green shl 8) or blue)
        }
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    companion object {
        /** The terrain: 300 m plain with hills of ±80 m about 2 km apart. */
        @JvmStatic
        fun heightAt(latitude: Double, longitude: Double): Double =
            300.0 + 80.0 * sin(latitude * 180.0) * cos(longitude * 110.0)
    }
}

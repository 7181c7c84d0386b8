// Stands in for the app's backend, the maker's servers behind api.AdApi and api.MelonApi (no path
// or base URL is in the code): a small HTTP server on this machine that answers every call from its
// own data below. api.ApiClient points at it (system property "melon.api.base", default port 18080).
package backend

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

object BackendServer {
    const val PACKAGE = "com.evbetia.pumpkintransfer"

    /** Ad switch per "channel/package"; a pair not listed has ads on. */
    @JvmField val adSwitch = mutableMapOf("oppo/$PACKAGE" to true)

    /** Monitored devices, by device model or OAID: launch and ad init answer isMonitor "1" for them. */
    @JvmField val monitored = mutableSetOf<String>()

    /** App download link per "channel/package". */
    @JvmField val apkLinks = mutableMapOf("oppo/$PACKAGE" to "http://127.0.0.1:18080/download/pumpkintransfer.apk")

    /** Request bodies as JSON maps (numbers are Doubles), in arrival order. */
    @JvmField val launches = CopyOnWriteArrayList<Map<String, Any?>>()
    @JvmField val cpmReports = CopyOnWriteArrayList<Map<String, Any?>>()
    @JvmField val statusReports = CopyOnWriteArrayList<Map<String, Any?>>()
    @JvmField val feedbacks = CopyOnWriteArrayList<Map<String, Any?>>()

    /** The pages the app opens in its WebView (Constants.PrivacyUrl), by path. */
    @JvmField val pages = mutableMapOf(
        "/h5/privacy.html" to "<html><body><h3>隐私政策</h3><p>本应用仅在传输时读取您选择的文件，不上传任何文件内容。</p></body></html>",
        "/h5/protocol.html" to "<html><body><h3>用户协议</h3><p>使用本应用即表示您同意按本协议传输文件。</p></body></html>"
    )

    private val json = Moshi.Builder().build().adapter(Any::class.java)
    private var server: HttpServer? = null

    /** The data of one call; a NoSuchElementException answers code 404. */
    private fun answer(path: String, body: Map<String, Any?>): Any? {
        val key = "${body["channelCode"]}/${body["packageName"]}"
        return when (path) {
            "/api/app/adSwitch" -> adSwitch[key] ?: true
            "/api/app/launch", "/api/app/adInit" -> {
                launches += body
                val monitor = body["deviceModel"] in monitored || body["oaid"] in monitored
                mapOf("channelCode" to body["channelCode"], "isMonitor" to if (monitor) "1" else "0")
            }
            "/api/app/reportCpm" -> cpmReports.add(body).let { null }
            "/api/app/adFeedback" -> statusReports.add(body).let { null }
            "/api/app/apkLink" -> mapOf("configValue" to (apkLinks[key] ?: throw NoSuchElementException("no download link for $key")))
            "/api/app/feedback" -> feedbacks.add(body).let { null }
            else -> throw NoSuchElementException("unknown path $path")
        }
    }

    /** Starts answering on 127.0.0.1:[port] (0: any free port) and returns the port. */
    @JvmStatic
    fun start(port: Int): Int {
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/") { exchange ->
                val page = pages[exchange.requestURI.path]
                if (page != null) {
                    val bytes = page.toByteArray()
                    exchange.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
                    exchange.sendResponseHeaders(200, bytes.size.toLong())
                    exchange.responseBody.use { it.write(bytes) }
                    return@createContext
                }
                val text = exchange.requestBody.readBytes().decodeToString().ifBlank { "{}" }
                @Suppress("UNCHECKED_CAST")
                val body = json.fromJson(text) as? Map<String, Any?> ?: emptyMap()
                val reply = try {
                    mapOf("code" to 200, "msg" to "success", "data" to answer(exchange.requestURI.path, body))
                } catch (e: NoSuchElementException) {
                    mapOf("code" to 404, "msg" to e.message)
                }
                val bytes = json.toJson(reply).toByteArray()
                exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
                exchange.sendResponseHeaders(200, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
            start()
        }
        server = http
        return http.address.port
    }

    @JvmStatic
    fun stop() {
        server?.stop(0)
        server = null
    }

    /** Runs the server on port 18080 or the first argument's. */
    @JvmStatic
    fun main(args: Array<String>) {
        start(args.firstOrNull()?.toInt() ?: 18080)
    }
}

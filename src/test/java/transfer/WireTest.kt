package transfer

import com.evbetia.pumpkintransfer.constants.Constants.FileSendType
import com.evbetia.pumpkintransfer.ui.receive.viewmodel.CodeReceiveViewModelOp
import com.evbetia.pumpkintransfer.ui.receive.viewmodel.ReceiverFileViewModel
import com.evbetia.pumpkintransfer.ui.send.viewmodel.CodeSendViewModelOp
import com.evbetia.pumpkintransfer.ui.send.viewmodel.SendFileViewModel
import host.Phone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import transfer.Steps.waitFor
import java.io.File
import java.util.Collections
import kotlin.random.Random

/** What the senders write is what the receivers read, on both routes, for each kind of file. */
@RunWith(RobolectricTestRunner::class)
class WireTest {
    @get:Rule
    val folder = TemporaryFolder()
    private val app get() = RuntimeEnvironment.getApplication()

    /** What a view model reports, in order, from now on. */
    private fun reports(flow: Flow<Any>) = Collections.synchronizedList(ArrayList<Any>()).also { seen ->
        CoroutineScope(Dispatchers.IO).launch(start = CoroutineStart.UNDISPATCHED) { flow.collect { seen.add(it) } }
    }

    /** Where the cache screens look for each kind. */
    private val places = mapOf(1 to "Image", 2 to "Video", 3 to "Music", 4 to "Doc", 5 to "Contacts", 6 to "Apk")

    @Test
    fun theWire() {
        // a document the system's picker hands over (a content:// address), beside plain files
        val phone = folder.newFolder("phone").apply { File(this, "documents").mkdirs() }
        val picked = File(phone, "documents/report.csv").apply { writeText("month,amount\n1,20\n") }
        Phone.setUp(phone)
        for (port in listOf(20001, 2000)) {
            for (kind in FileSendType.values()) {
                // One file large enough to take many reads and one of 3 bytes; the port, index and
                // kind in each name keep every name unique, since newFile throws on a name already
                // made.
                val files = listOf(70_000, 3).mapIndexed { i, size ->
                    folder.newFile("$port-$i-${kind.name}.${if (kind == FileSendType.ContactType) "json" else "bin"}").apply { writeBytes(Random.nextBytes(size)) }
                }
                val paths = files.map { it.path } +
                    if (kind == FileSendType.DocType) listOf("content://${Phone.DOCUMENTS}/document/primary:Documents/report.csv") else emptyList()
                // the last receiver lets its port go once it has reported done
                waitFor("the port let go") { !Steps.listening(port) }
                // The server starts first, and the flow is collected after, so the collector is in
                // place before anything is sent.
                val receiver = if (port == 20001) CodeReceiveViewModelOp(app).apply { startServer() } else ReceiverFileViewModel(app).apply { startReceiving() }
                val received = reports(receiver.events)
                waitFor("the server on $port") { Steps.listening(port) }
                // Collection starts before the send call, so the sender's first event is not
                // missed.
                val sent = if (port == 20001) CodeSendViewModelOp().let { op -> reports(op.eventFlow).also { op.codeSendFile(kind.type, "127.0.0.1", paths) } }
                else SendFileViewModel().let { vm -> reports(vm.stateFlow).also { vm.sendFile(kind.type, "127.0.0.1", ArrayList(paths)) } }
                // Both ends must end on TransferDoneEvent; the sender can finish while the
                // receiver is still writing.
                waitFor("$kind on $port") { received.lastOrNull() is TransferDoneEvent && sent.lastOrNull() is TransferDoneEvent }

                // the count, each file whole in its kind's place, then done with the kind
                assertEquals(paths.size, (received.first() as TransferStartEvent).total)
                // The start event's total counts the added document, so it is 3 for documents and
                // 2 for other kinds, and progress items run 1 to that total in order.
                assertEquals((1..paths.size).toList(), received.filterIsInstance<ProgressEvent>().map { it.item })
                assertEquals(kind.type, (received.last() as TransferDoneEvent).type)
                // getValue throws for a type that the places map lacks.
                val place = File(app.externalCacheDir, places.getValue(kind.type))
                (files + listOfNotNull(picked.takeIf { kind == FileSendType.DocType })).forEach {
                    // The message names the kind, file and port, so a failure shows which case
                    // broke.
                    assertArrayEquals("$kind ${it.name} on $port", it.readBytes(), File(place, it.name).readBytes())
                }
            }
            // report.csv has the same name on both routes; without this cleanup, the port 2000 run
            // could pass on the copy that port 20001 left behind.
            app.externalCacheDir!!.deleteRecursively()
        }
    }
}

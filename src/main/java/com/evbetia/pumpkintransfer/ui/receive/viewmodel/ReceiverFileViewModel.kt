/*
 * startReceiving runs one receive on the IO dispatcher: it closes and waits out the previous
 * server, binds a new one, accepts a single sender and passes the buffered stream to receive.
 * receive reads the header, writes each file into its type's folder and reports through events:
 * TransferStartEvent with the count, ProgressUpdateEvent by whole percent, ProgressEvent per
 * finished file, then TransferDoneEvent. Failures on a server still open become
 * TransferErrorEvent. serverSocket, socket and receiving are shared between restarts and
 * onCleared, which closes the sockets to unblock the IO thread.
 */
package com.evbetia.pumpkintransfer.ui.receive.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.evbetia.pumpkintransfer.bean.ContactsInfo
import com.evbetia.pumpkintransfer.constants.Constants.FileSendType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import transfer.ProgressEvent
import transfer.ProgressUpdateEvent
import transfer.ReceiveEvent
import transfer.TransferDoneEvent
import transfer.TransferErrorEvent
import transfer.TransferStartEvent
import java.io.BufferedInputStream
import java.io.DataInputStream
import java.io.EOFException
import java.io.File
import java.io.IOException
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Receiving end of the send side's plain-TCP format (SendFileViewModel, CodeSendViewModelOp): one
 * connection brings int count, int type, then per file writeUTF name, long size (-1: up to the end
 * of the stream) and the bytes. Each file lands in externalCacheDir/<folder of type>, where the
 * cache screens list it. Port 2000 serves Wi-Fi Direct, 20001 the QR route.
 */
open class ReceiverFileViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * No replay and no buffer: emit waits until every current collector has taken the event, and
     * an event emitted while nothing collects is dropped, so the screen must collect before a
     * sender connects.
     */
    val events = MutableSharedFlow<ReceiveEvent>()

    /**
     * Volatile because the IO job writes it while the next startReceiving and onCleared read it
     * from the calling thread.
     */
    @Volatile
    var serverSocket: ServerSocket? = null

    @Volatile
    private var socket: Socket? = null

    /**
     * Read and replaced only in startReceiving, so each new job can find the one before it.
     */
    private var receiving: Job? = null

    /**
     * Waits for one sender; a new call closes the server of the previous one, and binds the port
     * again once that one has let it go (a close leaves the port held until its accept returns).
     */
    fun startReceiving(port: Int = 2000) {
        // Captured before the replacement so the new job can join the old one.
        val previous = receiving
        receiving = viewModelScope.launch(Dispatchers.IO) {
            serverSocket?.close()
            // Closing makes the old accept throw; joining waits for the old finally, so the port
            // is released before the new bind.
            previous?.join()
            var server: ServerSocket? = null
            try {
                // reuseAddress lets the bind succeed while connections of the closed server
                // linger; if bind throws, for example because the port is taken, server stays null
                // and the catch reports the error.
                server = ServerSocket().apply { reuseAddress = true; bind(InetSocketAddress(port)) }
                serverSocket = server
                // use closes the connection after one sender, and finally closes the server, so
                // each launch serves exactly one transfer.
                server.accept().use {
                    socket = it
                    receive(DataInputStream(BufferedInputStream(it.getInputStream())))
                }
            } catch (e: Exception) {
                // A server closed here (restart, leaving the screen) has nothing to report.
                if (server?.isClosed != true) events.emit(TransferErrorEvent(e))
            } finally {
                server?.close()
            }
        }
    }

    private suspend fun receive(input: DataInputStream) {
        // Both ints are big-endian, the order DataOutputStream.writeInt produces on the send side.
        val count = input.readInt()
        val type = input.readInt()
        events.emit(TransferStartEvent(count))
        val dir = File(getApplication<Application>().externalCacheDir, folder(type)).apply { mkdirs() }
        // One 64 KiB buffer is reused for every file of the transfer.
        val buffer = ByteArray(64 * 1024)
        for (index in 0 until count) {
            // Only the last path segment, so a name can't leave the folder.
            val file = File(dir, File(input.readUTF()).name)
            // A size of -1 consumes the stream to its end, so it only works for the last file; a
            // later readUTF would throw EOFException and end up as an error event.
            val size = input.readLong()
            // Contacts already in the cache and not yet synced are kept (merged below).
            val cached = if (type == FileSendType.ContactType.type && file.exists()) file.readText() else null
            try {
                // Files of any other type with an existing name are overwritten.
                file.outputStream().use { out ->
                    var done = 0L
                    var percent = -1
                    while (size < 0 || done < size) {
                        // The cap stops each read at this file's end so the next file's name and
                        // size stay in the stream: with size 100000, the second read asks for
                        // 34464 bytes, not 65536.
                        val read = input.read(buffer, 0, if (size < 0) buffer.size else min(buffer.size.toLong(), size - done).toInt())
                        // A sender that stops early on a known size gives, for example, "40000 of
                        // 50000 bytes".
                        if (read < 0) if (size < 0) break else throw EOFException("$done of $size bytes")
                        out.write(buffer, 0, read)
                        done += read
                        // The size > 0 check keeps a 0-byte file from dividing by zero; such a
                        // file skips the loop and gets no progress update. Example: size 200000
                        // with full reads emits 32, 65, 98 and 100.
                        if (size > 0 && done * 100 / size != percent.toLong()) {
                            percent = (done * 100 / size).toInt()
                            events.emit(ProgressUpdateEvent(percent, index + 1))
                        }
                    }
                }
            } catch (e: IOException) {
                // Only the partial file is removed; files finished earlier in this transfer stay
                // in the folder.
                file.delete()
                throw e
            }
            if (cached != null) {
                // Old entries come first; an incoming contact equal to a cached one is kept once,
                // in its old position.
                val merged = LinkedHashSet(contactsAdapter.fromJson(cached).orEmpty())
                merged.addAll(contactsAdapter.fromJson(file.readText()).orEmpty())
                file.writeText(contactsAdapter.toJson(merged.toList()))
            }
            // Counts finished files from 1, so the last event equals the count from the header.
            events.emit(ProgressEvent(index + 1))
        }
        events.emit(TransferDoneEvent(type))
    }

    private val contactsAdapter: JsonAdapter<List<ContactsInfo>> by lazy {
        // Built on first use, so transfers without contacts never create Moshi.
        Moshi.Builder().build().adapter(Types.newParameterizedType(List::class.java, ContactsInfo::class.java))
    }

    /** The folders the cache screens read. */
    private fun folder(type: Int) = when (type) {
        FileSendType.ImageType.type -> "Image"
        FileSendType.VideoType.type -> "Video"
        FileSendType.MusicType.type -> "Music"
        FileSendType.ContactType.type -> "Contacts"
        FileSendType.ApkType.type -> "Apk"
        else -> "Doc"
    }

    override fun onCleared() {
        // Blocking socket calls ignore coroutine cancellation: closing makes them fail.
        serverSocket?.close()
        socket?.close()
    }
}

/*
 * Streams one or more files to a peer over TCP and reports progress through a shared flow.
 * sendFile runs on the IO dispatcher and connects to port 2000 with a 10-second timeout. It writes
 * the file count and the transfer type, then sends each path opened by openFileSource through
 * sendFileData, which writes the name, size and raw bytes. Events go out in order: start,
 * per-chunk progress, per-file completion, then either done or connect-failed. The socket field is
 * shared with onCleared, which closes it.
 */
package com.evbetia.pumpkintransfer.ui.send.viewmodel

import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evbetia.pumpkintransfer.application.PumpkinApplication
import transfer.ConnectFailedEvent
import transfer.ProgressEvent
import transfer.ProgressUpdateEvent
import transfer.TransferDoneEvent
import transfer.TransferErrorEvent
import transfer.TransferStartEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import log.Logger
import java.io.DataOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.ConnectException
import java.net.InetSocketAddress
import java.net.Socket

class SendFileViewModel : ViewModel() {

    private var socket: Socket? = null

    /**
     * Has no replay or extra buffer, so emit suspends until every subscriber takes the event, and
     * events emitted while nobody collects are dropped.
     */
    val stateFlow = MutableSharedFlow<Any>()

    /**
     * The caller owns the returned stream; sendFileData closes it.
     */
    private fun openFileSource(pathTmp: String): Triple<String, Long, InputStream> {
        return if (pathTmp.startsWith("content://")) {
            val uri = Uri.parse(pathTmp)
            val doc = DocumentFile.fromSingleUri(PumpkinApplication.context, uri)
            val name = doc?.name ?: ""
            val fileSize = doc?.length() ?: -1L
            // A null stream becomes a NullPointerException here, which sendFile's generic
            // Exception handler reports.
            val inputStream = PumpkinApplication.context.contentResolver.openInputStream(uri)!!
            Triple(name, fileSize, inputStream)
        } else {
            val file = File(pathTmp)
            Triple(file.name, file.length(), file.inputStream())
        }
    }

    private suspend fun sendFileData(
        outputStream: DataOutputStream,
        fileName: String,
        fileSize: Long,
        inputStream: InputStream,
        index: Int
    ) {
        // writeUTF prefixes a two-byte length, so a name longer than 65535 encoded bytes throws
        // UTFDataFormatException.
        outputStream.writeUTF(fileName)
        outputStream.flush()

        outputStream.writeLong(fileSize)
        outputStream.flush()

        // Each read moves up to 8,192,000 bytes.
        val buffer = ByteArray(8_192_000)
        var read = 0
        var totalRead = 0L
        try {
            while (inputStream.read(buffer).also { read = it } > 0) {
                outputStream.write(buffer, 0, read)
                totalRead += read
                // Emits a percentage per chunk, e.g. 250 of 1000 bytes gives 25; with the -1
                // unknown size the value is negative.
                stateFlow.emit(
                    ProgressUpdateEvent(
                        ((totalRead.toFloat() / fileSize) * 100).toInt(),
                        index + 1
                    )
                )
            }
            outputStream.flush()
        } finally {
            inputStream.close()
        }
        // Sent only after the whole file is written, with a 1-based file number.
        stateFlow.emit(ProgressEvent(index + 1))
    }

    fun sendFile(type: Int, ipAddress: String, pathList: ArrayList<String>) {
        viewModelScope.launch(Dispatchers.IO) {
            stateFlow.emit(TransferStartEvent(pathList.size))
            var outputStream: OutputStream? = null
            var dataOutputStream: DataOutputStream? = null
            var isSuccess = true
            try {
                try {
                    socket = Socket()
                    socket?.tcpNoDelay = false
                    // Binding to null picks an ephemeral local port and address.
                    socket?.bind(null)
                    socket?.connect(InetSocketAddress(ipAddress, 2000), 10000)

                    outputStream = socket?.getOutputStream()

                    dataOutputStream = DataOutputStream(outputStream)

                    // number of files to be sent
                    dataOutputStream.writeInt(pathList.size)
                    dataOutputStream.flush()

                    // transfer type
                    dataOutputStream.writeInt(type)
                    dataOutputStream.flush()

                    // Iterate through the path and send each file
                    for ((index, pathTmp) in pathList.withIndex()) {
                        Logger.d("======path$pathTmp")
                        val (fileName, fileSize, inputStream) = openFileSource(pathTmp)
                        sendFileData(dataOutputStream, fileName, fileSize, inputStream, index)
                    }
                } catch (e: ConnectException) {
                    isSuccess = false
                } catch (e: IOException) {
                    isSuccess = false
                    stateFlow.emit(TransferErrorEvent(e))
                    // result is not used
                    e.message?.contains("ECONNREFUSED")
                } catch (e: Exception) {
                    isSuccess = false
                    stateFlow.emit(TransferErrorEvent(e))
                } finally {
                    // Runs even when an exception was caught, so exactly one of these two events
                    // ends every attempt.
                    if (isSuccess) {
                        stateFlow.emit(TransferDoneEvent(0))
                    } else {
                        stateFlow.emit(ConnectFailedEvent)
                    }
                    dataOutputStream?.close()
                    outputStream?.close()
                    socket?.shutdownOutput()
                }
            } catch (e: IOException) {
                // errors while closing the streams or the socket are ignored
                socket?.close() // one that never connected has no stream whose close closes it
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Closing the socket makes a write blocked in the coroutine fail, which cancelling
        // viewModelScope alone does not do.
        socket?.close()
    }
}

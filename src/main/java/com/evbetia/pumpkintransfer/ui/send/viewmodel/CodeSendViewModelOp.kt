/*
 * Sends a list of files, given as filesystem paths or content URIs, over one TCP connection to
 * port 20001 of the given address and reports progress as events. codeSendFile runs on the IO
 * dispatcher and writes a header of file count and transfer type. For each path it asks
 * getFileInfo for a name, size and open stream, then hands them to sendFileData, which writes that
 * file's frame. Every stage emits onto eventFlow, the only state shared with callers: a start
 * event, per-chunk progress, a per-file completion, then a done, connect-failed or error event.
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
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.Socket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import log.Logger

class CodeSendViewModelOp : ViewModel() {

    /**
     * With no replay or buffer, emit suspends until each current collector takes the event, and
     * events emitted while nobody collects are lost.
     */
    val eventFlow = MutableSharedFlow<Any>()

    private fun getFileInfo(path: String): Triple<String, Long, InputStream> {
        val fileName: String
        val fileSize: Long
        val fileInputStream: InputStream
        if (path.startsWith("content://")) {
            // 处理SAF访问的文件
            val safFileUri = Uri.parse(path)

            // 获取文件的名称和大小
            val documentFile = DocumentFile.fromSingleUri(PumpkinApplication.context, safFileUri)
            fileName = documentFile?.name ?: ""
            // When the document cannot be resolved, the name becomes empty and the size -1, and
            // these values are still sent as they are.
            fileSize = documentFile?.length() ?: -1L
            fileInputStream = PumpkinApplication.context.contentResolver.openInputStream(safFileUri)!!
        } else {
            // 处理普通文件
            val file = File(path)
            fileName = file.name
            fileSize = file.length()
            fileInputStream = FileInputStream(file)
        }
        return Triple(fileName, fileSize, fileInputStream)
    }

    fun codeSendFile(type: Int, ipAddress: String, pathList: List<String>) {
        // Each call launches its own coroutine in the view model's scope, so it is cancelled when
        // the view model is cleared, and two calls open two separate connections.
        viewModelScope.launch(Dispatchers.IO) {
            eventFlow.emit(TransferStartEvent(pathList.size))
            var outputStream: OutputStream? = null
            var dataOutputStream: DataOutputStream? = null
            var socket: Socket? = null
            var sent = false
            try {
                socket = Socket(ipAddress, 20001)
                socket.tcpNoDelay = false
                socket.soTimeout = 10000 // 设置超时为10秒

                outputStream = socket.getOutputStream()
                val output = DataOutputStream(outputStream)
                dataOutputStream = output

                // The header is the file count and then the type, both as 4-byte ints, before any
                // file frame.
                output.writeInt(pathList.size) // 写入文件总数
                output.flush()
                output.writeInt(type) // 写入文件传输类型
                output.flush()

                pathList.forEachIndexed { index, path ->
                    Logger.d("======path$path")
                    val (fileName, fileSize, fileInputStream) = getFileInfo(path)
                    sendFileData(output, fileName, fileSize, fileInputStream, index)
                }
                // This is set only after the loop finishes, so an exception in any file leaves it
                // false and no done event is emitted.
                sent = true
            } catch (e: IOException) {
                eventFlow.emit(TransferErrorEvent(e))
                e.message?.contains("ECONNREFUSED")
            } catch (e: Exception) {
                eventFlow.emit(TransferErrorEvent(e))
            } finally {
                try {
                    // Done is reported only when every file went through; a connect failure only
                    // when no connection was made.
                    if (sent) {
                        eventFlow.emit(TransferDoneEvent(0))
                    } else if (socket == null) {
                        eventFlow.emit(ConnectFailedEvent)
                    }
                    dataOutputStream?.close()
                    // close output stream
                    outputStream?.close()
                    // close socket
                    socket?.close()
                } catch (e: IOException) {
                    // errors while closing are ignored
                }
            }
        }
    }

    /**
     * A frame is the name in modified UTF-8, then the size as an 8-byte long, then the raw bytes
     * with no terminator. The size field is the only boundary between this file's bytes and the
     * next frame.
     */
    private suspend fun sendFileData(
        dataOutputStream: DataOutputStream,
        fileName: String,
        fileSize: Long,
        fileInputStream: InputStream,
        index: Int
    ) {
        dataOutputStream.writeUTF(fileName) // 写入文件名称到输出流中
        dataOutputStream.flush()
        dataOutputStream.writeLong(fileSize) // 写入文件内容长度到输出流中
        dataOutputStream.flush()

        val buffer = ByteArray(8192000)
        var bytesRead: Int
        var totalBytesRead = 0L
        try {
            while (fileInputStream.read(buffer).also { bytesRead = it } > 0) {
                dataOutputStream.write(buffer, 0, bytesRead)
                totalBytesRead += bytesRead
                // For a 20,000,000-byte file, the first full chunk gives 8192000 / 20000000 * 100
                // = 40.96, truncated to 40. The file number is one-based.
                val progress = (totalBytesRead.toFloat() / fileSize * 100).toInt()
                eventFlow.emit(ProgressUpdateEvent(progress, index + 1))
            }
            /* 将输出流中的剩余数据发送出去 */
            dataOutputStream.flush()
        } finally {
            // The stream from getFileInfo is closed here even when writing fails, so this method
            // owns and releases it.
            fileInputStream.close()
        }
        // This is emitted once per file, after all of its bytes have been flushed.
        eventFlow.emit(ProgressEvent(index + 1))
    }
}

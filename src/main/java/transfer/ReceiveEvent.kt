/*
 * The hierarchy is sealed, so a collector's when can cover every kind without an else branch. The
 * data events expose @JvmField fields for Java readers. ConnectFailedEvent is one shared object
 * that carries nothing.
 */
package transfer

/**
 * What a transfer reports while it runs, on both the sending and the receiving side. The view
 * models emit these on their flow; the screens' collectors show them in the progress dialog.
 */
sealed class ReceiveEvent

/** A transfer of [total] files begins. */
class TransferStartEvent(@JvmField val total: Int) : ReceiveEvent() {
    /**
     * Copies total unchanged, so both fields hold the file count, not a byte size.
     */
    @JvmField val totalSize = total
}

/** [progress] percent of file number [item] (counted from 1) has gone through. */
class ProgressUpdateEvent(@JvmField val progress: Int, @JvmField val item: Int) : ReceiveEvent()

/** File number [item] (counted from 1) is complete. */
class ProgressEvent(@JvmField val item: Int) : ReceiveEvent()

/** Every file went through; [type] is the file type (Constants.FileSendType) of the transfer. */
class TransferDoneEvent(val type: Int) : ReceiveEvent()

/** The transfer broke off with [exception]. */
class TransferErrorEvent(val exception: Exception) : ReceiveEvent()

/** No connection to the other phone could be made. */
object ConnectFailedEvent : ReceiveEvent()

package event

/** Send the selected files of [type] to the receiver at [code], the address read from its QR code. */
class SendFileEvent(val type: Int, val code: String)

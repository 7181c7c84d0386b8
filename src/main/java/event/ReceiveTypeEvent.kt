package event

/** A transfer of file [type] has ended: the send screens clear their selection, the receive chooser closes. */
class ReceiveTypeEvent(val type: Int)

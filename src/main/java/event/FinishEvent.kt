package event

/** A send has finished: the send-type chooser closes. */
class FinishEvent

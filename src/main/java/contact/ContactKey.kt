package contact

/** A contact's identity when the phone's rows are deduplicated: its [name] and [number]. */
data class ContactKey(val name: String, val number: String)

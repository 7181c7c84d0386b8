package listener

/** Told by a list adapter each time a row is selected or unselected. */
interface ResultListener {
    /** [count] rows are now selected; [all] when that is every row. */
    fun onSelected(count: Int, all: Boolean)

    /** [count] rows are now selected; [empty] when that is none. */
    fun onUnselected(count: Int, empty: Boolean)
}

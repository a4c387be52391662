package app.database.callbacks

// Event store of the crash/event database; here only its row callback type, the one member its callbacks share.
interface EventStore {

    /**
     * Work run on a database object (cursor, database) by the store; returns its result.
     */
    interface Callback {
        fun apply(input: Any?): Any?
    }
}

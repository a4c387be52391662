package logging

// Holds the reporter that loggers forward errors to
object ErrorReporterRegistry {

    @JvmField
    var reporter : ErrorReporter? = null

    /**
     * Any ErrorReporter other than a CrashReporter makes this cast throw.
     */
    fun setReporter(value : ErrorReporter) {
        // crash collection is switched on before the reporter is published
        (value as CrashReporter).enableCollection()
        reporter = value
    }

}

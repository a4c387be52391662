package hce

import emv.application.EmvApplication
import app.emv.time.EntryGroup
import app.hce.HceEmvApplication

/**
 * Opens a card entry group: [binding] holds its EMV applications by name, each behind its HCE
 * application.
 */
class EntryFactory(group: EntryGroup) {
    val binding = Applications(
        group.entries.filterIsInstance<EmvApplication>().associate { it.name to HceEmvApplication(it) }
    )

    class Applications(val applications: Map<String, Any>)
}

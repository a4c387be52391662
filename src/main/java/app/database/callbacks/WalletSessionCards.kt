package app.database.callbacks

import app.emv.location.WalletSdk
import app.hce.HceEmvApplication
import fr.welvivik.sdk.card.a_2
import hce.EntryFactory

// The calls a WalletSession answers from the SDK's card store.

private val WalletSession.wallet: WalletSdk get() = sdk as WalletSdk

val WalletSession.walletId: String get() = wallet.getAccountId()

/** The card payments use: the selected card, else the default one. */
val WalletSession.paymentCardId: String? get() = wallet.getSelectedCardId()

fun WalletSession.getSettings(): Any? = wallet.getConfigStore()

/** The card payments use (selected, else default), or null when the wallet has none. */
fun WalletSession.current(): a_2? = paymentCardId?.let { getCard(it) }

fun WalletSession.getCard(id: String): a_2? = wallet.getAllCards()[id]?.let { a_2(it) }

fun WalletSession.getCards(): List<a_2> = wallet.getAllCards().values.map { a_2(it) }

/** The EMV application with this id, searched through every card's entries. */
fun WalletSession.getEmvApplication(id: String): Any? =
    wallet.getAllCards().values.asSequence()
        .flatMap { it.entries?.values.orEmpty().asSequence() }
        .flatMap { EntryFactory(it).binding.applications.values.asSequence() }
        .firstOrNull { it is HceEmvApplication && it.application.id == id }

package cardlist2

/** Set on a card list item whose card pays over NFC through the SDK (HCE). */
object NfcIndicator

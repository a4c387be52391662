package fr.welvivik.whitelabel.core.api.cardsecuredisplay

/**
 * The `CardSecureDisplayMode` enum defines the different modes of secure display available for card credentials.
 * 
 * These modes control how sensitive card information (such as PAN or PIN code) is displayed to the user.
 *
 * @property PanDisplay Display only the PAN (Primary Account Number).
 * @property PinDisplay Display only the PIN code.
 * @property All Display both the PAN and the PIN code.
 */
enum class CardSecureDisplayMode {
    /**
     * Display the PAN only.
     * 
     * The PIN code is not shown to the user in this mode.
     */
    PanDisplay,

    /**
     * Display the PIN code only.
     * 
     * The PAN is not shown to the user in this mode.
     */
    PinDisplay,

    /**
     * Display both the PAN and the PIN code.
     * 
     * Both credentials are shown to the user in this mode.
     */
    All
}

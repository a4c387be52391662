package fr.welvivik.whitelabel.core.api.authentication

/**
 * Defines the different contexts in which authentication may be requested during an operation.
 *
 * Each value should correspond to a use case where a user authentication step is required.
 */
enum class AuthenticationContext {
    /**
     * The context is about declaring and initializing the authentication mechanism associated to a customer.
     * For example, when the app first asks the customer to choose an authentication method,
     * thus requiring him to reuse/select/set a PIN etc...
     */
    WalletManagementAuthenticationDefinition,

    /**
     * The context is any management action of the customer authentication mechanism, outside of the
     * authentication definition (see WalletManagementAuthenticationDefinition).
     * For exemple, the customer authentication mechanism would be updated. It may be after changing easily its PIN code.
     */
    WalletManagementAuthentication,
    
    /**
     * Payment authentication, typically used when initiating a payment.
     * e.g. "Please authenticate to proceed with payment"
     */
    PaymentAuthentication,

    /**
     * The authentication is requested outside of any identified payment use case,
     * it is for generic purpose.
     * e.g. "Please enter your PIN to increment counter",
     * "Please select a consent for incrementing wallet counters" ...
     */
    OfflineScaAuthentication,

    /**
     * The authentication is requested on STWE server side.
     * e.g. "Please enter your PIN to make payment"
     */
    OnlineScaAuthentication,

    /**
     * The authentication is requested for managing the security of a digital card,
     * outside of the other contexts above. See setSecurity method
     * of a digital card.
     */
    DigitalCardAuthentication
}

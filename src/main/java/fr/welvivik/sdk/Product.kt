package fr.welvivik.sdk

/**
 * Wallet products the SDK can enable.
 */
enum class Product {
    Hce,
    DigitalCard,
    Sca
}

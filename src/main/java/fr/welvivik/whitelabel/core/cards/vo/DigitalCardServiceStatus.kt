/*
 * Enumerates the states of the digital card service on a device.
 */
package fr.welvivik.whitelabel.core.cards.vo

enum class DigitalCardServiceStatus {
    Active,
    NotConfiguredByUser,
    Disabled,
    NotSupportedByDevice
}

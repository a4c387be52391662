package fr.welvivik.whitelabel.settingsfeature.viewmodel

import events.AuthenticationEvent

/**
 * No members of its own; relies on AuthenticationEvent defaults.
 */
class EmptySettingsCallback : AuthenticationEvent

/*
 * An `AuthenticationEvent` that declares no members of its own.
 */
package fr.welvivik.whitelabel.settingsfeature.viewmodel

import app.event.AuthenticationEvent

class EmptySettingsCallback : AuthenticationEvent

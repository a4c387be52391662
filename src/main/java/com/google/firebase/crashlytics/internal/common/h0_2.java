package com.google.firebase.crashlytics.internal.common;

import fr.welvivik.sdk.settings.WalletSettingsRights;

/** A wallet setting's value with what the user may do with it. */
public final class h0_2<T> {
    public final T value;
    public final WalletSettingsRights rights;

    public h0_2(T value, WalletSettingsRights rights) {
        this.value = value;
        this.rights = rights;
    }
}

package com.huawei.hms.push;

import android.os.Bundle;

/**
 * Stand-in for Huawei Push Kit's received message (served only from Huawei's repository): the
 * message's fields, kept in a Bundle under the field name the callers read ({@code a}).
 */
public class RemoteMessage {
    public final Bundle a;

    public RemoteMessage(Bundle fields) {
        this.a = fields;
    }
}

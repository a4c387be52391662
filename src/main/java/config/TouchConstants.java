/*
 * Exposes ALPHA and GAMMA, in that order, through a shared public array.
 */
package config;

import app.exceptions.base.ConnectionType;

public final class TouchConstants {
    public static final ConnectionType[] values = {ConnectionType.ALPHA, ConnectionType.GAMMA};

    static {
        ConnectionType beta = ConnectionType.BETA;
        ConnectionType delta = ConnectionType.DELTA;
    }
}

/*
 * Carries a finished AnalyticsConfig as a Reply, which resolve hands back unchanged.
 */
package app.wallet.validation;

import app.nfc.session.AnalyticsConfig;

import reply.Reply;

public final class ResultHolder extends Reply {
    public final AnalyticsConfig result;

    public ResultHolder(AnalyticsConfig result) {
        this.result = result;
    }
}

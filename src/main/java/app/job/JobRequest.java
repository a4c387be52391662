package app.job;

import fr.welvivik.sdk.authentication.CustomerCredentialsRequiredReason;

/**
 * The wallet job a result belongs to, handed with it to ResultListener.deliverResult.
 */
public class JobRequest {
    /** Why the customer's credentials are asked for when this job ends needing them; NotSet unless told. */
    public CustomerCredentialsRequiredReason reason = CustomerCredentialsRequiredReason.NotSet;

    public final CustomerCredentialsRequiredReason getReason() {
        return reason;
    }
}

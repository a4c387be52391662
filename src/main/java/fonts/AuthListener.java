/*
 * Callback with two outcomes: a failure carrying its reason, or a Reply result.
 */
package fonts;

import reply.Reply;

import fr.welvivik.sdk.authentication.prompt.CustomerAuthenticationFailureReason;

public interface AuthListener {
    void onFailure(CustomerAuthenticationFailureReason customerAuthenticationFailureReason);

    void onResult(Reply reply);
}

/*
 * Generic contract for a service bound to a SessionManager subtype: fetch one item, or fetch a
 * list that may throw ApiException2.
 */
package app.config7;

import java.util.List;

import app.auth.SessionManager;
import app.bundle.JsonObject;
import app.error.ApiException2;

public interface ServiceEndpoint<T extends SessionManager> {
    T fetchOne(String str, String str2, int i, String retryCount);

    List<T> fetchAll(String str, String str2, int i, String str3, JsonObject jsonDataObject) throws ApiException2;
}

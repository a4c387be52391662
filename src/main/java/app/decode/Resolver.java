package app.decode;

import app.emv.context.EventData;
import app.error.ApiException2;

/** Turns one record of a server batch (its group and its JSON text) into an event record. */
public interface Resolver {
    EventData resolve(String message, String json) throws ApiException2;
}

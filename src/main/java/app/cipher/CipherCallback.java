package app.cipher;

import app.bundle.JsonObject;

public interface CipherCallback {
    void attach(CipherCallback callback);

    JsonObject getState();

    void setState(JsonObject state);

    String getLabel();
}

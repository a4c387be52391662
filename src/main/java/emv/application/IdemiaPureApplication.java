package emv.application;

import app.payload.ApplicationFlags;
import fr.welvivik.sdk.card.emvapplication.EmvApplicationType;

/**
 * <p>
 * IDEMIA 的 Pure 应用。
 */
public final class IdemiaPureApplication extends EmvApplication2 {

    public IdemiaPureApplication(String aid, String apn, int pin, String cvm) {
        super(aid, apn, pin, cvm);
        setConnection(ApplicationFlags.PURE);
    }

    @Override
    public final EmvApplicationType getApplicationType() {
        return EmvApplicationType.HceIdemiaPure;
    }
}

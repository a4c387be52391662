package emv.application;

import app.payload.ApplicationFlags;
import fr.welvivik.sdk.card.emvapplication.EmvApplicationType;

/**
 * <p>
 * IDEMIA Wise 的 HCE 应用。
 */
public final class IdemiaWiseApplication extends EmvApplication3 {

    public IdemiaWiseApplication(String aid, String apn, int pin, String cvm) {
        super(aid, ApplicationFlags.WISE, apn, pin, cvm);
    }

    @Override
    public final EmvApplication createChild(String aid, String apn, int pin, String cvm) {
        return new IdemiaWiseApplication(aid, apn, pin, cvm);
    }

    @Override
    public final EmvApplicationType getApplicationType() {
        return EmvApplicationType.HceIdemiaWise;
    }
}

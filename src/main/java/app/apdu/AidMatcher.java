package app.apdu;

/** Partial AID selection: a reader may select an application by the first bytes of its AID. */
public final class AidMatcher {
    private AidMatcher() {
    }

    /** Whether {@code selected} is a non-empty leading part of {@code applicationAid}. */
    public static boolean isPrefix(byte[] applicationAid, byte[] selected) {
        if (selected == null || applicationAid == null || selected.length == 0 || selected.length > applicationAid.length) {
            return false;
        }
        for (int i = 0; i < selected.length; i++) {
            if (applicationAid[i] != selected[i]) {
                return false;
            }
        }
        return true;
    }
}

/*
 * Matches exactly when neither the Mastercard nor the Visa check matches, building new detectors
 * on every call.
 */
package card.brand;

import app.text3.CharArrayMatcher;

public final class OtherBrandDetector implements CharArrayMatcher {
    @Override
    public final boolean matchesAt(char[] identifier, int index) {
        return !(new MastercardDetector()).matchesAt(identifier, index) && !(new VisaDetector()).matchesAt(identifier, index);
    }
}

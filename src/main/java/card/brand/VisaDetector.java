/*
 * Matches when index is positive and the first character is '4'; later characters are ignored.
 */
package card.brand;

import app.text3.CharArrayMatcher;

public final class VisaDetector implements CharArrayMatcher {
    @Override
    public final boolean matchesAt(char[] identifier, int index) {
        return index > 0 && identifier[0] == '4';
    }
}

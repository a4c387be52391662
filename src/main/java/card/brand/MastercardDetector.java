/*
 * Matches when index is positive and the first character is '5' or '2'; index is not otherwise
 * used.
 */
package card.brand;

import app.text3.CharArrayMatcher;

public final class MastercardDetector implements CharArrayMatcher {
    @Override
    public final boolean matchesAt(char[] identifier, int index) {
        if (index <= 0) {
            return false;
        } else {
            return identifier[0] == '5' || identifier[0] == '2';

        }
    }
}

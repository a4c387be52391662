package app.adapter;

import app.filter2.CharFilter;
import app.filter2.FilterListener;
import app.validation.CardCallback;

/**
 * A card field rule over a CardCallback: accepts the digits entered when their last digit is the Luhn
 * check digit of the others (the card number's checksum).
 */
public final class CardCallbackAdapter implements CharFilter {
    public final CardCallback callback;

    public CardCallbackAdapter(CardCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean accept(char[] digits, int length) {
        if (length < 2) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < length; i++) {
            int digit = digits[length - 1 - i] - '0';
            if (i % 2 == 1) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    @Override
    public FilterListener getListener() {
        return callback;
    }
}

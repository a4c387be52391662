/*
 * Wraps a PinField that the constructor creates and attaches to the given layouts, forwarding
 * validity flags, input rules, listeners, reset and check calls to it. Every forwarding method
 * first advances the static tally and cursor counters, and several also advance PinField's opIndex
 * and opIndexSaved. Each of these is kept in 0..127 by modulo 128, and the parity of the new value
 * decides whether the method completes. The Object methods defer to the superclass, and cloning is
 * refused.
 */
package app.overlay;

import android.content.Context;
import android.widget.RelativeLayout;

import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

import app.card.request.CardRequestController;
import app.filter2.FilterListener;
import app.filter2.LimitFilter;
import app.text3.CharArrayMatcher;
import app.text3.Event;
import welvivik.wallet.XorPayload;

public class TextInputHelper {
    /**
     * Created in each constructor and never replaced; all delegation goes through this one field.
     */
    public final PinField delegate;
    /**
     * Shared by every helper; the methods take turns deciding which of tally and cursor they read
     * and which they write.
     */
    public static int tally = 0;
    public static int cursor = 1;
    /**
     * Stores z in the delegate's textChanging flag, which isValid reads back.
     */
    public final void setValid(boolean z) {
        int step = cursor + 68 - 1;
        tally = step % 128;
        PinField delegate = this.delegate;
        Objects.requireNonNull(delegate);
        int fieldStep = PinField.opIndexSaved + 25;
        int fieldState = fieldStep % 128;
        PinField.opIndex = fieldState;
        boolean even = fieldStep % 2 == 0;
        // The flag is written before the parity check, so it is set on both paths.
        delegate.textChanging = z;
        if (even) {
            fieldState += 5;
            PinField.opIndexSaved = fieldState % 128;
            int next = cursor + 57;
            tally = next % 128;
            if (next % 2 == 0) {
                return;
            }
            throw null;
        }
        throw null;
    }
    public final boolean isValid() {
        int state = tally;
        // ((s | 7) << 1) - (s ^ 7) equals s + 7, so a tally of 10 gives a cursor of 17.
        int step = ((state | 7) << 1) - (state ^ 7);
        cursor = step % 128;
        PinField delegate = this.delegate;
        Objects.requireNonNull(delegate);
        int fieldStep = PinField.opIndex + 33;
        int fieldState = fieldStep % 128;
        PinField.opIndexSaved = fieldState;
        if (fieldStep % 2 != 0) {
            boolean z = delegate.textChanging;
            fieldState += 25;
            PinField.opIndex = fieldState % 128;
            int current = cursor;
            int next = ((current | 0x31) << 1) - (current ^ 0x31);
            tally = next % 128;
            if (next % 2 == 0) {
                return z;
            }
            throw null;
        }
        throw null;
    }
    public XorPayload create(CardRequestController.ByteWriter byteWriter) {
        throw null;
    }
    public final void addRequest(int i, FilterListener filterListener) {
        int step = tally + 44 - 1;
        cursor = step % 128;
        if (step % 2 != 0) {
            PinField delegate = this.delegate;
            Objects.requireNonNull(delegate);
            // Wraps the limit value i and the listener in a LimitFilter and registers it on the
            // delegate together with the same listener.
            delegate.addRule(new LimitFilter(i, filterListener), filterListener);
            int fieldStep = PinField.opIndex + 73;
            PinField.opIndexSaved = fieldStep % 128;
            int next = tally + 39;
            cursor = next % 128;
            return;
        }
        PinField delegate = this.delegate;
        Objects.requireNonNull(delegate);
        // This path registers the rule as well, so the rule is in place whichever parity occurs.
        delegate.addRule(new LimitFilter(i, filterListener), filterListener);
        int fieldStep = PinField.opIndex + 73;
        PinField.opIndexSaved = fieldStep % 128;
        throw null;
    }
    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Always refuses to copy, so each helper keeps the single PinField it built.
        throw new CloneNotSupportedException();
    }
    public final int count() {
        int step = tally + 25;
        cursor = step % 128;
        if (step % 2 != 0) {
            // Returns the delegate's check result unchanged.
            int check = this.delegate.check();
            int next = cursor + 26 - 1;
            tally = next % 128;
            return check;
        }
        this.delegate.check();
        throw null;
    }
    public final void reset() {
        int state = tally;
        // ((s | 0x77) << 1) - (s ^ 0x77) equals s + 119, so a tally of 20 gives 139, which is
        // stored as 11.
        int step = ((state | 0x77) << 1) - (state ^ 0x77);
        cursor = step % 128;
        if (step % 2 != 0) {
            // Reset is forwarded on both branches, before the second counter step.
            this.delegate.reset();
        } else {
            this.delegate.reset();
            int fault = 27 / 0;
        }
        int current = tally;
        int next = ((current | 0x35) << 1) - (current ^ 0x35);
        cursor = next % 128;
        if (next % 2 != 0) {
            return;
        }
        throw null;
    }
    public TextInputHelper(Context context, TextInputLayout textInputLayout, RelativeLayout relativeLayout) {
        this.delegate = new PinField();
        // attach runs inside the constructor, so the field is bound to the given layouts before
        // any method can use it.
        this.delegate.attach(context, textInputLayout, relativeLayout);
    }
    public TextInputHelper(Context context, TextInputLayout textInputLayout, RelativeLayout relativeLayout, int length, int flags, char marker) {
        this.delegate = new PinField(length, 4, ' ');
        this.delegate.attach(context, textInputLayout, relativeLayout);
    }
    public final void dispatch(CharArrayMatcher charArrayMatcher, Event event) {
        int step = cursor + 98 - 1;
        tally = step % 128;
        boolean odd = step % 2 != 0;
        // Registers the matcher with its event on the delegate before the parity outcome is acted
        // on, so the listener is added on both paths.
        this.delegate.addListener(charArrayMatcher, event);
        if (odd) {
            int fault = 23 / 0;
        }
    }
    @Override
    public final boolean equals(Object obj) {
        int step = tally + 47;
        cursor = step % 128;
        boolean even = step % 2 == 0;
        // The superclass is Object, so equality is identity: two helpers are equal only if they
        // are the same instance, and hashCode below follows the same rule.
        boolean equals = super.equals(obj);
        if (even) {
            int fault = 55 / 0;
        }
        int next = tally + 12 - 1;
        cursor = next % 128;
        if (next % 2 != 0) {
            return equals;
        }
        throw null;
    }
    @Override
    public final void finalize() {
        try {
            int state = tally;
            int step = (state ^ 0xb) + ((state & 0xb) << 1);
            cursor = step % 128;
            boolean odd = step % 2 != 0;
            super.finalize();
            if (odd) {
                int current = tally;
                int next = (current ^ 0x11) + ((current & 0x11) << 1);
                cursor = next % 128;
                return;
            }
            throw null;
        } catch (Throwable thrown) {
            // Any throwable from super.finalize or from the parity path is passed on unchecked
            // through rethrow, because this finalize declares no exceptions.
            throw rethrow(thrown);
        }
    }
    @Override
    public final int hashCode() {
        int step = tally + 94 - 1;
        cursor = step % 128;
        int hashCode = super.hashCode();
        int current = cursor;
        // (c & 0x47) + (c | 0x47) equals c + 71; a cursor of 57 gives 128, which is stored as 0,
        // and being even this returns the hash.
        int next = (current & 0x47) + (current | 0x47);
        tally = next % 128;
        if (next % 2 == 0) {
            return hashCode;
        }
        throw null;
    }
    @Override
    public final String toString() {
        int state = tally;
        int step = (state & 3) + (state | 3);
        cursor = step % 128;
        if (step % 2 != 0) {
            return super.toString();
        }
        throw null;
    }
    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

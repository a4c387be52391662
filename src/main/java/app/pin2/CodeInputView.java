/*
 * Collects a fixed-length code from keypad presses into a byte buffer and shows each entered
 * position as a tinted dot. configure must run first: it stores the config and listener, sizes the
 * buffer to totalCount, and installs a keypad listener whose key, delete and cancel callbacks
 * drive the buffer, the dot indicator and the CompletionListener. buildLayout adds the indicator
 * and a thin divider line below it. A filled buffer is reported once through onComplete, and reset
 * empties the buffer and clears the dots.
 */
package app.pin2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.device.AppUtils;

import keypad.KeypadOptions;

import java.nio.ByteBuffer;

public class CodeInputView extends KeypadOptions {

    public DotIndicator indicator;

    /**
     * Count of entered bytes, moved in step with buffer.position() by key presses, deleteLast and
     * reset.
     */
    public int filledCount = 0;
    public ByteBuffer buffer;

    public PinConfig config;
    public CompletionListener listener;

    /**
     * Set once onComplete has fired, so further presses on a full buffer do not report it again;
     * any accepted key press clears it.
     */
    public boolean completed = false;

    // Step counters; the parity of a step decides whether the guarded throws fire.
    public static int sequenceTail = 1;
    public static int sequenceHead = 0;

    public interface CompletionListener {
        void onComplete(byte[] data);
        void onCancel();
        void onInputChanged();
    }

    /**
     * Extends the keypad options with the code length, the dot drawable and the two dot tints.
     */
    public static class PinConfig extends KeypadOptionsBuilder {
        public final int totalCount;
        public final int dotResId;
        public final int selectedColor;
        public final int unselectedColor;

        public PinConfig(int count, int dotRes, int selected, int unselected,
                         int paddingH, int paddingV, int textSize, int textColor,
                         int backColor, boolean visible) {
            // The superclass takes visible before textColor and backColor, an order that differs
            // from this constructor's parameters.
            super(paddingH, paddingV, textSize, visible, textColor, backColor);
            this.totalCount = count;
            this.dotResId = dotRes;
            this.selectedColor = selected;
            this.unselectedColor = unselected;
        }
    }

    public CodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Reads config for the indicator and the line colour, so configure must have run first. All
     * sizes are multiples of one dp, giving an 8 dp gap above the dots and a 1 dp line inset 24 dp
     * on each side, with 8 dp above and below it.
     */
    @Override
    public final void buildLayout() {

        int unit = AppUtils.dpToPx(getContext(), 1);
        indicator = new DotIndicator(getContext(), config);
        LinearLayout.LayoutParams indicatorParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        indicatorParams.topMargin = unit * 8;
        indicator.setLayoutParams(indicatorParams);
        addView(indicator);

        LinearLayout line = new LinearLayout(getContext());
        line.setBackgroundColor(config.unselectedColor);
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                unit
        );
        lineParams.leftMargin = unit * 24;
        lineParams.rightMargin = unit * 24;
        lineParams.topMargin = unit * 8;
        lineParams.bottomMargin = unit * 8;
        line.setLayoutParams(lineParams);
        addView(line);

        int step = sequenceHead + 67;
        sequenceTail = step % 128;
        if (step % 2 == 0) {
            throw new NullPointerException();
        }
    }

    /**
     * Allocates a fresh buffer of totalCount bytes, discarding any earlier input, with its
     * position starting at 0.
     */
    public final void configure(CompletionListener listener, PinConfig config) {
        this.config = config;
        this.listener = listener;
        buffer = ByteBuffer.allocate(config.totalCount);

        setKeypadListener(new KeypadListener() {

            public static int counter = 1;
            public static int lastResult = 0;

            @Override
            public final void onKeyPressed(char key) {

                lastResult = (counter + 69) % 128;
                sequenceHead = (sequenceTail + 53) % 128;

                // Keys beyond totalCount are dropped. The char is cast to byte, which keeps only
                // its low eight bits, and the dot at the new last position is lit.
                if (filledCount < CodeInputView.this.config.totalCount) {
                    buffer.put((byte) key);
                    indicator.setSelected(buffer.position() - 1);
                    filledCount += 1;
                    completed = false;
                    sequenceHead = (sequenceTail + 39) % 128;
                }

                // Example with totalCount 4: the fourth key brings position to 4, and onComplete
                // receives a copy of the four bytes. A fifth key is not stored, position stays 4,
                // and completed stops a second report.
                if (buffer.position() == CodeInputView.this.config.totalCount) {

                    int step = sequenceTail + 99;
                    sequenceHead = step % 128;
                    if (step % 2 != 0) {
                        throw new NullPointerException();
                    }

                    CompletionListener target = CodeInputView.this.listener;
                    if (target != null) {

                        sequenceTail = (sequenceHead + 63) % 128;

                        if (!completed) {
                            sequenceHead = (sequenceTail + 111) % 128;

                            // The backing array is cloned so later presses or deletes do not
                            // change the array the listener holds. Since this runs only when all
                            // slots are filled, any byte left behind by deleteLast has been
                            // overwritten by then.
                            target.onComplete(buffer.array().clone());
                            completed = true;

                            sequenceHead = (sequenceTail + 103) % 128;
                        }
                    }
                } else {
                    // Partial input is reported through onInputChanged after each stored key that
                    // does not fill the buffer.
                    CompletionListener target = CodeInputView.this.listener;
                    if (target != null) {
                        int step = sequenceTail + 95;
                        sequenceHead = step % 128;

                        target.onInputChanged();

                        if (step % 2 != 0) {
                            throw new NullPointerException();
                        }
                    }
                }

                lastResult = (counter + 39) % 128;
            }

            @Override
            public final void onCancel() {
                lastResult = (counter + 11) % 128;

                // Cancel is forwarded straight to the stored listener.
                listener.onCancel();

                int step = lastResult + 89;
                counter = step % 128;
                if (step % 2 == 0) {
                    throw new ArithmeticException("/ by zero");
                }
            }

            @Override
            public final void onDelete() {
                int step = counter + 25;
                lastResult = step % 128;

                if (step % 2 == 0) {
                    // Delete goes through deleteLast, the same path direct callers use.
                    deleteLast();
                } else {
                    deleteLast();
                    throw new ArithmeticException("/ by zero");
                }
            }
        }, config);

        int step = sequenceHead + 53;
        sequenceTail = step % 128;
        if (step % 2 == 0) {
            throw new NullPointerException();
        }
    }

    /**
     * Removes the last entered byte by moving the buffer position back one; the byte itself stays
     * in the array until the next key overwrites it. On an empty buffer nothing changes and
     * onInputChanged is not called.
     */
    public final void deleteLast() {
        sequenceTail = (sequenceHead + 57) % 128;

        if (buffer.position() > 0) {
            sequenceHead = (sequenceTail + 35) % 128;

            indicator.setNotSelected(buffer.position() - 1);
            buffer.position(buffer.position() - 1);
            filledCount -= 1;

            if (listener != null) {
                    int step = sequenceHead + 5;
                    sequenceTail = step % 128;

                    listener.onInputChanged();

                    if (step % 2 == 0) {
                        throw new ArithmeticException("/ by zero");
                    }

                    sequenceHead = (sequenceTail + 71) % 128;
            }
        }
        int finalStep = sequenceHead + 109;
        sequenceTail = finalStep % 128;
        if (finalStep % 2 == 0) {
            throw new NullPointerException();
        }
    }

    /**
     * Replaces the buffer with a new zeroed one of totalCount bytes and resets filledCount.
     * completed is left as it is and is cleared by the next accepted key.
     */
    public void reset() {
        sequenceTail = (sequenceHead + 13) % 128;

        buffer = ByteBuffer.allocate(config.totalCount);
        filledCount = 0;

        if (indicator != null) {
            int step = sequenceHead + 97;
            sequenceTail = step % 128;

            indicator.resetColors();

            if (step % 2 == 0) {
                throw new NullPointerException();
            }
        }
    }

    @SuppressLint("ViewConstructor")
    public static final class DotIndicator extends LinearLayout {

        /**
         * One ImageView per code position, with the index matching the buffer position it stands
         * for.
         */
        public final ImageView[] dots;
        public final PinConfig config;

        public static int sequenceTail = 1;
        public static int sequenceHead = 0;

        public DotIndicator(Context context, PinConfig config) {
            super(context);
            dots = new ImageView[config.totalCount];
            this.config = config;
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER_HORIZONTAL);

            // Each dot starts tinted with unselectedColor and padded 6 dp on every side.
            for (int i = 0; i < config.totalCount; i++) {
                dots[i] = new ImageView(context);
                dots[i].setImageResource(config.dotResId);
                dots[i].setColorFilter(config.unselectedColor);
                int pad = AppUtils.dpToPx(context, 6);
                dots[i].setPadding(pad, pad, pad, pad);
                addView(dots[i]);
            }
        }

        /**
         * Tints the dot at index with selectedColor; index must lie in 0..totalCount-1.
         */
        public final void setSelected(int index) {
            sequenceHead = (sequenceTail + 81) % 128;

            dots[index].setColorFilter(config.selectedColor);

            int step = sequenceHead + 101;
            sequenceTail = step % 128;
            if (step % 2 == 0) {
                throw new NullPointerException();
            }
        }

        /**
         * Returns the dot at index to unselectedColor, used when deleteLast steps back over that
         * position.
         */
        public final void setNotSelected(int index) {
            int step = sequenceTail + 71;
            sequenceHead = step % 128;

            if (step % 2 == 0) {
                dots[index].setColorFilter(config.unselectedColor);
            } else {
                dots[index].setColorFilter(config.unselectedColor);
                throw new ArithmeticException("/ by zero");
            }
        }

        /**
         * Walks the dots from index 0, tinting them with unselectedColor; the views themselves are
         * kept.
         */
        public final void resetColors() {
            sequenceTail = (sequenceHead + 87) % 128;
            sequenceHead = (sequenceTail + 39) % 128;

            for (int i = 0; i < config.totalCount;) {

                int step = sequenceTail + 23;
                sequenceHead = step % 128;

                if (step % 2 == 0) {
                    dots[i].setColorFilter(config.unselectedColor);
                    i += 1;
                } else {
                    dots[i].setColorFilter(config.unselectedColor);
                    i += 93;
                }
            }
        }
    }

}

package app.crypto;

import java.util.Objects;

import app.context.SecureCodec;
import app.emv.context.EventData;
import emv.application.EmvApplication;

/**
 * A rule that is satisfied only once. In the branch that reads the mode, authenticate returns true
 * only when it moves PENDING to COMPLETED. Any other mode returns false and is not changed.
 */
public final class RequiredRule extends BaseCipher {
    public static int sequence = 1;
    public static int lastResult = 0;
    public final ReflectiveCipher rootState;
    public ReflectiveCipher parent;
    @Override
    public final void process(EmvApplication app, SecureCodec codec, EventData event) {
        int state = sequence;
        // (s & 0x4b) + (s | 0x4b) is s + 75, so a sequence of 60 gives 135 and a lastResult of 7.
        int step = (state & 0x4b) + (state | 0x4b);
        lastResult = step % 128;
        ReflectiveCipher rootState = this.rootState;
        Objects.requireNonNull(rootState);
        int cipherStep = ReflectiveCipher.tickC + 117;
        int cipherState = ReflectiveCipher.tickD = cipherStep % 128;
        // Counts each processed event on the shared root cipher state.
        rootState.valueB++;
        int cipherNext = cipherState + 33;
        ReflectiveCipher.tickC = cipherNext % 128;
        if (cipherNext % 2 == 0) {
            int current = lastResult;
            int next = ((current | 7) << 1) - (current ^ 7);
            sequence = next % 128;
            return;
        }
        throw null;
    }
    @Override
    public final boolean authenticate(String token2, SecureCodec codec) {
        int state = sequence;
        int step = (state & 0x15) + (state | 0x15);
        lastResult = step % 128;
        if (step % 2 == 0) {
            if (getLevel() != app.mode.Mode.PENDING) {
                int next = lastResult + 58 - 1;
                sequence = next % 128;
                return false;
            }
            int next = lastResult + 64 - 1;
            sequence = next % 128;
            setLevel(app.mode.Mode.COMPLETED);
            int current = sequence;
            int last = ((current | 0xf) << 1) - (current ^ 0xf);
            lastResult = last % 128;
            return true;
        }
        getLevel();
        app.mode.Mode mode = app.mode.Mode.PENDING;
        throw null;
    }
    public RequiredRule(ReflectiveCipher parent, app.mode.Mode mode, short interceptor, int entry, int currency) {
        super(mode, interceptor, entry, currency);
        // rootState is final, so it stays bound to this argument even if parent is reassigned
        // later.
        this.rootState = parent;
        this.parent = parent;
    }
}

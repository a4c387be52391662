package message;

import app.emv.base.HceStepInfo;

/**
 * Progress of an HCE transaction, handed to the listener's onProgress: the step reached.
 */
public final class Message2 {
    public final HceStepInfo step;

    public Message2(HceStepInfo step) {
        this.step = step;
    }

    /** The index the step was reported with. */
    public final int getCode() {
        return step.stepIndex;
    }
}

package app.emv.base;

import fr.welvivik.sdk.transaction.hce.HceTransactionStepName;

/**
 * HCE 交易步骤信息
 *
 * 包含 HCE 交易的步骤名称和步骤索引
 */
public final class HceStepInfo {
    public static int sequence;
    public final HceTransactionStepName step;
    public final int stepIndex;

    public HceStepInfo(HceTransactionStepName step, int stepIndex) {
        this.step = step;
        this.stepIndex = stepIndex;
    }
}

/*
 * Adds an Aztec symbol's compact flag, data block count and layer count to zxing's DetectorResult,
 * which carries the bit matrix and corner points.
 */
package aztec;

import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DetectorResult;

public final class AztecDetection extends DetectorResult {
    public final boolean compact;
    public final int dataBlocks;
    public final int layers;

    public AztecDetection(BitMatrix matrix, ResultPoint[] points, boolean compact, int dataBlocks, int layers) {
        super(matrix, points);
        this.compact = compact;
        this.dataBlocks = dataBlocks;
        this.layers = layers;
    }
}

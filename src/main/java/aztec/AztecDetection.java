package aztec;

import d7.h_2;

import i7.b_2;
import i7.e_2;

/**
 * Carries the compact flag, data block count and layer count alongside the fields set by the base
 * constructor.
 */
public final class AztecDetection extends e_2 {
    public final boolean compact;
    public final int dataBlocks;
    public final int layers;

    public AztecDetection(b_2 matrix, h_2[] points, boolean compact, int dataBlocks, int layers) {
        super(matrix, points);
        this.compact = compact;
        this.dataBlocks = dataBlocks;
        this.layers = layers;
    }
}

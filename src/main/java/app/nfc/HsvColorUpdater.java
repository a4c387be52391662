/*
 * Interpolates a progress bar tint between two HSV colours while a ValueAnimator runs. On each
 * frame, the hue, saturation and value components each move linearly from start to end by the
 * animated fraction. The result is written into the shared output array and applied to the bar's
 * progress drawable as an SRC_IN colour filter.
 */
package app.nfc;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.widget.ProgressBar;

public final class HsvColorUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final float[] outputHsv;
    public final float[] startHsv;
    public final float[] endHsv;
    public final ProgressBar progress;

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        this.outputHsv[0] = this.startHsv[0] + (this.endHsv[0] - this.startHsv[0]) * animation.getAnimatedFraction();
        this.outputHsv[1] = this.startHsv[1] + (this.endHsv[1] - this.startHsv[1]) * animation.getAnimatedFraction();
        this.outputHsv[2] = this.startHsv[2] + (this.endHsv[2] - this.startHsv[2]) * animation.getAnimatedFraction();
        this.progress.getProgressDrawable().setColorFilter(Color.HSVToColor(this.outputHsv), PorterDuff.Mode.SRC_IN);
    }

    public HsvColorUpdater(float[] outputHsv, float[] startHsv, float[] endHsv, ProgressBar progress) {
        this.outputHsv = outputHsv;
        this.startHsv = startHsv;
        this.endHsv = endHsv;
        this.progress = progress;
    }
}

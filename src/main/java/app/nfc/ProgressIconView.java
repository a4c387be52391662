/*
 * Shows a process outcome as a progress bar with a result icon, driven by a PinpadStatus. The
 * constructor reads colour and icon resource ids from XML attributes. Each layout pass looks up
 * the child bar and image, then replays the stored state through setStatus. PROGRESS fills the bar
 * from 0 to 100 over animationDuration. SUCCESS or ERROR finish the fill quickly, show a tinted
 * icon and fade the bar tint to the result colour through HsvColorUpdater.
 */
package app.nfc;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import app.card.PinpadStatus;

import com.cab.cabpay.R;

public final class ProgressIconView extends FrameLayout {

    /**
     * Last requested status, kept even before the child views exist so that onLayout can apply it.
     */
    public PinpadStatus state = PinpadStatus.IDLE;
    public ProgressBar progressBar;
    public ImageView iconView;

    /**
     * Current progress fill animation, cancelled before a new fill starts so that the new fill
     * does not compete with the old one.
     */
    public ObjectAnimator animator;
    public static final int NO_RESOURCE;

    static {
        NO_RESOURCE = 0;
    }

    public int progressColorRes;
    public int successIconRes;
    public int successColorRes;
    public int errorIconRes;
    public int errorColorRes;

    /**
     * Length in milliseconds of the PROGRESS fill; setDurationAnim changes it for fills started
     * later.
     */
    public int animationDuration = 600;

    public ProgressIconView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Each attribute read below defaults to NO_RESOURCE (0) when the layout does not set it.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ProgressIconView, 0, 0);

        progressColorRes = ta.getResourceId(R.styleable.ProgressIconView_progressColor, NO_RESOURCE);
        successIconRes = ta.getResourceId(R.styleable.ProgressIconView_successIcon, NO_RESOURCE);
        successColorRes = ta.getResourceId(R.styleable.ProgressIconView_successColor, NO_RESOURCE);
        errorIconRes = ta.getResourceId(R.styleable.ProgressIconView_errorIcon, NO_RESOURCE);
        errorColorRes = ta.getResourceId(R.styleable.ProgressIconView_errorColor, NO_RESOURCE);

        ta.recycle();
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The children are resolved on every layout pass, and the setStatus call that follows
        // reapplies the stored state, so a PROGRESS state restarts its fill from 0.
        this.progressBar = findViewById(R.id.welvivikProcessProgressbar);
        this.iconView = findViewById(R.id.welvivikProcessImageView);

        this.setStatus(this.state);
    }

    public final void setStatus(PinpadStatus status) {
        state = status;

        // Before the first layout both references are null, so only the state is stored.
        if (this.progressBar == null | this.iconView == null)
            return;

        switch (status) {
            case IDLE:
                this.progressBar.setProgress(0);
                this.iconView.setImageResource(0);
                break;
            case PROGRESS:

                this.iconView.setImageResource(0);
                this.progressBar.clearAnimation();

                if (this.progressBar != null) {
                    this.progressBar.getProgressDrawable().setColorFilter(
                            ContextCompat.getColor(this.getContext(), this.progressColorRes), PorterDuff.Mode.SRC_IN);
                }

                if (this.animator != null)
                    this.animator.cancel();

                // Animates the bar's progress property through its setProgress, linearly from 0 to
                // 100.
                this.animator = ObjectAnimator.ofInt(this.progressBar, "progress", 0, 100);

                if (this.animator != null) {
                    this.animator.setInterpolator(new LinearInterpolator());
                    this.animator.setDuration(this.animationDuration);
                    this.animator.start();
                }

                break;
            case SUCCESS:
            case ERROR:
                if (this.animator != null) {
                    this.animator.cancel();
                    this.progressBar.clearAnimation();
                }

                // A bar already at 100 is left alone; otherwise, for example, a progress of 40
                // finishes to 100 in 150 ms on an accelerating curve.
                if (this.progressBar.getProgress() != 100) {

                    this.animator = ObjectAnimator.ofInt(this.progressBar, "progress", this.progressBar.getProgress(), 100);

                    if (this.animator != null) {
                        this.animator.setInterpolator(new AccelerateInterpolator());
                        this.animator.setDuration(150L);
                        this.animator.start();
                    }
                }

                int iconRes = status == PinpadStatus.SUCCESS ? this.successIconRes : this.errorIconRes;
                // On Lollipop and later the icon is loaded as an animated vector so that it can be
                // started below; earlier versions get a static drawable.
                Drawable icon = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                        AnimatedVectorDrawableCompat.create(this.getContext(), iconRes) :
                        ResourcesCompat.getDrawable(this.getContext().getResources(), iconRes, this.getContext().getTheme());
                int colorRes = status == PinpadStatus.SUCCESS ? this.successColorRes : this.errorColorRes;

                if (icon != null) {
                    // The icon is wrapped so that DrawableCompat can tint it regardless of API
                    // level.
                    Drawable wrappedDrawable = DrawableCompat.wrap(icon);
                    DrawableCompat.setTint(wrappedDrawable, this.getResources().getColor(colorRes));

                    this.iconView.setImageDrawable(wrappedDrawable);

                    // The cast holds because on this branch the icon came from
                    // AnimatedVectorDrawableCompat, which implements Animatable.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        ((Animatable) icon).start();
                }

                // fade the progress bar tint from the progress colour to the result colour
                float[] startHsv = new float[3];
                float[] endHsv = new float[3];
                // Both colours are converted to HSV so that HsvColorUpdater can blend them over
                // the same 150 ms as the fill finish.
                Color.colorToHSV(ContextCompat.getColor(this.progressBar.getContext(), this.progressColorRes), startHsv);
                Color.colorToHSV(ContextCompat.getColor(this.progressBar.getContext(), colorRes), endHsv);
                ValueAnimator colorAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
                float[] outputHsv = new float[3];
                colorAnimator.addUpdateListener(new HsvColorUpdater(outputHsv, startHsv, endHsv, this.progressBar));
                colorAnimator.setDuration(150L);
                colorAnimator.start();
                break;
            default:
                break;
        }
    }

    public final void setDurationAnim(int duration) {
        this.animationDuration = duration;
    }
}

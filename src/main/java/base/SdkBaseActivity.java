package base;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The base activity of the app's screens and of the wallet's prompt activities.
 */
public abstract class SdkBaseActivity extends AppCompatActivity {

    public ActionBar getActionBarCompat() {
        return getSupportActionBar();
    }

    /**
     * Leaves the screen as a cancel; the up button of the action bar runs it.
     */
    public boolean cancelAndFinish() {
        finish();
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        return cancelAndFinish();
    }
}

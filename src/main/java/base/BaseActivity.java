package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity base: tells whether fragment transactions may still be committed.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public boolean isActive() {
        return !isFinishing() && !isDestroyed();
    }
}

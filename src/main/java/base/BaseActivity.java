package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity base: tells whether fragment transactions may still be committed, and takes a hosted
 * fragment's request to go back.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public boolean isActive() {
        return !isFinishing() && !isDestroyed();
    }

    /**
     * A hosted fragment asks to go back; handled as the back key.
     */
    public void onFragmentBack() {
        getOnBackPressedDispatcher().onBackPressed();
    }
}

package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the screens that host fragments (PermissionActivity and the map screens).
 */
public abstract class BaseFragment extends AppCompatActivity {

    /**
     * A hosted fragment asks to go back; handled as the back key.
     */
    public void onFragmentBack() {
        getOnBackPressedDispatcher().onBackPressed();
    }
}

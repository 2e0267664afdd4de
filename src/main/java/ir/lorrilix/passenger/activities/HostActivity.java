package ir.lorrilix.passenger.activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * An activity that hosts a map controller; the controller reports its events to it.
 */
public abstract class HostActivity extends AppCompatActivity {

    public abstract void onMapControllerEvent();
}

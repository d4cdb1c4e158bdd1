package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The type of every screen of the app (base.BaseActivity extends it): what ResourceHelper hands
 * out as the current activity and what dialogs are shown on.
 */
public abstract class HostActivity extends AppCompatActivity {
}

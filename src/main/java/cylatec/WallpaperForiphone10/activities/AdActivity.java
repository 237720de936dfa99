package cylatec.WallpaperForiphone10.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.Preference;

/**
 * Base of the full-screen activities: drops the title, then shows the subclass's layout.
 */
public abstract class AdActivity extends AppCompatActivity {
    public Preference preference;

    public abstract void disableTitle();

    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preference = new Preference(this);
        disableTitle();
        setContentView(getLayoutId());
    }
}

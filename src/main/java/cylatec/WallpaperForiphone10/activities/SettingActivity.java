/*
 * Fills the quality spinner from the qualities array and puts it on the position whose RESOLUTIONS
 * value matches the stored one. Each selection stores that position's value, which PopularFragment
 * later reads as RESOLUTION.
 */
package cylatec.WallpaperForiphone10.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AppCompatActivity;

import cylatec.WallpaperForiphone10.R;
import cylatec.WallpaperForiphone10.util.NDSpinner;

/**
 * Settings: the image quality the grids ask the server for, stored as RESOLUTION (0 = default,
 * 2400 or 3200) in the "preference" shared preferences.
 */
public class SettingActivity extends AppCompatActivity {
    /** The stored value for each spinner position. */
    private static final int[] RESOLUTIONS = {0, 2400, 3200};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        final SharedPreferences pref = getSharedPreferences("preference", MODE_PRIVATE);
        NDSpinner spinner = findViewById(R.id.quality_spinner);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.qualities,
                android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // 0 is the default when nothing has been stored yet.
        int stored = pref.getInt("RESOLUTION", 0);
        // The values are distinct, so at most one position matches. A stored value matching none
        // leaves the spinner on its default position.
        for (int i = 0; i < RESOLUTIONS.length; i++) {
            if (RESOLUTIONS[i] == stored) {
                spinner.setSelection(i);
            }
        }
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes RESOLUTIONS directly, so the qualities array must match it
                // in order and count. apply writes in the background, without blocking the UI
                // thread.
                pref.edit().putInt("RESOLUTION", RESOLUTIONS[position]).apply();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}

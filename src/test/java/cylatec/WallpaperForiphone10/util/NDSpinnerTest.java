/*
 * Checks that NDSpinner calls its item-selected listener when setSelection picks the position that
 * is already selected, a repeat that a plain Android Spinner does not report.
 */
package cylatec.WallpaperForiphone10.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NDSpinnerTest {
    @Test
    public void selectingTheSelectedPositionAgainTellsTheListener() {
        NDSpinner spinner = new NDSpinner(RuntimeEnvironment.getApplication());
        spinner.setAdapter(new ArrayAdapter<>(RuntimeEnvironment.getApplication(),
                android.R.layout.simple_spinner_item, new String[] {"a", "b", "c"}));
        List<Integer> told = new ArrayList<>();
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                told.add(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Lets the initial selection of position 0 be delivered, then forgets it, so only the
        // repeated selection is counted.
        shadowOf(Looper.getMainLooper()).idle();
        told.clear();
        // Position 0 is already selected; false asks for no animation.
        spinner.setSelection(0, false);
        assertEquals(List.of(0), told);
    }
}

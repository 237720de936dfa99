/*
 * Changes Spinner selection so that choosing the position that is already selected still calls the
 * OnItemSelectedListener, which the base AdapterView does not notify when the selection is
 * unchanged.
 */
package cylatec.WallpaperForiphone10.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

public class NDSpinner extends Spinner {
    public NDSpinner(Context context) {
        super(context);
    }

    public NDSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NDSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setSelection(int position, boolean animate) {
        // The comparison must come before super.setSelection, because afterwards the selected
        // position always equals the requested one.
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position, animate);
        // In this case the listener is called by hand with the current view and id; a new position
        // is left to the base class, so the listener is not called twice.
        if (sameSelected && getOnItemSelectedListener() != null) {
            getOnItemSelectedListener().onItemSelected(this, getSelectedView(),
                    position, getSelectedItemId());
        }
    }

    @Override
    public void setSelection(int position) {
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position);
        if (sameSelected && getOnItemSelectedListener() != null) {
            getOnItemSelectedListener().onItemSelected(this, getSelectedView(),
                    position, getSelectedItemId());
        }
    }
}

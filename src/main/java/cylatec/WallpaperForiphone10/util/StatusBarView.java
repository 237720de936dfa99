/*
 * Provides a view whose height equals the top system window inset, such as the status bar. The
 * view asks to lay out fullscreen, records the top inset when insets arrive, and uses it as its
 * measured height.
 */
package cylatec.WallpaperForiphone10.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;

public class StatusBarView extends View {
    public int insetTop;

    public StatusBarView(Context context) {
        this(context, null);
    }

    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The fullscreen layout flag lets the window extend under the status bar, so the insets
        // given to this view describe its height.
        setSystemUiVisibility(SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        insetTop = insets.getSystemWindowInsetTop();
        // The top value is stored before the insets are returned as consumed.
        return insets.consumeSystemWindowInsets();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // The height spec is ignored; before any insets arrive insetTop is 0, so the view measures
        // to zero height.
        setMeasuredDimension(widthSize, insetTop);
    }
}

// Replacement for the ParallaxViewPager library (not served): a ViewPager whose background slides slower than its pages.
package li.yohan.parallax;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class ParallaxViewPager extends ViewPager {
    /** The background moves this part of the distance the pages move. */
    private static final float PARALLAX_FACTOR = 0.3f;

    private final Drawable parallaxBackground;

    public ParallaxViewPager(Context context) {
        this(context, null);
    }

    public ParallaxViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view's own background would stay put; it is drawn here instead.
        parallaxBackground = getBackground();
        setBackground(null);
    }

    /**
     * The background is as wide as the view plus the part of the other pages it travels, and is
     * drawn in page coordinates shifted back by all but that part of the scroll.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (parallaxBackground != null && getAdapter() != null) {
            int width = getWidth();
            int travel = (int) (width * PARALLAX_FACTOR * Math.max(getAdapter().getCount() - 1, 0));
            int left = (int) (getScrollX() * (1f - PARALLAX_FACTOR));
            parallaxBackground.setBounds(left, 0, left + width + travel, getHeight());
            parallaxBackground.draw(canvas);
        }
        super.onDraw(canvas);
    }
}

package com.ad.newjanmastami;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ViewPager whose page changes can be animated or not, and whose pages can fade out as they
 * slide away.
 */
public class CustomViewPager extends ViewPager {
    private boolean animationEnabled = true;
    private float fadeFactor = 0.5f;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether setCurrentItem scrolls smoothly to the page or jumps to it. */
    public void setAnimationEnabled(boolean enabled) {
        animationEnabled = enabled;
    }

    public void setFadeEnabled(boolean enabled) {
        setPageTransformer(false, enabled ? new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                page.setAlpha(Math.max(0f, 1f - fadeFactor * Math.abs(position)));
            }
        } : null);
    }

    /** How much a page fades per page width it is away from the centre: 1 is fully gone. */
    public void setFadeFactor(float fadeFactor) {
        this.fadeFactor = fadeFactor;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, animationEnabled);
    }
}

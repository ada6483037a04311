/*
 * Sliding pane that records where each touch starts. When a drag begins away from the left edge,
 * over a horizontally scrollable child, while the pane is closed, it gives the base class a
 * cancelled copy of the move so the child keeps the gesture. Drags that start within the edge slop
 * still open the pane normally.
 */
package com.cylerex.skradio.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.content.ContextCompat;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

public final class MySlidingPaneLayout extends SlidingPaneLayout {
    /**
     * X of the last ACTION_DOWN, read by later MOVE events of the same gesture.
     */
    private float downX;
    /**
     * System edge slop in pixels for this display; a touch starting at or left of this x counts as
     * an edge drag.
     */
    private final float edgeSlop;

    public MySlidingPaneLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public MySlidingPaneLayout(Context context, AttributeSet attributeSet, int defStyle, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 2 replaces attrs with null and bit 4 replaces defStyle with 0. The two-argument
        // constructor passes 4, so it keeps attrs and uses defStyle 0.
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyle);
    }

    public MySlidingPaneLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Intrinsics.checkNotNullParameter(context, "context");
        this.edgeSlop = (float) ViewConfiguration.get(context).getScaledEdgeSlop();
        // Sets the parallax distance in pixels for the pane beneath while sliding; the transparent
        // fade color means no tint is drawn over it.
        setParallaxDistance(500);
        setSliderFadeColor(ContextCompat.getColor(context, android.R.color.transparent));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Intrinsics.checkNotNullParameter(ev, "ev");
        int action = ev.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_MOVE) {
                // With edgeSlop 24, downX 100 and x 130, dx is 30, and canScroll is asked about
                // that dx at the point (130, y). With downX 10 the check is skipped, so the pane
                // can open.
                float x = ev.getX();
                float y = ev.getY();
                // A child can scroll horizontally: hand the pane a cancel event instead
                if (this.downX > this.edgeSlop && !isOpen() && canScroll(this, false, MathKt.roundToInt(x - this.downX), MathKt.roundToInt(x), MathKt.roundToInt(y))) {
                    MotionEvent cancelEvent = MotionEvent.obtain(ev);
                    // The cancel copy lets the base class end its drag while the original event
                    // reaches the child.
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                    try {
                        return super.onInterceptTouchEvent(cancelEvent);
                    } finally {
                        // Recycling in finally returns the obtained copy to the pool even if super
                        // throws.
                        cancelEvent.recycle();
                    }
                }
            }
        } else {
            this.downX = ev.getX();
        }
        // DOWN, UP and other actions, as well as moves that fail the check, reach the base class
        // unchanged.
        return super.onInterceptTouchEvent(ev);
    }
}

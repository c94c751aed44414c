/*
 * Interception decides from the finger's distance since the press whether a gesture is a drag;
 * from then on onTouchEvent moves the view, clamped inside its parent. Both handlers share the
 * press position and start coordinates recorded on ACTION_DOWN.
 */
package com.elsadex.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 可拖动的浮动视图：a drag moves it inside its parent; a tap stays a click of its child.
 */
public class DragFloatView extends FrameLayout {
    private float downX, downY, startX, startY;
    private boolean dragging;

    public DragFloatView(Context context) {
        super(context);
    }

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getRawX();
            downY = event.getRawY();
            startX = getX();
            startY = getY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Raw screen coordinates are used because the view itself moves under the finger. A
            // drag begins past 10 dp, which is 30 px at density 3.
            dragging = Math.hypot(event.getRawX() - downX, event.getRawY() - downY) > 10 * getResources().getDisplayMetrics().density;
        }
        // Once this returns true, the rest of the gesture comes to onTouchEvent instead of the
        // child, so the child gets no click.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            View parent = (View) getParent();
            // The new position is clamped to the range 0 to (parent width − own width). With a
            // 1080 px parent and a 200 px view, x stays within 0..880.
            setX(Math.max(0, Math.min(parent.getWidth() - getWidth(), startX + event.getRawX() - downX)));
            setY(Math.max(0, Math.min(parent.getHeight() - getHeight(), startY + event.getRawY() - downY)));
        }
        return true;
    }
}

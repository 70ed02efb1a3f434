/*
 * Routes every touch event on the view to one GestureDetector, whose listener turns a fling into a
 * left or right swipe; subclasses override the two empty hooks to react.
 */
package ui;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns horizontal swipes on the view it is set on into onSwipeLeft / onSwipeRight.
 */
public class ContextComponent implements View.OnTouchListener {
    public final GestureDetector gestureDetector;

    public ContextComponent(Context context) {
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming ACTION_DOWN is required: otherwise onTouch returns false, the view
                // stops receiving the rest of the gesture, and onFling never fires.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
                // Without a starting event there is no distance to measure, so the fling is
                // reported as not handled.
                if (start == null) {
                    return false;
                }
                float dx = end.getX() - start.getX();
                // Only mostly horizontal flings count: dx 280 with dy 0 is a swipe, while dx 50
                // with dy 60 is ignored, and so is a tie.
                if (Math.abs(dx) <= Math.abs(end.getY() - start.getY())) {
                    return false;
                }
                // A negative dx means the finger moved toward the left edge.
                if (dx < 0) {
                    onSwipeLeft();
                } else {
                    onSwipeRight();
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Passing the detector's result back tells the view whether this event was consumed.
        return this.gestureDetector.onTouchEvent(event);
    }

    public void onSwipeLeft() {
    }

    public void onSwipeRight() {
    }
}

/*
 * Lets an activity react to swipes by overriding one of the four empty callbacks. Each touch goes
 * to a GestureDetector built on first use, and its fling report is sorted into a direction here.
 */
package zalnozo.fingerMovement;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns a fling on the view it is set on into onSwipeLeft, onSwipeRight, onSwipeTop or
 * onSwipeBottom, which the activities override.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {
	private static final int SWIPE_THRESHOLD = 100;
	private static final int SWIPE_VELOCITY_THRESHOLD = 100;
	private GestureDetector gestureDetector;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (gestureDetector == null)
			gestureDetector = new GestureDetector(v.getContext(), new GestureListener());
		return gestureDetector.onTouchEvent(event);
	}

	private final class GestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onDown(MotionEvent e) {
			// Claiming the down event makes the detector keep following the gesture, so that a
			// fling can be reported at all.
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			float diffX = e2.getX() - e1.getX();
			float diffY = e2.getY() - e1.getY();
			// The larger offset picks the axis, and a tie goes vertical. A fast 300 px move to the
			// right calls onSwipeRight, while an 80 px move fails the 100 px minimum.
			if (Math.abs(diffX) > Math.abs(diffY)) {
				if (Math.abs(diffX) < SWIPE_THRESHOLD || Math.abs(velocityX) < SWIPE_VELOCITY_THRESHOLD)
					return false;
				if (diffX > 0)
					onSwipeRight();
				else
					onSwipeLeft();
			} else {
				if (Math.abs(diffY) < SWIPE_THRESHOLD || Math.abs(velocityY) < SWIPE_VELOCITY_THRESHOLD)
					return false;
				if (diffY > 0)
					onSwipeBottom();
				else
					onSwipeTop();
			}
			return true;
		}
	}

	public void onSwipeRight() {
	}

	public void onSwipeLeft() {
	}

	public void onSwipeTop() {
	}

	public void onSwipeBottom() {
	}
}

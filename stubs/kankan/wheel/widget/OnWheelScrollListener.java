// Stand-in for the android-wheel widget library, written from this app's calls.
package kankan.wheel.widget;

/**
 * Told when a finger starts and stops scrolling the wheel.
 */
public interface OnWheelScrollListener {
	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}

// Stand-in for the android-wheel widget library, written from this app's calls.
package kankan.wheel.widget;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import kankan.wheel.widget.adapters.AbstractWheelAdapter;

/**
 * Shows visibleItems rows of its adapter with the current item in the middle, marked. Dragging
 * moves the current item one step for each row height dragged, up for the next items.
 */
public class WheelView extends LinearLayout {

	private static final int MARK_COLOR = 0xFFBBDEFB;

	private int visibleItems = 5;
	private int currentItem;
	private AbstractWheelAdapter adapter;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
	private float downY;
	private int downItem;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		removeAllViews();
		refresh();
	}

	public void setViewAdapter(AbstractWheelAdapter viewAdapter) {
		adapter = viewAdapter;
		removeAllViews();
		refresh();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		if (adapter == null || index < 0 || index >= adapter.getItemsCount() || index == currentItem) {
			return;
		}
		int old = currentItem;
		currentItem = index;
		refresh();
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, old, index);
		}
	}

	/** Fills the rows around the current item; rows past either end stay blank. */
	private void refresh() {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		for (int row = 0; row < visibleItems; row++) {
			int index = currentItem - visibleItems / 2 + row;
			boolean inRange = index >= 0 && index < adapter.getItemsCount();
			View cached = row < getChildCount() ? getChildAt(row) : null;
			View view = adapter.getItem(inRange ? index : currentItem, cached);
			view.setVisibility(inRange ? VISIBLE : INVISIBLE);
			view.setBackgroundColor(index == currentItem ? MARK_COLOR : 0);
			if (cached == null) {
				addView(view);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			downItem = currentItem;
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingStarted(this);
			}
			return true;
		case MotionEvent.ACTION_MOVE:
			int rowHeight = getChildCount() > 0 ? getChildAt(0).getHeight() : 0;
			if (rowHeight > 0 && adapter != null) {
				// Whole rows dragged become steps at once, with no fling or settling scroll,
				// unlike the android-wheel library, whose wheel keeps scrolling after a fling and
				// then settles on an item.
				int steps = (int) ((downY - event.getY()) / rowHeight);
				setCurrentItem(Math.max(0, Math.min(adapter.getItemsCount() - 1, downItem + steps)));
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingFinished(this);
			}
			return true;
		}
		return super.onTouchEvent(event);
	}
}

// Stand-in for the android-wheel widget library, written from this app's calls.
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/**
 * Makes the wheel's rows: each one inflated from itemResource, its text put into the TextView
 * with the id itemTextResource.
 */
public abstract class AbstractWheelAdapter {

	private final Context context;
	private final int itemResource;
	private int itemTextResource;

	protected AbstractWheelAdapter(Context context, int itemResource, int itemTextResource) {
		this.context = context;
		this.itemResource = itemResource;
		this.itemTextResource = itemTextResource;
	}

	public void setItemTextResource(int itemTextResource) {
		this.itemTextResource = itemTextResource;
	}

	/**
	 * Out-of-range indexes are not refused; the library returns null.
	 */
	public View getItem(int index, View cachedView) {
		View view = cachedView != null ? cachedView
				: LayoutInflater.from(context).inflate(itemResource, null);
		((TextView) view.findViewById(itemTextResource)).setText(getItemText(index));
		return view;
	}

	public abstract int getItemsCount();

	protected abstract CharSequence getItemText(int index);
}

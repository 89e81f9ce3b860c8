/*
 * Robolectric tests that drive the two calculator screens through their views and check what they
 * show. Each test opens a fresh activity, finds views by a calculator index c and a position
 * constant into IDS, fills the five inputs and clicks Calculate, then asserts on the result text,
 * the description and visibility. NavigationTest imports the static helpers, and the default
 * locale is pinned to US before each test so number formatting does not depend on the machine.
 */
package com.jalredor.wri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import kankan.wheel.widget.WheelView;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

	/**
	 * Index c, 0 for size and 1 for spacing, picks both the activity here and the row of IDS, so
	 * both must keep this order.
	 */
	static final List<Class<? extends Activity>> CALCULATORS = Arrays.asList(WireSizeActivity.class, WireSpaceActivity.class);
	/** The views of each calculator, one row per entry of CALCULATORS, in the order named below. */
	static final int[][] IDS = {
			{ R.id.etBarDesg, R.id.etBarSpacing, R.id.etBarGrade, R.id.etWireGrade, R.id.etWireSpacing,
					R.id.btn_cSize, R.id.tv_result_size, R.id.tvSize, R.id.llresult_size, R.id.btn_recal_size,
					R.id.btn_detail_size, R.id.btn_us, R.id.btn_metric, R.id.btn_wsize_back,
					R.id.llRuler_size, R.id.ruler_size },
			{ R.id.etBarDesg_space, R.id.etBarSpacing_space, R.id.etBarGrade_space, R.id.etWireGrade_space,
					R.id.etWireDesignation_space, R.id.btn_cSpace, R.id.tv_result_space, R.id.tvSpace,
					R.id.llresult_space, R.id.btn_recal_space, R.id.btn_detail_space, R.id.btn_us_space,
					R.id.btn_metric_space, R.id.btn_wspace_back, R.id.llRuler_space, R.id.ruler } };
	/**
	 * The five inputs sit at positions 0 to 4 and only the first is named; calculate reaches the
	 * rest as DESG plus the field index.
	 */
	static final int DESG = 0, CALC = 5, RESULT = 6, DESC = 7, PANEL = 8, RECAL = 9, DETAILS = 10, US = 11,
			METRIC = 12, BACK = 13, RULER_TOGGLE = 14, RULER = 15;

	@Before
	public void pinLocale() {
		Locale.setDefault(Locale.US);
	}

	static Activity open(int c) {
		// Each call builds a new activity taken through create, start, resume and visible, so
		// tests call it again to get an empty form.
		return Robolectric.setupActivity(CALCULATORS.get(c));
	}

	static View view(Activity a, int c, int which) {
		return a.findViewById(IDS[c][which]);
	}

	static String text(Activity a, int c, int which) {
		return ((TextView) view(a, c, which)).getText().toString();
	}

	/** Types the five fields in screen order and presses Calculate. */
	static void calculate(Activity a, int c, String... fields) {
		for (int i = 0; i < fields.length; i++) {
			((TextView) view(a, c, DESG + i)).setText(fields[i]);
		}
		view(a, c, CALC).performClick();
	}

	static Intent next(Activity a) {
		// Robolectric removes the intent it returns from its queue, so back-to-back calls see
		// successive starts, and null once nothing more was started.
		return shadowOf(a).getNextStartedActivity();
	}

	static void assertOpens(Class<?> expected, Intent started) {
		assertEquals(expected.getName(), started.getComponent().getClassName());
	}

	/** Checks the result panel that Calculate opened in place of the Calculate button. */
	static void assertShows(Activity a, int c, String result, String description) {
		assertEquals(result, text(a, c, RESULT));
		assertEquals(description, text(a, c, DESC));
		assertEquals(View.VISIBLE, view(a, c, PANEL).getVisibility());
		assertEquals(View.GONE, view(a, c, CALC).getVisibility());
	}

	@Test
	public void wireSizeShowsResultOrAsksForAllFields() {
		Activity a = open(0);
		calculate(a, 0, "#4", "12", "60", "80", "6");
		// 7.5 matches the 20 that eachDesignationHasItsBarArea gives #4, scaled by bar grade over
		// wire grade, 60 / 80, and by wire spacing over bar spacing, 6 / 12: 20 × 0.75 × 0.5.
		assertShows(a, 0, "W/D 7.5 @ 6.0'' spacing", a.getString(R.string.tvSize_desc));
		view(a, 0, RECAL).performClick();
		// After Recalculate the same activity is reused, and a lone dot in bar spacing gets the
		// fill-all message with 0 as the result.
		calculate(a, 0, "#4", ".", "60", "80", "6");
		assertShows(a, 0, "0", "Please Fill All The Fields");
		// A fresh activity, so the empty last field is the only input that differs from a valid
		// form.
		a = open(0);
		calculate(a, 0, "#4", "12", "60", "80", "");
		assertShows(a, 0, "0", "Please Fill All The Fields");
	}

	@Test
	public void wireSpaceShowsResultOrAsksForAllFields() {
		Activity a = open(1);
		calculate(a, 1, "#5", "12", "60", "70", "5");
		assertShows(a, 1, "W/D 5.0 @ 2.3'' spacing", a.getString(R.string.tvSpace_desc));
		view(a, 1, RECAL).performClick();
		calculate(a, 1, "#5", "12", ".", "70", "5");
		assertShows(a, 1, "0", "Please Fill All The Fields");
		a = open(1);
		calculate(a, 1, "", "12", "60", "70", "5");
		assertShows(a, 1, "0", "Please Fill All The Fields");
	}

	/** Taps the designation field, drags the wheel by rows (up is positive) and lifts the finger. */
	static Dialog dragWheel(Activity a, int c, int rows, String shownFirst) {
		view(a, c, DESG).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Idling the main looper runs work posted while the dialog opened, before the wheel's rows
		// are read.
		shadowOf(Looper.getMainLooper()).idle();
		WheelView wheel = (WheelView) dialog.findViewById(R.id.speed);
		// The wheel's middle row holds its current item, so this checks which designation the
		// dialog opens on.
		assertEquals(shownFirst, ((TextView) wheel.getChildAt(wheel.getChildCount() / 2)).getText().toString());
		// The finger goes down at the wheel's vertical middle and moves up by rows row heights; a
		// negative rows moves it down.
		float row = wheel.getChildAt(0).getHeight(), y = wheel.getHeight() / 2f;
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, y - rows * row, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, y - rows * row, 0));
		return dialog;
	}

	@Test
	public void wheelSetsDesignationThatCalculateUses() {
		String[] results = { "W/D 16.5 @ 6.0'' spacing", "W/D 5.0 @ 1.6'' spacing" };
		String[][] fields = { { "12", "60", "80", "6" }, { "12", "60", "70", "5" } };
		for (int c = 0; c < 2; c++) {
			Activity a = open(c);
			// Two rows up from #4 lands on #6, in the order listed in
			// eachDesignationHasItsBarArea.
			Dialog dialog = dragWheel(a, c, 2, "#4");
			assertEquals("#6", text(a, c, DESG));
			assertFalse(dialog.isShowing());
			calculate(a, c, "#6", fields[c][0], fields[c][1], fields[c][2], fields[c][3]);
			assertEquals(results[c], text(a, c, RESULT));

			// The wheel opens on #4 again and stops at its first item when dragged past it.
			dragWheel(a, c, -5, "#4");
			// Five rows down from #4 would go four rows past the first item, so the wheel stays on
			// #3.
			assertEquals("#3", text(a, c, DESG));
		}
	}

	@Test
	public void eachDesignationHasItsBarArea() {
		String[] designations = { "#3", "#4", "#5", "#6", "#7", "#8", "#9", "#10", "#11", "#14", "#18" };
		// Size with every other factor 1 gives area × 100; spacing with 100 and 100 gives 100 / area.
		String[][] results = {
				{ "11.0", "20.0", "31.0", "44.0", "60.0", "79.0", "100.0", "127.0", "156.0", "225.0", "400.0" },
				{ "909.1", "500.0", "322.6", "227.3", "166.7", "126.6", "100.0", "78.7", "64.1", "44.4", "25.0" } };
		for (int i = 0; i < designations.length; i++) {
			Activity a = open(0);
			calculate(a, 0, designations[i], "1", "1", "1", "1");
			// The designation is the failure message, so a failing assertion names the bar.
			assertEquals(designations[i], "W/D " + results[0][i] + " @ 1.0'' spacing", text(a, 0, RESULT));
			a = open(1);
			// The inputs are the designation, bar spacing 100, bar grade 1, wire grade 1 and wire
			// designation 100; for #3, 100 × 100 / 11 gives 909.1.
			calculate(a, 1, designations[i], "100", "1", "1", "100");
			assertEquals(designations[i], "W/D 100.0 @ " + results[1][i] + "'' spacing", text(a, 1, RESULT));
		}
	}

	@Test
	public void rulerTapShowsThenHides() {
		for (int c = 0; c < 2; c++) {
			Activity a = open(c);
			assertEquals(View.GONE, view(a, c, RULER).getVisibility());
			view(a, c, RULER_TOGGLE).performClick();
			assertEquals(View.VISIBLE, view(a, c, RULER).getVisibility());
			view(a, c, RULER_TOGGLE).performClick();
			assertEquals(View.GONE, view(a, c, RULER).getVisibility());
		}
	}

	@Test
	public void recalculateHidesResult() {
		for (int c = 0; c < 2; c++) {
			Activity a = open(c);
			calculate(a, c, "#4", "12", "60", "80", "6");
			view(a, c, RECAL).performClick();
			assertEquals(View.GONE, view(a, c, PANEL).getVisibility());
			assertEquals(View.VISIBLE, view(a, c, CALC).getVisibility());
		}
	}
}

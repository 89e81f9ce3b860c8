/*
 * Robolectric tests of how the screens start one another, using CalculatorTest's helpers. Each
 * test clicks a button, takes the started intent with next and checks its target; the detail and
 * standard screens are built from that same intent, and then their back buttons and system Back
 * are checked.
 */
package com.jalredor.wri;

import static com.jalredor.wri.CalculatorTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

	@Test
	public void mainOpensBothCalculators() {
		Activity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.btn_wire_size).performClick();
		// next removes this intent from the queue, so the second check sees only the second start.
		assertOpens(WireSizeActivity.class, next(main));
		main.findViewById(R.id.btn_wire_space).performClick();
		assertOpens(WireSpaceActivity.class, next(main));
	}

	@Test
	public void detailsShowResultAndReturnToItsCalculator() {
		for (int c = 0; c < 2; c++) {
			Activity a = open(c);
			calculate(a, c, "#4", "12", "60", "80", "6");
			view(a, c, DETAILS).performClick();
			Intent started = next(a);
			assertOpens(DetailActivity.class, started);
			Activity detail = Robolectric.buildActivity(DetailActivity.class, started).setup().get();
			// The detail screen must show the calculator's result and description as they were
			// when Details was clicked.
			assertEquals(text(a, c, RESULT), ((TextView) detail.findViewById(R.id.tv_detail)).getText().toString());
			assertEquals(text(a, c, DESC), ((TextView) detail.findViewById(R.id.tv_detail_desc)).getText().toString());

			detail.findViewById(R.id.btn_detail_back).performClick();
			assertOpens(CALCULATORS.get(c), next(detail));
			// System Back both finishes the detail screen and starts its calculator, as the next
			// two checks require.
			detail.onBackPressed();
			assertTrue(detail.isFinishing());
			assertOpens(CALCULATORS.get(c), next(detail));
		}
	}

	@Test
	public void standardsReturnToTheirCalculator() {
		// screens, opens and backs are parallel: index s pairs each standard screen with its
		// opening button and its back button id.
		List<Class<? extends Activity>> screens = Arrays.asList(Us_standard.class, Metrics.class);
		int[] opens = { US, METRIC };
		int[] backs = { R.id.btn_us_back, R.id.btn_metrics_back };
		for (int c = 0; c < 2; c++) {
			for (int s = 0; s < 2; s++) {
				Activity a = open(c);
				view(a, c, opens[s]).performClick();
				Intent started = next(a);
				assertOpens(screens.get(s), started);
				Activity screen = Robolectric.buildActivity(screens.get(s), started).setup().get();
				screen.findViewById(backs[s]).performClick();
				assertOpens(CALCULATORS.get(c), next(screen));
			}
		}
	}

	@Test
	public void calculatorBackOpensMain() {
		for (int c = 0; c < 2; c++) {
			Activity a = open(c);
			view(a, c, BACK).performClick();
			assertOpens(MainActivity.class, next(a));
			a.onBackPressed();
			assertTrue(a.isFinishing());
			assertOpens(MainActivity.class, next(a));
		}
	}
}

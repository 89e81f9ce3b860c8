/*
 * Runs a screen that turns a bar designation, bar spacing, bar grade, wire grade and wire W/D
 * value into a wire spacing figure. Tapping the designation field opens a wheel dialog built on
 * the designations array, and when scrolling ends the chosen label is written back into that
 * field. The calculate button maps that label to a fixed number, parses the other four fields into
 * float members and, when they parse and the divisors are nonzero, shows the formatted spacing in
 * a result panel that replaces the button. The recalculate button swaps the two back, the detail
 * button forwards the two result texts, and the remaining buttons and back navigation start other
 * screens.
 */
package com.jalredor.wri;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.AbstractWheelAdapter;

/**
 * Every listener reads the view fields below, so onCreate must call initializeContent before any
 * listener is attached.
 */
public class WireSpaceActivity extends Activity {
    EditText etBarDesg, etBarSpacing, etBarGrade, etWireGrade,
	    etWireDesignation;

    Button btn_us, btn_metric, btn_cSpace, btn_recal_space, btn_detail_space;

    /**
     * Inputs of the last calculation, kept between taps: bDesg comes from the label table and the
     * other four from Float.parseFloat, so bDesg keeps its previous value (0 at start) when the
     * field text matches no label.
     */
    float bDesg, bSpac, bGrade, bWGrade, bWDesg;

    TextView tv_result_space, tvSpace;

    LinearLayout llresult_space, llRuler_space;

    ImageView ruler;

    LinearLayout btn_wspace_back;

    // wheel dialogue
    WheelView designationWheel;
    /**
     * Wheel positions index straight into this array, and each label must equal one of the strings
     * tested in the calculate handler.
     */
    String designations[] = new String[] { "#3", "#4", "#5", "#6", "#7", "#8",
	    "#9", "#10", "#11", "#14", "#18" };

    private boolean scrolling = false;

    int rulerState = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.wire_space);
	initializeContent();

	// Opens MainActivity without calling finish(), unlike onBackPressed, which lets super leave
	// this screen first.
	btn_wspace_back.setOnClickListener(new OnClickListener() {

	    @Override
	    public void onClick(View v) {
		Intent in = new Intent(WireSpaceActivity.this,
			MainActivity.class);
		startActivity(in);
		// No transition; this takes effect only right after startActivity.
		overridePendingTransition(0, 0);

	    }
	});

	llRuler_space.setOnClickListener(new OnClickListener() {
	    @Override
	    public void onClick(View v) {

		// rulerState works as a toggle: 0 means the ruler is hidden and 1 means it is shown. Each tap
		// flips it and plays the matching slide.
		if (rulerState == 0) {

		    rulerState = 1;

		    Animation slide_right_in = AnimationUtils.loadAnimation(
			    WireSpaceActivity.this, R.anim.slide_right_in);
		    ruler.startAnimation(slide_right_in);
		    ruler.setVisibility(View.VISIBLE);
		}

		else if (rulerState == 1) {

		    rulerState = 0;

		    Animation slide_right_out = AnimationUtils.loadAnimation(
			    WireSpaceActivity.this, R.anim.slide_right_out);
		    ruler.startAnimation(slide_right_out);

		    ruler.setVisibility(View.GONE);

		}
	    }
	});

	btn_recal_space.setOnClickListener(new OnClickListener() {

	    @Override
	    public void onClick(View v) {
		// Reverses what both branches of the calculate handler do; the fields keep their text, so
		// the next calculation reuses whatever is still typed.
		llresult_space.setVisibility(View.GONE);
		btn_cSpace.setVisibility(View.VISIBLE);

	    }
	});

	btn_detail_space.setOnClickListener(new OnClickListener() {

	    @Override
	    public void onClick(View v) {

		Intent in = new Intent(WireSpaceActivity.this,
			DetailActivity.class);

		// Passes the displayed texts, not the numbers, so DetailActivity receives whatever the
		// last calculation or the missing-input prompt left in these two views; back=1 is the same
		// flag the standard buttons send.
		in.putExtra("tv1", tv_result_space.getText().toString());
		in.putExtra("tv2", tvSpace.getText().toString());
		in.putExtra("back", 1);
		startActivity(in);

	    }
	});

	etBarDesg.setOnClickListener(new OnClickListener() {

	    @Override
	    public void onClick(View v) {
		showCustomDialog();

	    }
	});

	btn_cSpace.setOnClickListener(new OnClickListener() {

	    @Override
	    public void onClick(View v) {

		// Any field that fails to parse stops the remaining parses, and valid stays false, so the
		// fields are rejected; it is also false when a divisor is zero.
		boolean valid = false;
		try {

		    // Each branch re-reads the field text, and a label outside the eleven leaves bDesg
		    // untouched instead of raising an error.
		    if (etBarDesg.getText().toString().equalsIgnoreCase("#3")) {
			bDesg = (float) 0.11;
		    } else if (etBarDesg.getText().toString()
			    .equalsIgnoreCase("#4")) {
			bDesg = (float) 0.20;
		    } else if (etBarDesg.getText().toString()
			    .equalsIgnoreCase("#5")) {
			bDesg = (float) 0.31;
		    } else if (etBarDesg.getText().toString()
			    .equalsIgnoreCase("#6")) {
			bDesg = (float) 0.44;
		    } else if (etBarDesg.getText().toString()
			    .equalsIgnoreCase("#7")) {
			bDesg = (float) 0.60;
		    } else if (etBarDesg.getText().toString()
			    .equalsIgnoreCase("#8")) {
			bDesg = (float) 0.79;
		    } else if (etBarDesg.getText().toString()
			    .equalsIgnoreCase("#9")) {
			bDesg = (float) 1.00;
		    } else if (etBarDesg.getText().toString()
			    .equalsIgnoreCase("#10")) {
			bDesg = (float) 1.27;
		    } else if (etBarDesg.getText().toString()
			    .equalsIgnoreCase("#11")) {
			bDesg = (float) 1.56;
		    } else if (etBarDesg.getText().toString()
			    .equalsIgnoreCase("#14")) {
			bDesg = (float) 2.25;
		    } else if (etBarDesg.getText().toString()
			    .equalsIgnoreCase("#18")) {
			bDesg = 4;
		    }

		    // Parsed in this order; an empty field throws NumberFormatException at its own parse,
		    // which skips the later parses and the valid assignment.
		    bSpac = Float.parseFloat(etBarSpacing.getText().toString());
		    bGrade = Float.parseFloat(etBarGrade.getText().toString());
		    bWGrade = Float.parseFloat(etWireGrade.getText().toString());
		    bWDesg = Float.parseFloat(etWireDesignation.getText()
			    .toString());
		    // bWDesg is not part of this check, so a W/D of 0 is accepted and yields a result of
		    // 0.0.
		    valid = bSpac != 0 && bGrade != 0 && bWGrade != 0;

		} catch (NumberFormatException e) {

		}

		// Empty text and fields rejected above both get the prompt.
		if (valid && !(etBarDesg.getText().toString().equalsIgnoreCase("")
			|| etBarSpacing.getText().toString()
				.equalsIgnoreCase("") || etBarGrade.getText()
			.toString().equalsIgnoreCase("") || etWireGrade
			.getText().toString().equalsIgnoreCase("") || etWireDesignation
			.getText().toString().equalsIgnoreCase(""))) {

		    // Worked example: bar #5 (0.31) at 12 spacing, grade 60 bar, grade 70 wire, W/D 5
		    // gives (5/100) / ((0.31/12) * (60/70)) = 0.05 / 0.02214 ≈ 2.3, so the spacing reads
		    // 2.3.
		    double result = (bWDesg / 100)
			    / ((bDesg / bSpac) * (bGrade / bWGrade));

		    // Rounds to one decimal in the default locale, e.g. 2.258 becomes 2.3, and a locale
		    // with a decimal comma shows 2,3.
		    String temp = String.format("%.1f", result);

		    // bWDesg is a float, so an input of 5 prints as 5.0, giving "W/D 5.0 @ 2.3'' spacing".
		    tv_result_space.setText("W/D " + bWDesg + " @ " + temp
			    + "'' spacing");

		    tvSpace.setText(getString(R.string.tvSpace_desc));
		    // Back to the layout's size after the enlarged placeholder below.
		    tv_result_space.setTextSize(20);

		    btn_cSpace.setVisibility(View.GONE);
		    llresult_space.setVisibility(View.VISIBLE);

		} else {

		    // On missing input the result panel still opens, showing a placeholder and a prompt.
		    // The larger text size set here is reset on a later success.
		    tv_result_space.setText("0");
		    tv_result_space.setTextSize(25);
		    tvSpace.setText("Please Fill All The Fields");
		    btn_cSpace.setVisibility(View.GONE);
		    llresult_space.setVisibility(View.VISIBLE);

		}

	    }
	});

	// Both standard buttons start their screen with back=1 and leave this activity underneath.
	btn_us.setOnClickListener(new OnClickListener() {

	    @Override
	    public void onClick(View v) {

		Intent in = new Intent(WireSpaceActivity.this,
			Us_standard.class);
		in.putExtra("back", 1);
		startActivity(in);

	    }
	});

	btn_metric.setOnClickListener(new OnClickListener() {

	    @Override
	    public void onClick(View v) {

		Intent in = new Intent(WireSpaceActivity.this, Metrics.class);
		in.putExtra("back", 1);
		startActivity(in);

	    }
	});
    }

    /**
     * Looks up each view once by id from the wire_space layout; a cast fails at runtime if an id
     * in that layout belongs to a different view type.
     */
    private void initializeContent() {

	etBarDesg = (EditText) findViewById(R.id.etBarDesg_space);
	etBarSpacing = (EditText) findViewById(R.id.etBarSpacing_space);
	etBarGrade = (EditText) findViewById(R.id.etBarGrade_space);
	etWireGrade = (EditText) findViewById(R.id.etWireGrade_space);
	etWireDesignation = (EditText) findViewById(R.id.etWireDesignation_space);
	btn_us = (Button) findViewById(R.id.btn_us_space);
	btn_metric = (Button) findViewById(R.id.btn_metric_space);
	btn_cSpace = (Button) findViewById(R.id.btn_cSpace);
	tv_result_space = (TextView) findViewById(R.id.tv_result_space);
	llresult_space = (LinearLayout) findViewById(R.id.llresult_space);
	btn_recal_space = (Button) findViewById(R.id.btn_recal_space);
	btn_detail_space = (Button) findViewById(R.id.btn_detail_space);
	tvSpace = (TextView) findViewById(R.id.tvSpace);
	llRuler_space = (LinearLayout) findViewById(R.id.llRuler_space);
	ruler = (ImageView) findViewById(R.id.ruler);
	btn_wspace_back = (LinearLayout) findViewById(R.id.btn_wspace_back);
    }

    // code for wheel scroll view
    protected void showCustomDialog() {
	// A new dialog is built on every tap of the designation field, and designationWheel is
	// repointed to that dialog's wheel.
	final Dialog dialog = new Dialog(this);
	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	dialog.setContentView(R.layout.spinner);

	designationWheel = (WheelView) dialog.findViewById(R.id.speed);
	// Five rows are visible at a time out of the eleven labels.
	designationWheel.setVisibleItems(5);
	designationWheel.setViewAdapter(new DesignationAdapter(this));
	designationWheel.addChangingListener(new OnWheelChangedListener() {
	    public void onChanged(WheelView wheel, int oldValue, int newValue) {
	    }

	});

	designationWheel.addScrollingListener(new OnWheelScrollListener() {

	    public void onScrollingStarted(WheelView wheel) {
		scrolling = true;

	    }

	    public void onScrollingFinished(WheelView wheel) {
		scrolling = false;
		// The chosen label comes straight from designations, so the labels here must match the
		// strings tested in the calculate handler or the area lookup never fires.
		etBarDesg.setText(designations[designationWheel.getCurrentItem()]);
		try {
		    // Blocks the calling thread for 200 ms after the field is set, so the dialog stays on
		    // screen for that pause before it is dismissed.
		    Thread.sleep(200);
		} catch (InterruptedException e) {
		    e.printStackTrace();
		}
		dialog.dismiss();
	    }
	});

	// Every opening starts at index 1, the "#4" label, whatever the field currently holds.
	designationWheel.setCurrentItem(1);
	dialog.show();

    }

    /**
     * Feeds the wheel from designations. The item count and the text must both come from that array
     * so indexes stay in range.
     */
    private class DesignationAdapter extends AbstractWheelAdapter {
	/**
	 * Each row is inflated from item_list, and setItemTextResource names the view inside that row
	 * that shows the label from getItemText.
	 */
	protected DesignationAdapter(Context context) {
	    super(context, R.layout.item_list, 0);

	    setItemTextResource(R.id.country_name);
	}

	@Override
	public View getItem(int index, View cachedView) {
	    return super.getItem(index, cachedView);
	}

	@Override
	public int getItemsCount() {
	    return designations.length;
	}

	@Override
	protected CharSequence getItemText(int index) {
	    return designations[index];
	}
    }

    @Override
    public void onBackPressed() {
	// super lets this activity leave first, and then MainActivity is started explicitly, so
	// pressing back opens MainActivity instead of simply returning to the screen below.
	super.onBackPressed();
	Intent in = new Intent(this, MainActivity.class);
	startActivity(in);
    }

}

/*
 * Computes a wire figure from five inputs: a bar designation picked on a wheel dialog and mapped
 * to a fixed factor, then bar spacing, bar grade, wire grade and wire spacing. The calculate
 * button hides itself and reveals a result panel holding either the formatted result or a
 * fill-all-fields prompt, and recalculate swaps them back. The detail button forwards the shown
 * result and description to DetailActivity, while the US and metric buttons open reference
 * screens; all three pass "back" as 0 so those screens return here. A ruler image slides in and
 * out on alternate taps, and both back controls open MainActivity.
 */
package com.jalredor.wri;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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

public class WireSizeActivity extends Activity {

	LinearLayout btn_wsize_back,llRuler_size,llresult_size;

	EditText etBarDesg, etBarSpacing, etBarGrade, etWireGrade, etWireSpacing;
	TextView tvSize, tv_result_size;
	Button btn_cSize, btn_us, btn_metric, btn_recal_size,
			btn_detail_size;
	ImageView ruler_size;
	/**
	 * Values from the last calculate tap; bDesg holds the factor chosen for the designation text,
	 * not a number parsed from it.
	 */
	float bDesg, bSpac, bGrade, bWGrade, bWSpace;
	/**
	 * Order is shared by the wheel adapter, which shows entries by index, and the scroll listener,
	 * which copies designations[currentItem] into etBarDesg; each of the eleven entries has its
	 * own branch in the calculate handler.
	 */
	String designations[] = new String[] { "#3", "#4", "#5", "#6", "#7", "#8",
			"#9", "#10", "#11", "#14", "#18", };
	/**
	 * 0 means the next ruler tap slides the image in, 1 means it slides it out.
	 */
	int rulerState = 0;
	WheelView designationWheel;
	private boolean scrolling = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wire_size);

		initializeContent();

		btn_wsize_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent  in = new Intent(WireSizeActivity.this,
						MainActivity.class);
				startActivity(in);
				// Passing 0 for both animations turns off the switch transition for this
				// navigation only.
				overridePendingTransition(0, 0);
			}
		});
		
		llRuler_size.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Each tap flips rulerState so slide-in and slide-out alternate.
				if(rulerState==0)
				{
					Animation slide_right_in = AnimationUtils.loadAnimation(WireSizeActivity.this, R.anim.slide_right_in);
					ruler_size.startAnimation(slide_right_in);
					ruler_size.setVisibility(View.VISIBLE);
					rulerState = 1;
				}
				else if(rulerState==1)
				{
					Animation slide_right_out = AnimationUtils.loadAnimation(WireSizeActivity.this, R.anim.slide_right_out );
					ruler_size.startAnimation(slide_right_out);
					ruler_size.setVisibility(View.GONE);
					rulerState = 0;
				}
			}
		});
		
		btn_recal_size.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Hiding the panel and showing the calculate button undoes what either branch of
				// the calculate handler did.
				llresult_size.setVisibility(View.GONE);
				btn_cSize.setVisibility(View.VISIBLE);
			}
		});

		btn_detail_size.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent in = new Intent(WireSizeActivity.this,
						DetailActivity.class);
				// After a failed calculation this sends "0" and the fill-all-fields prompt rather
				// than a result.
				in.putExtra("tv1", tv_result_size.getText().toString());
				in.putExtra("tv2", tvSize.getText().toString());
				in.putExtra("back", 0);
				startActivity(in);
			}
		});

		btn_cSize.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Set only once every number parses and neither divisor is zero.
				boolean valid = false;
				try {
					
					// Each branch parses a constant string, so none of these lines can throw;
					// matching ignores case.
					if(etBarDesg.getText().toString().equalsIgnoreCase("#3"))
					{
						bDesg = Float.parseFloat("0.11");
					}
					else if(etBarDesg.getText().toString().equalsIgnoreCase("#4"))
					{
						bDesg = Float.parseFloat("0.20");
					}
					else if(etBarDesg.getText().toString().equalsIgnoreCase("#5"))
					{
						bDesg = Float.parseFloat("0.31");
					}
					else if(etBarDesg.getText().toString().equalsIgnoreCase("#6"))
					{
						bDesg = Float.parseFloat("0.44");
					}
					else if(etBarDesg.getText().toString().equalsIgnoreCase("#7"))
					{
						bDesg = Float.parseFloat("0.60");
					}
					else if(etBarDesg.getText().toString().equalsIgnoreCase("#8"))
					{
						bDesg = Float.parseFloat("0.79");
					}
					else if(etBarDesg.getText().toString().equalsIgnoreCase("#9"))
					{
						bDesg = Float.parseFloat("1.00");
					}
					else if(etBarDesg.getText().toString().equalsIgnoreCase("#10"))
					{
						bDesg = Float.parseFloat("1.27");
					}
					else if(etBarDesg.getText().toString().equalsIgnoreCase("#11"))
					{
						bDesg = Float.parseFloat("1.56");
					}
					else if(etBarDesg.getText().toString().equalsIgnoreCase("#14"))
					{
						bDesg = Float.parseFloat("2.25");
					}
					else if(etBarDesg.getText().toString().equalsIgnoreCase("#18"))
					{
						bDesg = Float.parseFloat("4.00");
					}
					
					
					
					// An empty or non-numeric field makes parseFloat throw NumberFormatException,
					// which skips the remaining parses and leaves valid false; fields parsed
					// before the failure keep their new values.
					bSpac = Float.parseFloat(etBarSpacing.getText()
							.toString());
					bGrade = Float.parseFloat(etBarGrade.getText().toString());
					bWGrade = Float.parseFloat(etWireGrade.getText()
							.toString());
					bWSpace = Float.parseFloat(etWireSpacing.getText()
							.toString());
					valid = bSpac != 0 && bWGrade != 0;
				} catch (NumberFormatException e) {

				}

				// Empty text, a field that failed to parse or a zero divisor gets the prompt.
				if (valid && !etBarDesg.getText().toString().equalsIgnoreCase("")
						&& !etBarSpacing.getText().toString()
								.equalsIgnoreCase("")
						&& !etBarGrade.getText().toString()
								.equalsIgnoreCase("")
						&& !etWireGrade.getText().toString()
								.equalsIgnoreCase("")
						&& !etWireSpacing.getText().toString()
								.equalsIgnoreCase("")) {
					// Example: #4 (0.20) at spacing 12, grades 60 and 80, wire spacing 6 gives
					// 0.20/12 × 60/80 × 6 × 100 = 7.5.
					double result = (bDesg / bSpac) * (bGrade / bWGrade)
							* bWSpace * 100;

					// The bWSpace float is appended as is, so the example gives "W/D 7.5 @ 6.0''
					// spacing"; %.1f rounds in the default locale.
					String temp = String.format("%.1f", result);
					tv_result_size.setText("W/D " + temp + " @ "
							+ bWSpace + "''" + " spacing");
					tvSize.setText(getString(R.string.tvSize_desc));
					// Back to the layout's size after the enlarged placeholder below.
					tv_result_size.setTextSize(20);
					// Both branches hide the button and show the panel, so only the recalculate
					// button brings the button back.
					btn_cSize.setVisibility(View.GONE);
					llresult_size.setVisibility(View.VISIBLE);
				} else {
					tv_result_size.setText("0");
					tvSize.setText("Please Fill All The Fields");
					// The enlarged size is reset by the next valid result.
					tv_result_size.setTextSize(25);
					btn_cSize.setVisibility(View.GONE);
					llresult_size.setVisibility(View.VISIBLE);
				}

			}
		});
		
		// The picker writes its choice into this field when a scroll ends, which the calculate
		// handler then matches against the designations.
		etBarDesg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showCustomDialog();
			}
		});

		btn_us.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				Intent in = new Intent(WireSizeActivity.this,Us_standard.class);
				in.putExtra("back", 0);
				startActivity(in);
				
			}
		});

		btn_metric.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				Intent in = new Intent(WireSizeActivity.this,Metrics.class);
				in.putExtra("back", 0);
				startActivity(in);
			}
		});
	}
	
	private void initializeContent() {
		
		etBarDesg = (EditText) findViewById(R.id.etBarDesg);
		etBarSpacing = (EditText) findViewById(R.id.etBarSpacing);
		etBarGrade = (EditText) findViewById(R.id.etBarGrade);
		etWireGrade = (EditText) findViewById(R.id.etWireGrade);
		etWireSpacing = (EditText) findViewById(R.id.etWireSpacing);
		btn_cSize = (Button) findViewById(R.id.btn_cSize);
		btn_us = (Button) findViewById(R.id.btn_us);
		btn_metric = (Button) findViewById(R.id.btn_metric);
		tv_result_size = (TextView) findViewById(R.id.tv_result_size);
		llresult_size = (LinearLayout)findViewById(R.id.llresult_size);
		btn_recal_size = (Button) findViewById(R.id.btn_recal_size);
		btn_detail_size = (Button) findViewById(R.id.btn_detail_size);
		tvSize = (TextView)findViewById(R.id.tvSize);
		llRuler_size = (LinearLayout)findViewById(R.id.llRuler_size);
		ruler_size = (ImageView)findViewById(R.id.ruler_size);
		btn_wsize_back = (LinearLayout)findViewById(R.id.btn_wsize_back);
	}
	
	
	/**
	 * Builds a new untitled dialog on every call and stores its wheel in designationWheel, which
	 * the scroll listener reads when a scroll finishes.
	 */
	protected void showCustomDialog() {

		final Dialog dialog = new Dialog(WireSizeActivity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.spinner);
		designationWheel = (WheelView) dialog.findViewById(R.id.speed);

		designationWheel.setVisibleItems(5);
		designationWheel.setViewAdapter(new DesignationAdapter(this));
		// Does nothing on change; the field is written only once a scroll finishes.
		OnWheelChangedListener listener = new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
			}
		};
		designationWheel.addChangingListener(listener);

		OnWheelScrollListener scrolledListener = new OnWheelScrollListener() {
			public void onScrollingStarted(WheelView wheel) {
				scrolling = true;
			}

			// Each finished scroll commits the current item and closes the dialog, so one gesture
			// ends the pick.
			public void onScrollingFinished(WheelView wheel) {
				scrolling = false;
				etBarDesg.setText(designations[designationWheel.getCurrentItem()]);
				try {
					// Holds the thread 200 ms between writing the field and dismissing the dialog.
					Thread.sleep(200);
				} catch (InterruptedException e) {

					e.printStackTrace();
				}
				dialog.dismiss();
			}
		};
		designationWheel.addScrollingListener(scrolledListener);
		// Starts on index 1, "#4"; since only a finished scroll writes the field, closing the
		// dialog without scrolling leaves the field's text unchanged.
		designationWheel.setCurrentItem(1);
		dialog.show();
	}
	
	@Override
	public void onBackPressed() {
		// The default handling finishes this activity, then MainActivity is started as a new
		// instance.
		super.onBackPressed();
		Intent in = new Intent(WireSizeActivity.this,
				MainActivity.class);
		startActivity(in);
	}

	/**
	 * Feeds the designations array to the wheel, one item per designation.
	 */
	private class DesignationAdapter extends AbstractWheelAdapter {

		/**
		 * Row layout item_list is passed to the base class, and country_name is named as the view
		 * inside each row that takes the item text.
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
			// Count and text both read designations, so the wheel lists exactly its eleven
			// entries, indices 0 to 10.
			return designations.length;
		}

		@Override
		protected CharSequence getItemText(int index) {
			
			return designations[index];
		}
	}
}

/*
 * Shows the metric_standard layout with one back control that reads the int extra "back": 0 opens
 * WireSizeActivity, 1 opens WireSpaceActivity, and any other value makes the tap do nothing. The
 * intent must carry extras, because getExtras() is used without a null check.
 */
package com.jalredor.wri;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

public class Metrics extends Activity{

	
	LinearLayout btn_metrics_back;
	int back;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.metric_standard);
		
		btn_metrics_back = (LinearLayout)findViewById(R.id.btn_metrics_back);
		back = getIntent().getExtras().getInt("back");

		btn_metrics_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(back == 0)
				{
					Intent in = new Intent(Metrics.this,
							WireSizeActivity.class);
					startActivity(in);
				}
				else if(back == 1){
					
					Intent in = new Intent(Metrics.this,
							WireSpaceActivity.class);
					startActivity(in);
				}
			}
		});
	}
}

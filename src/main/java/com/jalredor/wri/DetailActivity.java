/*
 * Displays a result line and its description, received as the extras "tv1" and "tv2", and routes
 * both its back control and the system back by the int extra "back": 0 opens WireSizeActivity, 1
 * opens WireSpaceActivity, and any other value starts nothing. The intent must carry extras, since
 * onCreate reads the bundle without a null check.
 */
package com.jalredor.wri;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DetailActivity extends Activity{
		
	LinearLayout btn_detail_back;
	TextView tv_detail,tv_detail_desc;
	int back;
	String resultText,descriptionText;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.details);

		initializeContent();
		 // WireSizeActivity's detail button passes "back" as 0; a missing "back" key reads as 0
		 // from the bundle.
		 resultText = getIntent().getExtras().getString("tv1");
		 descriptionText = getIntent().getExtras().getString("tv2");
		 back = getIntent().getExtras().getInt("back");
				
		tv_detail.setText(resultText);
		tv_detail_desc.setText(descriptionText);
		
		btn_detail_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(back == 0)
				{
					Intent in = new Intent(DetailActivity.this,
							WireSizeActivity.class);
					startActivity(in);
				}
				else if(back == 1)
				{
					Intent in = new Intent(DetailActivity.this,
							WireSpaceActivity.class);
					startActivity(in);
				}
			}
		});	
	}
	
	private void initializeContent() {
		
		tv_detail = (TextView)findViewById(R.id.tv_detail);
		tv_detail_desc = (TextView)findViewById(R.id.tv_detail_desc);
		btn_detail_back = (LinearLayout)findViewById(R.id.btn_detail_back);
	}
	@Override
	public void onBackPressed() {
		// The default handling finishes this activity first, then the chosen screen is started as
		// a new instance.
		super.onBackPressed();
		
		if(back == 0)
		{
			Intent in = new Intent(DetailActivity.this,
					WireSizeActivity.class);
			startActivity(in);
		}
		else if(back == 1)
		{
			Intent in = new Intent(DetailActivity.this,
					WireSpaceActivity.class);
			startActivity(in);
		}
	}
}

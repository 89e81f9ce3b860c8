/*
 * Inflates the launcher layout and gives each of its two buttons a click listener that starts one
 * calculator screen through an explicit Intent.
 */
package com.jalredor.wri;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Launcher screen: opens the wire size and the wire spacing calculators.
 */
public class MainActivity extends Activity{

	Button btn_wire_size, btn_wire_space;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before the findViewById calls below, which search this inflated layout and
		// would get null without it.
		setContentView(R.layout.main);

		btn_wire_size = (Button)findViewById(R.id.btn_wire_size);
		btn_wire_space = (Button)findViewById(R.id.btn_wire_space);

		btn_wire_size.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// MainActivity.this is needed because plain this here is the anonymous listener,
				// not a Context.
				Intent in = new Intent(MainActivity.this,
						WireSizeActivity.class);
				startActivity(in);
			}
		});

		btn_wire_space.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent(MainActivity.this,
						WireSpaceActivity.class);
				startActivity(in);
			}
		});
	}
}

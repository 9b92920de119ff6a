/*
 * Builds its view in code with no layout resource. A selectable TextView shows the intent's
 * "error" extra, so the trace can be copied, and a ScrollView wraps it so a long trace can scroll.
 */
package com.Prireren.tio;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/** Shows the stack trace of the crash that SketchApplication caught (extra "error"). */
public class DebugActivity extends AppCompatActivity {
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		TextView textview_error = new TextView(this);
		textview_error.setText(getIntent().getStringExtra("error"));
		textview_error.setTextIsSelectable(true);
		ScrollView scroll = new ScrollView(this);
		scroll.addView(textview_error);
		setContentView(scroll);
	}
}

package io.valmevel.dmme.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import io.valmevel.dmme.R;

public final class Test extends AppCompatActivity {
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Shows only a static layout; there is no other logic.
		setContentView(R.layout.activity_test);
	}
}

package io.valmevel.dmme.activities;

import android.os.Bundle;

import app.compat.CompatActivity;

public final class Test extends CompatActivity {
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Shows only a static layout; there is no other logic.
		setContentView(2131493031);
	}
}

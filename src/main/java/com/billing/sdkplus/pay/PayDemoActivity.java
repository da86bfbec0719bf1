/*
 * Demo screen that first initialises BillingPlus and then lets the user either start a payment
 * from a typed price and pay code or send a statistics event with an id and extra text.
 */
package com.billing.sdkplus.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.billing.sdkplus.plus.BillingPlus;
import com.valrerel.msjsdz.R;

public final class PayDemoActivity extends Activity implements View.OnClickListener {

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		BillingPlus.getInstance().init(context, true);
		// setContentView must come before initViews, or findViewById returns null and setting the
		// listeners throws.
		setContentView(R.layout.activity_main);
		initViews();
	}

	private static String TAG = "MainActivity";

	/**
	 * Set to this activity in onCreate before the SDK is initialised.
	 */
	private Context context;

	private Button payButton;

	private Button statsButton;

	private EditText payPriceField;

	private EditText payCodeField;

	private EditText eventIdField;

	private EditText extrasEventsField;

	private void initViews() {
		payButton = this.findViewById(R.id.buttonOrder);
		statsButton = this.findViewById(R.id.buttonEvents);
		payButton.setOnClickListener(this);
		statsButton.setOnClickListener(this);
		payPriceField = this.findViewById(R.id.edit);
		payCodeField = this.findViewById(R.id.edit_number);
		eventIdField = this.findViewById(R.id.edit_id);
		extrasEventsField = this.findViewById(R.id.edit_event);
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.buttonOrder:
			String payPrice = payPriceField.getText().toString();
			String payCode = payCodeField.getText().toString();
			// The field text is passed as typed, with no validation, and the result goes to
			// PayResultLogger, which prints it.
			BillingPlus
					.getInstance()
					.doPay(this, payCode, payPrice, new PayResultLogger(this));
			break;
		case R.id.buttonEvents:
			String eventId = eventIdField.getText().toString();
			String extrasEvents = extrasEventsField.getText().toString();
			// Sends the typed event id and extra text to BillingPlus statistics without checks.
			BillingPlus
					.getInstance()
					.staticsExtrasEvents(this, eventId, extrasEvents);
			break;
		default:
			break;
		}
	}

	private void initBilling() {
		context = this;
		BillingPlus.getInstance().init(context, true);
	}
}

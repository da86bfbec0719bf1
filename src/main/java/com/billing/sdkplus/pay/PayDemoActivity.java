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
		setContentView(R.layout.activity_main);
		initViews();
	}

	private static String TAG = "MainActivity";

	private Context context;

	private Button payButton;

	private Button statsButton;

	private EditText gameClassNameField;

	private EditText appNameField;

	private EditText extraKeyField;

	private EditText extraValueField;

	private void initViews() {
		payButton = (Button) this.findViewById(R.id.buttonOrder);
		statsButton = (Button) this.findViewById(R.id.buttonEvents);
		payButton.setOnClickListener(this);
		statsButton.setOnClickListener(this);
		gameClassNameField = (EditText) this.findViewById(R.id.edit);
		appNameField = (EditText) this.findViewById(R.id.edit_number);
		extraKeyField = (EditText) this.findViewById(R.id.edit_id);
		extraValueField = (EditText) this.findViewById(R.id.edit_event);
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.buttonOrder:
			String gameClassName = gameClassNameField.getText().toString();
			String appName = appNameField.getText().toString();
			BillingPlus
					.getInstance()
					.doPay(this, appName, gameClassName, new PayResultLogger(this));
			break;
		case R.id.buttonEvents:
			String extraKey = extraKeyField.getText().toString();
			String extraValue = extraValueField.getText().toString();
			BillingPlus
					.getInstance()
					.staticsExtrasEvents(this, extraKey, extraValue);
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

/*
 * Shows one full-screen button; a tap passes this activity and the coffee string resource to
 * billingProcessor.a, and the callback a(String, h) answers with a thank-you toast.
 * billingProcessor is made in onCreate, with this activity as first and last argument, so it
 * exists before any tap.
 */
package com.cydevex.compassPlusGs;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.b.a.a.a.h;
import com.cydevex.compassPlusGS.R;

//Buy me a coffee: a donation through the billing service
public class CoffeeActivity extends Activity implements com.b.a.a.a.c.b {

    com.b.a.a.a.c billingProcessor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        billingProcessor = new com.b.a.a.a.c(this, getString(R.string.BillingProcessorLicenseKey), this);
        Button buy = new Button(this);
        buy.setText("Buy me a coffee");
        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                billingProcessor.a(CoffeeActivity.this, getString(R.string.coffee));
            }
        });
        setContentView(buy);
    }

    @Override
    public void a(String productId, h details) {
        // The toast is the same whatever productId and details hold.
        Toast.makeText(this, "Thank you for the coffee!", Toast.LENGTH_LONG).show();
    }

    @Override
    public void a(int errorCode, Throwable error) {
    }

    @Override
    public void c_() {
    }

    @Override
    public void d_() {
    }
}

package com.garrelix.support;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.garrelix.AWS.R;

/**
 * The app's busy indicator: a ProgressDialog (the Volley helpers take one) that shows
 * R.layout.progress_dialog on a transparent window and cannot be cancelled by the user.
 */
public class LMNProgressDialog extends ProgressDialog {

    public LMNProgressDialog(Context context) {
        super(context);
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.progress_dialog);
        if (getWindow() != null)
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}

// Stand-in for zxinglibrary's CaptureActivity (not served): the QR scan screen. There is no camera
// preview here; a code decoded with zxing core (com.google.zxing:core) by the scan handlers is
// handed back to the caller as the activity result.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.zxing.Result;

public class CaptureActivity extends Activity {
    /** Extra of the result Intent holding the decoded text. */
    public static final String EXTRA_RESULT = "result";

    /** The finder area, redrawn while frames are decoded. */
    public View d;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        d = new View(this);
        setContentView(d);
    }

    /** A decoded code: its text goes back to the caller and the screen closes. */
    public void h(Result result) {
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, result.getText()));
        finish();
    }
}

// Stand-in for the camera / QR-code scanner device, which is not here: it scans nothing. It answers
// at once with RESULT_OK and the text a test set through setNextResult (under "callback_result",
// the key HomeFragment reads), or with RESULT_CANCELED when none was set.
package com.evvevia.bneco.stub;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 扫一扫（替身）
 */
public class QrScanActivity extends Activity {

    public static final String CALLBACK_RESULT = "callback_result";

    private static String nextResult;

    /**
     * 下一次扫描"读到"的文字，用一次后清空
     */
    public static void setNextResult(String text) {
        nextResult = text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (nextResult != null) {
            Intent data = new Intent();
            data.putExtra(CALLBACK_RESULT, nextResult);
            nextResult = null;
            setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}

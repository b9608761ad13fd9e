// Stand-in for the zxing library's scanner screen (a camera, not rebuilt): a run supplies the scanned text through onScanned(String).
package com.yzq.zxinglibrary.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The scanner screen. It waits for a scan and answers with the text in the "codedContent" extra.
 */
public class CaptureActivity extends AppCompatActivity {

    public static final String CODED_CONTENT = "codedContent";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tip = new TextView(this);
        tip.setText("等待扫码…");
        tip.setGravity(Gravity.CENTER);
        setContentView(tip);
    }

    /** Called as the camera would when it decodes a code: returns the text and closes. */
    public void onScanned(String content) {
        Intent data = new Intent();
        data.putExtra(CODED_CONTENT, content);
        setResult(RESULT_OK, data);
        finish();
    }
}

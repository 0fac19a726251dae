// Stand-in for MuPDF's MuPDFActivity (a renderer) in this build: shows the path of the PDF it was opened with.
package com.artifex.mupdfdemo;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

public class MuPDFActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        Uri data = getIntent().getData();
        text.setText(data != null ? data.getPath() : "");
        setContentView(text);
    }
}

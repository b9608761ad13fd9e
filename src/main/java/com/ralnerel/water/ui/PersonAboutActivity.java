/*
 * Static about screen that shows its layout under a top bar titled 关于我们 with a back button.
 */
package com.ralnerel.water.ui;

import android.os.Bundle;

import com.ralnerel.water.R;

public class PersonAboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_about);
        initTopBar("关于我们");
    }
}

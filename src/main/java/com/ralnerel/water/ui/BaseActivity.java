/*
 * Base activity whose initTopBar sets up the shared top bar: translucent status bar, white title
 * and a back button that finishes the activity.
 */
package com.ralnerel.water.ui;

import androidx.appcompat.app.AppCompatActivity;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.ralnerel.water.R;

public class BaseActivity extends AppCompatActivity {

    /**
     * Must run after setContentView, because it looks up R.id.topbar in the inflated layout.
     */
    protected void initTopBar(String title) {
        QMUIStatusBarHelper.translucent(this);
        QMUITopBarLayout mTopBar = findViewById(R.id.topbar);
        mTopBar.setTitle(title).setTextColor(getColor(R.color.white));
        mTopBar.addLeftImageButton(R.mipmap.icon_back, R.id.topbar).setOnClickListener(v -> finish());
    }
}

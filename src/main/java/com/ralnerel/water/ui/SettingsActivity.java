/*
 * Builds the settings screen as one grouped list of four plain items that share a single click
 * listener. The listener tells the items apart by object identity. It either opens WebViewActivity
 * with a flag that chooses the document, or signs the user out and closes both PersonActivity and
 * this screen.
 */
package com.ralnerel.water.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;
import com.ralnerel.water.R;
import com.ralnerel.water.utils.ActivityHolder;
import com.ralnerel.water.utils.UserContext;

public class SettingsActivity extends BaseActivity {

    public static final String TAG = "SettingsActivity";
    private QMUIGroupListView groupListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        initTopBar("设置");
        groupListView = findViewById(R.id.groupListView);
        initGroupListView();
    }

    private void initGroupListView() {
        // Items are created with no icon and no accessory; these local variables are what the
        // listener compares against.
        QMUICommonListItemView userAgreement = groupListView.createItemView(null, "用户协议", null, QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_NONE);
        QMUICommonListItemView privacyPolicy = groupListView.createItemView(null, "隐私政策", null, QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_NONE);
        QMUICommonListItemView deleteAccount = groupListView.createItemView(null, "账号注销", null, QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_NONE);
        QMUICommonListItemView loginOut = groupListView.createItemView(null, "退出登录", null, QMUICommonListItemView.HORIZONTAL, QMUICommonListItemView.ACCESSORY_TYPE_NONE);
        // Matches the clicked view against each item by reference, so a view that is none of the
        // four is ignored.
        View.OnClickListener onClickListener = view -> {
            if (view == userAgreement) {
                Intent intent = new Intent(SettingsActivity.this, WebViewActivity.class);
                // Flag 1 makes WebViewActivity load the user agreement; flag 2 below loads the
                // privacy policy.
                intent.putExtra("flag", 1);
                startActivity(intent);
            } else if (view == privacyPolicy) {
                Intent intent = new Intent(SettingsActivity.this, WebViewActivity.class);
                intent.putExtra("flag", 2);
                startActivity(intent);
            } else if (view == deleteAccount) {
                // Logout runs before the activities close; the account item and the sign-out item
                // follow this same three-step path.
                UserContext.logout(SettingsActivity.this);
                ActivityHolder.finishSingleActivityByClass(PersonActivity.class);
                finish();
            } else if (view == loginOut) {
                UserContext.logout(SettingsActivity.this);
                ActivityHolder.finishSingleActivityByClass(PersonActivity.class);
                finish();
            }
        };
        // Separators between items are inset by 16 dp on one side and 0 on the other, with the 16
        // dp converted to pixels for this display.
        QMUIGroupListView.newSection(this)
                .addItemView(userAgreement, onClickListener)
                .addItemView(privacyPolicy, onClickListener)
                .addItemView(deleteAccount, onClickListener)
                .addItemView(loginOut, onClickListener)
                .setMiddleSeparatorInset(QMUIDisplayHelper.dp2px(this, 16), 0)
                .addTo(groupListView);
    }
}

/*
 * Screen where a logged-in user spends balance at the machine named by the macid intent extra.
 * onCreate disables the action button, then initData fetches the user's record with the stored
 * token and, on success, saves it, enables the button and shows the balance. The button posts an
 * order with macid and the saved user's openid and nickname and maps the reply string to a toast.
 * Each network callback moves its view work onto the UI thread, and one loading dialog is shown
 * before each request, hidden in its callbacks and dismissed with the activity.
 */
package com.ralnerel.water.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.ralnerel.water.R;
import com.ralnerel.water.base.HttpCallback;
import com.ralnerel.water.domain.UserInfo;
import com.ralnerel.water.domain.WxAccessToken;
import com.ralnerel.water.utils.HttpUtils;
import com.ralnerel.water.utils.UIHelper;
import com.ralnerel.water.utils.UserContext;

public class PayActivity extends BaseActivity {
    public final static String TAG = "PayActivity";
    private ImageView ivDaili;
    private TextView txtUserMoney;
    private Button btnGetWater;

    private UserInfo userInfo;
    private QMUITipDialog loadingDialog;
    private String macid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        initTopBar("扫码取水");
        // Read once here; a missing extra leaves macid null, and it is sent unchanged with the
        // order.
        macid = getIntent().getStringExtra("macid");
        loadingDialog = UIHelper.createLoadingDialog(this);
        ivDaili = findViewById(R.id.ivDaili);
        txtUserMoney = findViewById(R.id.txtUserMoney);
        btnGetWater = findViewById(R.id.btnGetWater);
        // Stays disabled until userInfo is loaded, since the click handler dereferences it.
        btnGetWater.setEnabled(false);
        initEvents();
        initData();
    }

    private void initEvents() {
        ivDaili.setOnClickListener(view -> {
            Intent intent = new Intent(PayActivity.this, PersonDaliActivity.class);
            startActivity(intent);
        });

        // 支付功能
        btnGetWater.setOnClickListener(view -> {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
            // 下单取水
            HttpUtils.payOrder(macid, userInfo.getOpenid(), userInfo.getNickname(), new HttpCallback<String>() {
                @Override
                public void success(String result) {
                    runOnUiThread(() -> {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.hide();
                        }
                        // Only "success" closes the screen; "yuebuzu" shows the low-balance toast
                        // and any other reply a generic server error, leaving the screen open for
                        // a retry.
                        if ("success".equals(result)) {
                            UIHelper.showToast("取水成功祝您生活愉快");
                            finish();
                        } else if ("yuebuzu".equals(result)) {
                            UIHelper.showToast("余额不足，请您增加浪花");
                        } else {
                            UIHelper.showToast("服务器异常，请稍后重试");
                        }
                    });
                }

                @Override
                public void fail(String message) {
                    runOnUiThread(() -> {
                        loadingDialog.hide();
                        UIHelper.showToast(message);
                    });
                }
            });
        });
    }

    private void initData() {
        // Without login, or with no stored token below, the button stays disabled and no request
        // is made.
        if (!UserContext.isLogin(PayActivity.this)) {
            return;
        }
        WxAccessToken accessToken = UserContext.getAccessToken(PayActivity.this);
        if (accessToken != null) {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
            // 获取用户信息
            HttpUtils.getUserInfo(accessToken.getOpenId(), new HttpCallback<UserInfo>() {
                @Override
                public void success(UserInfo user) {
                    // Stored before the null check; a null record only hides the dialog and leaves
                    // the button disabled.
                    userInfo = user;
                    if (userInfo != null) {
                        runOnUiThread(() -> {
                            if (loadingDialog.isShowing()) {
                                loadingDialog.hide();
                            }
                            btnGetWater.setEnabled(true);
                            txtUserMoney.setText(String.format("剩余浪花：%d", userInfo.getMoney()));
                        });
                    } else {
                        runOnUiThread(() -> loadingDialog.hide());
                    }
                }

                @Override
                public void fail(String message) {
                    runOnUiThread(() -> {
                        loadingDialog.hide();
                        UIHelper.showToast(message);
                    });
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismiss rather than hide, so the dialog's window is released along with the activity.
        loadingDialog.dismiss();
    }
}

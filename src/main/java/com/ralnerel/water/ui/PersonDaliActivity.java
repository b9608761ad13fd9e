/*
 * Collects a name, mobile number and region for an agent application and sends them to the server
 * with one request per valid tap. While the request runs, a loading dialog is shown and the submit
 * button is disabled, and both callbacks restore them on the main thread.
 */
package com.ralnerel.water.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.ralnerel.water.R;
import com.ralnerel.water.base.HttpCallback;
import com.ralnerel.water.utils.HttpUtils;
import com.ralnerel.water.utils.UIHelper;

public class PersonDaliActivity extends BaseActivity {

    private EditText editRealName;
    private EditText editMobile;
    private EditText editRegion;
    private Button btnSubmit;

    private QMUITipDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_daili);
        initTopBar("代理加盟");
        editRealName = findViewById(R.id.editRealName);
        editMobile = findViewById(R.id.editMobile);
        editRegion = findViewById(R.id.editRegion);
        btnSubmit = findViewById(R.id.btnSubmit);
        // Created once and reused for every submission; dismissed in onDestroy.
        loadingDialog = UIHelper.createLoadingDialog(this);
        btnSubmit.setOnClickListener(v -> {
            String realName = editRealName.getText().toString();
            String mobile = editMobile.getText().toString();
            String region = editRegion.getText().toString();
            // Only exactly empty strings are rejected; text made of spaces passes and is sent as
            // typed.
            if (realName.equals("") || mobile.equals("") || region.equals("")) {
                UIHelper.showToast("请您把信息填写完全,我们担心联系不到您");
            } else {
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                // Disabling the button stops a second tap from sending a duplicate request while
                // one is pending; each callback re-enables it.
                btnSubmit.setEnabled(false);
                HttpUtils.saveDaili(realName, mobile, region, new HttpCallback<String>() {
                    @Override
                    public void success(String status) {
                        runOnUiThread(() -> {
                            if (loadingDialog.isShowing()) {
                                // Success hides the dialog and failure cancels it; either way the
                                // same dialog instance is shown again on the next submit.
                                loadingDialog.hide();
                            }
                            btnSubmit.setEnabled(true);
                            UIHelper.showToast("提交成功!资源利用,合作共赢!");
                        });
                    }

                    @Override
                    public void fail(String status) {
                        runOnUiThread(() -> {
                            if (loadingDialog.isShowing()) {
                                loadingDialog.cancel();
                            }
                            btnSubmit.setEnabled(true);
                            UIHelper.showToast(status);
                        });
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loadingDialog.dismiss();
    }

}

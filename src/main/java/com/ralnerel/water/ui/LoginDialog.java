/*
 * Full-screen consent dialog that gates a login action behind an agreement checkbox. launch builds
 * and shows it; on first show onCreate calls initView, which sizes the window to the display,
 * fills the consent text with two tappable spans built by generateSp, and wires the login button.
 * Pressing login with the box checked dismisses the dialog and then calls the listener's onLogin;
 * unchecked, it only reveals the error text.
 */
package com.ralnerel.water.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;
import com.ralnerel.water.R;

//登陆
public class LoginDialog extends Dialog {
    private final static String TAG = "LoginDialog";
    private Context context = null;
    private LoginListener loginListener;

    public static void launch(Context ctx, LoginListener listener) {
        LoginDialog mDialog = new LoginDialog(ctx, listener);
        // Tapping outside closes the dialog without calling the listener.
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
    }

    public LoginDialog(Context context, LoginListener listener) {
        super(context, R.style.XieyiDialog);
        this.context = context;
        this.loginListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_login);
        WindowManager m = getWindow().getWindowManager();
        // Takes the display's pixel size so the window set below covers the whole screen.
        int screenWidth = m.getDefaultDisplay().getWidth();
        int screenHeight = m.getDefaultDisplay().getHeight();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1.0f;
        params.width = screenWidth;
        params.height = screenHeight;
        getWindow().setAttributes(params);
        TextView tvErrorMessage = findViewById(R.id.tvErrorMessage);
        tvErrorMessage.setVisibility(View.GONE);
        QMUISpanTouchFixTextView tvContent = findViewById(R.id.tv_content);
        // Enables the default movement method so taps reach the spans set on the next line.
        tvContent.setMovementMethodDefault();
        tvContent.setText(generateSp("我已阅读并同意《用户协议》和《隐私政策》"));
        CheckBox cbxAgree = findViewById(R.id.cbxAgree);
        findViewById(R.id.btnLogin).setOnClickListener(v -> {
            if (cbxAgree.isChecked()) {
                tvErrorMessage.setVisibility(View.GONE);
                // Dismisses before calling onLogin, so the callback runs with the dialog already
                // closing.
                this.dismiss();
                loginListener.onLogin();
            } else {
                tvErrorMessage.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Attaches a QMUITouchableSpan to every occurrence of each bracketed title, each search
     * resuming just past the previous match. For the consent text used above, the agreement title
     * covers offsets 7 to 13 and the privacy title 14 to 20, end exclusive.
     */
    private SpannableString generateSp(String string) {
        SpannableString sp = new SpannableString(string);
        String userAgreement = "《用户协议》";
        String userPrivacy = "《隐私政策》";
        int index = 0;
        while (index > -1) {
            index = string.indexOf(userAgreement, index);
            if (index > -1) {
                // Colors: app_color for the normal and pressed text, white for the normal and
                // pressed background.
                sp.setSpan(new QMUITouchableSpan(getContext().getResources().getColor(R.color.app_color),
                        getContext().getResources().getColor(R.color.app_color),
                        getContext().getResources().getColor(R.color.white),
                        getContext().getResources().getColor(R.color.white)) {
                    @Override
                    public void onSpanClick(View widget) {
                        Intent intent = new Intent(getContext(), WebViewActivity.class);
                        // Flag 1 opens WebViewActivity for the agreement; the privacy span below
                        // passes 2.
                        intent.putExtra("flag", 1);
                        getContext().startActivity(intent);
                    }
                }, index, index + userAgreement.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // Advancing past the match keeps indexOf from finding the same occurrence again
                // and looping forever.
                index += userAgreement.length();
            }

        }
        int index2 = 0;
        while (index2 > -1) {
            index2 = string.indexOf(userPrivacy, index2);
            if (index2 > -1) {
                sp.setSpan(new QMUITouchableSpan(getContext().getResources().getColor(R.color.app_color),
                        getContext().getResources().getColor(R.color.app_color),
                        getContext().getResources().getColor(R.color.white),
                        getContext().getResources().getColor(R.color.white)) {
                    @Override
                    public void onSpanClick(View widget) {
                        Intent intent = new Intent(getContext(), WebViewActivity.class);
                        intent.putExtra("flag", 2);
                        getContext().startActivity(intent);
                    }

                }, index2, index2 + userPrivacy.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                index2 += userPrivacy.length();
            }
        }
        return sp;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false without calling super, so the back key never reaches the default Dialog
        // handling, while every other key still does.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 屏蔽返回键
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Span that forwards clicks to a wrapped listener and draws in the paint's link color.
     */
    class Clickable extends ClickableSpan implements View.OnClickListener {
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener l) {
            mListener = l;
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false); //去除超链接的下划线
        }
    }

    // 登陆成功的回调方法
    public interface LoginListener {
        /**
         * Called after the dialog is dismissed, and only when the agreement box is checked.
         */
        void onLogin();
    }
}

/*
 * Presents a full-screen consent dialog whose message links the user agreement and the privacy
 * policy, and reports the user's choice through an OnClickEvent callback. onCreate calls initView,
 * which sets up the layout, the window size and the click handlers. generateSp turns each marked
 * title in the message into a touchable span that opens WebViewActivity with flag 1 or 2. The
 * mCancelable flag given to the constructor decides whether the back key can close the dialog.
 */
package com.ralnerel.water.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;
import com.ralnerel.water.R;

public class UserAgreementDialog extends Dialog {

    private static final String TAG = "UserAgreementDialog";
    /**
     * Must be set before the user taps agree or reject, because both handlers call it without a
     * null check.
     */
    private OnClickEvent mOnClickEvent;
    /**
     * Also governs the back key in onKeyDown, not only setCancelable.
     */
    private boolean mCancelable;

    public UserAgreementDialog(Context context) {
        // The default form uses the dialog theme and cannot be cancelled by the user.
        this(context, R.style.XieyiDialog, false);
    }

    public UserAgreementDialog(Context context, int themeResId, boolean isCanCancel) {
        super(context, themeResId);
        this.mCancelable = isCanCancel;
    }

    /**
     * 设置同意/拒绝的点击回调
     *
     * @param onClickEvent OnClickEvent
     */
    public void setOnClickEvent(OnClickEvent onClickEvent) {
        this.mOnClickEvent = onClickEvent;
    }

    private void initView() {
        setContentView(R.layout.dialog_tips_layout);
        // 将dialog的大小设为屏幕大小
        WindowManager m = getWindow().getWindowManager();
        // The window is sized to the display's full width and height.
        int width = m.getDefaultDisplay().getWidth();
        int height = m.getDefaultDisplay().getHeight();

        WindowManager.LayoutParams p = getWindow().getAttributes();
        // 设置透明度
        p.alpha = 1f;
        p.width = width;
        p.height = height;
        getWindow().setAttributes(p);
        // Applied here, on create, after the constructor has stored the flag.
        this.setCancelable(mCancelable);

        QMUISpanTouchFixTextView tvContent = findViewById(R.id.tv_content);
        // Lets touches reach the spans so the agreement titles can be clicked.
        tvContent.setMovementMethodDefault();
        tvContent.setText(generateSp("欢迎您使用惠民水站APP。我们非常注重保护用户个人信息及个人隐私，请您使用前详阅《用户协议》和《隐私政策》各条款信息，如你同意，请点击“同意” 开始接受我们的服务。"));

        findViewById(R.id.tv_agree).setOnClickListener(v -> {
            // Agree fires only while the dialog is visible; reject has no such check.
            if (isShowing()) {
                mOnClickEvent.agree();
            }
        });
        findViewById(R.id.tv_no_use).setOnClickListener(v -> mOnClickEvent.reject());
    }

    private SpannableString generateSp(String content) {
        SpannableString sp = new SpannableString(content);
        int start;
        // 设置文本点击区域、颜色及点击效果
        final String user = "《用户协议》";
        start = 0;
        // Scans for every occurrence, and the loop ends when indexOf returns -1. The built-in
        // message contains the title once, so one span is set and the next search from end finds
        // nothing.
        while (start > -1) {
            start = content.indexOf(user, start);
            if (start > -1) {
                int end = start + user.length();
                // The four colours are the normal and pressed text colours, followed by the normal
                // and pressed background colours.
                QMUITouchableSpan span = new QMUITouchableSpan(
                        getContext().getResources().getColor(R.color.app_color),
                        getContext().getResources().getColor(R.color.app_color),
                        getContext().getResources().getColor(R.color.white),
                        getContext().getResources().getColor(R.color.white)
                ) {
                    @Override
                    public void onSpanClick(View widget) {
                        Intent intent = new Intent(getContext(), WebViewActivity.class);
                        intent.putExtra("flag", 1);
                        getContext().startActivity(intent);
                    }
                };
                // 设置到文本中
                sp.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // Resuming the search after the match means the same title cannot be found again,
                // so the loop always moves forward.
                start = end;
            }
        }
        // Same scan as above, for the privacy policy title, whose span opens flag 2.
        final String privacy = "《隐私政策》";
        start = 0;
        while (start > -1) {
            start = content.indexOf(privacy, start);
            if (start > -1) {
                int end = start + privacy.length();
                QMUITouchableSpan span = new QMUITouchableSpan(
                        getContext().getResources().getColor(R.color.app_color),
                        getContext().getResources().getColor(R.color.app_color),
                        getContext().getResources().getColor(R.color.white),
                        getContext().getResources().getColor(R.color.white)
                ) {
                    @Override
                    public void onSpanClick(View widget) {
                        Intent intent = new Intent(getContext(), WebViewActivity.class);
                        intent.putExtra("flag", 2);
                        getContext().startActivity(intent);
                    }
                };

                // 设置到文本中
                sp.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                start = end;
            }
        }
        return sp;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 监听返回键
            // When the dialog is not cancellable, back returns true, which consumes the key and
            // keeps the dialog open; otherwise the default handling applies.
            return !mCancelable || super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    public interface OnClickEvent {
        /**
         * 同意
         */
        void agree();

        /**
         * reject
         */
        void reject();
    }
}

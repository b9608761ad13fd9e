/*
 * Main screen that waits for a stored or just-given agreement, then registers with EventBus,
 * creates the WeChat API, loads today's ad count and fetches config before it initialises the ad
 * manager. Four image buttons lead to the agent page, a rewarded video, a QR scan that opens
 * payment, and the personal page. Actions that need a user open the login dialog, which starts
 * WeChat login. The WeChat reply arrives as a WxEvent, and its code is exchanged for a token. A
 * valid video reward calls the server to add credit and then refreshes the count.
 */
package com.ralnerel.water;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.permissionx.guolindev.PermissionX;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.ralnerel.water.adv.TTAdManagerHolder;
import com.ralnerel.water.base.HttpCallback;
import com.ralnerel.water.domain.AppConfig;
import com.ralnerel.water.domain.UserAdCount;
import com.ralnerel.water.domain.WxAccessToken;
import com.ralnerel.water.domain.WxEvent;
import com.ralnerel.water.ui.LoginDialog;
import com.ralnerel.water.ui.PayActivity;
import com.ralnerel.water.ui.PersonActivity;
import com.ralnerel.water.ui.PersonDaliActivity;
import com.ralnerel.water.ui.UserAgreementDialog;
import com.ralnerel.water.utils.App;
import com.ralnerel.water.utils.HttpUtils;
import com.ralnerel.water.utils.StringUtils;
import com.ralnerel.water.utils.UIHelper;
import com.ralnerel.water.utils.UserContext;
import com.ralnerel.water.utils.WechatApi;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.time.format.DateTimeFormatter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends AppCompatActivity {
    public static final String TAG = "MainActivity";
    private ImageView ivDaili, ivAd, ivSaoma, ivPerson;
    private TextView txtUsedCount;
    /**
     * Created lazily on the first loadCSJVideo call and reused for later loads.
     */
    private TTAdNative mTTAdNative;
    /**
     * Assigned only in toNext, so it exists only after the agreement step has passed.
     */
    private WechatApi wechatApi;
    /**
     * Shared by the ad-count check and the login exchange. Each path checks isShowing before show
     * and dismisses it on every outcome.
     */
    private QMUITipDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Runs before initEvents wires the buttons, so no click handler can run ahead of it.
        App.init(this.getApplicationContext());
        // 设置状态栏透明
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);
        // These flags let the layout extend under the status and navigation bars. The transparent
        // colours set above let the content show through.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);


        ivDaili = findViewById(R.id.ivDaili);
        ivAd = findViewById(R.id.ivAd);
        ivSaoma = findViewById(R.id.ivSaoma);
        ivPerson = findViewById(R.id.ivPerson);
        txtUsedCount = findViewById(R.id.txtUsedCount);
        loadingDialog = UIHelper.createLoadingDialog(this);
        // Listeners are wired before launch decides between the agreement dialog and toNext.
        initEvents();

        launch();
    }

    /**
     * A stored agreement goes straight to toNext. Otherwise agree stores the result and continues,
     * and reject closes the activity, so toNext never runs.
     */
    private void launch() {
        if (UserContext.isAgreement(MainActivity.this)) {
            toNext();
        } else {
            UserAgreementDialog dialog = new UserAgreementDialog(this);
            dialog.setOnClickEvent(new UserAgreementDialog.OnClickEvent() {
                @Override
                public void agree() {
                    UserContext.setAgreementResult(MainActivity.this);
                    toNext();
                    dialog.dismiss();
                }

                @Override
                public void reject() {
                    dialog.dismiss();
                    MainActivity.this.finish();
                }
            });
            dialog.show();
        }
    }

    /**
     * Reached only after agreement. Everything that talks to the network or WeChat starts here
     * rather than in onCreate.
     */
    private void toNext() {
        //已同意隐私保护说明
        //获取网络权限
        PermissionX.init(this)
                .permissions(Manifest.permission.INTERNET)
                .request((allGranted, grantedList, deniedList) -> {

                });

        // Registration happens here and not in onCreate, which is why onDestroy checks
        // isRegistered before unregistering.
        EventBus.getDefault().register(this);
        wechatApi = WechatApi.me().create(MainActivity.this).register();
        this.initUsedData();

        //配置加载失败也没事，后面使用
        HttpUtils.getConfig(new HttpCallback<AppConfig>() {
            @Override
            public void success(AppConfig appConfig) {
                TTAdManagerHolder.init(MainActivity.this);
            }

            @Override
            public void fail(String msg) {

            }
        });
    }


    /**
     * Does nothing when no user is logged in. The remaining count is maxCount minus usedCount:
     * with a max of 5 and 2 used, the text shows 2 claimed and 3 left. The callback may arrive off
     * the UI thread, so the text is set through runOnUiThread. A failure leaves the old text in
     * place.
     */
    private void initUsedData() {
        if (UserContext.isLogin(this)) {
            HttpUtils.getUserAdCount(UserContext.getAccessToken(this).getOpenId(), new HttpCallback<UserAdCount>() {
                @Override
                public void success(UserAdCount userAdCount) {
                    // Not clamped at zero: a usedCount above maxCount shows a negative remainder.
                    Integer left = userAdCount.getMaxCount() - userAdCount.getUsedCount();
                    runOnUiThread(() -> txtUsedCount.setText("今日已领取" + userAdCount.getUsedCount() + ", 剩余" + left + "次"));
                }

                @Override
                public void fail(String msg) {

                }
            });
        }
    }

    private void initEvents() {
        ivDaili.setOnClickListener(v -> startActivity(new Intent(this, PersonDaliActivity.class)));

        ivAd.setOnClickListener(view -> {
            this.handleSeeAd();
        });

        // Registered from onCreate because an ActivityResultLauncher must be registered before the
        // activity is started. It cannot be created inside the click handler.
        ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // A cancelled scan, or one with no returned intent, is ignored without any
                    // message.
                    if ((result.getResultCode() == RESULT_OK) && (result.getData() != null)) {
                        Intent intent = result.getData();
                        // The scanner hands back the decoded text under this extra key.
                        String content = intent.getStringExtra("codedContent");
                        Log.i(TAG, "扫描结果为：" + content);
                        gotoPayActivity(content);
                    }
                });

        ivSaoma.setOnClickListener(view -> {
            // The camera permission is requested on every tap. When it is granted but no user is
            // logged in, the login dialog opens instead of the scanner, and a successful login
            // opens PersonActivity, so the user must tap again to scan.
            PermissionX.init(MainActivity.this)
                    .permissions(Manifest.permission.CAMERA)
                    .request((allGranted, grantedList, deniedList) -> {
                        if (allGranted) {
                            //已经登录
                            if (UserContext.isLogin(MainActivity.this)) {
                                Intent intent = new Intent(MainActivity.this, CaptureActivity.class);
                                launcher.launch(intent);
                            } else {
                                LoginDialog.launch(MainActivity.this, () -> {
                                    wechatApi.login();
                                });
                            }
                        } else {
                            Toast.makeText(MainActivity.this, "请开启相机权限", Toast.LENGTH_SHORT).show();
                        }
                    });
        });

        ivPerson.setOnClickListener(v -> this.gotoPersonActivity());
    }

    /**
     * Passes three gates in order: a logged-in user, then App.mainAdContext.isOnlyShow, then the
     * server's status from getUserAdCount. Only when all three allow it does loadCSJVideo run.
     */
    private void handleSeeAd() {
        if (!UserContext.isLogin(this)) {
            LoginDialog.launch(this, () -> {
                wechatApi.login();
            });
        } else {
            if (!App.mainAdContext.isOnlyShow()) {
                // When isOnlyShow is false, the user is told to retry after getLastTime, formatted
                // as year-month-day hour:minute:second.
                UIHelper.showToast("请于" + App.mainAdContext.getLastTime().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")) + "后重试");
            } else {
                // The guard avoids calling show on a dialog that is already visible.
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }

                // Asked before the count request, so it does not wait on the server.
                TTAdManagerHolder.get().requestPermissionIfNecessary(this);

                HttpUtils.getUserAdCount(UserContext.getAccessToken(this).getOpenId(), new HttpCallback<UserAdCount>() {
                    @Override
                    public void success(UserAdCount userAdCount) {
                        // Dismissed first on both success and failure, so the dialog never stays
                        // up after the server replies.
                        runOnUiThread(() -> loadingDialog.dismiss());

                        // A true status shows the server's message and loads no ad. Only false
                        // goes on to load the video.
                        if (userAdCount.getStatus()) {
                            MainActivity.this.runOnUiThread(() -> {
                                UIHelper.showAlertDialog(MainActivity.this, userAdCount.getMessage());
                            });
                        } else {
                            loadCSJVideo();
                        }
                    }

                    @Override
                    public void fail(String msg) {
                        runOnUiThread(() -> loadingDialog.dismiss());
                    }
                });
            }
        }
    }

    /**
     * Builds a reward-video slot with the LOAD type and requests it. On load it attaches the
     * interaction listener and then shows the ad. Errors dismiss the loading dialog and toast the
     * SDK message, with the UI work posted to the UI thread.
     */
    public void loadCSJVideo() {
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        Log.e(TAG, "ttAdManager is " + ttAdManager);
        if (mTTAdNative == null) {
            mTTAdNative = ttAdManager.createAdNative(this);
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_REWARD_VIDEO_CODE_ID")
                .setAdLoadType(TTAdLoadType.LOAD)//推荐使用，用于标注此次的广告请求用途为预加载（当做缓存）还是实时加载，方便后续为开发者优化相关策略
                .build();

        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "加载穿山甲视频广告出错：" + code + ",msg=" + message);
                MainActivity.this.runOnUiThread(() -> {
                    loadingDialog.dismiss();
                    UIHelper.showToast("广告加载失败" + message);
                });
                // done runs on error as well as after a successful load, so both outcomes reach
                // App.mainAdContext.
                App.mainAdContext.done();
            }

            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                App.mainAdContext.done();
                // The listener is attached before showRewardVideoAd, so no playback callback is
                // missed.
                ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    //视频广告Activity显示
                    @Override
                    public void onAdShow() {
                        Log.i(TAG, "广告onAdShow");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.i(TAG, "广告onAdVideoBarClick");
                    }

                    @Override
                    public void onAdClose() {
                        Log.i(TAG, "广告onAdClose");
                    }

                    @Override
                    public void onVideoError() {

                    }

                    @Override
                    public void onVideoComplete() {
                        Log.i(TAG, "广告onVideoComplete");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
                        Log.i(TAG, "广告onRewardVerify");
                        Log.e(TAG, "rewardPlayAgain verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName + " errorCode:" + code + " errorMsg:" + msg);
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                        Log.e(TAG, "广告Callback --> 奖励是否有效：" + isRewardValid + "\n奖励类型：" + rewardType);
                        // Only a valid reward triggers the server credit. Every other callback
                        // here only logs.
                        if (isRewardValid) {
                            addMoney();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.i(TAG, "广告onSkippedVideo");
                    }
                });
                ttRewardVideoAd.showRewardVideoAd(MainActivity.this);
            }
        });
    }

    /**
     * Does nothing when no token is stored. On success it shows the new total returned by the
     * server and reloads the used count. On failure it toasts the server message.
     */
    public void addMoney() {
        Log.i(TAG, "发放奖励，添加浪花");
        WxAccessToken token = UserContext.getAccessToken(this);
        if (token != null) {
            HttpUtils.addMoney(token.getOpenId(), new HttpCallback<String>() {
                @Override
                public void success(String amount) {
                    MainActivity.this.runOnUiThread(() -> UIHelper.showAlertDialog(MainActivity.this, "您的浪花总数" + amount + "，您可以继续观看广告增加浪花"));
                    // initUsedData posts its own UI update, so it can be called from this callback
                    // thread.
                    initUsedData();
                }

                @Override
                public void fail(String msg) {
                    MainActivity.this.runOnUiThread(() -> UIHelper.showToast(msg));
                }
            });
        }
    }


    /**
     * Without a login, the dialog's action starts WeChat login, and a successful login also opens
     * PersonActivity from onEventMainThread.
     */
    private void gotoPersonActivity() {
        if (UserContext.isLogin(this)) {
            startActivity(new Intent(this, PersonActivity.class));
        } else {
            LoginDialog.launch(this, () -> {
                wechatApi.login();
            });
        }
    }

    /**
     * Accepts only scanned text that contains the expected pay-code path and carries a non-blank
     * macid query parameter. For example, such a URL ending in ?macid=A1 opens PayActivity with
     * macid A1, while the same URL without macid gets the unsupported-code toast.
     */
    private void gotoPayActivity(String url) {
        if (StringUtils.isBlank(url) || !url.contains("scanpay.example/owo/paycode")) {
            UIHelper.showToast("不支持的二维码");
            return;
        }

        Uri uri = Uri.parse(url);
        String macId = uri.getQueryParameter("macid");
        Log.i(TAG, "macid=" + macId);

        if (StringUtils.isBlank(macId)) {
            UIHelper.showToast("不支持的二维码");
            return;
        }

        Intent intent = new Intent(this, PayActivity.class);
        intent.putExtra("macid", macId);
        startActivity(intent);
    }

    /**
     * 授权回调
     */
    @Subscribe
    public void onEventMainThread(WxEvent event) {
        // Only ERR_OK with a non-blank code starts the server login. Every other case ends in
        // one of the toasts below.
        if (event.getErrCode() == BaseResp.ErrCode.ERR_OK && !StringUtils.isBlank(event.getCode())) {
            // The same guard as in handleSeeAd keeps a second show from stacking.
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }

            // The WeChat authorisation code is exchanged for a token string.
            HttpUtils.login(event.getCode(), new HttpCallback<String>() {
                @Override
                public void success(String token) {
                    // A blank token is treated as a failure and gets a fixed retry toast instead
                    // of the server's message.
                    if (StringUtils.isNotBlank(token)) {
                        Log.i(TAG, "登录结果：" + token);
                        runOnUiThread(() -> {
                            loadingDialog.dismiss();
                            // The token is stored on the UI thread before the count is loaded with it
                            // and PersonActivity opens.
                            UserContext.setAccessToken(MainActivity.this, token);
                            initUsedData();
                            // PersonActivity opens after every successful login, whichever button
                            // started it.
                            startActivity(new Intent(MainActivity.this, PersonActivity.class));
                        });
                    } else {
                        runOnUiThread(() -> {
                            loadingDialog.dismiss();
                            UIHelper.showToast("登录失败，请稍等重试");
                        });
                    }
                }

                @Override
                public void fail(String msg) {
                    runOnUiThread(() -> {
                        // The server's failure message is shown, and the dialog is closed on the
                        // UI thread.
                        UIHelper.showToast(msg);
                        loadingDialog.dismiss();
                    });
                }
            });
        } else {
            // ERR_OK with a blank code also lands here and matches no case, so it shows the
            // unknown-error toast.
            switch (event.getErrCode()) {
                case BaseResp.ErrCode.ERR_USER_CANCEL: // 用户取消
                    UIHelper.showToast("用户取消");
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED: // 发送被拒绝
                    UIHelper.showToast("发送被拒绝");
                    break;
                case BaseResp.ErrCode.ERR_UNSUPPORT: // 不支持错误
                    UIHelper.showToast("不支持错误");
                    break;
                default:
                    UIHelper.showToast("未知异常");
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed so the dialog does not outlive the activity's window.
        loadingDialog.dismiss();
        // A closed screen no longer takes the WeChat reply; it registered only after agreement.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}

/*
 * Shows the user's profile screen: a header with nickname, balance and avatar fetched for the
 * stored access token, six menu tiles in a three-column grid, and one banner ad below them.
 * onCreate runs its steps in a fixed order, binding views first because the network callbacks and
 * the grid setup write into those fields. The profile request chains two calls, profile then
 * avatar image. Each result is posted back with runOnUiThread before it touches views. The banner
 * comes through the ad SDK holder, and the single live ad object is kept in mTTAd so it can be
 * destroyed when it is replaced or when the screen goes away.
 */
package com.ralnerel.water.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.permissionx.guolindev.PermissionX;
import com.ralnerel.water.R;
import com.ralnerel.water.adapter.GridItemAdapter;
import com.ralnerel.water.adv.TTAdManagerHolder;
import com.ralnerel.water.base.HttpCallback;
import com.ralnerel.water.domain.GridItemData;
import com.ralnerel.water.domain.UserInfo;
import com.ralnerel.water.domain.WxAccessToken;
import com.ralnerel.water.utils.ActivityHolder;
import com.ralnerel.water.utils.App;
import com.ralnerel.water.utils.GridDividerItemDecoration;
import com.ralnerel.water.utils.HttpUtils;
import com.ralnerel.water.utils.UIHelper;
import com.ralnerel.water.utils.UserContext;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心页面
 */
public class PersonActivity extends BaseActivity {

    public static final String TAG = "PersonActivity";

    private ImageView ivHeaderImage;
    private TextView txtNickName;
    private TextView txtMoney;

    /**
     * Last profile returned by the server; it stays null when no access token is stored or when
     * the request fails.
     */
    private UserInfo userInfo;

    /**
     * Menu tiles in display order; each tile's id, not its position, decides where a tap goes.
     */
    private List<GridItemData> data;

    private RecyclerView mRecyclerView;
    private GridItemAdapter mItemAdapter;


    private TTAdNative mTTAdNative;
    /**
     * The one banner ad currently held; it is replaced on each non-empty load and destroyed in
     * onDestroy.
     */
    private TTNativeExpressAd mTTAd;
    /**
     * Container the rendered banner view is placed into; it is emptied on a load error or when the
     * user dismisses the ad.
     */
    private LinearLayout adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHolder.addActivity(this);
        // Must run first: initData, initRecyclerView and the ad callbacks all use the view fields
        // assigned here, and would hit null without them.
        initBaseView();
        initData();
        initRecyclerView();
        initAd();
    }

    private void initBaseView() {
        setContentView(R.layout.activity_person);
        initTopBar("个人中心");
        ivHeaderImage = findViewById(R.id.ivHeaderImage);
        txtNickName = findViewById(R.id.txtNickName);
        txtMoney = findViewById(R.id.txtMoney);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        adView = findViewById(R.id.adView);
    }

    private void initRecyclerView() {
        // Builds the six tiles; with the three columns set below, they fall into two rows, ids 1-3
        // on the first and 4-6 on the second.
        data = new ArrayList<>();
        data.add(new GridItemData(1, R.drawable.dingdan, "我的订单"));
        data.add(new GridItemData(2, R.drawable.qianbao, "我的浪花"));
        data.add(new GridItemData(3, R.drawable.kefu, "客服中心"));
        data.add(new GridItemData(4, R.drawable.dailiren, "代理申请"));
        data.add(new GridItemData(5, R.drawable.qunfengguanyupingtai, "关于我们"));
        data.add(new GridItemData(6, R.drawable.settings, "设置"));
        mItemAdapter = new GridItemAdapter(this, data);

        mItemAdapter.setOnItemClickListener((view, position) -> {
            // Switching on the tile id keeps each action bound to its tile even if the list is
            // reordered; an id outside 1-6 does nothing.
            switch (mItemAdapter.getItem(position).getId()) {
                case 1:
                    startActivity(new Intent(this, PersonOrderActivity.class));
                    break;
                case 2:
                    startActivity(new Intent(this, PersonLanghuaActivity.class));
                    break;
                case 3:
                    // ACTION_CALL needs CALL_PHONE at runtime, so the permission is requested
                    // first; if it is denied, nothing happens and no call is placed.
                    PermissionX.init(this)
                            .permissions(Manifest.permission.CALL_PHONE)
                            .request((allGranted, grantedList, deniedList) -> {
                                if (allGranted) {
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_CALL);
                                    // ACTION_CALL dials the fixed service number directly instead
                                    // of opening the dialer for the user to confirm.
                                    intent.setData(Uri.parse("tel:" + "4000000000"));
                                    startActivity(intent);
                                }
                            });
                    break;
                case 4:
                    startActivity(new Intent(this, PersonDaliActivity.class));
                    break;
                case 5:
                    startActivity(new Intent(this, PersonAboutActivity.class));
                    break;
                case 6:
                    startActivity(new Intent(this, SettingsActivity.class));
                    break;
            }
        });

        // 设置adapter
        mRecyclerView.setAdapter(mItemAdapter);
        // 设置GridLayoutManager
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        // 添加分割线
        GridDividerItemDecoration divider = new GridDividerItemDecoration(this, 3);
        // The divider is given the same column count, 3, as the GridLayoutManager above; keep the
        // two in step when changing the column count.
        mRecyclerView.addItemDecoration(divider);
    }

    private void initData() {
        WxAccessToken accessToken = UserContext.getAccessToken(this);
        // Without a stored token no request is made and the header keeps its layout defaults.
        if (accessToken != null) {
            HttpUtils.getUserInfo(accessToken.getOpenId(), new HttpCallback<UserInfo>() {
                @Override
                public void success(UserInfo userInfo) {
                    // View updates below are posted with runOnUiThread rather than made directly
                    // in the callback.
                    PersonActivity.this.userInfo = userInfo;
                    if (PersonActivity.this.userInfo != null) {
                        runOnUiThread(() -> {
                            txtNickName.setText(PersonActivity.this.userInfo.getNickname());
                            // %d needs getMoney() to return an integer type; a balance of 120
                            // shows as 当前浪花余额：120.
                            txtMoney.setText(String.format("当前浪花余额：%d", PersonActivity.this.userInfo.getMoney()));
                        });

                        // The avatar is requested only after a non-null profile arrives, since its
                        // URL comes from that profile; a failure here shows a toast but leaves the
                        // nickname and balance already set.
                        HttpUtils.getImage(PersonActivity.this.userInfo.getTouxiang(), new HttpCallback<Bitmap>() {
                            @Override
                            public void success(Bitmap bitmap) {
                                runOnUiThread(() -> {
                                    ivHeaderImage.setImageBitmap(bitmap);
                                });
                            }

                            @Override
                            public void fail(String status) {
                                runOnUiThread(() -> UIHelper.showToast(status));
                            }
                        });
                    }
                }

                @Override
                public void fail(String status) {
                    // A failed profile request shows the status text and skips the avatar request
                    // entirely.
                    runOnUiThread(() -> UIHelper.showToast(status));
                }
            });
        }
    }

    private void initAd() {
        // The SDK is initialized here so that loadAd can ask TTAdManagerHolder for the manager
        // right after.
        TTAdManagerHolder.init(this);  //初始化穿山甲广告SDK

        loadAd();
    }

    /**
     * Requests one 300x150 dp banner for the configured slot id, renders it on success and swaps
     * it into adView once rendering completes; the native loader is created on the first call and
     * reused after that.
     */
    private void loadAd() {
        //创建AdSlot对象，设置广告参数
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(App.getAppConfig().getCsjAdBAN1())
                .setAdCount(1) //请求广告数量
                .setExpressViewAcceptedSize(300, 150) //期望小window的view的size,单位dp
                .setSupportDeepLink(true) //设置是否支持DeepLink
                .setAdLoadType(TTAdLoadType.PRELOAD) //预加载
                .build();

        //创建TTadNative对象
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        if (mTTAdNative == null) {
            mTTAdNative = ttAdManager.createAdNative(this);
        }

        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i(TAG, "loadCSJCPAdvBanner ad 加载失败: " + message);
                // Clears any earlier banner so a failed load leaves the area empty rather than
                // stale.
                adView.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                Log.i(TAG, "loadCSJCPAdvBanner ad 请求成功");
                // An empty result is ignored and keeps whatever ad is already showing.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // The previous ad is destroyed before the field is overwritten, so only one ad
                // object is held at a time.
                if (mTTAd != null) {
                    mTTAd.destroy();
                }

                mTTAd = ads.get(0);

                // 轮播间隔(单位：milliseconds)
                mTTAd.setSlideIntervalTime(30 * 1000); // 30秒
                // 渲染广告
                mTTAd.render();
                // 绑定广告相关动作
                bindDislike(mTTAd);
                mTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.i(TAG, "loadCSJCPAdvBanner ad [onAdClicked 广告点击]");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.i(TAG, "loadCSJCPAdvBanner ad [onAdShow 展示成功]");
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        Log.i(TAG, "loadCSJCPAdvBanner ad [onRenderFail 渲染失败]" + msg);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        Log.i(TAG, "loadCSJCPAdvBanner ad [onRenderSuccess 渲染成功]");
                        // Removing first ensures only the newest banner view sits in the
                        // container.
                        adView.removeAllViews();
                        adView.addView(view);

                    }
                });
            }
        });


    }


    /**
     * Attaches the SDK's default dislike dialog to the ad; only picking a reason has an effect,
     * which empties the ad container, while show and cancel do nothing.
     */
    private void bindDislike(TTNativeExpressAd ad) {
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(this, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // 用户选择不喜欢原因后，移除广告展示
                adView.removeAllViews();
            }
        });
    }


    /**
     * 销毁广告
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mTTAd is null if no banner ever loaded, so the check avoids calling destroy on nothing.
        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }

}

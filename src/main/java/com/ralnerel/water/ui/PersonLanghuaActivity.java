/*
 * Lists the records returned by getLanghua page by page, fetches the next page when the list is
 * scrolled to its end, and may play a full-screen video ad when the screen opens. Fetches go
 * through a single-thread executor, so requests run one after another in submission order. Each
 * successful response replaces tableDataInfo, appends its rows to the adapter and advances page.
 * Whether the ad is requested at all is decided by App.adContext, and showing the ad calls done()
 * on that context.
 */
package com.ralnerel.water.ui;

import android.os.Bundle;
import android.util.Log;
import android.widget.AbsListView;
import android.widget.ListView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.ralnerel.water.R;
import com.ralnerel.water.adapter.LanghuaAdapter;
import com.ralnerel.water.adv.TTAdManagerHolder;
import com.ralnerel.water.base.HttpCallback;
import com.ralnerel.water.domain.TableDataInfo;
import com.ralnerel.water.domain.WxAccessToken;
import com.ralnerel.water.utils.App;
import com.ralnerel.water.utils.HttpUtils;
import com.ralnerel.water.utils.UIHelper;
import com.ralnerel.water.utils.UserContext;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PersonLanghuaActivity extends BaseActivity {

    public static final String TAG = "PersonLanghuaActivity";

    private ListView listView;
    private LanghuaAdapter langhuaAdapter;

    /**
     * Next page to request, starting at 0; it advances only after a successful response, so after
     * a failed fetch the next call asks for the same page again.
     */
    private int page; // 当前页码
    /**
     * True while the last row is visible; it is set in onScroll and read when scrolling stops.
     */
    private boolean isLast;
    /**
     * Latest response; its totalPage() bounds how far page may go.
     */
    private TableDataInfo tableDataInfo = new TableDataInfo();

    private ExecutorService executorService;
    private QMUITipDialog loadingDialog;

    private TTAdNative mTTAdNative;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_langhua);
        initTopBar("我的浪花");
        // One thread, so overlapping getData calls queue up instead of running in parallel.
        executorService = Executors.newFixedThreadPool(1);
        listView = findViewById(R.id.listView);
        langhuaAdapter = new LanghuaAdapter(this);
        listView.setAdapter(langhuaAdapter);
        loadingDialog = UIHelper.createLoadingDialog(this);

        getData();

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The next page loads only when scrolling stops with the last row in view.
                if (isLast && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
                    getData();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: first visible row 10, 5 rows visible, 15 rows in total gives 10 + 5 =
                // 15, so the end has been reached.
                isLast = totalItemCount == (firstVisibleItem + visibleItemCount);
            }
        });

        TTAdManagerHolder.init(this);
        loadAd();
    }

    /**
     * 展示广告
     */
    public void loadAd() {
        Log.i(TAG, "浪花广告校验 " + App.adContext);

        // When the shared ad context says not to show, no loader is created and nothing is
        // requested.
        if (!App.adContext.isShow()) {
            // 时间没到，不加载广告了
            Log.i(TAG, "时间没到，不展示广告, " + App.adContext);
            return;
        }

        TTAdManager ttAdManager = TTAdManagerHolder.get();

        // Created on the first call and kept for reuse by later calls.
        if (mTTAdNative == null) {
            mTTAdNative = ttAdManager.createAdNative(this);
        }

        //创建需求
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(App.getAppConfig().getCsjAdCP2())  //广告展示位置ID
                .setSupportDeepLink(true) // 是否支持deeplink跳转
                .setAdLoadType(TTAdLoadType.PRELOAD)// 预加载
                .build();

        //创建全屏视频监听器
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "请求广告失败：code=" + code + ",message=" + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }

            @Override
            public void onFullScreenVideoCached() {

            }

            // The ad is shown as soon as it is cached, and done() is called only after a non-null
            // ad was shown, so a failed or empty load leaves the ad context unchanged.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                Log.e(TAG, "广告加载完成");
                //在获取到广告后展示
                if (ttFullScreenVideoAd != null) {
                    //在合适的时机展示广告,调用展示视频的方法，显示全屏视频广告
                    ttFullScreenVideoAd.showFullScreenVideoAd(
                            PersonLanghuaActivity.this,
                            TTAdConstant.RitScenes.GAME_GIFT_BONUS,
                            null);

                    App.adContext.done();
                }
            }
        });
    }

    private void getData() {
        // Stops once page is past the total reported by the last response; for example, if
        // totalPage() returns 3, pages 0 through 3 are fetched and a call with page 4 only shows
        // the toast.
        if (page > tableDataInfo.totalPage()) {
            UIHelper.showToast("没有更多数据了");
            return;
        }

        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        executorService.submit(() -> {
            // The token is read on the worker thread, and without a token the request is skipped.
            WxAccessToken accessToken = UserContext.getAccessToken(this);
            if (accessToken != null) {
                HttpUtils.getLanghua(accessToken.getOpenId(), page, new HttpCallback<TableDataInfo>() {
                    @Override
                    public void success(TableDataInfo tableDataInfo) {
                        PersonLanghuaActivity.this.tableDataInfo = tableDataInfo;
                        Log.i(TAG, "page=" + page);
                        runOnUiThread(() -> {
                            if (loadingDialog.isShowing()) {
                                loadingDialog.cancel();
                            }

                            List langhuas = tableDataInfo.getRows();
                            if (langhuas != null && langhuas.size() > 0) {
                                langhuaAdapter.add(langhuas);
                                langhuaAdapter.notifyDataSetChanged();
                            } else {
                                UIHelper.showToast("没有更多数据了");
                            }
                        });
                        // Incremented after the UI update is posted, so the next scroll-triggered
                        // fetch asks for the following page.
                        page++;
                    }

                    @Override
                    public void fail(String status) {
                        runOnUiThread(() -> {
                            if (loadingDialog.isShowing()) {
                                loadingDialog.cancel();
                            }
                            UIHelper.showToast(status);
                        });
                    }
                });
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        loadingDialog.dismiss();
        if (!executorService.isShutdown()) {
            // shutdownNow drops any queued fetch and interrupts a running one as the screen is
            // destroyed.
            executorService.shutdownNow();
        }
    }
}

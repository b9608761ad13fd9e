/*
 * Shows the signed-in user's orders as a list that grows one page at a time, and may play a
 * full-screen video ad on entry. onCreate loads the first page. After that, a scroll listener
 * calls getData for the next page whenever the list comes to rest with its last row visible.
 * getData runs the request on a single worker thread, appends the returned rows to the adapter on
 * the UI thread and advances page. tableDataInfo keeps the latest response, so the next call can
 * stop once page passes its total page count. The ad loads only when App.adContext.isShow() is
 * true, and it plays from the cache callback.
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
import com.ralnerel.water.adapter.OrderAdapter;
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

public class PersonOrderActivity extends BaseActivity {

    public static final String TAG = "PersonOrderActivity";

    private QMUITipDialog loadingDialog;

    private ListView lvOrder;
    /**
     * Set on every scroll callback and read when scrolling stops; it is true when the last adapter
     * row is on screen, which also holds for an empty list.
     */
    private boolean isLast;
    /**
     * Page number sent with the next request; it starts at 0 and is incremented only after a
     * successful response.
     */
    private int page;
    /**
     * Starts as an empty instance so the first totalPage() check has something to read; each
     * successful response replaces it.
     */
    private TableDataInfo tableDataInfo = new TableDataInfo();
    private OrderAdapter orderAdapter;

    /**
     * 工作线程
     */
    private ExecutorService executorService;

    // 广告
    private TTAdNative mTTAdNative;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_order);
        initTopBar("我的订单");
        // With one thread, order requests run one at a time, in the order getData submits them.
        this.executorService = Executors.newFixedThreadPool(1);
        this.lvOrder = findViewById(R.id.lvOrder);
        orderAdapter = new OrderAdapter(this);
        lvOrder.setAdapter(orderAdapter);
        this.loadingDialog = UIHelper.createLoadingDialog(this);
        // The first page is requested before the scroll listener is attached.
        getData();
        lvOrder.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: with 20 rows, first visible row 12 and 8 rows visible, 12 + 8 = 20, so
                // the end has been reached.
                isLast = totalItemCount == firstVisibleItem + visibleItemCount;
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loading waits until the scroll comes to rest, instead of firing on each scroll
                // frame.
                if (isLast && AbsListView.OnScrollListener.SCROLL_STATE_IDLE == scrollState) {
                    getData();
                }
            }
        });

        // The ad manager is initialised before loadAd asks it for an ad loader.
        TTAdManagerHolder.init(this);
        loadAd();
    }

    public void loadAd() {
        Log.i(TAG, "订单广告校验 " + App.adContext);
        if (!App.adContext.isShow()) {
            Log.i(TAG, "时间没到，不展示广告, " + App.adContext);
            return;
        }
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        // The loader is created once and reused by later calls.
        if (mTTAdNative == null) {
            mTTAdNative = ttAdManager.createAdNative(this);
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(App.getAppConfig().getCsjAdCP1())
                .setSupportDeepLink(true)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();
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

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                Log.e(TAG, "广告加载完成");
                if (ttFullScreenVideoAd != null) {
                    // The ad is shown only after its video is cached; App.adContext.done() is
                    // called only after this show request, never when loading fails.
                    ttFullScreenVideoAd.showFullScreenVideoAd(PersonOrderActivity.this, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                    App.adContext.done();
                }
            }
        });
    }

    /**
     * 获取订单列表
     */
    private void getData() {
        // Stops once page is past the last page known from the previous response; for example, a
        // totalPage() of 3 lets page 3 through and stops at page 4.
        if (page > tableDataInfo.totalPage()) {
            UIHelper.showToast("没有更多数据了");
            return;
        }
        // Shown only once, even if several loads are queued.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        executorService.submit(() -> {
            // The token is read on the worker thread; with no token, no request is made.
            WxAccessToken wxAccessToken = UserContext.getAccessToken(this);
            if (wxAccessToken != null) {
                HttpUtils.getOrderList(wxAccessToken.getOpenId(), page, new HttpCallback<TableDataInfo>() {
                    @Override
                    public void success(TableDataInfo t) {
                        // Kept so the next getData call checks the latest total page count.
                        tableDataInfo = t;
                        Log.i(TAG, "page=" + page);
                        runOnUiThread(() -> {
                            if (loadingDialog.isShowing()) {
                                loadingDialog.cancel();
                            }
                            List rows = t.getRows();
                            // A missing or empty row list leaves the adapter unchanged.
                            if (rows == null || rows.size() <= 0) {
                                UIHelper.showToast("没有更多数据了");
                            } else {
                                orderAdapter.add(rows);
                                orderAdapter.notifyDataSetChanged();
                            }
                        });
                        // Runs after the UI work is posted rather than after it finishes, so page
                        // moves on whether or not rows came back.
                        page++;
                    }

                    @Override
                    public void fail(String msg) {
                        // A failure leaves page unchanged, so the next scroll to the end requests
                        // the same page again.
                        runOnUiThread(() -> {
                            if (loadingDialog.isShowing()) {
                                loadingDialog.cancel();
                            }
                            UIHelper.showToast(msg);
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
        // Dismissed here so the dialog window does not outlive the activity.
        loadingDialog.dismiss();
        if (!executorService.isShutdown()) {
            // shutdownNow tries to interrupt a running request and discards any queued ones.
            executorService.shutdownNow();
        }
    }

}

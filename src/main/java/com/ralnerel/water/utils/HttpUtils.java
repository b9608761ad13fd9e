/*
 * Wraps one shared OkHttp client to call the backend asynchronously and hand results to an
 * HttpCallback. get prefixes paths with API_URL, while post takes a full URL; both send the
 * response through parseResponse, so only an HTTP 200 with a body counts as success. The endpoint
 * helpers build query strings, then either pass the raw body through or parse it with fastjson
 * into domain objects, turning parse errors into fail. Callbacks run on OkHttp's background
 * threads, so callers must switch to the main thread before touching views. getConfig also merges
 * non-empty server settings into App's shared AppConfig.
 */
package com.ralnerel.water.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralnerel.water.base.HttpCallback;
import com.ralnerel.water.domain.AppConfig;
import com.ralnerel.water.domain.TableDataInfo;
import com.ralnerel.water.domain.UserAdCount;
import com.ralnerel.water.domain.UserInfo;
import com.ralnerel.water.domain.Wxlanghua;
import com.ralnerel.water.domain.Wxorder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpUtils {
    public static final String TAG = "HttpUtils";
    // The server's address: the api.url setting, where one is given, points it at another machine.
    public static final String API_URL = System.getProperty("api.url", "http://api.example");

    /**
     * Both page addresses are built from API_URL when the class loads, so setting api.url also
     * moves them.
     */
    public static final String H5_URL_XIYI= API_URL + "/owo/app/user-agreement";
    public static final String H5_URL_ZC = API_URL + "/owo/app/privacy-policy";

    /**
     * One client serves every request, so connections and threads are pooled; each 120-second
     * limit applies to its own phase (connect, write, read), not to the whole call. The network
     * interceptor adds an APP_VERSION header carrying App.version to every request that goes out
     * on the network.
     */
    private static final OkHttpClient http = new OkHttpClient.Builder()
            .connectTimeout(120, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS)
            .addNetworkInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .addHeader("APP_VERSION", App.version)
                    .build()))
            .build();

    /**
     * Starts an asynchronous GET and returns at once; success or fail is called later on a
     * background thread.
     */
    public static void get(String path, final HttpCallback<String> httpCallback) {
        // The path is appended as given, query string included, so any encoding has to happen
        // before the call, as saveDaili does with Uri.encode.
        final String realUrl = API_URL + path;
        Request request = new Request.Builder()
                .get()
                .url(realUrl)
                .build();

        // enqueue runs the call on OkHttp's dispatcher threads, and both methods below run there,
        // not on the main thread.
        http.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Reached for connection errors, timeouts and cancellation; no response exists
                // here, so there is nothing to close.
                Log.e(TAG, "服务器出错：" + e.getMessage());
                httpCallback.fail("服务器出错：" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // A non-200 status or a missing body gives null here, which is reported as a
                    // generic server error instead of the status code.
                    String result = parseResponse(response);
                    Log.i(TAG, "请求地址：" + realUrl);
                    Log.i(TAG, "请求结果：" + result);
                    if (result != null) {
                        httpCallback.success(result);
                    } else {
                        httpCallback.fail("服务器异常");
                    }
                } catch (IOException e) {
                    Log.e(TAG, "接口请求失败" + e.getMessage());
                    httpCallback.fail("服务器出错：" + e.getMessage());
                }
            }
        });
    }

    public static void post(String path, RequestBody body, HttpCallback<String> httpCallback) throws IOException {
        // Null headers means only the JSON Content-Type header is sent.
        post(path, body, null, httpCallback);
    }

    public static void post(String path, RequestBody body, Headers headers, final HttpCallback<String> httpCallback) throws IOException {
        // Content-Type goes in first, and addAll appends the caller's headers after it, adding
        // values instead of replacing names that already exist.
        Headers.Builder headerBuilder = new Headers.Builder();
        headerBuilder.add("Content-Type", "application/json");
        if (headers != null) {
            headerBuilder.addAll(headers);
        }
        // Unlike get, the URL is used exactly as passed, without API_URL in front.
        Request request = new Request.Builder()
                .post(body)
                .headers(headerBuilder.build())
                .url(path)
                .build();

        http.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "请求出错");
                Log.e(TAG, e.getMessage());
                httpCallback.fail("服务器出错：" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Applies the same 200-with-body rule as get.
                String result = parseResponse(response);
                if (result != null) {
                    httpCallback.success(result);
                } else {
                    httpCallback.fail("服务器异常");
                }
            }
        });
    }

    /**
     * Returns the body text only for status 200 with a body, and body.string() reads it fully and
     * closes the response. Any other status, other 2xx codes such as 204 included, closes the
     * response and returns null, so the connection goes back to the pool.
     */
    private static String parseResponse(Response response) throws IOException {
        if (response.code() == 200) {
            ResponseBody body = response.body();
            if (body != null) {
                return body.string();
            }
        }

        response.close();
        return null;
    }

    /**
     * Takes an absolute URL and decodes the body straight into a Bitmap. decodeStream returns null
     * for data it cannot decode, and that null is passed to success, so callers must check for it.
     */
    public static void getImage(String url, final HttpCallback<Bitmap> httpCallback) {
        Request request = new Request.Builder()
                .get()
                .url(url)
                .build();

        http.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "服务器出错：" + e.getMessage());
                httpCallback.fail("服务器出错：" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                // Anything but status 200 with a body is closed to free its connection and
                // reported as a generic failure.
                if (response.code() == 200 && body != null) {
                    Bitmap bitmap = BitmapFactory.decodeStream(body.byteStream());
                    // The body is closed only after decoding has consumed the stream, which
                    // releases the connection.
                    body.close();
                    httpCallback.success(bitmap);
                } else {
                    response.close();
                    httpCallback.fail("服务器异常");
                }
            }
        });
    }

    /**
     * 接口-登录
     *
     * @param code         code
     * @param httpCallback httpCallback
     */
    public static void login(String code, HttpCallback<String> httpCallback) {
        get("/owo/app/login?code=" + code, httpCallback);
    }

    /**
     * 接口-获取用户信息
     *
     * @param openId       openId
     * @param httpCallback httpCallback
     */
    public static void getUserInfo(String openId, HttpCallback<UserInfo> httpCallback) {
        get("/owo/getwxuser?openid=" + openId, new HttpCallback<String>() {
            @Override
            public void success(String json) {
                // UserInfo.fromJson converts the body, and any exception it throws becomes fail
                // with a generic message instead of escaping on the OkHttp thread.
                try {
                    httpCallback.success(UserInfo.fromJson(json));
                } catch (Exception e) {
                    Log.e(TAG, "接口请求失败" + e.getMessage());
                    httpCallback.fail("服务器异常");
                }
            }

            @Override
            public void fail(String message) {
                // Transport and status errors pass through unchanged, with the message that get
                // built.
                httpCallback.fail(message);
            }
        });
    }

    /**
     * 接口-获取订单列表
     *
     * @param openId       openId
     * @param pageNum      pageNum
     * @param httpCallback httpCallback
     */
    public static void getOrderList(String openId, int pageNum, HttpCallback<TableDataInfo> httpCallback) {
        get("/owo/getorder/page?openid=" + openId + "&pageNum=" + pageNum, new HttpCallback<String>() {
            @Override
            public void success(String json) {
                try {
                    // The server returns a page object whose rows fastjson leaves as untyped
                    // JSONObjects. Each row is converted to Wxorder, and a new TableDataInfo is
                    // built from the converted list and the original total; for example, a page of
                    // 10 rows with total 37 becomes 10 Wxorder objects with total 37.
                    TableDataInfo tableDataInfo = JSON.parseObject(json, TableDataInfo.class);
                    if (tableDataInfo != null) {
                        // The unchecked cast relies on fastjson giving JSONObject elements for an
                        // untyped rows list. A null rows list makes the loop throw, and that is
                        // reported as fail by the catch below.
                        List<JSONObject> rows = (List<JSONObject>) tableDataInfo.getRows();
                        List<Wxorder> wxorders = new ArrayList<>();
                        for (JSONObject row : rows) {
                            wxorders.add(row.toJavaObject(Wxorder.class));
                        }

                        httpCallback.success(new TableDataInfo(wxorders, tableDataInfo.getTotal()));
                    }
                } catch (Exception e) {
                    Log.e(TAG, "接口请求失败" + e.getMessage());
                    httpCallback.fail("服务器异常");
                }
            }

            @Override
            public void fail(String message) {
                httpCallback.fail(message);
            }
        });
    }

    /**
     * 接口-获取浪花记录
     *
     * @param openId       openId
     * @param pageNum      pageNum
     * @param httpCallback httpCallback
     */
    public static void getLanghua(String openId, int pageNum, HttpCallback<TableDataInfo> httpCallback) {
        get("/owo/getlanghua/page?openid=" + openId + "&pageNum=" + pageNum, new HttpCallback<String>() {
            @Override
            public void success(String json) {
                try {
                    // Same page conversion as getOrderList, with each row mapped to Wxlanghua and
                    // the total kept.
                    TableDataInfo tableDataInfo = JSON.parseObject(json, TableDataInfo.class);
                    if (tableDataInfo != null) {
                        List<JSONObject> rows = (List<JSONObject>) tableDataInfo.getRows();
                        List<Wxlanghua> wxlanghuas = new ArrayList<>();
                        for (JSONObject row : rows) {
                            wxlanghuas.add(row.toJavaObject(Wxlanghua.class));
                        }

                        httpCallback.success(new TableDataInfo(wxlanghuas, tableDataInfo.getTotal()));
                    }
                } catch (Exception e) {
                    Log.e(TAG, "接口请求失败" + e.getMessage());
                    httpCallback.fail("服务器异常");
                }
            }

            @Override
            public void fail(String message) {
                httpCallback.fail(message);
            }
        });
    }

    /**
     * 接口-保存代理信息
     *
     * @param dlname       dlname
     * @param dlphone      dlphone
     * @param dldq         dldq
     * @param httpCallback httpCallback
     */
    public static void saveDaili(String dlname, String dlphone, String dldq, HttpCallback<String> httpCallback) {
        get("/owo/daili?dlname=" + Uri.encode(dlname) + "&dlphone=" + Uri.encode(dlphone) + "&dldq=" + Uri.encode(dldq), httpCallback);
    }

    /**
     * 接口-订单支付
     *
     * @param macId        macId
     * @param openId       openId
     * @param userName     userName
     * @param httpCallback httpCallback
     */
    public static void payOrder(String macId, String openId, String userName, HttpCallback<String> httpCallback) {
        get("/owo/pay?type=sdhje&paytype=jf&paymoney=1000&macid=" + macId + "&openid=" + openId + "&username=" + Uri.encode(userName), httpCallback);
    }

    /**
     * 接口-addmoney
     *
     * @param openId       openId
     * @param httpCallback httpCallback
     */
    public static void addMoney(String openId, HttpCallback<String> httpCallback) {
        get("/owo/addmoney?openid=" + openId, httpCallback);
    }

    /**
     * 接口-获取用戶广告阅读数
     *
     * @param openId       openId
     * @param httpCallback httpCallback
     */
    public static void getUserAdCount(String openId, HttpCallback<UserAdCount> httpCallback) {
        get("/owo/app/getUserAdCount?openid=" + openId, new HttpCallback<String>() {
            @Override
            public void success(String json) {
                try {
                    if (json != null) {
                        // Parses the body straight into UserAdCount; a parse error goes to fail
                        // through the catch.
                        httpCallback.success(JSON.parseObject(json, UserAdCount.class));
                    } else {
                        UserAdCount userAdCount = new UserAdCount();
                        userAdCount.setMaxCount(20);
                        userAdCount.setUsedCount(20);
                        userAdCount.setStatus(true);

                        httpCallback.success(userAdCount);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "接口请求失败" + e.getMessage());
                    httpCallback.fail("服务器异常");
                }
            }

            @Override
            public void fail(String message) {
                httpCallback.fail(message);
            }
        });
    }

    /**
     * 接口-获取配置
     *
     * @param httpCallback httpCallback
     */
    public static void getConfig(HttpCallback<AppConfig> httpCallback) {
        get("/owo/app/config", new HttpCallback<String>() {
            @Override
            public void success(String json) {
                try {
                    if (json != null) {
                        Log.i(TAG, "穿山甲广告配置：" + json);
                        // Each field is merged into the existing shared AppConfig only when the
                        // server value is non-null and non-empty, so a blank setting keeps the
                        // previous or default value. For example, a response with csjAppId set and
                        // csjAdJL1 empty updates only the app id.
                        AppConfig config = JSON.parseObject(json, AppConfig.class);
                        if (config != null) {
                            AppConfig appConfig = App.getAppConfig();
                            if (config.getCsjAppId() != null && !"".equals(config.getCsjAppId())) {
                                appConfig.setCsjAppId(config.getCsjAppId());
                            }
                            if (config.getCsjAdJL1() != null && !"".equals(config.getCsjAdJL1())) {
                                appConfig.setCsjAdJL1(config.getCsjAdJL1());
                            }
                            if (config.getCsjAdCP1() != null && !"".equals(config.getCsjAdCP1())) {
                                appConfig.setCsjAdCP1(config.getCsjAdCP1());
                            }
                            if (config.getCsjAdCP2() != null && !"".equals(config.getCsjAdCP2())) {
                                appConfig.setCsjAdCP2(config.getCsjAdCP2());
                            }
                            if (config.getCsjAdBAN1() != null && !"".equals(config.getCsjAdBAN1())) {
                                appConfig.setCsjAdBAN1(config.getCsjAdBAN1());
                            }
                            if (config.getAppAdMaxCount() != null && !"".equals(config.getAppAdMaxCount())) {
                                appConfig.setAppAdMaxCount(config.getAppAdMaxCount());
                            }
                            if (config.getAppAdCpMaxCount() != null && !"".equals(config.getAppAdCpMaxCount())) {
                                appConfig.setAppAdCpMaxCount(config.getAppAdCpMaxCount());
                            }
                            if (config.getForcedUpdate() != null && !"".equals(config.getForcedUpdate())) {
                                appConfig.setForcedUpdate(config.getForcedUpdate());
                            }

                            // setAppConfig stores the same object that was just changed in place,
                            // so readers of App.getAppConfig already see the new values before
                            // this line.
                            App.setAppConfig(appConfig);
                        }

                        // The callback receives the config as parsed from the server, not the
                        // merged shared one, so blank fields reach it exactly as they were sent.
                        httpCallback.success(config);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "接口请求失败" + e.getMessage());
                    httpCallback.fail("服务器异常");
                }
            }

            @Override
            public void fail(String message) {
                httpCallback.fail(message);
            }
        });
    }
}

/*
 * Shows one contract and lets the user either confirm or reject it, in both cases returning result
 * code 1 to the activity that started it. actionStartForResult puts the title, the contract URL
 * and the order id into the Intent; initTitle, initViews and initDatas read them back. initViews
 * chooses a viewer by the URL's file suffix: PDFs are downloaded on a worker thread and passed to
 * pdfView through the main-thread handler, images go to ivContract through Glide, and anything
 * else loads in the WebView. Confirming calls the confirmContract API with the user token and
 * orderId, while rejecting opens a RejectDialog for the same order.
 */
package com.evnoto.dsgoods.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.api.BaseUrl;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.dialog.RejectDialog;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.tools.PreferenceUtils;
import com.evnoto.dsgoods.tools.TitleManger;
import com.evnoto.dsgoods.tools.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 合同确认
 */
public class ContractSureActivity extends BaseActivity {

    @BindView(R.id.wv_info)
    WebView wvInfo;
    @BindView(R.id.layout_reject)
    RelativeLayout layoutReject;
    @BindView(R.id.layout_sure)
    RelativeLayout layoutSure;
    @BindView(R.id.layout_button)
    LinearLayout layoutButton;
    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.iv_contract)
    ImageView ivContract;
    /**
     * Starts empty and is replaced by the order_id extra in initDatas; it is sent with both the
     * confirm request and the reject dialog.
     */
    private String orderId = "";
    /**
     * The Intent key for the screen title; initTitle reads the same key written as the literal
     * "title".
     */
    public static final String TITLE = "title";
    public static final String URL = "url";
    /**
     * Created while the activity object is being built, which happens on the main thread, so
     * anything posted to it runs on the UI thread.
     */
    private Handler handler = new Handler();


    /**
     * Starts this screen with request code 1010; the caller's onActivityResult sees result code 1
     * after either a confirm or a reject.
     */
    public static void actionStartForResult(Activity activity, String title, String url, String orderId) {
        Intent intent = new Intent(activity, ContractSureActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(URL, url);
        intent.putExtra("order_id", orderId);
        activity.startActivityForResult(intent, 1010);
    }

    @Override
    protected void initTitle() {
        TitleManger titleManger = TitleManger.getInsetance();
        titleManger.setContext(this);
        // Reads the title under the literal "title", which has to stay equal to TITLE.
        titleManger.setTitle(getIntent().getStringExtra("title"));
        titleManger.setBack();
    }

    @Override
    protected void initViews() {
        //初始化WebView
        WebSettings settings = wvInfo.getSettings();
        settings.setJavaScriptEnabled(true);            //设置支持javaScript脚本
        settings.setDomStorageEnabled(true);
        settings.setAppCacheMaxSize(1024 * 1024 * 8);//设置缓存大小
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        String appCachePath = getApplication().getCacheDir().getAbsolutePath();
        settings.setAppCachePath(appCachePath);
        settings.setDatabaseEnabled(true);
        settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setAllowContentAccess(true);                   //从文件系统 Content Provider 访问内容
        settings.setBuiltInZoomControls(false);//设置出现缩放工具 是否显示缩放按钮
        settings.setUseWideViewPort(true);//设置此属性，可任意比例缩放。
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);  // 缓存模式如下：
        // LOAD_CACHE_ONLY: 不使用网络，只读取本地缓存数据
        //LOAD_DEFAULT: （默认）根据cache-control决定是否从网络上取数据
        //LOAD_NO_CACHE: 不使用缓存，只从网络获取数据
        //LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);         //支持自动加载图片
        settings.setDefaultTextEncodingName("UTF-8");       //设置编码格式

        // Opens every link inside wvInfo instead of handing it to another app; returning true
        // marks the URL as handled here.
        wvInfo.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        //按文件类型加载合同：PDF、图片或网页
        String url = getIntent().getStringExtra(URL);
        // The suffix checks match only all-lowercase or all-uppercase forms, and a query string
        // defeats them: "a.Pdf" or "a.pdf?v=2" both fall through to the WebView branch.
        if (url.endsWith(".pdf") || url.endsWith(".PDF")) {
            wvInfo.setVisibility(View.GONE);
            pdfView.setVisibility(View.VISIBLE);
            ivContract.setVisibility(View.GONE);
            // pdfView cannot load a remote URL directly, so show downloads the file into memory
            // first.
            show(url);
        } else if (url.endsWith(".jpeg") || url.endsWith(".jpg") || url.endsWith(".JPEG") || url.endsWith(".JPG")
                || url.endsWith(".png") || url.endsWith(".PNG")) {
            wvInfo.setVisibility(View.GONE);
            pdfView.setVisibility(View.GONE);
            ivContract.setVisibility(View.VISIBLE);
            // Glide loads and decodes the image in the background and puts it into ivContract when
            // it is ready.
            Glide.with(this).load(url).into(ivContract);
        } else {
            wvInfo.setVisibility(View.VISIBLE);
            pdfView.setVisibility(View.GONE);
            ivContract.setVisibility(View.GONE);
            wvInfo.loadUrl(url);
        }
    }

    /**
     * Downloads pdfUrl on a new thread and hands the downloaded bytes to pdfView on the main thread. A
     * non-200 response or an IOException leaves pdfView blank and shows no message.
     */
    public void show(final String pdfUrl) {
        // Android does not allow network access on the main thread, so the download runs on its
        // own thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    URL url = new URL(pdfUrl);
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    conn.setDoInput(true);
                    // Connecting and reading each give up after 10 seconds; the resulting
                    // SocketTimeoutException is an IOException and is caught below.
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    conn.connect();
                    int code = conn.getResponseCode();
                    if (code == HttpURLConnection.HTTP_OK) {
                        // Buffers the whole PDF in memory, because fromBytes needs the complete
                        // byte array.
                        final byte[] data = readAll(conn.getInputStream());
                        // PDFView has to be driven from the UI thread, so loading is posted to the
                        // handler instead of being done here.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                pdfView.fromBytes(data)
                                        .onPageChange(new OnPageChangeListener() {
                                            @Override
                                            public void onPageChanged(int page, int pageCount) {
                                            }
                                        })
                                        .onRender(new OnRenderListener() {
                                            @Override
                                            public void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight) {
                                                // Runs once after the first render, scaling the
                                                // pages so each one fills the view's width.
                                                pdfView.fitToWidth(); // 进行缩放，使文件适合宽度。
                                            }
                                        })
                                        .swipeHorizontal(false)
                                        .onLoad(new OnLoadCompleteListener() {
                                            @Override
                                            public void loadComplete(int nbPages) {

                                            }
                                        })
                                        .load();

                            }
                        });
                    }
                } catch (IOException e) {
                    // Also catches MalformedURLException for a bad pdfUrl, since it is a subclass
                    // of IOException.
                    e.printStackTrace();
                } finally {
                    // conn is still null if the URL could not be parsed or opened, so there is
                    // nothing to disconnect.
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }

    /**
     * Copies the stream in reads of at most 8192 bytes until read returns -1; for example, a
     * 20000-byte body takes at least three reads (8192, 8192, 3616). The stream is closed in the
     * finally block even if a read throws.
     */
    private static byte[] readAll(InputStream is) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = is.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            is.close();
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_contract_sure;
    }

    @Override
    protected void initDatas() {
        // Returns null if the starter did not supply order_id.
        orderId = getIntent().getStringExtra("order_id");
    }


    @OnClick({R.id.layout_reject, R.id.layout_sure})
    public void onViewClicked(View view) {
        // A single empty Intent is used as the result data for both the reject and the confirm
        // paths.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.layout_reject:
                // The dialog gets the reject endpoint and orderId; the listener is attached after
                // show, and this screen only reacts once sureClick fires.
                final RejectDialog dialog = new RejectDialog(ContractSureActivity.this, R.style.MyDialog, BaseUrl.getInstance().rejectContract(), orderId, "log");
                dialog.show();
                dialog.setOnSureClickListener(new RejectDialog.OnSureClickListener() {
                    @Override
                    public void sureClick() {
                        // Uses the same result code as a successful confirm, so the caller cannot
                        // tell reject from confirm by the code alone.
                        ContractSureActivity.this.setResult(1, intent);
                        finish();
                    }
                });
                break;
            case R.id.layout_sure:
                // Sends the stored user token and orderId; enqueue runs the request
                // asynchronously, and Retrofit on Android delivers the callbacks on the main
                // thread.
                HttpUtil.createRequest(TAG, BaseUrl.getInstance().confirmContract())
                        .confirmContract(PreferenceUtils.getInstance().getUserToken(), orderId)
                        .enqueue(new Callback<ApiResponse>() {
                            @Override
                            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                ApiResponse body = response.body();
                                // A code of 1 means the contract was confirmed; any other code
                                // shows the server's message, and a missing body, as with a
                                // non-2xx response, shows the generic failure text.
                                if (body != null && body.getCode() == 1) {
                                    ContractSureActivity.this.setResult(1, intent);
                                    finish();
                                } else if (body != null) {
                                    ToastUtil.showToast(body.getMsg());
                                } else {
                                    ToastUtil.showToast("网络异常：合同确认失败");
                                }
                            }

                            @Override
                            public void onFailure(Call<ApiResponse> call, Throwable t) {
                                // Reached when no response arrived, for example because there was
                                // no connection; the screen stays open so the user can try again.
                                ToastUtil.showToast("网络异常：合同确认失败");
                            }
                        });
                break;
        }
    }
}

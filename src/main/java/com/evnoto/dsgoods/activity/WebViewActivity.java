/*
 * Opens a URL in one of three viewers chosen by its ending. PDFs are downloaded on a background
 * thread, and the stream is posted to pdfView through the main-thread handler. Images are loaded
 * into the image view with Glide. Anything else loads in the WebView, and links clicked there stay
 * inside it. The progress bar is shared: page progress drives it for web pages, it stays visible
 * for PDFs until loading completes or fails, and it is hidden for images.
 */
package com.evnoto.dsgoods.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.tools.ToastUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件查看：按地址后缀显示PDF、图片或网页
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.wv_info)
    WebView wvInfo;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.iv_contract)
    ImageView ivContract;
    /**
     * Created while the activity is built on the main thread, so its posted runnables run on the
     * UI thread where views may be touched.
     */
    private Handler handler = new Handler();

    public static void actionStart(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initTitle() {
        title.setText(getIntent().getStringExtra("title"));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initViews() {
        WebSettings settings = wvInfo.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("UTF-8");
        wvInfo.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link in this view and returning true keeps navigation inside the
                // screen.
                view.loadUrl(url);
                return true;
            }
        });
        // 网页加载进度
        wvInfo.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar is shown while progress is below 100 and hidden at 100.
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        String url = getIntent().getStringExtra("url");
        // The check uses the exact string end. "a.pdf" and "a.PDF" open as PDF. "a.Pdf", or
        // "a.pdf?x=1" with a query string, falls through to the web view.
        if (url.endsWith(".pdf") || url.endsWith(".PDF")) {
            wvInfo.setVisibility(View.GONE);
            pdfView.setVisibility(View.VISIBLE);
            ivContract.setVisibility(View.GONE);
            show(url);
        } else if (url.endsWith(".jpeg") || url.endsWith(".jpg") || url.endsWith(".JPEG") || url.endsWith(".JPG")
                || url.endsWith(".png") || url.endsWith(".PNG")) {
            wvInfo.setVisibility(View.GONE);
            pdfView.setVisibility(View.GONE);
            ivContract.setVisibility(View.VISIBLE);
            // Hidden because no page load will ever update it on this path.
            progressBar.setVisibility(View.GONE);
            Glide.with(this).load(url).into(ivContract);
        } else {
            wvInfo.setVisibility(View.VISIBLE);
            pdfView.setVisibility(View.GONE);
            ivContract.setVisibility(View.GONE);
            wvInfo.loadUrl(url);
        }
    }

    @Override
    protected void initDatas() {

    }

    /**
     * 子线程下载PDF，主线程交给pdfView显示；下载完成前显示进度条
     */
    public void show(final String pdfUrl) {
        progressBar.setVisibility(View.VISIBLE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(pdfUrl).openConnection();
                    conn.setRequestMethod("GET");
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    conn.connect();
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        final InputStream is = conn.getInputStream();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                pdfView.fromStream(is)
                                        .swipeHorizontal(false)
                                        .onLoad(new OnLoadCompleteListener() {
                                            @Override
                                            public void loadComplete(int nbPages) {
                                                // The page may already be closed when a slow load
                                                // finishes, so the bar is checked before use.
                                                if (progressBar != null) {
                                                    progressBar.setVisibility(View.GONE);
                                                }
                                            }
                                        })
                                        .load();
                            }
                        });
                    } else {
                        showLoadError();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    showLoadError();
                }
            }
        }).start();
    }

    private void showLoadError() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // 页面销毁后控件已解绑
                if (progressBar == null) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                ToastUtil.showToast("文件加载失败");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView's resources when the screen closes.
        wvInfo.destroy();
        super.onDestroy();
    }
}

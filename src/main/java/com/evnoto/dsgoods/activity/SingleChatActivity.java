/*
 * Shows a one-to-one chat: it loads message history page by page over HTTP, holds a WebSocket open
 * for live messages, and sends text or images. onCreate runs initView, initListener and initData
 * in that order. initData first gets the chat token, from preferences or a Retrofit call, and only
 * then opens the socket and starts a 30-second heartbeat on mHandler that also drives up to three
 * reconnect attempts. Pulling down fetches older pages, which are put above the current messages.
 * Sent messages, socket messages and history pages all land in the one msgList, which the adapter
 * displays by reference.
 */
package com.evnoto.dsgoods.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.gson.Gson;
import com.liaoinstan.springview.widget.SpringView;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.api.BaseUrl;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.ChatBean2;
import com.evnoto.dsgoods.entity.ChatBean4;
import com.evnoto.dsgoods.entity.ChatIdAndToken;
import com.evnoto.dsgoods.entity.MsgBean2;
import com.evnoto.dsgoods.entity.SortBean2;
import com.evnoto.dsgoods.socket.JWebSocketClient;
import com.evnoto.dsgoods.socket.NettyImpl;
import com.evnoto.dsgoods.tools.PreferenceUtils;
import com.evnoto.dsgoods.tools.SimpleHeader;
import com.evnoto.dsgoods.tools.ToastUtil;
import com.evnoto.dsgoods.tools.Utils;
import com.evnoto.dsgoods.view.GlideRoundImage;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Passed as the listener to JWebSocketClient in connectSocket, so socket traffic arrives in
 * onMessageResponse and status changes in onServiceStatusConnectChanged.
 */
public class SingleChatActivity extends AppCompatActivity implements NettyImpl {

    private LinearLayout layoutBack, layoutOptions, layoutImg, layoutAct;
    private TextView tvName;
    private ImageView ivOptions;
    private EditText etContent;
    private SpringView svContent;
    private RecyclerView rvContent;

    /**
     * isShow mirrors whether layoutOptions is visible. hasMore becomes false once a history page
     * comes back empty, and after that a pull-down only closes the refresh header.
     */
    private boolean isShow = false, hasMore = true;
    /**
     * Reconnect counter. It starts at 1, reconnectWs adds 1, and a heartbeat that finds the socket
     * connected sets it back to 1.
     */
    private int time = 1;
    private InputMethodManager inputManager;

    private MsgAdapter msgAdapter;
    /**
     * uId, dId and gId come from the launching intent and are later passed to Integer.parseInt, so
     * they must be decimal integers. name and icon describe the local user and are shown on the
     * user's own messages.
     */
    private String uId = "", dId = "", gId = "", name = "", icon = "", oName = "", oIcon = "";
    private String chatId = "", chatToken = "";
    /**
     * Scratch lists rebuilt from each history response. Both are cleared at the start of every
     * response, so they never carry data from one page into the next.
     */
    private List<Integer> keyList = new ArrayList<>();
    /**
     * The single list behind the RecyclerView; the adapter holds this same reference after
     * setData. Index 0 is the top of the screen.
     */
    private List<MsgBean2> msgList = new ArrayList<>();
    private List<SortBean2> sortBeans = new ArrayList<>();
    /**
     * History page index sent to the server: 0 on the first load, plus 1 for each pull-down that
     * finds hasMore true, minus 1 when that request fails.
     */
    private int page = 0;
    /**
     * Set by gotoCamera and read back in onActivityResult, so the camera's output path survives
     * the round trip to the camera app.
     */
    private File tempFile;

    /**
     * Request codes that onActivityResult and onRequestPermissionsResult use to tell the camera,
     * the gallery and the two permission prompts apart.
     */
    private static final int REQUEST_CAPTURE = 100;
    private static final int REQUEST_PICK = 101;
    private static final int READ_EXTERNAL_STORAGE_REQUEST_CODE = 103;
    private static final int CAMERA_REQUEST_CODE = 104;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: initListener needs the views from initView, and initData needs uId and
        // msgAdapter, which initView sets.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_chat);
        initView();
        initListener();
        initData();
    }

    public void initView() {
        layoutBack = (LinearLayout) findViewById(R.id.layout_back);
        layoutOptions = (LinearLayout) findViewById(R.id.layout_options);
        layoutImg = (LinearLayout) findViewById(R.id.layout_image);
        layoutAct = (LinearLayout) findViewById(R.id.layout_act);
        tvName = (TextView) findViewById(R.id.tv_name);
        ivOptions = (ImageView) findViewById(R.id.iv_options);
        etContent = (EditText) findViewById(R.id.et_content);
        svContent = (SpringView) findViewById(R.id.sv_content);
        rvContent = (RecyclerView) findViewById(R.id.rv_content);

        // Missing extras come back as null here, replacing the "" defaults of these fields.
        uId = getIntent().getStringExtra("uId");
        dId = getIntent().getStringExtra("dId");
        gId = getIntent().getStringExtra("gId");
        name = PreferenceUtils.getInstance().getNAME();
        icon = PreferenceUtils.getInstance().getUserHeadimg();
        tvName.setText(getIntent().getStringExtra("name"));

        initSpringViewStyle();
        inputManager = (InputMethodManager) etContent.getContext().getSystemService(INPUT_METHOD_SERVICE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Keeps a short conversation anchored to the bottom of the list, next to the input box.
        linearLayoutManager.setStackFromEnd(true);
        rvContent.setLayoutManager(linearLayoutManager);
        msgAdapter = new MsgAdapter(this);
        rvContent.setAdapter(msgAdapter);
    }

    public void initListener() {
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // On the IME send action, blank input is consumed (returns true) and nothing is
                // sent. Otherwise the trimmed text is sent, the box is cleared and false is
                // returned, which lets the default editor handling go on.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    String content = etContent.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) return true;
                    sendMessage(content);
                    etContent.setText("");
                }
                return false;
            }
        });

        layoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ivOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows or hides the attach panel and flips isShow so the next tap does the
                // opposite.
                if (isShow) {
                    layoutOptions.setVisibility(View.GONE);
                    isShow = false;
                } else {
                    layoutOptions.setVisibility(View.VISIBLE);
                    isShow = true;
                }
            }
        });

        layoutImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the gallery only if read-storage permission is already granted. Otherwise
                // it asks, and onRequestPermissionsResult opens the gallery once permission is
                // granted.
                int checkWriteRead = ContextCompat.checkSelfPermission(SingleChatActivity.this,
                        Manifest.permission.READ_EXTERNAL_STORAGE);
                if (checkWriteRead != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(SingleChatActivity.this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            READ_EXTERNAL_STORAGE_REQUEST_CODE);
                } else {
                    gotoPhoto();
                }
            }
        });

        layoutAct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same pattern for the camera: ask first, and gotoCamera runs from
                // onRequestPermissionsResult after permission is granted.
                int checkCamera = ContextCompat.checkSelfPermission(SingleChatActivity.this,
                        Manifest.permission.CAMERA);
                if (checkCamera != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(SingleChatActivity.this,
                            new String[]{Manifest.permission.CAMERA},
                            CAMERA_REQUEST_CODE);
                } else {
                    gotoCamera();
                }
            }
        });
    }

    private void initSpringViewStyle() {
        // The pull-down header at the top drives onFreshListener.onRefresh. The listener field is
        // initialised when the object is built, so it is already non-null here.
        svContent.setGive(SpringView.Give.TOP);
        svContent.setType(SpringView.Type.FOLLOW);
        svContent.setListener(onFreshListener);
        svContent.setHeader(new SimpleHeader(this));
    }

    public void initData() {
        // getInfo starts the token lookup and socket, and getData loads page 0. The two run
        // independently, because the history request does not need the chat token.
        getInfo();
        getData();
    }

    public void getInfo() {
        // A cached token skips the network round trip. Only an empty or null token triggers a
        // request made with the user's login token.
        chatId = PreferenceUtils.getInstance().getChatIds();
        chatToken = PreferenceUtils.getInstance().getChatTokens();
        if (chatToken == null || chatToken.isEmpty()) {
            HttpUtil.createWithoutUrl("获取聊天参数")
                    .getIdAndTokens(PreferenceUtils.getInstance().getUserToken())
                    .enqueue(new retrofit2.Callback<ApiResponse<ChatIdAndToken>>() {
                        @Override
                        public void onResponse(Call<ApiResponse<ChatIdAndToken>> call, Response<ApiResponse<ChatIdAndToken>> response) {
                            if (response.body() == null) {
                                ToastUtil.showToast("网络异常：获取聊天token失败");
                                return;
                            }
                            // A code of 1 means success; the id and token are saved to preferences
                            // so that later chats reuse them. Any other code shows the server's
                            // message, and no socket is opened.
                            if (response.body().getCode() == 1) {
                                chatId = response.body().getData().getChat_user();
                                chatToken = response.body().getData().getChat_token();
                                PreferenceUtils.getInstance().setChatIds(chatId);
                                PreferenceUtils.getInstance().setChatTokens(chatToken);

                                // The client == null check stops a second socket and heartbeat
                                // chain. The destroyed check stops a reply that arrives after
                                // onDestroy from opening a socket and heartbeat that nothing
                                // would close.
                                if (client == null && !destroyed) {
                                    connectSocket();
                                    mHandler.postDelayed(heartBeatRunnable, HEART_BEAT_RATE);
                                }
                            } else {
                                ToastUtil.showToast(response.body().getMsg());
                            }
                        }

                        @Override
                        public void onFailure(Call<ApiResponse<ChatIdAndToken>> call, Throwable throwable) {
                            Log.e("获取聊天token:", throwable.toString());
                            ToastUtil.showToast("网络异常：获取聊天token失败");
                        }
                    });
        } else {
            // The same guard as in the network branch, without the destroyed check, since this
            // runs synchronously inside onCreate.
            if (client == null) {
                connectSocket();
                mHandler.postDelayed(heartBeatRunnable, HEART_BEAT_RATE);
            }
        }
    }

    /**
     * Each pull-down asks for the next older page. Once a page came back empty (hasMore false), it
     * only closes the header so the spinner does not stay open.
     */
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            if (hasMore) {
                page++;
                getData();
            } else {
                if (svContent != null) {
                    svContent.onFinishFreshAndLoad();
                }
            }
        }

        @Override
        public void onLoadmore() {

        }
    };

    /**
     * Posts the current page number for this pair of chat ids and merges the reply into msgList.
     * An empty reply sets hasMore to false. A failed request rolls page back so the next pull
     * retries the same page.
     */
    private void getData() {
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder().build();
        RequestBody requestBody = new FormBody.Builder()
                .add("userid", uId)
                .add("dstid", gId)
                .add("to_dstid", dId)
                .add("cate", "2") // 聊天分类 1群聊 2单聊
                .add("page", page + "")
                .build();
        // The request is built with a new OkHttpClient each time, and callbacks arrive on an
        // OkHttp thread, not the UI thread.
        okHttpClient.newCall(new Request.Builder()
                .url(BaseUrl.getInstance().HTTP_SOCKET + "/message/groupreadmessage")
                .header("Content-Type", "application/x-www-form-urlencoded;charset=utf-8")
                .post(requestBody).build())
                .enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(okhttp3.Call call, IOException e) {
                        Log.e("洽谈室消息列表-失败", e.toString());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Undoes the increment from onRefresh, so a failed page 3 request
                                // leaves page at 2 and the next pull asks for 3 again. Page 0 is
                                // never taken below 0.
                                if (page > 0) {
                                    page--;
                                }
                                if (svContent != null) {
                                    svContent.onFinishFreshAndLoad();
                                }
                            }
                        });
                    }

                    @Override
                    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                        // The refresh header is closed first, whatever the parse below produces.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (svContent != null) {
                                    svContent.onFinishFreshAndLoad();
                                }
                            }
                        });

                        String result = response.body().string();
                        Log.e("洽谈室消息列表-成功", result);
                        sortBeans.clear();
                        keyList.clear();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // The reply nests as data → data → an object whose keys are numeric
                            // message ids and whose values are message JSON, so both levels are
                            // read as strings and parsed again.
                            JSONObject obj = new JSONObject(jsonObject.getString("data"));
                            JSONObject o = new JSONObject(obj.getString("data"));
                            Iterator<String> keys = o.keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                String value = o.optString(key);
                                // A key that is not an integer throws NumberFormatException here,
                                // and the JSONException catch below does not handle it.
                                keyList.add(Integer.parseInt(key));
                                MsgBean2 msgBean = new Gson().fromJson(value, MsgBean2.class);
                                SortBean2 sortBean = new SortBean2();
                                sortBean.setId(key);
                                sortBean.setMsgBean(msgBean);
                                sortBeans.add(sortBean);
                            }

                            if (sortBeans.size() > 0) {
                                // Keys are sorted ascending and matched back to their beans.
                                // Because each match is inserted at index 0, keys 5, 3, 9 sort to
                                // 3, 5, 9 and pageList ends up holding the beans for 9, 5, 3.
                                Collections.sort(keyList);
                                final List<MsgBean2> pageList = new ArrayList<>();
                                for (int i = 0; i < keyList.size(); i++) {
                                    for (int j = 0; j < sortBeans.size(); j++) {
                                        if (keyList.get(i) == Integer.parseInt(sortBeans.get(j).getId())) {
                                            // Each message goes to the front of pageList; the
                                            // whole page is put above the messages already shown
                                            // on the UI thread, so pulling down loads older
                                            // history on top.
                                            pageList.add(0, sortBeans.get(j).getMsgBean());
                                        }
                                    }
                                }

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Inserts the page above everything already shown. The
                                        // adapter shares this list, so setData only rebinds the
                                        // same reference.
                                        msgList.addAll(0, pageList);
                                        msgAdapter.setData(msgList);
                                        // 第一次进入时定位到底部
                                        if (page == 0) {
                                            // Only the first load jumps to the newest message.
                                            // Later pages keep the scroll position so the user can
                                            // read the older lines just added.
                                            rvContent.smoothScrollToPosition(msgList.size() - 1);
                                        }
                                        msgAdapter.notifyDataSetChanged();
                                    }
                                });
                            } else {
                                // An empty data object marks the end of the history. The header
                                // was already closed above.
                                hasMore = false;
                            }
                        } catch (JSONException e) {
                            Log.e("洽谈室消息列表-异常", e.toString());
                            e.printStackTrace();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (svContent != null) {
                                        svContent.onFinishFreshAndLoad();
                                    }
                                }
                            });
                        }
                    }
                });
    }

    private void gotoPhoto() {
        Log.d("evan", "*****************打开图库********************");
        // 跳转到图库选择图片
        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The chooser result comes back with REQUEST_PICK, and the picked Uri is in the result
        // intent's data.
        startActivityForResult(Intent.createChooser(pickIntent, "请选择图片"), REQUEST_PICK);
    }

    private void gotoCamera() {
        Log.d("evan", "*****************打开相机********************");
        //用于保存调用相机拍照后所生成的文件
        tempFile = new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        //跳转到调用系统相机
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // From API 24 the camera app gets a content Uri from FileProvider under this authority,
        // which must match a provider declared in the manifest. Older versions get a plain file
        // Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {   //如果在Android7.0以上,使用FileProvider获取Uri
            Log.e("参数", "com.evnoto.dsgoods.fileProvider");
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(SingleChatActivity.this, "com.evnoto.dsgoods.fileProvider", tempFile));
        } else {    //否则使用Uri.fromFile(file)方法获取Uri
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        startActivityForResult(cameraIntent, REQUEST_CAPTURE);
    }

    /**
     * Returns "" for a null or empty path. Otherwise it creates any missing directories, ignoring
     * the result of mkdirs, and returns the path unchanged.
     */
    public static String checkDirPath(String dirPath) {
        if (TextUtils.isEmpty(dirPath)) {
            return "";
        }
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dirPath;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, since each request asks for a single permission. A
        // denied camera shows a toast.
        if (requestCode == CAMERA_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                gotoCamera();
            } else {
                ToastUtil.showToast("拒绝授权，相机功能无法正常使用");
            }
        } else if (requestCode == READ_EXTERNAL_STORAGE_REQUEST_CODE) {
            // A denied storage permission is dropped without a message.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                gotoPhoto();
            }
        }
    }

    /**
     * 发送socket消息-文字和表情
     */
    private void sendMessage(String content) {
        // Sends only when a client exists and is not closed; otherwise it shows a "connection
        // lost" toast. It is called from the editor action on the UI thread, which is why msgList
        // is changed directly here.
        if (client != null) {
            if (client.isClosed()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast("连接已断开");
                    }
                });
            } else {
                ChatBean2 chatBean = new ChatBean2();
                // uId, gId and dId are parsed again on every send, so a non-numeric extra throws
                // here.
                chatBean.setUserid(Integer.parseInt(uId));
                chatBean.setCmd(11);
                chatBean.setMedia(1);// 1表示文字聊天
                chatBean.setCate(2); //聊天分类 1群聊 2单聊
                chatBean.setUn_read(1);
                chatBean.setDstid(Integer.parseInt(gId));
                chatBean.setTo_dstid(Integer.parseInt(dId));
                chatBean.setContent(content);

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                // Formats the device-local time, swaps the space for 'T' and appends a fixed
                // +08:00 offset. A local time of 09:05:30 becomes "…T09:05:30+08:00", whatever the
                // device's time zone is.
                String createAt = sdf.format(System.currentTimeMillis()).replace(" ", "T") + "+08:00";
                chatBean.setCreateat(createAt);
                // The frame is queued first, and the same message is then added to the local list
                // without waiting for the server. The local copy carries no username or avatar.
                sendFrame(new Gson().toJson(chatBean));

                MsgBean2 msgBean = new MsgBean2();
                msgBean.setCate(2);//聊天分类 1群聊 2单聊
                msgBean.setUserid(Integer.parseInt(uId));
                msgBean.setCmd(11);
                msgBean.setContent(content);
                msgBean.setDstid(Integer.parseInt(gId));
                msgBean.setTo_dstid(Integer.parseInt(dId));
                msgBean.setMedia(1);
                msgBean.setCreateat(createAt);

                msgList.add(msgBean);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        msgAdapter.setData(msgList);
                        rvContent.smoothScrollToPosition(msgList.size() - 1);
                        msgAdapter.notifyDataSetChanged();
                    }
                });
            }
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToast("连接已断开");
                }
            });
        }
    }

    /**
     * 发送socket消息-图片
     */
    private void sendImg(String fileUrl) {
        // Same frame as sendMessage but with media 4 and the uploaded file's URL as content. It is
        // reached from upload's OkHttp callback thread, so the msgList change is moved inside
        // runOnUiThread.
        if (client != null) {
            if (client.isClosed()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast("连接已断开");
                    }
                });
            } else {
                ChatBean2 chatBean = new ChatBean2();
                chatBean.setUserid(Integer.parseInt(uId));
                chatBean.setCmd(11);
                chatBean.setMedia(4); // 4表示图片聊天
                chatBean.setCate(2); //聊天分类 1群聊 2单聊
                chatBean.setUn_read(1);
                chatBean.setDstid(Integer.parseInt(gId));
                chatBean.setTo_dstid(Integer.parseInt(dId));
                chatBean.setContent(fileUrl);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                String createAt = sdf.format(System.currentTimeMillis()).replace(" ", "T") + "+08:00";
                chatBean.setCreateat(createAt);
                sendFrame(new Gson().toJson(chatBean));

                final MsgBean2 msgBean = new MsgBean2();
                msgBean.setCate(2);//聊天分类 1群聊 2单聊
                msgBean.setUserid(Integer.parseInt(uId));
                msgBean.setCmd(11);
                msgBean.setContent(fileUrl);
                msgBean.setDstid(Integer.parseInt(gId));
                msgBean.setTo_dstid(Integer.parseInt(dId));
                msgBean.setMedia(4);
                msgBean.setCreateat(createAt);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        msgList.add(msgBean);
                        msgAdapter.setData(msgList);
                        rvContent.smoothScrollToPosition(msgList.size() - 1);
                        msgAdapter.notifyDataSetChanged();
                    }
                });
            }
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToast("连接已断开");
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or pick (resultCode not RESULT_OK) does nothing, and the camera's
        // temp file is left in the cache directory.
        switch (requestCode) {
            case REQUEST_CAPTURE://调用相机后返回
                if (resultCode == RESULT_OK) {
                    // The camera writes to tempFile, so its own path is used instead of the
                    // returned intent.
                    upload(Uri.fromFile(tempFile));
                }
                break;
            case REQUEST_PICK: //调用图库后返回
                if (resultCode == RESULT_OK) {
                    // A gallery pick gives its Uri through the result intent, and upload ignores a
                    // null Uri.
                    upload(data.getData());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 上传图片-单聊中使用
     */
    private void upload(Uri uri) {
        // Turns the Uri into a file path with Utils and posts the file as a multipart form field
        // named "file". The reply's "data" string is then sent over the socket as an image
        // message.
        if (uri == null) return;
        String filePath = Utils.getRealFilePathFromUri(this, uri);
        File file = new File(filePath);
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)//表单提交
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/png"), file))
                .build();
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder().build();
        okHttpClient.newCall(new Request.Builder()
                .url(BaseUrl.getInstance().HTTP_SOCKET + "/attach/upload")
                .header("Content-Type", "application/x-www-form-urlencoded;charset=utf-8")
                .post(requestBody).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                Log.e("洽谈室图片上传-失败", e.toString());
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                // A failed upload is only logged, so no message appears in the chat.
                String result = response.body().string();
                Log.e("洽谈室图片上传-成功", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String dataStr = jsonObject.getString("data");
                    // Runs on the OkHttp callback thread; sendImg moves its UI work to the UI
                    // thread itself.
                    sendImg(dataStr);
                } catch (JSONException e) {
                    Log.e("洽谈室图片上传-异常", e.toString());
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * socket数据请求-心跳重连等
     */
    private void connectSocket() {
        // The socket URL carries the user id, the chat token, chat category 2 and the client type
        // as query parameters, so chatToken must be set before this is called.
        URI uri = URI.create(BaseUrl.getInstance().WEB_SOCKET + "?id=" + uId + "&token=" + chatToken + "&cate=" + "2" + "&type=" + "android");
        // client is assigned before the connect is queued, so it is non-null while connecting.
        // Sends go through sendFrame, which waits for that connect.
        client = new JWebSocketClient(uri, this);
        client.connectQueued();
    }

    /** Sends through the client current when the frame is queued, after its connect. */
    private void sendFrame(String json) {
        // The lambda posts a "connection lost" toast to the UI thread whenever the client calls
        // it.
        client.sendQueued(json, () -> runOnUiThread(() -> ToastUtil.showToast("连接已断开")));
    }

    @Override
    public void onMessageResponse(String message) {
        Log.e("JWebSocketClient", message);
        // The "hello,world!" greeting is ignored. Any other text is parsed as a message, and parse
        // or number errors are caught and printed.
        if (message.equals("hello,world!")) {
        } else {
            try {
                final MsgBean2 msgBean = new Gson().fromJson(message, MsgBean2.class);
                // Only chat frames (cmd 11) of text (media 1) or image (media 4) type, whose dstid
                // equals this screen's gId, are appended. The list change is posted to the UI
                // thread.
                if (msgBean.getCmd() == 11) {
                    if (msgBean.getMedia() == 1 || msgBean.getMedia() == 4) {
                        if (msgBean.getDstid() == Integer.parseInt(gId)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    msgList.add(msgBean);
                                    msgAdapter.setData(msgList);
                                    rvContent.smoothScrollToPosition(msgList.size() - 1);
                                    msgAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onServiceStatusConnectChanged(int statusCode) {
        // Status codes are only logged; reconnects are driven by the heartbeat, not by this
        // callback.
        Log.e("JWebSocketClient", "" + statusCode);
    }

    /**
     * 30 000 ms, used both as the first delay after connecting and as the repeat interval.
     */
    private long HEART_BEAT_RATE = 30 * 1000;
    /**
     * Created with the activity, so it posts to the main thread, where the heartbeat and the
     * toasts run.
     */
    private Handler mHandler = new Handler();
    /**
     * Every 30 s it does one of three things: reconnect or warn if the client is closed, send a
     * keep-alive if it is open, or build a new client if there is none. It then reposts itself.
     */
    private Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            if (client != null) {
                if (client.isClosed()) {
                    Log.e("JWebSocketClient", "socket连接关闭");
                    // time 1, 2 and 3 each start a reconnect, which adds 1. On the fourth closed
                    // tick time is 4, and from then on every tick shows the re-login toast without
                    // trying again.
                    if (time < 4) {
                        reconnectWs();
                    } else {
                        ToastUtil.showToast("socket连接关闭，请重新登录");
                    }
                } else {
                    // A client that is neither closed nor open (still connecting) resets the
                    // counter, but isOpen below skips the send.
                    time = 1;
                    Log.e("JWebSocketClient", "socket已连接");
                    ChatBean4 chatBean = new ChatBean4();
                    chatBean.setUserid(Integer.parseInt(uId));
                    chatBean.setCmd(10);
                    chatBean.setMedia(11);
                    chatBean.setContent("android: " + chatToken);
                    if (client.isOpen()) {
                        client.send(new Gson().toJson(chatBean));
                    }
                }
            } else {
                Log.e("JWebSocketClient", "client已为空，重新初始化websocket");
                // Builds and queues a fresh connection when client is null.
                connectSocket();
            }
            // Runs after reconnectWs has removed any pending callbacks, so the heartbeat keeps
            // ticking after a reconnect attempt.
            mHandler.postDelayed(this, HEART_BEAT_RATE);
        }
    };


    /**
     * Counts the attempt, then reconnects on a new thread because reconnectBlocking blocks. With
     * an empty token the count still rises but no reconnect is made.
     */
    private void reconnectWs() {
        time++;
        mHandler.removeCallbacks(heartBeatRunnable);
        new Thread() {
            @Override
            public void run() {
                try {
                    Log.e("JWebSocketClient", chatToken);
                    if (!TextUtils.isEmpty(chatToken)) {
                        client.reconnectBlocking();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
    /**
     * Set in connectSocket and cleared in onDestroy; every send path checks it for null first.
     */
    private JWebSocketClient client;
    /**
     * Set in onDestroy and checked in getInfo's network callback, so a token reply that arrives
     * late opens no socket.
     */
    private boolean destroyed = false;

    @Override
    public void onDestroy() {
        // The flag is set first and the heartbeat removed before the client is released, so no
        // callback can build a new client after this.
        destroyed = true;
        mHandler.removeCallbacks(heartBeatRunnable);
        if (client != null) {
            client.release();
        }
        client = null;
        super.onDestroy();
    }

    /**
     * Binds each MsgBean2 to one row with two layouts, the user's own and the other side's, and
     * shows one and hides the other per message.
     */
    private class MsgAdapter extends RecyclerView.Adapter<MsgAdapter.MyViewHolder> {
        private Context mContext;
        private DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        private List<MsgBean2> mList = new ArrayList<>();

        public MsgAdapter(Context context) {
            this.mContext = context;
        }

        /**
         * Stores the reference, not a copy, so later changes to msgList show up after
         * notifyDataSetChanged.
         */
        public void setData(List<MsgBean2> myList) {
            mList = myList;
        }

        @Override
        public MsgAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MsgAdapter.MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_msg_content, parent, false));
        }

        @Override
        public void onBindViewHolder(final MsgAdapter.MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            // The first parse reads the text in the device's time zone and ignores the trailing
            // "+08:00", because DateFormat.parse does not need to use the whole string. The result
            // goes through Date.toString and back, then is shown as "yyyy-MM-dd HH:mm". On
            // ParseException, tvTime is not set for this row.
            String dateStr = mList.get(position).getCreateat();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            try {
                Date date = sdf.parse(dateStr);
                sdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.UK);
                date = sdf.parse(date.toString());
                sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                dateStr = sdf.format(date);
                holder.tvTime.setText(dateStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // A row counts as the user's own when its numeric userid, as a string, equals uId. Own
            // rows use the name and avatar from preferences, and other rows use the username and
            // avatar in the message.
            if (("" + mList.get(position).getUserid()).equals(uId)) {// 我
                holder.layoutOther.setVisibility(View.GONE);
                holder.layoutMe.setVisibility(View.VISIBLE);
                holder.tvNameMe.setText(name);
                if (icon != null && !icon.isEmpty()) {
                    Glide.with(mContext).load(icon).transform(new CenterCrop(mContext), new GlideRoundImage(mContext, 5)).into(holder.ivAvatarMe);
                }
                // Media 1 shows text and media 4 loads the content URL as an image. Any other
                // media value leaves both content views as they were.
                if (mList.get(position).getMedia() == 1) {
                    holder.tvContentMe.setVisibility(View.VISIBLE);
                    holder.ivContentMe.setVisibility(View.GONE);
                    holder.tvContentMe.setText(mList.get(position).getContent());
                } else if (mList.get(position).getMedia() == 4) {
                    holder.ivContentMe.setVisibility(View.VISIBLE);
                    holder.tvContentMe.setVisibility(View.GONE);
                    Glide.with(mContext).load(mList.get(position).getContent()).into(holder.ivContentMe);
                }
            } else {// 对方
                holder.layoutOther.setVisibility(View.VISIBLE);
                holder.layoutMe.setVisibility(View.GONE);
                holder.tvNameOther.setText(mList.get(position).getUsername());
                String toAvatar = mList.get(position).getAvatar();
                // A null avatar skips the load. A row that is reused keeps whatever image its
                // avatar view held before.
                if (toAvatar != null) {
                    Glide.with(mContext).load(toAvatar).transform(new CenterCrop(mContext), new GlideRoundImage(mContext, 5)).into(holder.ivAvatarOther);
                }
                if (mList.get(position).getMedia() == 1) {
                    holder.tvContentOther.setVisibility(View.VISIBLE);
                    holder.ivContentOther.setVisibility(View.GONE);
                    holder.tvContentOther.setText(mList.get(position).getContent());
                } else if (mList.get(position).getMedia() == 4) {
                    holder.tvContentOther.setVisibility(View.GONE);
                    holder.ivContentOther.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(mList.get(position).getContent()).into(holder.ivContentOther);
                }
            }

            // Tapping either image view opens ImageBrowseActivity with a one-item list holding
            // this row's content. The position is captured at bind time, and the listeners are set
            // again on every bind.
            holder.ivContentOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArrayList<String> urlList = new ArrayList<>();
                    urlList.add(mList.get(position).getContent());
                    ImageBrowseActivity.actionStart(mContext, 0, urlList);
                }
            });

            holder.ivContentMe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArrayList<String> urlList = new ArrayList<>();
                    urlList.add(mList.get(position).getContent());
                    ImageBrowseActivity.actionStart(mContext, 0, urlList);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the shared list, so it changes whenever msgList does.
            return mList.size();
        }

        /**
         * Holds every view of item_msg_content, for both sides, so onBindViewHolder can switch
         * between the two layouts without new lookups.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tvTime, tvNameOther, tvNameMe, tvContentOther, tvContentMe;
            ImageView ivAvatarOther, ivAvatarMe, ivContentOther, ivContentMe;
            RelativeLayout layoutOther, layoutMe;

            public MyViewHolder(View itemView) {
                super(itemView);
                layoutOther = (RelativeLayout) itemView.findViewById(R.id.layout_other);
                layoutMe = (RelativeLayout) itemView.findViewById(R.id.layout_me);
                ivAvatarOther = (ImageView) itemView.findViewById(R.id.iv_avatar_other);
                ivAvatarMe = (ImageView) itemView.findViewById(R.id.iv_avatar_me);
                ivContentOther = (ImageView) itemView.findViewById(R.id.iv_content_other);
                ivContentMe = (ImageView) itemView.findViewById(R.id.iv_content_me);
                tvTime = (TextView) itemView.findViewById(R.id.tv_time);
                tvNameOther = (TextView) itemView.findViewById(R.id.tv_name_other);
                tvNameMe = (TextView) itemView.findViewById(R.id.tv_name_me);
                tvContentOther = (TextView) itemView.findViewById(R.id.tv_content_other);
                tvContentMe = (TextView) itemView.findViewById(R.id.tv_content_me);
            }
        }
    }
}

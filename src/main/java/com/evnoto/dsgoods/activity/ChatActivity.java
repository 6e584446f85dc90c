/*
 * Runs a group chat screen: it loads older messages page by page over HTTP, receives live messages
 * through a websocket, and sends text or uploaded images back through that socket. initViews
 * builds the message list and opens the socket. initDatas refreshes the user's nickname and
 * avatar, joins the group and requests page 0. msgList is the single ordered store shared by the
 * history loader, the socket listener and the adapter, and each change to it is made on the UI
 * thread just before the adapter is notified. A 30-second heartbeat on a handler pings an open
 * socket, reconnects a closed one and rebuilds a missing one.
 */
package com.evnoto.dsgoods.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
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

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.gson.Gson;
import com.liaoinstan.springview.widget.SpringView;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.api.BaseUrl;
import com.evnoto.dsgoods.entity.ChatBean;
import com.evnoto.dsgoods.entity.ChatBean3;
import com.evnoto.dsgoods.entity.MsgBean;
import com.evnoto.dsgoods.entity.SortBean;
import com.evnoto.dsgoods.socket.JWebSocketClient;
import com.evnoto.dsgoods.socket.NettyImpl;
import com.evnoto.dsgoods.tools.PreferenceUtils;
import com.evnoto.dsgoods.tools.SimpleHeader;
import com.evnoto.dsgoods.tools.TitleManger;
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

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The socket client is built with this activity as its listener (new JWebSocketClient(uri, this)),
 * which is why the class implements NettyImpl and receives onMessageResponse and
 * onServiceStatusConnectChanged.
 */
public class ChatActivity extends BaseActivity implements NettyImpl {

    @BindView(R.id.sv_content)
    SpringView svContent;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    private InputMethodManager inputManager;
    @BindView(R.id.layout_options)
    LinearLayout layoutOptions;
    /**
     * Mirrors whether layoutOptions is visible; only the iv_options click flips it.
     */
    private boolean isShow = false;
    /**
     * Becomes false once a history page comes back with no entries; from then on a pull-down only
     * retracts the refresh header and requests nothing.
     */
    private boolean hasMore = true;
    /**
     * Group id from the launching intent. Every outgoing frame and the filter on incoming ones
     * pass it to Integer.parseInt, so it must be numeric.
     */
    private String gId = "";
    /**
     * name and icon start from stored preferences and are overwritten by the userinfo reply in
     * initDatas. The adapter draws this user's own rows with them, not with the fields of each
     * message.
     */
    private String name = "";
    private String icon = "";
    /**
     * chatId must be numeric because frames parse it with Integer.parseInt; chatToken goes into
     * the socket URL, and an empty token skips reconnects.
     */
    private String chatId = "";
    private String chatToken = "";
    private MsgAdapter msgAdapter;
    private JWebSocketClient client;
    /**
     * keyList and sortBeans are scratch lists for one history page, cleared at the start of each
     * getData response before parsing.
     */
    private List<Integer> keyList = new ArrayList<>();
    /**
     * Holds every loaded message, oldest first. The adapter is handed this same list object, so
     * any change shows once notifyDataSetChanged runs.
     */
    private List<MsgBean> msgList = new ArrayList<>();
    private List<SortBean> sortBeans = new ArrayList<>();
    /**
     * Index of the history page to request; 0 is the first page, and each pull-down adds one
     * before fetching.
     */
    private int page = 0;
    /**
     * Where the camera writes its photo. It must stay set until onActivityResult reads it, because
     * the photo is taken from this file and not from the returned intent.
     */
    private File tempFile;
    /**
     * REQUEST_CAPTURE and REQUEST_PICK tell the two onActivityResult branches apart; the other two
     * codes route onRequestPermissionsResult.
     */
    private static final int REQUEST_CAPTURE = 100;
    private static final int REQUEST_PICK = 101;
    private static final int READ_EXTERNAL_STORAGE_REQUEST_CODE = 103;
    private static final int CAMERA_REQUEST_CODE = 104;

    /**
     * Opens the chat for group did with the given title. A type of 2 hides the more button in
     * initViews; any other value keeps it, unless the title matches the customer-service title.
     */
    public static void actionStart(Activity context, String title, String did, int type) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("gId", did);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Same extras as actionStart, but the caller receives a result: this screen sets result code 1
     * when it is left by the title back button or the system back key.
     */
    public static void actionStartForResult(Activity context, String title, String did, int type) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("gId", did);
        intent.putExtra("type", type);
        context.startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initTitle() {
        TitleManger titleManger = TitleManger.getInsetance();
        titleManger.setContext(this);
        titleManger.setTitle(getIntent().getStringExtra("title"));
        // The back view is found through TitleManger by the resource name "back", so the title
        // layout must contain a view with that id.
        View back = findViewById(titleManger.findId(this, "back"));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //退出群聊
                leaveGroup();
                // The leave request is only enqueued; finish does not wait for its reply.
                setResult(1);
                finish();
            }
        });
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initViews() {
        initSpringViewStyle();
        // The group id is read here, before connectSocket and before initDatas sends any request
        // that carries it.
        gId = getIntent().getStringExtra("gId");
        name = PreferenceUtils.getInstance().getNAME();
        icon = PreferenceUtils.getInstance().getUserHeadimg();
        chatId = PreferenceUtils.getInstance().getChatId();
        chatToken = PreferenceUtils.getInstance().getChatToken();
        // The default type is 2, so a launch without the extra also hides the more button. The
        // title extra must be present, since equals is called on it.
        if (getIntent().getIntExtra("type", 2) == 2 || getIntent().getStringExtra("title").equals("IDA客服")) {
            ivMore.setVisibility(View.GONE);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps a short history pinned to the bottom, next to the input box.
        linearLayoutManager.setStackFromEnd(true);
        rvContent.setLayoutManager(linearLayoutManager);
        msgAdapter = new MsgAdapter(this);
        rvContent.setAdapter(msgAdapter);
        // client is null only on first set-up. connectSocket starts the handshake, and the
        // first heartbeat follows 30 s later.
        if (client == null) {
            connectSocket();
            mHandler.postDelayed(heartBeatRunnable, HEART_BEAT_RATE);
        }
        inputManager = (InputMethodManager) etContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the IME send action sends. Blank or whitespace-only text returns true, so
                // the action is consumed and nothing goes out.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    String content = etContent.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        return true;
                    }
                    sendMessage(content);
                    // The box is cleared after sendMessage returns whether or not the frame could
                    // be sent.
                    etContent.setText("");
                }
                // Returning false after a send lets the editor's default action handling run as
                // well.
                return false;
            }
        });
    }

    private void initSpringViewStyle() {
        // Only the top edge can be pulled. That pull drives onRefresh, which loads older pages, so
        // the load-more callback below is never the path for history.
        svContent.setGive(SpringView.Give.TOP);
        svContent.setType(SpringView.Type.FOLLOW);
        svContent.setListener(onFreshListener);
        svContent.setHeader(new SimpleHeader(this));
    }

    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            // Each pull asks for the next older page. On failure getData steps page back, so the
            // same page is retried on the following pull.
            if (hasMore) {
                page++;
                getData();
            } else {
                if (svContent != null) {
                    // Even with nothing to load, the refresh must be finished or the header stays
                    // pulled open.
                    svContent.onFinishFreshAndLoad();
                }
            }
        }

        @Override
        public void onLoadmore() {

        }
    };

    @Override
    protected void initDatas() {
        // Posts the chat user id to /user/userinfo. The reply's data field is read as text and
        // parsed again as JSON, and it must hold nickname and avatar.
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder().build();
        FormBody.Builder builder = new FormBody.Builder();
        FormBody formBody = builder
                .add("userid", chatId)
                .build();
        Request request = new Request.Builder()
                .url(BaseUrl.getInstance().HTTP_SOCKET + "/user/userinfo")
                .header("Content-Type", "application/x-www-form-urlencoded;charset=utf-8")
                .post(formBody)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // This callback runs on an OkHttp thread. name and icon are written without
                // posting to the UI thread, so rows bound after this point pick up the new values.
                String data = response.body().string();
                Log.e(TAG, data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String string = jsonObject.getString("data");
                    JSONObject obj = new JSONObject(string);
                    name = obj.getString("nickname");
                    icon = obj.getString("avatar");
                } catch (JSONException e) {
                    Log.e(TAG, e.toString());
                    e.printStackTrace();
                }
            }
        });
        //加入群聊
        joinGroup();
        // joinGroup and getData are enqueued back to back, and nothing orders their replies.
        getData();
    }

    /**
     * Posts user id, group id and page to /message/groupreadmessage. The reply nests data inside
     * data, ending in an object whose keys are integer strings, each mapping to one message.
     */
    private void getData() {
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder().build();
        FormBody.Builder builder = new FormBody.Builder();
        FormBody formBody = builder
                .add("userid", chatId)
                .add("dstid", gId)
                .add("page", page + "")
                .build();
        Request request = new Request.Builder()
                .url(BaseUrl.getInstance().HTTP_SOCKET + "/message/groupreadmessage")
                .header("Content-Type", "application/x-www-form-urlencoded;charset=utf-8")
                .post(formBody)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On a network failure page is stepped back, never below 0, so the next
                        // pull requests the same page again.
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
            public void onResponse(Call call, Response response) throws IOException {
                // The refresh header is closed first, for any HTTP response, including error
                // bodies that fail parsing below.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (svContent != null) {
                            svContent.onFinishFreshAndLoad();
                        }
                    }
                });
                String data = response.body().string();
                Log.e(TAG, data);
                sortBeans.clear();
                keyList.clear();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String string1 = jsonObject.getString("data");
                    JSONObject jsonObject2 = new JSONObject(string1);
                    String string2 = jsonObject2.getString("data");
                    JSONObject jsonObject3 = new JSONObject(string2);
                    Iterator keys = jsonObject3.keys();
                    while (keys.hasNext()) {
                        String key = (String) keys.next();
                        String value = jsonObject3.optString(key);
                        // Each key must be an integer string; its numeric value is what the page
                        // is sorted by.
                        keyList.add(Integer.parseInt(key));
                        Gson gson = new Gson();
                        MsgBean msgBean = gson.fromJson(value, MsgBean.class);
                        SortBean sortBean = new SortBean();
                        sortBean.setId(key);
                        sortBean.setMsgBean(msgBean);
                        sortBeans.add(sortBean);
                    }
                    if (sortBeans.size() > 0) {
                        // Example: keys arrive as "2", "0", "1". Sorting gives [0, 1, 2], and the
                        // nested loop finds m0 first, then puts m1 in front of it and m2 in front
                        // of that, giving [m2, m1, m0].
                        Collections.sort(keyList);
                        final List<MsgBean> pageList = new ArrayList<>();
                        for (int i = 0; i < keyList.size(); i++) {
                            for (int j = 0; j < sortBeans.size(); j++) {
                                // Keys count back from the newest message (0 = newest), so inserting each
                                // match at index 0 of pageList leaves the page oldest first. The UI thread
                                // then puts the page ahead of the messages already in msgList, so the list
                                // grows toward older entries at the top.
                                if (keyList.get(i) == Integer.parseInt(sortBeans.get(j).getId())) {
                                    MsgBean msgBean = sortBeans.get(j).getMsgBean();
                                    pageList.add(0, msgBean);
                                }
                            }
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                msgList.addAll(0, pageList);
                                msgAdapter.setData(msgList);
                                // Only the first page scrolls to the newest message; older pages
                                // inserted above do not scroll.
                                if (page == 0) {
                                    rvContent.smoothScrollToPosition(msgList.size() - 1);
                                }
                                msgAdapter.notifyDataSetChanged();
                            }
                        });
                    } else {
                        // An empty page leaves page advanced and stops further requests through
                        // hasMore.
                        hasMore = false;
                    }
                } catch (JSONException e) {
                    Log.e(TAG, e.toString());
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (page > 0) {
                                page--;
                            }
                            if (svContent != null) {
                                svContent.onFinishFreshAndLoad();
                            }
                        }
                    });
                }
            }
        });
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.iv_options, R.id.layout_act, R.id.layout_image, R.id.iv_more, R.id.et_content})
    public void onViewClicked(View view) {
        // The camera and album entries check their permission first. If it must be asked for, the
        // flow continues in onRequestPermissionsResult with the same request code.
        switch (view.getId()) {
            case R.id.iv_options:
                if (isShow) {
                    layoutOptions.setVisibility(View.GONE);
                    isShow = false;
                } else {
                    layoutOptions.setVisibility(View.VISIBLE);
                    isShow = true;
                }
                break;
            case R.id.layout_act:
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
                } else {
                    gotoCamera();
                }
                break;
            case R.id.layout_image:
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, READ_EXTERNAL_STORAGE_REQUEST_CODE);
                } else {
                    gotoPhoto();
                }
                break;
            case R.id.iv_more:
                // Opens the group detail screen with the group id, an empty second argument, the
                // screen title and "2".
                ContactDetailActivity.actionStart(this, gId, "", getIntent().getStringExtra("title"), "2");
                break;
        }
    }

    private void gotoPhoto() {
        Log.d("devlog", "*****************打开图库********************");
        //跳转到调用系统图库
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Picks from the external image store through a chooser; the chosen image's URI comes back
        // in the result intent under REQUEST_PICK.
        startActivityForResult(Intent.createChooser(intent, "请选择图片"), REQUEST_PICK);
    }

    private void gotoCamera() {
        Log.d("devlog", "*****************打开相机********************");
        // A name built from the current time in milliseconds gives each capture its own file in
        // the app's external cache directory.
        tempFile = new File(getExternalCacheDir(),
                System.currentTimeMillis() + ".jpg");
        //跳转到调用系统相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {             //如果在Android7.0以上,使用FileProvider获取Uri
            Log.e("参数", "com.evnoto.dsgoods.fileProvider");
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(this, "com.evnoto.dsgoods.fileProvider", tempFile));
        } else {    //否则使用Uri.fromFile(file)方法获取Uri
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    /**
     * 检查目录，不存在时创建
     *
     * @param path 目录路径
     * @return 目录路径，为空时返回空字符串
     */
    public static String checkDirPath(String path) {

        // Null and empty both return "". The mkdirs result is not checked, so the path comes back
        // unchanged even if the directory could not be made.
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CAMERA_REQUEST_CODE:
                // An empty grantResults array, which occurs when the request is interrupted, is
                // handled as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    gotoCamera();
                } else {
                    ToastUtil.showToast("拒绝授权，相机功能无法正常使用");
                }
                break;
            case READ_EXTERNAL_STORAGE_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    gotoPhoto();
                } else {
                    ToastUtil.showToast("拒绝授权，相册功能无法正常使用");
                }
                break;
        }
    }

    /**
     * Posts user id, group id and cate 2 to /contact/joincommunity; the reply is only logged and
     * nothing depends on it.
     */
    private void joinGroup() {
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder().build();
        FormBody.Builder builder = new FormBody.Builder();
        FormBody formBody = builder
                .add("userid", chatId)
                .add("dstid", gId)
                .add("cate", "2")
                .build();
        Request request = new Request.Builder()
                .url(BaseUrl.getInstance().HTTP_SOCKET + "/contact/joincommunity")
                .header("Content-Type", "application/x-www-form-urlencoded;charset=utf-8")
                .post(formBody)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String data = response.body().string();
                Log.e(TAG, data);
            }
        });
    }

    /**
     * Posts user id and group id to /contact/leavegroup. It is called from both back paths; a
     * failure is only logged and not retried.
     */
    private void leaveGroup() {
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder().build();
        FormBody.Builder builder = new FormBody.Builder();
        FormBody formBody = builder
                .add("userid", chatId)
                .add("dstid", gId)
                .build();
        Request request = new Request.Builder()
                .url(BaseUrl.getInstance().HTTP_SOCKET + "/contact/leavegroup")
                .header("Content-Type", "application/x-www-form-urlencoded;charset=utf-8")
                .post(formBody)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String data = response.body().string();
                Log.e(TAG, data);
            }
        });
    }

    private void sendMessage(String content) {
        // A missing or closed client only shows a toast. The message is not kept for a later send.
        if (client != null) {
            if (client.isClosed()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast("连接已断开");
                    }
                });
            } else {
                ChatBean chatBean = new ChatBean();
                chatBean.setUserid(Integer.parseInt(chatId));
                // cmd 11 with media 1 is the pair that onMessageResponse accepts and the adapter
                // draws as text; cate 2 matches the cate sent in the socket URL and in joinGroup.
                chatBean.setCmd(11);
                chatBean.setMedia(1);
                chatBean.setCate(2);
                chatBean.setAvatar(icon);
                chatBean.setUn_read(1);
                chatBean.setDstid(Integer.parseInt(gId));
                chatBean.setContent(content);
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                Date curDate = new Date(System.currentTimeMillis());
                String createat = formatter.format(curDate);
                // The local time gets a fixed "+08:00" suffix whatever the device zone. For
                // example "D 12:05:09" becomes "DT12:05:09+08:00", where D is the date part.
                chatBean.setCreateat(createat.replace(" ", "T") + "+08:00");

                sendFrame(new Gson().toJson(chatBean));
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
     * Builds the same frame as sendMessage, but with media 4 and the uploaded image's address as
     * content, which the adapter loads as an image.
     */
    private void sendImg(String url) {
        if (client != null) {
            if (client.isClosed()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast("连接已断开");
                    }
                });
            } else {
                ChatBean chatBean = new ChatBean();
                chatBean.setUserid(Integer.parseInt(chatId));
                chatBean.setCmd(11);
                chatBean.setMedia(4);
                chatBean.setCate(2);
                chatBean.setAvatar(icon);
                chatBean.setUn_read(1);
                chatBean.setDstid(Integer.parseInt(gId));
                chatBean.setContent(url);
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                Date curDate = new Date(System.currentTimeMillis());
                String createat = formatter.format(curDate);
                chatBean.setCreateat(createat.replace(" ", "T") + "+08:00");

                sendFrame(new Gson().toJson(chatBean));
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

    /** Sends through the client current when the frame is queued, after its connect. */
    private void sendFrame(String json) {
        // The closed-connection toast is posted to the UI thread because this can run on an OkHttp
        // callback thread from upload.
        client.sendQueued(json, () -> runOnUiThread(() -> ToastUtil.showToast("连接已断开")));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CAPTURE: //调用相机后返回
                if (resultCode == RESULT_OK) {
                    // The photo was written to tempFile by the camera app. A file URI is fine here
                    // because it stays inside this process and only feeds upload.
                    Uri uri = Uri.fromFile(tempFile);
                    upload(uri);
                }
                break;
            case REQUEST_PICK:  //调用图库后返回
                if (resultCode == RESULT_OK) {
                    // The picked image arrives as the intent's data URI; upload turns it into a
                    // file path before sending.
                    upload(data.getData());
                }
                break;
        }
    }

    private void upload(Uri uri) {
        if (uri == null) {
            return;
        }
        // The URI is resolved to a file path by Utils. The file is sent as a multipart part named
        // "file" with type image/png, whatever the real image format.
        String filePath = Utils.getRealFilePathFromUri(this, uri);
        File file = new File(filePath);
        RequestBody fileBody;
        MultipartBody requestBodyUrlPhoto;
        Request requestUrlPhoto;
        fileBody = RequestBody.create(MediaType.parse("image/png"), file);
        requestBodyUrlPhoto = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), fileBody)
                .build();
        requestUrlPhoto = new Request.Builder()
                .header("Content-Type", "application/x-www-form-urlencoded;charset=utf-8")
                .url(BaseUrl.getInstance().HTTP_SOCKET + "/attach/upload")
                .post(requestBodyUrlPhoto)
                .build();
        OkHttpClient okHttpClientUrlPhoto = new OkHttpClient().newBuilder().build();
        okHttpClientUrlPhoto.newCall(requestUrlPhoto).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, e.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast("图片发送失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The reply's data field holds the stored image address. sendImg is called
                // directly on this OkHttp thread, since its own toasts are posted to the UI
                // thread.
                String data = response.body().string();
                Log.e(TAG, data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String string = jsonObject.getString("data");
                    sendImg(string);
                } catch (JSONException e) {
                    Log.e(TAG, e.toString());
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast("图片发送失败");
                        }
                    });
                }
            }
        });
    }

    /**
     * Each row layout holds both bubble sides. Every bind shows one side and hides the other,
     * which matters because rows are recycled.
     */
    private class MsgAdapter extends RecyclerView.Adapter<MsgAdapter.MyViewHolder> {
        private Context mContext;

        private DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        private List<MsgBean> mList = new ArrayList<>();

        public MsgAdapter(Context context) {
            this.mContext = context;
        }

        public void setData(List<MsgBean> mList) {
            // Keeps the reference it is given, so the adapter and the activity share msgList
            // itself.
            this.mList = mList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_msg_content, parent, false));
        }

        @SuppressLint({"SetTextI18n", "ResourceAsColor"})
        @Override
        public void onBindViewHolder(MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            // The first parse stops after the seconds, so a trailing offset such as "+08:00" is
            // not read and the time is taken in the device zone. The Date is then printed and read
            // back with a UK locale before being formatted as "yyyy-MM-dd HH:mm". On a
            // ParseException the time text is not set for this bind.
            String date = mList.get(position).getCreateat();
            try {
                Date date1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(date);
                Date date2 = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.UK).parse(date1.toString());
                DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                holder.tvTime.setText(format.format(date2));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // A row counts as this user's own when its userid, turned into text, equals chatId;
            // for example userid 57 matches chatId "57".
            if ((mList.get(position).getUserid() + "").equals(chatId)) {
                holder.layoutOther.setVisibility(View.GONE);
                holder.layoutMe.setVisibility(View.VISIBLE);
                holder.tvNameMe.setText(name);
                if (icon != null) {
                    if (!icon.isEmpty()) {
                        Glide.with(mContext).load(icon).transform(new CenterCrop(mContext), new GlideRoundImage(mContext, 5)).into(holder.ivAvatarMe);
                    }
                }
                // Only media 1 (text in content) and media 4 (an image address in content) are
                // drawn.
                if (mList.get(position).getMedia() == 1) {
                    holder.tvContentMe.setVisibility(View.VISIBLE);
                    holder.ivContentMe.setVisibility(View.GONE);
                    holder.tvContentMe.setText(mList.get(position).getContent());
                } else if (mList.get(position).getMedia() == 4) {
                    holder.ivContentMe.setVisibility(View.VISIBLE);
                    holder.tvContentMe.setVisibility(View.GONE);
                    Glide.with(mContext).load(mList.get(position).getContent()).into(holder.ivContentMe);
                }
            } else {
                holder.layoutOther.setVisibility(View.VISIBLE);
                holder.layoutMe.setVisibility(View.GONE);
                holder.tvNameOther.setText(mList.get(position).getUsername());
                String userPhoto2 = mList.get(position).getAvatar();
                if (userPhoto2 != null) {
                    Glide.with(mContext).load(userPhoto2).transform(new CenterCrop(mContext), new GlideRoundImage(mContext, 5)).into(holder.ivAvatarOther);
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
            // Both image listeners are set on every bind. Each opens the image browser at index 0
            // with a one-item list holding this row's content.
            holder.ivContentOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> imgList = new ArrayList<>();
                    imgList.add(mList.get(position).getContent());
                    ImageBrowseActivity.actionStart(mContext, 0, imgList);
                }
            });
            holder.ivContentMe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> imgList = new ArrayList<>();
                    imgList.add(mList.get(position).getContent());
                    ImageBrowseActivity.actionStart(mContext, 0, imgList);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            RelativeLayout layoutOther;
            RelativeLayout layoutMe;
            ImageView ivAvatarOther;
            ImageView ivAvatarMe;
            ImageView ivContentOther;
            ImageView ivContentMe;
            TextView tvTime;
            TextView tvNameOther;
            TextView tvNameMe;
            TextView tvContentOther;
            TextView tvContentMe;

            public MyViewHolder(View itemView) {
                super(itemView);
                layoutOther = itemView.findViewById(R.id.layout_other);
                layoutMe = itemView.findViewById(R.id.layout_me);
                ivAvatarOther = itemView.findViewById(R.id.iv_avatar_other);
                ivAvatarMe = itemView.findViewById(R.id.iv_avatar_me);
                ivContentOther = itemView.findViewById(R.id.iv_content_other);
                ivContentMe = itemView.findViewById(R.id.iv_content_me);
                tvTime = itemView.findViewById(R.id.tv_time);
                tvNameOther = itemView.findViewById(R.id.tv_name_other);
                tvNameMe = itemView.findViewById(R.id.tv_name_me);
                tvContentOther = itemView.findViewById(R.id.tv_content_other);
                tvContentMe = itemView.findViewById(R.id.tv_content_me);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Same path as the title back button: enqueue the leave request and return result code 1
        // before the default back handling finishes the screen.
        leaveGroup();
        setResult(1);
        super.onBackPressed();
    }

    private void connectSocket() {
        // The socket URL carries the user id, token and cate=2 as query parameters; connectQueued
        // is the counterpart of sendQueued in sendFrame.
        URI uri = URI.create(BaseUrl.getInstance().WEB_SOCKET + "?id=" + chatId + "&token=" + chatToken + "&cate=2");
        client = new JWebSocketClient(uri, this);
        client.connectQueued();
    }

    @Override
    public void onMessageResponse(String message) {
        Log.e("JWebSocketClient", message);
        // "hello,world!" frames are skipped before any JSON parsing.
        if (!message.equals("hello,world!")) {
            try {
                Gson gson = new Gson();
                final MsgBean msgBean = gson.fromJson(message, MsgBean.class);
                // Only cmd 11 frames with media 1 or 4 for this group are shown; heartbeat-style
                // cmd 10 frames and messages for other groups are dropped.
                if (msgBean.getCmd() == 11 && (msgBean.getMedia() == 1 || msgBean.getMedia() == 4) && msgBean.getDstid() == Integer.parseInt(gId)) {
                    // msgList is changed on the UI thread, where the adapter is told right
                    // afterwards.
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
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onServiceStatusConnectChanged(int statusCode) {
        // Status changes are only logged; reconnecting is left to the heartbeat.
        Log.e("JWebSocketClient", statusCode + "");
    }

    /**
     * 开启重连
     */
    private void reconnectWs() {
        // Pending heartbeat posts are removed first, but the heartbeat run that called this posts
        // itself again right after. Checks therefore keep running every 30 s while the reconnect
        // thread works.
        mHandler.removeCallbacks(heartBeatRunnable);
        // reconnectBlocking is kept off the handler's thread, where the heartbeat runs.
        new Thread() {
            @Override
            public void run() {
                try {
                    Log.e("JWebSocketClient", "reconnect");
                    // With an empty token no reconnect is tried, and the next heartbeat finds the
                    // client still closed.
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
     * 30 * 1000 ms, so the socket is checked every 30 s.
     */
    private long HEART_BEAT_RATE = 30 * 1000;
    /**
     * Created during field initialisation with no looper given, so it posts to the looper of the
     * thread that builds the activity.
     */
    private Handler mHandler = new Handler();
    private Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            // A closed client is reconnected and an open one is pinged. A client in neither state,
            // such as one still connecting, gets nothing this round. A null client is rebuilt
            // through connectSocket.
            if (client != null) {
                if (client.isClosed()) {
                    Log.e("JWebSocketClient", "socket连接关闭");
                    reconnectWs();
                } else if (client.isOpen()) {
                    Log.e("JWebSocketClient", "socket已连接");
                    // The ping uses cmd 10 and media 11, which onMessageResponse never shows. It
                    // is sent with client.send directly, and only after isOpen is confirmed.
                    ChatBean3 chatBean = new ChatBean3();
                    chatBean.setUserid(Integer.parseInt(chatId));
                    chatBean.setCmd(10);
                    chatBean.setMedia(11);
                    chatBean.setDstid(Integer.parseInt(gId));
                    chatBean.setContent("心跳检测");
                    client.send(new Gson().toJson(chatBean));
                }
            } else {
                //如果client已为空，重新初始化连接
                Log.e("JWebSocketClient", "client已为空，重新初始化websocket");
                connectSocket();
            }
            //每隔一定的时间，对长连接进行一次心跳检测
            mHandler.postDelayed(this, HEART_BEAT_RATE);
        }
    };

    @Override
    public void onDestroy() {
        // Removing the heartbeat first keeps a queued run from using the client after release.
        // client must be non-null here; connectSocket in initViews sets it.
        mHandler.removeCallbacks(heartBeatRunnable);
        client.release();
        client = null;
        super.onDestroy();
    }
}

/*
 * Runs the rental resource search screen: three PlatformResFragment tabs in a ViewPager, a search
 * box and a right-side filter dialog, whose values go out together as one "hr" broadcast whenever
 * a search runs, the box is emptied, or the filter is reset or confirmed. An "allNum" receiver
 * drives the count badge. At start it fetches the rent-mode list for the dialog and the chat id
 * and token; a successful token response opens a WebSocket and starts a 30-second heartbeat on
 * mHandler that also reconnects a closed socket. Pause stops the heartbeat and closes the socket,
 * resume reconnects it and destroy releases it, while chat messages for this user are rebroadcast
 * as "roomMsg".
 */
package com.evnoto.dsgoods.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.api.BaseUrl;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.ChatBean4;
import com.evnoto.dsgoods.entity.ChatIdAndToken;
import com.evnoto.dsgoods.entity.MsgBean2;
import com.evnoto.dsgoods.entity.RentDefaultInfo;
import com.evnoto.dsgoods.entity.RentInfo;
import com.evnoto.dsgoods.fragment.PlatformResFragment;
import com.evnoto.dsgoods.socket.JWebSocketClient;
import com.evnoto.dsgoods.socket.NettyImpl;
import com.evnoto.dsgoods.tools.PreferenceUtils;
import com.evnoto.dsgoods.tools.ToastUtil;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 租赁-找资源
 */
public class HireResourceActivity extends AppCompatActivity implements NettyImpl {
    private LinearLayout layoutBack;
    private RelativeLayout layoutScreen;
    private TextView tvSearch;
    private TabLayout tabLayout;
    private TextView tvNum;
    private EditText etSearch;
    private ViewPager viewPager;
    private RecyclerView rvWay;
    /**
     * Registered in initView and unregistered in onDestroy, so it only listens while the activity
     * exists.
     */
    private NumReceiver receiver;
    //高级筛选参数
    private String key = "";
    private String minV = "";
    private String maxV = "";
    private String minH = "";
    private String maxH = "";
    private String minM = "";
    private String maxM = "";
    /**
     * Id of the rent mode picked in the dialog list; it is set on each row click in WayAdapter,
     * not on confirm, and cleared only by reset.
     */
    private String wayId = "";
    private InputMethodManager inputManager;

    /**
     * Shows the "num" extra of an "allNum" broadcast on the badge, capped at "99+": 150 shows
     * "99+", 7 shows "7", and 0, a negative value or a missing extra hides the badge.
     */
    public class NumReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int s = intent.getIntExtra("num", 0);
            if (s > 0) {
                tvNum.setVisibility(View.VISIBLE);
                if (s > 99) {
                    tvNum.setText("99+");
                } else {
                    tvNum.setText(s + "");
                }
            } else {
                tvNum.setVisibility(View.GONE);
            }
        }
    }

    private boolean isSearch = false;
    private String[] tabs = {"平台资源", "洽谈中", "租赁中"};
    private List<Fragment> fragments = new ArrayList<>();
    private List<RentInfo> wayList = new ArrayList<>();
    //websocket
    private String chatId = "";
    private String chatToken = "";
    private int time = 1;//重连次数
    private JWebSocketClient client;
    private long HEART_BEAT_RATE = 30 * 1000;//30秒
    private Handler mHandler = new Handler();
    private boolean destroyed = false;
    /**
     * Heartbeat loop, run every HEART_BEAT_RATE milliseconds: it reconnects a closed socket, sends
     * a keep-alive frame on an open one, or builds a new client if none exists. It is started from
     * the chat token response and from onResume, and removed in onPause, onDestroy and
     * reconnectWs.
     */
    private Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            if (client != null) {
                if (client.isClosed()) {
                    Log.e("JWebSocketClient", "socket连接关闭");
                    // time starts at 1, each reconnectWs call adds one, and an open socket resets
                    // it to 1; a socket that stays closed is reconnected at time 1, 2 and 3, and
                    // from the fourth closed tick on only the toast is shown each interval.
                    if (time < 4) {
                        reconnectWs();
                    } else {
                        ToastUtil.showToast("socket连接关闭，请重新登录");
                    }
                } else if (client.isOpen()) {
                    time = 1;
                    Log.e("JWebSocketClient", "socket已连接");
                    // The keep-alive frame is the JSON of a ChatBean4 with the numeric user id,
                    // cmd 10, media 11 and the chat token in its content.
                    ChatBean4 bean = new ChatBean4();
                    bean.setUserid(Integer.parseInt(PreferenceUtils.getInstance().getUserId()));
                    bean.setCmd(10);
                    bean.setMedia(11);
                    bean.setContent("android: " + chatToken);
                    client.send(new Gson().toJson(bean));
                }
            } else {
                Log.e("JWebSocketClient", "client已为空，重新初始化websocket");
                connectSocket();
            }
            // Reposting at the end keeps the loop alive even after reconnectWs, called above,
            // removed the pending callback.
            mHandler.postDelayed(this, HEART_BEAT_RATE);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hire_resource);
        // Views must be found before initListener attaches to them; initData comes last because
        // its callbacks fill wayList and create the client.
        initView();
        initListener();
        initData();
    }

    public void initView() {
        receiver = new NumReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("allNum");
        registerReceiver(receiver, filter);
        layoutBack = findViewById(R.id.layout_back);
        tabLayout = findViewById(R.id.tab);
        layoutScreen = findViewById(R.id.layout_screen);
        tvSearch = findViewById(R.id.tv_search);
        tvNum = findViewById(R.id.tv_num);
        etSearch = findViewById(R.id.et_search);
        viewPager = findViewById(R.id.view_pager);

        inputManager = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        //碎片
        fragments.add(new PlatformResFragment(tabs[0]));
        fragments.add(new PlatformResFragment(tabs[1]));
        fragments.add(new PlatformResFragment(tabs[2]));
        // The adapter hands out the same three instances held in fragments, and setupWithViewPager
        // takes the tab titles from getPageTitle.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            @Nullable
            public CharSequence getPageTitle(int position) {
                return tabs[position];
            }
        });
        viewPager.setCurrentItem(0);
        tabLayout.setupWithViewPager(viewPager);
    }

    public void initListener() {
        layoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        layoutScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRightDialog();
            }
        });
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 寻找焦点
                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                etSearch.requestFocus();
                // 打开软键盘
                inputManager.showSoftInput(etSearch, 0);
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty box only shows a toast and sends nothing; otherwise the key is
                // broadcast, and the try block catches any exception raised while doing so or
                // while hiding the keyboard.
                key = etSearch.getText().toString();
                if (TextUtils.isEmpty(key)) {
                    ToastUtil.showToast("请输入省市区");
                } else {
                    try {
                        // Dropping focusability takes focus off the box, so the next tap goes
                        // through the click listener above, which makes it focusable again and
                        // opens the keyboard.
                        etSearch.setFocusable(false);
                        isSearch = true;
                        sendBroad();
                        //隐藏软键盘
                        inputManager.hideSoftInputFromWindow(HireResourceActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Same rule as the search button, for the keyboard's action key; returning false
                // leaves the event unconsumed, so the system's default handling of the action
                // still runs.
                key = etSearch.getText().toString();
                if (TextUtils.isEmpty(key)) {
                    ToastUtil.showToast("请输入省市区");
                } else {
                    //隐藏软键盘
                    inputManager.hideSoftInputFromWindow(HireResourceActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    etSearch.setFocusable(false);
                    isSearch = true;
                    sendBroad();
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit made after a search clears isSearch.
                if (isSearch) {
                    isSearch = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the box drops the key and broadcasts at once, resending the other
                // filter values without a text key; partial edits send nothing until a search
                // runs.
                if (s.toString().length() == 0) {
                    key = "";
                    //更新列表
                    sendBroad();
                }
            }
        });
    }

    public void initData() {
        // Rent-mode list for the filter dialog; a code of 1 counts as success and appends the
        // modes to wayList, which WayAdapter reads directly.
        Call<ApiResponse<RentDefaultInfo>> call = HttpUtil.createWithoutUrl("寻租-配置数据").getRentInfo(PreferenceUtils.getInstance().getUserToken());
        call.enqueue(new Callback<ApiResponse<RentDefaultInfo>>() {
            @Override
            public void onResponse(Call<ApiResponse<RentDefaultInfo>> call, Response<ApiResponse<RentDefaultInfo>> response) {
                if (response.body() == null) {
                    ToastUtil.showToast("网络异常：获取配置参数失败");
                } else if (response.body().getCode() == 1) {
                    wayList.addAll(response.body().getData().getRent_model());
                } else {
                    ToastUtil.showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<RentDefaultInfo>> call, Throwable t) {
                Log.e("寻租-配置数据", t.toString());
                ToastUtil.showToast("网络异常：获取配置参数失败");
            }
        });

        // On success both chat values are kept in fields for the socket URI and the heartbeat
        // frame, and also saved to preferences.
        Call<ApiResponse<ChatIdAndToken>> callIdAndToken = HttpUtil.createWithoutUrl("获取聊天参数").getIdAndTokens(PreferenceUtils.getInstance().getUserToken());
        callIdAndToken.enqueue(new Callback<ApiResponse<ChatIdAndToken>>() {
            @Override
            public void onResponse(Call<ApiResponse<ChatIdAndToken>> call, Response<ApiResponse<ChatIdAndToken>> response) {
                if (response.body() == null) {
                    ToastUtil.showToast("网络异常：获取聊天token失败");
                } else if (response.body().getCode() == 1) {
                    chatId = response.body().getData().getChat_user();
                    chatToken = response.body().getData().getChat_token();
                    PreferenceUtils.getInstance().setChatIds(chatId);
                    PreferenceUtils.getInstance().setChatTokens(chatToken);

                    // The null check keeps a second response from opening another socket or
                    // starting a second heartbeat loop; the destroyed check keeps a response that
                    // arrives after onDestroy from opening one.
                    if (client == null && !destroyed) {
                        connectSocket();
                        mHandler.postDelayed(heartBeatRunnable, HEART_BEAT_RATE);
                    }
                } else {
                    ToastUtil.showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<ChatIdAndToken>> call, Throwable t) {
                Log.e("获取聊天token:", t.toString());
                ToastUtil.showToast("网络异常：获取聊天token失败");
            }
        });
    }

    /**
     * Builds a new dialog on every call, refills its fields from the last confirmed values, and
     * points rvWay at this dialog's list so WayAdapter checks that list's layout state.
     */
    public void showRightDialog() {
        Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View view = View.inflate(this, R.layout.popup_hire, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        //设置显示位置和动画
        window.setGravity(Gravity.RIGHT);
        window.setWindowAnimations(R.style.popup_right_anim);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.show();
        ImageView ivBack = dialog.findViewById(R.id.iv_back);
        EditText etMin = dialog.findViewById(R.id.et_min_v);
        EditText etMax = dialog.findViewById(R.id.et_max_v);
        EditText etMinH = dialog.findViewById(R.id.et_min_h);
        EditText etMaxH = dialog.findViewById(R.id.et_max_h);
        EditText etMinM = dialog.findViewById(R.id.et_min_m);
        EditText etMaxM = dialog.findViewById(R.id.et_max_m);
        Button btnReset = dialog.findViewById(R.id.btn_reset);
        Button btnSure = dialog.findViewById(R.id.btn_sure);
        rvWay = dialog.findViewById(R.id.rv_way);
        WayAdapter wayAdapter = new WayAdapter(HireResourceActivity.this);
        rvWay.setLayoutManager(new LinearLayoutManager(HireResourceActivity.this, LinearLayoutManager.HORIZONTAL, false));
        rvWay.setAdapter(wayAdapter);
        wayAdapter.notifyDataSetChanged();
        //参数回复
        etMin.setText(minV);
        etMax.setText(maxV);
        etMinH.setText(minH);
        etMaxH.setText(maxH);
        etMinM.setText(minM);
        etMaxM.setText(maxM);

        //点击事件
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Reset clears every filter value, field and rent-mode selection and broadcasts at once,
        // but leaves the dialog open; the search box key is kept.
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                minV = "";
                maxV = "";
                minH = "";
                maxH = "";
                wayId = "";
                minM = "";
                maxM = "";
                etMin.setText(minV);
                etMax.setText(maxV);
                etMinH.setText(minH);
                etMaxH.setText(maxH);
                etMinM.setText(minM);
                etMaxM.setText(maxM);

                for (int i = 0; i < wayList.size(); i++) {
                    wayList.get(i).setSelect(false);
                }
                wayAdapter.notifyDataSetChanged(); //更新列表
                sendBroad();
            }
        });
        // Confirm copies the six fields into the filter values, broadcasts and closes; wayId is
        // already current from the row clicks. Closing with the back icon instead discards field
        // edits but keeps any rent mode picked.
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                minV = etMin.getText().toString();
                maxV = etMax.getText().toString();
                minH = etMinH.getText().toString();
                maxH = etMaxH.getText().toString();
                minM = etMinM.getText().toString();
                maxM = etMaxM.getText().toString();
                //发送广播 更新列表
                sendBroad();
                dialog.dismiss();
            }
        });
    }

    /**
     * Sends every search and filter value as extras of one "hr" broadcast; unset values go as
     * empty strings, and the rent mode goes under the extra name "way".
     */
    public void sendBroad() {
        Intent intent = new Intent("hr");
        intent.putExtra("key", key);
        intent.putExtra("minV", minV);
        intent.putExtra("maxV", maxV);
        intent.putExtra("minH", minH);
        intent.putExtra("maxH", maxH);
        intent.putExtra("way", wayId);
        intent.putExtra("minM", minM);
        intent.putExtra("maxM", maxM);
        sendBroadcast(intent);
    }

    /******************************************* 聊天 **********************************************/
    @Override
    protected void onResume() {
        // A client only exists once the token arrived, so the first resume does nothing here;
        // later resumes reopen the socket closed in onPause and restart the heartbeat. reconnectWs
        // removes any pending heartbeat first, so only one is queued, and it also adds one to
        // time, e.g. from 1 to 2 until an open-socket tick resets it.
        if (client != null) {
            reconnectWs();
            mHandler.postDelayed(heartBeatRunnable, HEART_BEAT_RATE);
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        // The heartbeat is removed before closing, so it cannot find the closed socket and
        // reconnect it while the activity is paused.
        mHandler.removeCallbacks(heartBeatRunnable);
        if (client != null) {
            client.close();
        }
        super.onPause();
    }

    /**
     * 连接webSocket
     */
    private void connectSocket() {
        // The URI carries the stored user id, the chat token and fixed cate and type parameters.
        URI uri = URI.create(BaseUrl.getInstance().WEB_SOCKET + "?id=" + PreferenceUtils.getInstance().getUserId() + "&token=" + chatToken + "&cate=2&type=android");
        client = new JWebSocketClient(uri, this);
        // The handshake runs off the main thread; a late onDestroy's release closes it once done.
        client.connectQueued();
    }

    @Override
    public void onMessageResponse(String message) {
        Log.e("JWebSocketClient", message);
        // Messages equal to "hello,world!" are skipped; any other text is parsed as MsgBean2, and
        // any exception while parsing or checking it is caught and printed.
        if (!message.equals("hello,world!")) {
            try {
                Gson gson = new Gson();
                MsgBean2 b = gson.fromJson(message, MsgBean2.class);
                // Only cmd 11 with media 1 or 4 addressed to the logged-in user (to_dstid compared
                // as text with the stored id) becomes a "roomMsg" broadcast carrying dstid as gId.
                if (b.getCmd() == 11 && (b.getMedia() == 1 || b.getMedia() == 4)) {
                    if ((b.getTo_dstid() + "").equals(PreferenceUtils.getInstance().getUserId())) {
                        //收到新消息，通知界面改变红点
                        Intent intent = new Intent("roomMsg");
                        intent.putExtra("gId", b.getDstid() + "");
                        sendBroadcast(intent);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onServiceStatusConnectChanged(int statusCode) {
        Log.e("JWebSocketClient", statusCode + "");
    }

    /**
     * 开启重连
     */
    private void reconnectWs() {
        // The attempt is counted here, so reconnects started from onResume also use up the
        // heartbeat's limit of three attempts.
        time++;
        mHandler.removeCallbacks(heartBeatRunnable);
        // reconnectBlocking waits for the handshake, so it runs on a new thread rather than the
        // main thread, and is skipped while no chat token has arrived.
        new Thread() {
            @Override
            public void run() {
                try {
                    Log.e("JWebSocketClient", "reconnect");
                    if (!TextUtils.isEmpty(chatToken)) {
                        //重新连接
                        client.reconnectBlocking();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // destroyed is set first so a later token response opens no socket; removing the heartbeat
        // before releasing keeps it from building a new client after client is set to null.
        destroyed = true;
        unregisterReceiver(receiver);
        //关闭heartBeatRunnable
        mHandler.removeCallbacks(heartBeatRunnable);
        //关闭websocket连接
        if (client != null) {
            client.release();
        }
        client = null;
        super.onDestroy();
    }

    /**
     * Single-choice list of rent modes in the filter dialog, backed by wayList; each row's checked
     * state comes from the model's select flag, not from the check box's own toggle.
     */
    public class WayAdapter extends RecyclerView.Adapter<WayAdapter.ViewHolder> {
        private Context context;

        public WayAdapter(Context context) {
            this.context = context;
        }

        @Override
        public WayAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            view = LayoutInflater.from(context).inflate(R.layout.item_rv_check_way, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(WayAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            String name = wayList.get(position).getName();
            holder.checkBox.setText(name);
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // notifyDataSetChanged throws while RecyclerView is computing layout, so in
                    // that case the same work is posted to run after layout. Both branches select
                    // only the clicked position, clear all others and record its id, e.g. clicking
                    // row 2 of three clears rows 0 and 1 and sets wayId to row 2's id.
                    if (rvWay.isComputingLayout()) {
                        rvWay.post(new Runnable() {
                            @Override
                            public void run() {
                                for (int i = 0; i < wayList.size(); i++) {
                                    //选中删除其他的
                                    if (i == position) {
                                        wayList.get(i).setSelect(true);
                                        wayId = wayList.get(i).getId();
                                    } else {
                                        wayList.get(i).setSelect(false);
                                    }
                                }
                                notifyDataSetChanged(); //更新列表
                            }
                        });
                    } else {
                        for (int i = 0; i < wayList.size(); i++) {
                            //选中删除其他的
                            if (i == position) {
                                wayList.get(i).setSelect(true);
                                wayId = wayList.get(i).getId();
                            } else {
                                wayList.get(i).setSelect(false);
                            }
                        }
                        notifyDataSetChanged(); //更新列表
                    }
                }
            });
            // Setting the checked state from the model after the listener lets a refresh undo the
            // box's own toggle, so clicking an already selected row leaves it selected.
            if (wayList.get(position).isSelect()) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
        }

        @Override
        public int getItemCount() {
            return wayList.size();
        }

        /**
         * ButterKnife.bind fills checkBox from the row's cb view through the matching binding
         * class.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.cb)
            CheckBox checkBox;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}

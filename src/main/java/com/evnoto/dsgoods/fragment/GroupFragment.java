package com.evnoto.dsgoods.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.activity.ChatActivity;
import com.evnoto.dsgoods.api.BaseUrl;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.ChatIdAndToken;
import com.evnoto.dsgoods.entity.GroupBean;
import com.evnoto.dsgoods.entity.GroupItem;
import com.evnoto.dsgoods.entity.SettingResult;
import com.evnoto.dsgoods.socket.JWebSocketClient;
import com.evnoto.dsgoods.socket.NettyImpl;
import com.evnoto.dsgoods.tools.PreferenceUtils;
import com.evnoto.dsgoods.tools.ToastUtil;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class GroupFragment extends BaseFragment implements NettyImpl {
    @BindView(R.id.rv_group)
    RecyclerView rvGroup;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.layout_item)
    RelativeLayout layoutItem;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    private GroupAdapter groupAdapter;
    private ChangeReceiver changeReceiver;
    private boolean resume = false;
    private JWebSocketClient client;
    private String keyword = "", name = "", icon = "", chatId = "", chatToken = "";
    private List<Integer> keyList = new ArrayList<>();
    private List<GroupBean> groupBeanList = new ArrayList<>();
    private List<GroupItem> groupList = new ArrayList<>();
    private InputMethodManager inputManager;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_group;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.Q)
    protected void initViews() {
        chatId = PreferenceUtils.getInstance().getChatId();
        chatToken = PreferenceUtils.getInstance().getChatToken();
        inputManager = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        //软键盘搜索
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    keyword = etSearch.getText().toString();
                    if (!TextUtils.isEmpty(keyword)) {
                        inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        etSearch.setFocusable(false);
                        search(keyword);
                    } else {
                        ToastUtil.showToast("请输入搜索内容");
                    }
                }
                return false;
            }
        });
        rvGroup.setLayoutManager(new LinearLayoutManager(getActivity()));
        groupAdapter = new GroupAdapter(getActivity());
        rvGroup.setAdapter(groupAdapter);
        changeReceiver = new ChangeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("change");
        getActivity().registerReceiver(changeReceiver, intentFilter);
        if (!mHandler.hasCallbacks(heartBeatRunnable)) {
            getInfo();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            doRequest();
        }
    }

    private void search(String keyword) {
        groupAdapter.setData(new ArrayList<GroupItem>());
        groupAdapter.notifyDataSetChanged();
        doRequest();
    }

    private class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.MyViewHolder> {
        private Context mContext;
        private List<GroupItem> mList = new ArrayList<>();

        public GroupAdapter(Context context) {
            mContext = context;
        }

        public void setData(List<GroupItem> mList) {
            this.mList = mList;
        }

        @Override
        public GroupAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GroupAdapter.MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_group, parent, false));
        }

        @Override
        public void onBindViewHolder(GroupAdapter.MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            String name = "";
            if (mList.get(position).getName().isEmpty()) {
                holder.tvName.setText("");
                holder.tvIcon.setText("");
            } else {
                // the group name holds both members as "a|b"; show the one that is not the current user
                String user[] = mList.get(position).getName().split("\\|");
                if (user[0].equals(GroupFragment.this.name)) {
                    if (user.length == 2) {
                        name = user[1];
                    } else {
                        name = "";
                    }
                    holder.tvName.setText(name);
                    holder.tvIcon.setText(name.substring(0, 1));
                } else {
                    name = user[0];
                    holder.tvName.setText(name);
                    holder.tvIcon.setText(name.substring(0, 1));
                }
            }

            String msg = mList.get(position).getLastmsg();
            if (!msg.equals("")) {
                holder.tvMsg.setText(mList.get(position).getSendname() + ": " + msg);
            } else {
                holder.tvMsg.setText(msg);
            }

            int num = mList.get(position).getUnread();
            if (num > 0) {
                holder.tvNum.setVisibility(View.VISIBLE);
                if (num > 99) {
                    holder.tvNum.setText("99+");
                } else {
                    holder.tvNum.setText(num + "");
                }
            } else {
                holder.tvNum.setVisibility(View.GONE);
            }
            final String newName = name;
            holder.layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                    resume = true;
                    ChatActivity.actionStartForResult(getActivity(), newName, mList.get(position).getDstid() + "", 1);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView tvIcon, tvNum, tvName, tvMsg;
            private RelativeLayout layoutItem;

            public MyViewHolder(View itemView) {
                super(itemView);
                tvIcon = itemView.findViewById(R.id.tv_icon);
                tvNum = itemView.findViewById(R.id.tv_num);
                tvName = itemView.findViewById(R.id.tv_name);
                tvMsg = itemView.findViewById(R.id.tv_msg);
                layoutItem = itemView.findViewById(R.id.layout_item);
            }
        }
    }


    @Override
    protected void initDatas() {


    }

    @Override
    public void onResume() {
        super.onResume();
        if (resume) {
            doRequest();
            resume = false;
        }
    }

    @SuppressLint("NewApi")
    public void getInfo() {
        Call<ApiResponse<SettingResult>> settinInfo = HttpUtil.createRequest(TAG, BaseUrl.getInstance().getInfo())
                .settinInfo(PreferenceUtils.getInstance().getUserToken());
        settinInfo.enqueue(new Callback<ApiResponse<SettingResult>>() {
            @Override
            public void onResponse(Call<ApiResponse<SettingResult>> call, Response<ApiResponse<SettingResult>> response) {
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                if (response.body().getCode() == 1) {
                    icon = response.body().getData().getHeadimg();
                    name = response.body().getData().getS_name();
                    // a one-to-one room shows the other side's name, known only now
                    groupAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<SettingResult>> call, Throwable t) {
                Log.e(TAG, t.toString());
                ToastUtil.showToast("网络异常:获取个人数据失败");
            }
        });

        doRequest();
        if (!mHandler.hasCallbacks(heartBeatRunnable)) {
            mHandler.postDelayed(heartBeatRunnable, HEART_BEAT_RATE);
        }
    }

    @OnClick({R.id.et_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_search:
                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                etSearch.requestFocus();
                inputManager.showSoftInput(etSearch, 0);
                break;
        }
    }


    private void doRequest() {
        if (chatId != null && !chatId.isEmpty()) {
            doRequest2();
        } else {
            Call<ApiResponse<ChatIdAndToken>> call = HttpUtil.createWithoutUrl(TAG).getIdAndToken(PreferenceUtils.getInstance().getUserToken());
            call.enqueue(new retrofit2.Callback<ApiResponse<ChatIdAndToken>>() {
                @Override
                public void onResponse(Call<ApiResponse<ChatIdAndToken>> call, Response<ApiResponse<ChatIdAndToken>> response) {
                    if (response.body() == null) {
                        onFailure(call, new HttpException(response));
                        return;
                    }
                    if (response.body().getCode() == 1) {
                        chatId = response.body().getData().getChat_user();
                        chatToken = response.body().getData().getChat_token();
                        PreferenceUtils.getInstance().setChatId(chatId);
                        PreferenceUtils.getInstance().setChatToken(chatToken);
                        doRequest2();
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
    }

    private void doRequest2() {
        OkHttpClient client = new OkHttpClient().newBuilder().build();
        FormBody body = new FormBody.Builder()
                .add("userid", chatId).add("cate", "2").add("tag", keyword).build();
        okhttp3.Request r = new okhttp3.Request.Builder().url(BaseUrl.getInstance().HTTP_SOCKET + "/contact/loadfriend")
                .header("Content-Type", "application/x-www-form-urlencoded;charset=utf-8")
                .post(body).build();
        client.newCall(r).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                Log.e("GroupFragment", e.toString());
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                final String result = response.body().string();
                Log.e("GroupFragment:", result);
                try {
                    groupBeanList.clear();
                    keyList.clear();
                    JSONObject object = new JSONObject(result);
                    String dataPack = object.getString("data");
                    object = new JSONObject(dataPack);
                    Iterator iterator = object.keys();
                    while (iterator.hasNext()) {
                        String key = (String) iterator.next();
                        keyList.add(Integer.parseInt(key));
                        String value = object.optString(key);
                        GroupBean bean = new GroupBean();
                        bean.setId(Integer.parseInt(key));
                        Gson gson = new Gson();
                        GroupItem item = gson.fromJson(value, GroupItem.class);
                        bean.setItem(item);
                        groupBeanList.add(bean);
                    }
                    groupList.clear();
                    if (groupBeanList.size() > 0) {
                        // order the groups by their numeric key
                        Collections.sort(keyList);
                        for (int id = 0; id < keyList.size(); id++) {
                            for (int id2 = 0; id2 < groupBeanList.size(); id2++) {
                                if (keyList.get(id).intValue() == groupBeanList.get(id2).getId()) {
                                    groupList.add(groupBeanList.get(id2).getItem());
                                }
                            }
                        }
                        // the adapter gets its own copy: the next reply refills groupList on this thread
                        final List<GroupItem> shown = new ArrayList<>(groupList);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                groupAdapter.setData(shown);
                                groupAdapter.notifyDataSetChanged();
                            }
                        });

                        int num = 0;
                        for (int z = 0; z < groupList.size(); z++) {
                            num += groupList.get(z).getUnread();
                        }
                        Intent intent1 = new Intent("num");
                        intent1.putExtra("num", num);
                        getActivity().sendBroadcast(intent1);
                    }
                } catch (Exception e) {
                    Log.e("获取群聊列表", e.toString());
                    e.printStackTrace();
                }
            }
        });
    }


    public void open() {
        mHandler.postDelayed(heartBeatRunnable, HEART_BEAT_RATE);
    }

    public void close() {

    }

    private long HEART_BEAT_RATE = 30 * 1000;
    private Handler mHandler = new Handler();
    private Runnable heartBeatRunnable = new Runnable() {

        @Override
        public void run() {
            doRequest();
            mHandler.postDelayed(this, HEART_BEAT_RATE);
        }
    };

    private void connectSocket() {
        URI uri = URI.create(BaseUrl.getInstance().WEB_SOCKET + "?id=" + chatId + "&token=" + chatToken + "&cate=2");
        client = new JWebSocketClient(uri, this);
        try {
            client.connectBlocking();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMessageResponse(String msg) {
        Log.e("JWebSocketClient", msg);
        if (!msg.equals("hello,world!")) {
            int media;
            try {
                JSONObject object = new JSONObject(msg);
                media = object.getInt("media");
                int cmd = object.getInt("cmd");
                if (cmd == 11) {
                    if (media == 1 || media == 4) {
                        doRequest();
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


    private void reconnectWs() {
        mHandler.removeCallbacks(heartBeatRunnable);
        (new Thread() {
            public void run() {
                try {
                    Log.e("JWebSocketClient", "reconnect");
                    if (!TextUtils.isEmpty(chatToken)) {
                        client.reconnectBlocking();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }


    public class ChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (client != null) {
                close();
            }
        }
    }

    @Override
    public void onDestroy() {
        close();
        mHandler.removeCallbacks(heartBeatRunnable);
        getActivity().unregisterReceiver(changeReceiver);
        super.onDestroy();
    }

}

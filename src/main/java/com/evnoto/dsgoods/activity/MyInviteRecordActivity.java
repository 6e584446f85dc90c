/*
 * Shows two paged lists of invite records, one loaded with type "1" (send tab) and one with type
 * "2" (receive tab), and lets the user switch tabs, pull to refresh, load more, and agree to or
 * reject received invites. Each tab has its own page counter, has-more flag, backing list,
 * SpringView listener and adapter. Refresh resets that tab's page to 1 and load-more raises it
 * before getData or getData2 runs. Responses replace or extend the backing list, and the adapter
 * is given that same list. The count passed in as "invite" goes down after each successful agree
 * or reject, and back() hands it to the caller.
 */
package com.evnoto.dsgoods.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.liaoinstan.springview.widget.SpringView;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.InviteRecord;
import com.evnoto.dsgoods.tools.PreferenceUtils;
import com.evnoto.dsgoods.tools.SimpleFooter;
import com.evnoto.dsgoods.tools.SimpleHeader;
import com.evnoto.dsgoods.tools.TitleManger;
import com.evnoto.dsgoods.tools.ToastUtil;
import com.evnoto.dsgoods.view.GlideRoundImage;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyInviteRecordActivity extends BaseActivity {

    @BindView(R.id.tv_send_num)
    TextView tvSendNum;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.view_send)
    View viewSend;
    @BindView(R.id.tv_receive)
    TextView tvReceive;
    @BindView(R.id.view_receive)
    View viewReceive;
    @BindView(R.id.list_send)
    ListView listSend;
    @BindView(R.id.layout_list_send)
    LinearLayout layoutSend;
    @BindView(R.id.list_receive)
    ListView listReceive;
    @BindView(R.id.layout_list_receive)
    LinearLayout layoutReceive;
    @BindView(R.id.sv_send)
    SpringView svSend;
    @BindView(R.id.sv_receive)
    SpringView svReceive;
    @BindView(R.id.tv_receive_num)
    TextView tvReceiveNum;

    /**
     * Adapter for the send list; it is created in initDatas, before the first fetch can fill
     * sendList.
     */
    private ListViewAdapter adapter;
    /**
     * Pending count shown in tvReceiveNum: read from the "invite" extra, lowered by option() on
     * each success, and returned under "num" by back().
     */
    private int num = 0;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_my_invite_record;
    }

    /**
     * The caller gets the result in onActivityResult with request code 1001, result code 1 and the
     * count in the "num" extra. type "1" opens on the send tab; any other value opens on the
     * receive tab.
     */
    public static void actionStartForResult(Activity activity, String type, int invite) {
        Intent intent = new Intent(activity, MyInviteRecordActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("invite", invite);
        activity.startActivityForResult(intent, 1001);
    }

    @Override
    protected void initTitle() {
        TitleManger manger = TitleManger.getInsetance();
        manger.setContext(this);
        manger.setTitle("我的邀请记录");
        // The back button id is resolved by name through TitleManger rather than a generated R
        // constant.
        View back = findViewById(manger.findId(this, "back"));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    @Override
    protected void initViews() {
        // The "type" extra must be present, since equals is called on it directly. For "1" only
        // tvSend is selected; indicator colours and list visibility are left as the layout sets
        // them.
        if (getIntent().getStringExtra("type").equals("1")) {
            tvSend.setSelected(true);
        } else {
            tvReceive.setSelected(true);
            viewReceive.setBackgroundColor(getResources().getColor(R.color.colorMain));
            layoutReceive.setVisibility(View.VISIBLE);
            viewSend.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            layoutSend.setVisibility(View.GONE);
        }
        initSpringViewStyle();
        // A count of 0 or less hides the badge; for example, invite = 3 shows "3".
        num = getIntent().getIntExtra("invite", 0);
        if (num > 0) {
            tvReceiveNum.setVisibility(View.VISIBLE);
            tvReceiveNum.setText(num + "");
        } else {
            tvReceiveNum.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initDatas() {
        // Both adapters start empty; the two requests are queued one after another and fill their
        // lists in whichever order the responses arrive.
        adapter = new ListViewAdapter(this);
        listSend.setAdapter(adapter);
        adapter2 = new ListViewAdapter2(this);
        listReceive.setAdapter(adapter2);
        getData();
        getData2();
    }

    /**
     * Each SpringView gets its own listener, so refresh or load-more on one tab changes only that
     * tab's page state.
     */
    private void initSpringViewStyle() {
        svSend.setType(SpringView.Type.FOLLOW);
        svSend.setListener(onFreshListener);
        svSend.setHeader(new SimpleHeader(this));
        svSend.setFooter(new SimpleFooter(this));
        svReceive.setType(SpringView.Type.FOLLOW);
        svReceive.setListener(onFreshListener2);
        svReceive.setHeader(new SimpleHeader(this));
        svReceive.setFooter(new SimpleFooter(this));
    }

    private int sendPage = 1;
    private boolean sendHasMore = true;
    private List<InviteRecord.ListBean> sendList = new ArrayList<>();
    /**
     * onRefresh sets page 1, which makes getData replace sendList; onLoadmore raises the page
     * first, so getData asks for the next page.
     */
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            sendPage = 1;
            getData();
        }

        @Override
        public void onLoadmore() {
            sendPage++;
            getData();
        }
    };

    /**
     * The guard blocks only load-more: page 1 is always fetched, so pull-to-refresh still works
     * after has_more was false. When blocked, sendPage keeps its raised value until the next
     * refresh sets it back to 1.
     */
    private void getData() {
        if (!sendHasMore && sendPage != 1) {
            ToastUtil.showToast("没有更多了");
            svSend.onFinishFreshAndLoad();
            return;
        }
        HttpUtil.createWithoutUrl(TAG).getInviteRecord(PreferenceUtils.getInstance().getUserToken(), "1", sendPage).enqueue(new Callback<ApiResponse<InviteRecord>>() {
            @Override
            public void onResponse(Call<ApiResponse<InviteRecord>> call, Response<ApiResponse<InviteRecord>> response) {
                // The refresh or load indicator is stopped in every outcome before the body is
                // examined.
                if (svSend != null)
                    svSend.onFinishFreshAndLoad();
                if (response.body() == null) {
                    // On a null body the page is stepped back so the next load-more asks for the
                    // same page again; for example, a failed page 3 returns sendPage to 2, and the
                    // next load-more requests 3. Page 1 is never lowered.
                    if (sendPage > 1)
                        sendPage--;
                    ToastUtil.showToast("网络异常:获取数据失败");
                } else if (response.body().getCode() == 1) {
                    sendHasMore = response.body().getData().isHas_more();
                    // Page 1 replaces the list so a refresh drops old rows; later pages are
                    // appended in order.
                    if (sendPage == 1) {
                        sendList.clear();
                        sendList.addAll(response.body().getData().getList());
                    } else {
                        sendList.addAll(response.body().getData().getList());
                    }
                    // The adapter keeps a reference to sendList itself, so the list and the
                    // adapter always hold the same data.
                    adapter.setDatas(sendList);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<InviteRecord>> call, Throwable t) {
                if (svSend != null)
                    svSend.onFinishFreshAndLoad();
                // As with a null body, a failed load-more steps the page back so a retry fetches
                // the same page.
                if (sendPage > 1)
                    sendPage--;
                ToastUtil.showToast("网络异常:获取数据失败");
            }
        });
    }

    /**
     * Same flow as getData for type "2", using receivePage, receiveHasMore, receiveList, adapter2
     * and svReceive.
     */
    private void getData2() {
        if (!receiveHasMore && receivePage != 1) {
            ToastUtil.showToast("没有更多了");
            svReceive.onFinishFreshAndLoad();
            return;
        }
        HttpUtil.createWithoutUrl(TAG).getInviteRecord(PreferenceUtils.getInstance().getUserToken(), "2", receivePage).enqueue(new Callback<ApiResponse<InviteRecord>>() {
            @Override
            public void onResponse(Call<ApiResponse<InviteRecord>> call, Response<ApiResponse<InviteRecord>> response) {
                if (svReceive != null)
                    svReceive.onFinishFreshAndLoad();
                if (response.body() == null) {
                    if (receivePage > 1)
                        receivePage--;
                    ToastUtil.showToast("网络异常:获取数据失败");
                } else if (response.body().getCode() == 1) {
                    // has_more from this response controls whether getData2's guard lets the next
                    // load-more through.
                    receiveHasMore = response.body().getData().isHas_more();
                    if (receivePage == 1) {
                        receiveList.clear();
                        receiveList.addAll(response.body().getData().getList());
                    } else {
                        receiveList.addAll(response.body().getData().getList());
                    }
                    // adapter2 shares receiveList, so option() removing a row through the adapter
                    // also removes it from receiveList.
                    adapter2.setDatas(receiveList);
                    adapter2.notifyDataSetChanged();
                } else {
                    ToastUtil.showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<InviteRecord>> call, Throwable t) {
                if (svReceive != null)
                    svReceive.onFinishFreshAndLoad();
                if (receivePage > 1)
                    receivePage--;
                ToastUtil.showToast("网络异常:获取数据失败");
            }
        });
    }

    /**
     * Clicking the tab already selected returns at once. Otherwise the selected state, the
     * indicator colours (colorMain for active, colorWhite for inactive) and the visible list are
     * swapped. No request is made, and both lists keep their loaded data.
     */
    @OnClick({R.id.layout_send, R.id.layout_receive})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_send:
                if (tvSend.isSelected()) {
                    return;
                } else {
                    tvSend.setSelected(true);
                    viewSend.setBackgroundColor(getResources().getColor(R.color.colorMain));
                    layoutSend.setVisibility(View.VISIBLE);
                    tvReceive.setSelected(false);
                    viewReceive.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                    layoutReceive.setVisibility(View.GONE);
                }
                break;
            case R.id.layout_receive:
                if (tvReceive.isSelected()) {
                    return;
                } else {
                    tvReceive.setSelected(true);
                    viewReceive.setBackgroundColor(getResources().getColor(R.color.colorMain));
                    layoutReceive.setVisibility(View.VISIBLE);
                    tvSend.setSelected(false);
                    viewSend.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                    layoutSend.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Back presses go through back() so the pending count is returned to the caller on this path
     * too.
     */
    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Result code 1 with the current num lets the caller update its own badge after this screen
     * closes.
     */
    private void back() {
        Intent intent = new Intent();
        intent.putExtra("num", num);
        setResult(1, intent);
        finish();
    }

    public class ListViewAdapter extends BaseAdapter {

        private Context mContext;
        private List<InviteRecord.ListBean> mList = new ArrayList<>();

        /**
         * The list is stored by reference, not copied, so the caller's later changes to it show
         * after notifyDataSetChanged.
         */
        public void setDatas(List<InviteRecord.ListBean> list) {
            this.mList = list;
        }

        public ListViewAdapter(Context context) {
            this.mContext = context;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row id is just the position, so ids change when rows are added or removed.
            return i;
        }

        /**
         * Rows are reused through a ViewHolder kept in the view's tag, so findViewById runs only
         * when a new row is inflated.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            if (view == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.item_invite_send, viewGroup, false);
                viewHolder.ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
                viewHolder.tvName = (TextView) view.findViewById(R.id.tv_name);
                viewHolder.tvType = (TextView) view.findViewById(R.id.tv_type);
                viewHolder.tvStatus = (TextView) view.findViewById(R.id.tv_status);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // The avatar is center-cropped first and then passed to GlideRoundImage with 5, in
            // that order.
            Glide.with(mContext).load(mList.get(i).getHeadimg()).transform(new CenterCrop(mContext), new GlideRoundImage(mContext, 5)).into(viewHolder.ivIcon);
            viewHolder.tvName.setText(mList.get(i).getCom_name());
            viewHolder.tvType.setText("邀请他成为您的" + mList.get(i).getMail_type_name());
            // Status "1" and "2" use white text and "3" uses colorOrange; the text is set from the
            // status code, not taken from the server.
            switch (mList.get(i).getStatus()) {
                case "1":// 待确认
                    viewHolder.tvStatus.setText("待确认");
                    viewHolder.tvStatus.setTextColor(getResources().getColor(R.color.colorWhite));
                    break;
                case "2":// 已添加
                    viewHolder.tvStatus.setText("已添加");
                    viewHolder.tvStatus.setTextColor(getResources().getColor(R.color.colorWhite));
                    break;
                case "3":// 已拒绝
                    viewHolder.tvStatus.setText("已拒绝");
                    viewHolder.tvStatus.setTextColor(getResources().getColor(R.color.colorOrange));
                    break;
            }
            return view;
        }

        class ViewHolder {
            ImageView ivIcon;
            TextView tvName, tvType, tvStatus;
        }
    }

    /**
     * Renders received invites with agree and reject actions. Its mList is receiveList, shared
     * with the activity.
     */
    public class ListViewAdapter2 extends BaseAdapter {

        private Context mContext;
        private List<InviteRecord.ListBean> mList = new ArrayList<>();

        public void setDatas(List<InviteRecord.ListBean> list) {
            this.mList = list;
        }

        public ListViewAdapter2(Context context) {
            this.mContext = context;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder2 viewHolder;
            if (view == null) {
                viewHolder = new ViewHolder2();
                view = LayoutInflater.from(mContext).inflate(R.layout.item_invite_receive, viewGroup, false);
                viewHolder.ivTag = (ImageView) view.findViewById(R.id.iv_tag);
                viewHolder.ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
                viewHolder.tvName = (TextView) view.findViewById(R.id.tv_name);
                viewHolder.tvType = (TextView) view.findViewById(R.id.tv_type);
                viewHolder.tvAgree = (TextView) view.findViewById(R.id.tv_agree);
                viewHolder.tvReject = (TextView) view.findViewById(R.id.tv_reject);
                viewHolder.layout1 = (LinearLayout) view.findViewById(R.id.layout_1);
                viewHolder.layout2 = (LinearLayout) view.findViewById(R.id.layout_2);
                viewHolder.layout3 = (LinearLayout) view.findViewById(R.id.layout_3);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder2) view.getTag();
            }
            Glide.with(mContext).load(mList.get(position).getHeadimg()).transform(new CenterCrop(mContext), new GlideRoundImage(mContext, 5)).into(viewHolder.ivIcon);
            viewHolder.tvName.setText(mList.get(position).getCom_name());
            viewHolder.tvType.setText("邀请您成为他的" + mList.get(position).getMail_type_name());
            // mail_type "1", "2" and "3" each pick a tag icon.
            switch (mList.get(position).getMail_type()) {
                case "1":
                    viewHolder.ivTag.setImageResource(R.mipmap.icon_wuliushang);
                    break;
                case "2":
                    viewHolder.ivTag.setImageResource(R.mipmap.icon_kehu);
                    break;
                case "3":
                    viewHolder.ivTag.setImageResource(R.mipmap.icon_gongyingshang);
                    break;
            }
            // For status "1" to "3", exactly one of the three layouts is visible and the other two
            // are hidden.
            switch (mList.get(position).getStatus()) {
                case "1":// 待确认
                    viewHolder.layout1.setVisibility(View.VISIBLE);
                    viewHolder.layout2.setVisibility(View.GONE);
                    viewHolder.layout3.setVisibility(View.GONE);
                    break;
                case "2":// 已添加
                    viewHolder.layout1.setVisibility(View.GONE);
                    viewHolder.layout2.setVisibility(View.VISIBLE);
                    viewHolder.layout3.setVisibility(View.GONE);
                    break;
                case "3":// 已拒绝
                    viewHolder.layout1.setVisibility(View.GONE);
                    viewHolder.layout2.setVisibility(View.GONE);
                    viewHolder.layout3.setVisibility(View.VISIBLE);
                    break;
            }
            // Listeners are set again on every bind, so a reused row always acts on its current
            // position and record id. Agree sends type "1" and reject sends type "2".
            viewHolder.tvAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    option(position, mList.get(position).getId(), "1");
                }
            });
            viewHolder.tvReject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    option(position, mList.get(position).getId(), "2");
                }
            });
            return view;
        }

        /**
         * Sends the record id and action to inviteOption. On success the pending count drops by
         * one, the badge updates, and the row at index i is removed. For example, num 2 becomes 1
         * and the badge shows "1"; the next success makes it 0 and hides the badge.
         */
        private void option(final int i, String id, final String type) {
            HttpUtil.createWithoutUrl(TAG).inviteOption(PreferenceUtils.getInstance().getUserToken(), id, type).enqueue(new Callback<ApiResponse>() {
                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    // With no parsed body, the HTTP status message is shown and the list is left
                    // unchanged.
                    if (response.body() == null) {
                        ToastUtil.showToast(response.message());
                    } else if (response.body().getCode() == 1) {
                        num--;
                        if (num > 0) {
                            tvReceiveNum.setVisibility(View.VISIBLE);
                            tvReceiveNum.setText(num + "");
                        } else {
                            tvReceiveNum.setVisibility(View.GONE);
                        }
                        // Agree maps to status "2" and reject to "3" on the record object, just
                        // before that record is taken out of the list.
                        if (type.equals("1")) {
                            mList.get(i).setStatus("2");
                        } else {
                            mList.get(i).setStatus("3");
                        }
                        // Removing from mList also shrinks the activity's receiveList, because
                        // both names refer to one list; the index is the position captured when
                        // the row was bound.
                        mList.remove(i);
                        adapter2.notifyDataSetChanged();
                    } else {
                        ToastUtil.showToast(response.body().getMsg());
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    // A transport failure is logged under TAG and shown as a toast; num and the
                    // list are left unchanged.
                    Log.e(TAG, t.toString());
                    ToastUtil.showToast(t.toString());
                }
            });
        }

        class ViewHolder2 {
            ImageView ivTag, ivIcon;
            TextView tvName, tvType, tvAgree, tvReject;
            LinearLayout layout1, layout2, layout3;
        }
    }

    /**
     * State for the receive tab, used by getData2, onFreshListener2 and option; it works the same
     * way as the send tab's fields.
     */
    private ListViewAdapter2 adapter2;
    private int receivePage = 1;
    private boolean receiveHasMore = true;
    private List<InviteRecord.ListBean> receiveList = new ArrayList<>();
    /**
     * Same refresh and load-more steps as onFreshListener, applied to receivePage and getData2.
     */
    SpringView.OnFreshListener onFreshListener2 = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            receivePage = 1;
            getData2();
        }

        @Override
        public void onLoadmore() {
            receivePage++;
            getData2();
        }
    };
}

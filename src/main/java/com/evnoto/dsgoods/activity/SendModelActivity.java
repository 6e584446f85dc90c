/*
 * Screen where the user picks a sender and a receiver address, then picks a carrier from lists
 * fetched from the server before moving on to LogOrderActivity. The two address screens return
 * through onActivityResult. Each result fills an address bean and its text views, and once both
 * sides are set it starts getLog and getOtherLog. getLog fills listLog, which backs the
 * RecyclerView. getOtherLog fills listOther, which the bottom dialog shows. tId, tName and cId
 * hold the chosen carrier and are shared by the list click handler, the dialog adapter and
 * getLog's reset. The order-launch buttons forward them with both addresses and then finish this
 * screen.
 */
package com.evnoto.dsgoods.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.adapter.SendLogAdapter;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.LogNew;
import com.evnoto.dsgoods.entity.ReceiveAddress;
import com.evnoto.dsgoods.entity.SendAddress;
import com.evnoto.dsgoods.tools.PreferenceUtils;
import com.evnoto.dsgoods.tools.TitleManger;
import com.evnoto.dsgoods.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendModelActivity extends BaseActivity {

    @BindView(R.id.layout_log)
    RelativeLayout layoutLog;
    @BindView(R.id.layout_address_send)
    RelativeLayout layoutSend;
    @BindView(R.id.layout_address_receive)
    RelativeLayout layoutReceive;
    @BindView(R.id.tv_send_normal)
    TextView tvSendNormal;
    @BindView(R.id.tv_send_detail)
    TextView tvSendDetail;
    @BindView(R.id.tv_send_name_phone)
    TextView tvSendNamePhone;
    @BindView(R.id.tv_send_hint)
    TextView tvSendHint;
    @BindView(R.id.tv_receive_normal)
    TextView tvReceiveNormal;
    @BindView(R.id.tv_receive_detail)
    TextView tvReceiveDetail;
    @BindView(R.id.tv_receive_name_phone)
    TextView tvReceiveNamePhone;
    @BindView(R.id.tv_receive_hint)
    TextView tvReceiveHint;
    @BindView(R.id.rv_log)
    RecyclerView rvLog;
    @BindView(R.id.layout_way)
    LinearLayout layoutWay;
    @BindView(R.id.layout_un)
    LinearLayout layoutUn;
    @BindView(R.id.layout_select)
    LinearLayout layoutSelect;

    /**
     * Set from the "tag" extra in initViews; onViewClicked compares it with "1" to choose the
     * argument passed to the address screens.
     */
    private String tag = "";//标签

    private SendLogAdapter adapter;
    /**
     * The chosen carrier: tId, tName and cId are set together from one LogBean and cleared
     * together to "" when nothing is chosen; onViewClicked passes all three unchanged to
     * LogOrderActivity.
     */
    private String tId = "";
    private String tName = "";
    private String cId = "";
    /**
     * Sender ids from the 1002 result. A non-empty sendId tells the receiver branch that the
     * sender side is ready. stId is the sender part of getLog's id pair and scId the sender part
     * of getOtherLog's.
     */
    private String sendId = "";
    private String scId = "";
    private String stId = "";
    /**
     * Receiver counterparts of the sender ids. receiveId gates the fetch in the sender branch, and
     * rtId and rcId form the second half of each id pair.
     */
    private String receiveId = "";
    private String rcId = "";
    private String rtId = "";
    private int pos = -1;

    /**
     * -1 until an address result arrives; getLog sends them as the sender and receiver city
     * arguments.
     */
    private int sCityId = -1;
    private int rCityId = -1;

    /**
     * Holds the most recent bottom dialog so that a pick in ListViewAdapter can dismiss it.
     */
    private Dialog dialog;

    /**
     * listLog is the list instance handed to SendLogAdapter, so it is always changed in place and
     * followed by notifyDataSetChanged. listOther backs the dialog list and is read live by
     * ListViewAdapter.
     */
    private List<LogNew.LogBean> listLog = new ArrayList<>();
    private List<LogNew.LogBean> listOther = new ArrayList<>();

    /**
     * Built in onActivityResult and null until the matching address is chosen; passed as they are
     * to LogOrderActivity.
     */
    private SendAddress.ListBean sAddress;
    private ReceiveAddress.ListBean rAddress;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_send_model;
    }

    @Override
    protected void initTitle() {
        TitleManger mTitleManger= TitleManger.getInsetance();
        mTitleManger.setContext(this);
        mTitleManger.setTitle("发 货");
        mTitleManger.setBack();
    }

    /**
     * Starts this screen with the "tag" extra that initViews reads back.
     */
    public static void actionStart(Activity activity, String tag) {
        Intent intent = new Intent(activity, SendModelActivity.class);
        intent.putExtra("tag", tag);
        activity.startActivity(intent);
    }

    @Override
    protected void initViews() {
        // Expects a non-null "tag" extra, as actionStart supplies, because onViewClicked calls
        // tag.equals on it.
        tag = getIntent().getStringExtra("tag");

        adapter = new SendLogAdapter(R.layout.item_send_log, listLog);
        rvLog.setLayoutManager(new LinearLayoutManager(this));

        adapter.bindToRecyclerView(rvLog);
        // Keeps at most one carrier selected. Tapping a selected row clears the choice; tapping
        // another row selects it and clears every other row.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Example: three rows with row 1 selected. Tapping row 1 deselects it, empties
                // tId/tName/cId and shows the unselected panel. Tapping row 2 instead selects row
                // 2, copies its ids and clears rows 0 and 1.
                if (listLog.get(position).isSelect()) {
                    listLog.get(position).setSelect(false);
                    tId = "";
                    tName = "";
                    cId = "";
                    un();
                } else {
                    listLog.get(position).setSelect(true);
                    tId = listLog.get(position).getT_id();
                    tName = listLog.get(position).getName();
                    cId = listLog.get(position).getC_id();
                    select();
                    for (int i = 0; i < listLog.size(); i++) {
                        if (position != i) {
                            listLog.get(i).setSelect(false);
                        }
                    }
                }
                // A full refresh is needed because a tap can change two rows at once, the one
                // selected and the one cleared.
                SendModelActivity.this.adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initDatas() {

    }

    @OnClick({R.id.layout_address_send, R.id.layout_address_receive, R.id.tv_other, R.id.layout_zn,
            R.id.layout_pt, R.id.layout_t, R.id.layout_y})
    public void onViewClicked(View view) {
        // Both address rows open an address screen for a result, tv_other opens the dialog, and
        // the four mode rows start LogOrderActivity and finish. No check runs here, so an unset
        // carrier goes as "" and an unset address as null.
        switch (view.getId()) {
            case R.id.layout_address_send:
                // Tag "1" passes an empty string to the address screen; any other tag passes "86".
                if (tag.equals("1")) {
                    SendActivity.actionStartForResult(SendModelActivity.this, "");
                } else {
                    SendActivity.actionStartForResult(SendModelActivity.this, "86");
                }
                break;
            case R.id.layout_address_receive:
                if (tag.equals("1")) {
                    ReceiveActivity.actionStartForResult(SendModelActivity.this, "");
                } else {
                    ReceiveActivity.actionStartForResult(SendModelActivity.this, "86");
                }
                break;
            case R.id.tv_other:
                showBottomDialog();
                break;
            // The mode rows differ only in the strings given to actionStartForResult2; finish()
            // follows each launch, so a result sent to this activity is not handled.
            case R.id.layout_zn:
                LogOrderActivity.actionStartForResult2(SendModelActivity.this, "log", "-1", "","in",
                        tId, tName, cId, sAddress, rAddress);
                finish();
                break;
            case R.id.layout_pt:
                LogOrderActivity.actionStartForResult2(SendModelActivity.this, "log", "-1","","table",
                        tId, tName, cId, sAddress, rAddress);
                finish();
                break;
            case R.id.layout_t:
                if (tag.equals("1")) {
                    LogOrderActivity.actionStartForResult2(SendModelActivity.this, "bill","-1","", "",
                            tId, tName, cId, sAddress, rAddress);
                } else {
                    LogOrderActivity.actionStartForResult2(SendModelActivity.this, "bill", "-1","","",
                            tId, tName, cId, sAddress, rAddress);
                }
                finish();
                break;
            case R.id.layout_y:
                LogOrderActivity.actionStartForResult2(SendModelActivity.this, "trans", "-1","","",
                        tId, tName, cId, sAddress, rAddress);
                finish();
                break;
        }
    }


    /**
     * Asks the server for carriers between the two addresses. The id argument joins the two t_ids
     * with a comma (stId "3" and rtId "7" give "3,7"), and the city ids follow as ints.
     */
    public void getLog() {
        HttpUtil.createWithoutUrl("获取物流商").getLogFromAddress(PreferenceUtils.getInstance().getUserToken(),
                stId + "," + rtId, sCityId, rCityId).enqueue(new Callback<ApiResponse<LogNew>>() {
            @Override
            public void onResponse(Call<ApiResponse<LogNew>> call, Response<ApiResponse<LogNew>> response) {
                // An HTTP failure or an empty body only shows a toast, so the current list and
                // selection stay as they were.
                if (!response.isSuccessful() || response.body() == null) {
                    ToastUtil.showToast("网络异常：获取物流商列表失败");
                    return;
                }
                if (response.body().getCode() == 1) {
                    // A successful reply replaces the whole list. No entry arrives marked as
                    // selected, so the panel and the carrier fields go back to the unselected state.
                    listLog.clear();
                    listLog.addAll(response.body().getData().getList());
                    layoutLog.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                    layoutWay.setVisibility(View.VISIBLE);
                    un();
                    tId = "";
                    tName = "";
                    cId = "";
                } else {
                    // A reply with a code other than 1 shows the server's message and leaves
                    // listLog untouched.
                    ToastUtil.showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<LogNew>> call, Throwable t) {
                Log.e("获取物流商", t.toString());
                ToastUtil.showToast("网络异常：获取物流商列表失败");
            }
        });
    }

    /**
     * Asks for the extra carriers with the c_id pair "scId,rcId". The reply is only stored in
     * listOther and nothing is redrawn; the dialog picks it up the next time it is built.
     */
    public void getOtherLog() {
        HttpUtil.createWithoutUrl("获取其他物流商").getOtherLog(PreferenceUtils.getInstance().getUserToken(),
                scId + "," + rcId).enqueue(new Callback<ApiResponse<LogNew>>() {
            @Override
            public void onResponse(Call<ApiResponse<LogNew>> call, Response<ApiResponse<LogNew>> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    ToastUtil.showToast("网络异常：获取物流商列表失败");
                    return;
                }
                if (response.body().getCode() == 1) {
                    // Replaced in place because ListViewAdapter reads this list and no other.
                    listOther.clear();
                    listOther.addAll(response.body().getData().getList());
                } else {
                    ToastUtil.showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<LogNew>> call, Throwable t) {
                Log.e("获取其他物流商", t.toString());
                ToastUtil.showToast("网络异常：获取物流商列表失败");
            }
        });
    }

    /**
     * un and select switch between the two panels so that exactly one of them is visible.
     */
    public void un() {
        layoutUn.setVisibility(View.VISIBLE);
        layoutSelect.setVisibility(View.GONE);
    }

    public void select() {
        layoutUn.setVisibility(View.GONE);
        layoutSelect.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a new dialog and a new ListViewAdapter over listOther on every call and replaces the
     * dialog field with it.
     */
    public void showBottomDialog() {
        dialog = new Dialog(this, R.style.DialogTheme);
        //填充对话框的布局
        View inflate = View.inflate(this, R.layout.popup_other_log_dialog, null);
        //将布局设置给Dialog
        dialog.setContentView(inflate);
        //获取当前Activity所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        // Slides the dialog in from the bottom; with MATCH_PARENT width set below, it spans the
        // screen under its own content height.
        dialogWindow.setWindowAnimations(R.style.popup_bottom_anim);
        //设置窗体宽高
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        TextView tvDismiss = dialog.findViewById(R.id.tv_dismiss);
        TextView tvSure = dialog.findViewById(R.id.tv_sure);
        ListView listView = dialog.findViewById(R.id.listView);
        // The adapter reads listOther and tId at bind time, so the rows reflect the fetched list
        // and the current choice.
        listView.setAdapter(new ListViewAdapter(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results under request code 1002 carry the sender extras and those under 1003 the
        // receiver extras. Only resultCode 1 is handled; any other result leaves the state
        // unchanged.
        switch (requestCode) {
            case 1002:
                if (resultCode == 1) {
                    sendId = data.getStringExtra("send_id");
                    scId = data.getStringExtra("c_id");
                    stId = data.getStringExtra("t_id");
                    // The "city" extra must be a decimal integer string, because Integer.parseInt
                    // throws on anything else, including null.
                    sCityId = Integer.parseInt(data.getStringExtra("city"));

                    String normal = data.getStringExtra("normal");
                    String detail = data.getStringExtra("detail");
                    String name = data.getStringExtra("name");
                    String phone = data.getStringExtra("phone");
                    String lat = data.getStringExtra("lat");
                    String lng = data.getStringExtra("lng");

                    tvSendHint.setVisibility(View.GONE);
                    tvSendNormal.setText(normal);
                    tvSendDetail.setText(detail);
                    tvSendNamePhone.setText(name + " " + phone);
                    sAddress = new SendAddress.ListBean();
                    sAddress.setSend_id(sendId);
                    sAddress.setC_id(normal);
                    sAddress.setInfo(detail);
                    sAddress.setTel_name(name);
                    sAddress.setPhone(phone);
                    sAddress.setLat(lat);
                    sAddress.setLng(lng);
                    // Both lists are fetched only once both sides are set. If the sender is picked
                    // first, receiveId is still "" and nothing is fetched. Picking the receiver
                    // then finds sendId set and starts both calls, and choosing either address
                    // again fetches both lists again.
                    if (!receiveId.isEmpty()) {
                        getLog();
                        getOtherLog();
                    }
                }
                break;

            case 1003:
                if (resultCode == 1) {
                    receiveId = data.getStringExtra("receive_id");
                    rcId = data.getStringExtra("c_id");
                    rtId = data.getStringExtra("t_id");
                    rCityId = Integer.parseInt(data.getStringExtra("city"));

                    String company = data.getStringExtra("company");
                    String normal = data.getStringExtra("normal");
                    String detail = data.getStringExtra("detail");
                    String name = data.getStringExtra("name");
                    String phone = data.getStringExtra("phone");
                    String lat = data.getStringExtra("lat");
                    String lng = data.getStringExtra("lng");

                    tvReceiveHint.setVisibility(View.GONE);
                    tvReceiveNormal.setText(normal);
                    tvReceiveDetail.setText(detail);
                    tvReceiveNamePhone.setText(name + " " + phone);
                    rAddress = new ReceiveAddress.ListBean();
                    rAddress.setReceive_id(receiveId);
                    rAddress.setName(company);
                    rAddress.setC_id(normal);
                    rAddress.setInfo(detail);
                    rAddress.setTel_name(name);
                    rAddress.setPhone(phone);
                    rAddress.setLat(lat);
                    rAddress.setLng(lng);
                    // Mirror of the sender check: the receiver result triggers the fetch only once
                    // a sender is already set.
                    if (!sendId.isEmpty()) {
                        getLog();
                        getOtherLog();
                    }
                }
                break;
        }
    }

    /**
     * Lists listOther in the bottom dialog. Picking a row makes it the chosen carrier in the main
     * list too, adding it there if needed.
     */
    public class ListViewAdapter extends BaseAdapter {

        private Context mContext;

        public ListViewAdapter(Context context) {
            mContext = context;
        }

        // 设置条目布局文件，该函数有三个参数，各参数意义如下：
        // int position：当前所绘制的列表项的位置
        // View convertView：复用的convertView此时有可能为null，在非null的情况下，直接使用即可
        // ViewGroup parent：此Adapter关联的ViewGroup
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a new row is inflated and its ViewHolder stored as the view tag,
            // while a reused row takes its holder back from the tag.
            View view = convertView;
            ViewHolder holder = null;
            if (view == null) {
                holder = new ViewHolder();
                //实例化一个布局文件
                view = LayoutInflater.from(SendModelActivity.this).inflate(R.layout.item_other_log, parent, false);
                //通过findViewById获取到控件的实例
                holder.tvName = view.findViewById(R.id.tv_name);
                holder.ivSelect = view.findViewById(R.id.iv_select);
                holder.ivIcon = view.findViewById(R.id.iv_icon);
                //通过setTag将ViewHolder和convertView绑定
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // The listener is set again on every bind so that it captures this row's current
            // position rather than the position the recycled view had before.
            holder.ivSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 点击子选项事件
                    tId = listOther.get(position).getT_id();
                    tName = listOther.get(position).getName();
                    cId = listOther.get(position).getC_id();
                    // contains relies on LogBean.equals; an entry not found is appended so that
                    // the chosen carrier also shows in the main list.
                    if (!listLog.contains(listOther.get(position))){
                        listLog.add(listOther.get(position));
                    }
                    // Selection follows t_id: each listLog entry whose t_id equals the new tId is
                    // marked and every other entry is cleared. If tId is "5", only rows with t_id
                    // "5" end up selected.
                    for (int i = 0; i < listLog.size(); i++) {
                        if (tId.equals(listLog.get(i).getT_id())){
                            listLog.get(i).setSelect(true);
                        } else {
                            listLog.get(i).setSelect(false);
                        }
                    }
                    // Redraw the main list, show the selected panel and close the dialog, so the
                    // next dialog is built fresh.
                    adapter.notifyDataSetChanged();
                    select();
                    dialog.dismiss();
                }
            });
            holder.tvName.setText(listOther.get(position).getName());
            // An icon value of exactly 1 shows the marker image; every other value hides it.
            if (listOther.get(position).getIcon() == 1) {
                holder.ivIcon.setVisibility(View.VISIBLE);
            } else {
                holder.ivIcon.setVisibility(View.GONE);
            }
            // The selected state of the check image is reset on every bind, so a recycled row does
            // not keep a previous row's mark.
            if (tId.equals(listOther.get(position).getT_id())){
                holder.ivSelect.setSelected(true);
            } else {
                holder.ivSelect.setSelected(false);
            }
            return view;
        }

        @Override
        public int getCount() {
            return listOther.size();
        }

        @Override
        public Object getItem(int position) {
            return listOther.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows have no stable id, so the position is used as the id.
            return position;
        }

        public class ViewHolder {
            TextView tvName;
            ImageView ivIcon;
            ImageView ivSelect;
        }
    }

}

/*
 * Lets the user pick four transport requirements and returns them to the calling screen. Service
 * way and transport way are chosen from two horizontal check-box lists. Car requirement and
 * settlement style are chosen from a bottom dialog, and the type field decides which of the two
 * lists it shows. The caller passes the current ids through actionStartForResult. initDatas then
 * loads the options from the server and preselects either the matching entries or, for empty ids,
 * the first ones. Every selection writes straight into the shared id and name fields and into the
 * entries' select flags, and commit returns those fields with result code 1 and closes the screen.
 */
package com.evnoto.dsgoods.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.api.BaseUrl;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.Remarks;
import com.evnoto.dsgoods.tools.PreferenceUtils;
import com.evnoto.dsgoods.tools.TitleManger;
import com.evnoto.dsgoods.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 运输要求
 */

public class TransportDemandActivity extends BaseActivity {


    @BindView(R.id.rv_service_way)
    RecyclerView rvService;
    @BindView(R.id.rv_trans_way)
    RecyclerView rvTrans;
    @BindView(R.id.tv_demand)
    TextView tvDemand;
    @BindView(R.id.iv_demand)
    ImageView ivDemand;
    @BindView(R.id.tv_way)
    TextView tvWay;
    @BindView(R.id.iv_way)
    ImageView ivWay;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    /**
     * "1" makes the bottom dialog show car requirements and any other value makes it show
     * settlement styles. onViewClicked sets it before each showBottomDialog, and ListViewAdapter
     * reads it on every call rather than keeping a copy.
     */
    private String type ="";

    private DeliveryAdapter deliveryAdapter;
    private TransportAdapter transportAdapter;

    private Dialog dialog;
    /**
     * Positions of the currently flagged entries in listCar and listWay, so the dialog can clear
     * the old flag when another row is tapped. They stay 0 when the first entry was picked by
     * default.
     */
    private int carIndex = 0;
    private int wayIndex = 0;

    /**
     * Selected ids, replaced by the intent extras in initViews. An empty id makes initDatas pick
     * the first option. An absent extra gives null, which matches no entry, so nothing is
     * preselected.
     */
    private String serviceId = "";
    private String transId = "";
    private String carId = "";
    private String wayId = "";

    /**
     * Display names paired with the ids above. They stay "" until a matching entry is found or
     * picked, and commit returns them.
     */
    private String service = "";
    private String trans = "";
    private String car = "";
    private String way = "";
    

    /**
     * Replaced by the server's lists in initDatas. Until then they are empty, so the dialog shows
     * no rows.
     */
    private List<Remarks.ListBeanCar> listCar = new ArrayList<>();
    private List<Remarks.ListBeanWay> listWay = new ArrayList<>();
    private List<Remarks.Delivery> listDelivery = new ArrayList<>();
    private List<Remarks.Transport> listTransport = new ArrayList<>();

    /**
     * The extra keys sId, tId, cId and wId are read back in initViews. Passing "" for an id lets
     * the first option be chosen by default, and the result arrives under request code 1006.
     */
    public static void actionStartForResult(Activity activity, String sId, String tId, String cId, String wId) {
        Intent intent = new Intent(activity, TransportDemandActivity.class);
        intent.putExtra("sId", sId);
        intent.putExtra("tId", tId);
        intent.putExtra("cId", cId);
        intent.putExtra("wId", wId);
        activity.startActivityForResult(intent, 1006);
    }

    @Override
    protected void initTitle() {
        TitleManger insetance = TitleManger.getInsetance();
        insetance.setContext(this);
        insetance.setTitle("运输要求");
        insetance.setBack();

    }

    @Override
    protected void initViews() {
        // Both adapters start with empty lists and are filled by setData once initDatas gets a
        // response.
        deliveryAdapter = new DeliveryAdapter(this);
        rvService.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,false));
        rvService.setAdapter(deliveryAdapter);

        transportAdapter = new TransportAdapter(this);
        rvTrans.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,false));
        rvTrans.setAdapter(transportAdapter);

        // These must be read before the network response arrives, because the callback compares
        // each entry's id against them.
        serviceId =getIntent().getStringExtra("sId");
        transId =getIntent().getStringExtra("tId");
        carId =getIntent().getStringExtra("cId");
        wayId =getIntent().getStringExtra("wId");
    }

    @Override
    protected void initDatas() {
        // Fetches the preset options with the stored user token. On success the four categories
        // are handled in the same way: mark the matching entry, or the first one, set its id and
        // name, and update its adapter or text view.
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().getLogOrderPreviewInfo()).getLogOrderPreviewInfo(PreferenceUtils.getInstance().getUserToken()).enqueue(new Callback<ApiResponse<Remarks>>() {
            @Override
            public void onResponse(Call<ApiResponse<Remarks>> call, Response<ApiResponse<Remarks>> response) {
                // A missing body covers non-success HTTP replies as well, and leaves every list
                // empty.
                if (response.body() == null) {
                    ToastUtil.showToast("网络异常:获取预置信息失败");
                    return;
                }
                if (response.body().getCode() == 1) {
                    //服务方式
                    listDelivery = response.body().getData().getDelivery();
                    //布局效果
                    if ("".equals(serviceId)) {
                        // With no preset id the first entry is flagged and its id and name become
                        // current. An empty service list makes get(0) throw here.
                        listDelivery.get(0).setSelect(true);
                        serviceId = listDelivery.get(0).getId();
                        service = listDelivery.get(0).getName();
                    } else {
                        // Every entry whose id equals serviceId is flagged, so with duplicate ids
                        // the name ends up from the last match. If none matches, service stays "".
                        for (int i = 0; i < listDelivery.size(); i++) {
                            if (listDelivery.get(i).getId().equals(serviceId)) {
                                listDelivery.get(i).setSelect(true);
                                service = listDelivery.get(i).getName();
                            }
                        }
                    }
                    // The adapter receives this same list object, so flags it changes on click are
                    // the ones commit's values came from.
                    deliveryAdapter.setData(listDelivery);

                    listTransport = response.body().getData().getTransport();
                    if ("".equals(transId)){
                        listTransport.get(0).setSelect(true);
                        transId = listTransport.get(0).getId();
                        trans = listTransport.get(0).getName();
                    }else{
                        for (int i = 0; i < listTransport.size(); i++) {
                            if (listTransport.get(i).getId().equals(transId)) {
                                listTransport.get(i).setSelect(true);
                                trans = listTransport.get(i).getName();
                            }
                        }
                    }
                    transportAdapter.setData(listTransport);

                    //车型要求
                    listCar = response.body().getData().getCar_require();
                    //布局效果
                    if ("".equals(carId)) {
                        // The car name is shown in tvDemand right away, and carIndex stays 0
                        // because entry 0 is the one flagged.
                        carId = listCar.get(0).getId();
                        car = listCar.get(0).getName();
                        listCar.get(0).setSelect(true);
                        tvDemand.setText(car);
                    } else {
                        for (int i = 0; i < listCar.size(); i++) {
                            if (listCar.get(i).getId().equals(carId)){
                                listCar.get(i).setSelect(true);
                                car =listCar.get(i).getName();
                                tvDemand.setText(car);
                                // Records where the preset car sits. For example, a match at
                                // position 2 sets carIndex to 2, so the dialog later clears flag 2
                                // when another row is chosen.
                                carIndex = i;
                            }
                        }
                    }
                    //结算要求
                    listWay = response.body().getData().getSettle_sty();
                    //布局效果
                    if ("".equals(wayId)) {
                        listWay.get(0).setSelect(true);
                        way = listWay.get(0).getName();
                        wayId = listWay.get(0).getId();
                        tvWay.setText(way);
                    } else {
                        for (int i = 0; i < listWay.size(); i++) {
                            if (listWay.get(i).getId().equals(wayId)) {
                                listWay.get(i).setSelect(true);
                                way = listWay.get(i).getName();
                                tvWay.setText(way);
                                // Same role as carIndex, but for the settlement list.
                                wayIndex = i;
                            }
                        }
                    }
                } else {
                    // Any code other than 1 only shows the server's message and leaves every list
                    // empty.
                    ToastUtil.showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Remarks>> call, Throwable t) {
                ToastUtil.showToast("网络异常:获取预置信息失败");
            }
        });
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_transport_demand;
    }

    @OnClick({R.id.iv_demand, R.id.tv_sure, R.id.iv_way})
    public void onViewClicked(View view) {
        // type must be assigned before showBottomDialog, because the new dialog's adapter reads it
        // to decide which list to show.
        switch (view.getId()) {
            case R.id.iv_demand:
                type = "1";
                showBottomDialog();
                break;
            case R.id.tv_sure:
                commit();
                break;
            case R.id.iv_way:
                type = "2";
                showBottomDialog();
                break;
        }
    }

    //提交内容
    public void commit(){
        // Returns all eight values, even ones never chosen, with result code 1 rather than
        // RESULT_OK (-1), so the caller has to test for 1.
        Intent i = new Intent();
        i.putExtra("service",service);
        i.putExtra("serviceId",serviceId);
        i.putExtra("trans",trans);
        i.putExtra("transId",transId);
        i.putExtra("car",car);
        i.putExtra("carId",carId);
        i.putExtra("way",way);
        i.putExtra("wayId",wayId);
        setResult(1,i);
        finish();
    }

    public void showBottomDialog() {
        // A new dialog is built on each call and kept in the field, so a row's click listener can
        // dismiss the one currently shown.
        dialog = new Dialog(this, R.style.DialogTheme);
        View view = View.inflate(this, R.layout.popup_bottom_dialog, null);
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.popup_bottom_anim);

        // Full screen width and content height, shown at the bottom of the screen.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        dialog.show();

        ImageView ivDismiss = dialog.findViewById(R.id.iv_dismiss);
        ListView listView = dialog.findViewById(R.id.listView);

        // The adapter reads type and the outer lists directly, so what it shows depends on the
        // value type has when rows are drawn.
        listView.setAdapter(new ListViewAdapter(this));


        ivDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Rows of the bottom dialog. count, items and flags come from listCar when type is "1" and
     * from listWay otherwise.
     */
    public class ListViewAdapter extends BaseAdapter {
        private Context mContext;

        public ListViewAdapter(Context context) {
            this.mContext = context;
        }

        @Override
        public int getCount() {
            if ("1".equals(type))
                return listCar.size();
            else
                return listWay.size();
        }

        @Override
        public Object getItem(int i) {
            if ("1".equals(type))
                return listCar.get(i);
            else
                return listWay.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            View v = view;
            // Reuses a recycled row together with its holder stored in the tag, and inflates a new
            // row only when none is given.
            if (view == null) {
                holder = new ViewHolder();
                v = LayoutInflater.from(TransportDemandActivity.this).inflate(R.layout.item_popup_bottom_car_and_way, viewGroup, false);
                holder.tvName = v.findViewById(R.id.tv_name);
                holder.ivSelect = v.findViewById(R.id.iv_select);
                v.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // The listener is replaced on every getView, so a recycled row always acts on its
            // current position i.
            holder.ivSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The choice is applied at once to car, carId and tvDemand, so it holds even
                    // though the dialog closes straight after.
                    if ("1".equals(type)) {
                        car = (listCar.get(i).getName());
                        carId = (listCar.get(i).getId());
                        tvDemand.setText(car);
                        // Order matters: the old index is cleared before the new row is marked.
                        // carIndex is then moved on to the new row.
                        listCar.get(carIndex).setSelect(false);
                        listCar.get(i).setSelect(true);
                        carIndex = i;
                        ListViewAdapter.this.notifyDataSetChanged();
                    } else {
                        way = (listWay.get(i).getName());
                        wayId = (listWay.get(i).getId());
                        tvWay.setText(listWay.get(i).getName());
                        // Worked example: with wayIndex 0, tapping row 3 clears flag 0, sets flag
                        // 3 and makes wayIndex 3. Tapping the already chosen row clears and then
                        // sets the same flag, so it stays selected.
                        listWay.get(wayIndex).setSelect(false);
                        listWay.get(i).setSelect(true);
                        wayIndex = i;
                        ListViewAdapter.this.notifyDataSetChanged();
                    }
                    // Any tap on a row's select icon picks that row and closes the dialog. Only
                    // the dismiss icon closes it without a change.
                    dialog.dismiss();
                }
            });
            // Only the flagged row gets the selected state on ivSelect. Setting both branches
            // explicitly resets state left on recycled rows.
            if ("1".equals(type)) {
                holder.tvName.setText(listCar.get(i).getName());
                if (listCar.get(i).isSelect()) {
                    holder.ivSelect.setSelected(true);
                } else {
                    holder.ivSelect.setSelected(false);
                }
            } else {
                holder.tvName.setText(listWay.get(i).getName());
                if (listWay.get(i).isSelect()) {
                    holder.ivSelect.setSelected(true);
                } else {
                    holder.ivSelect.setSelected(false);
                }
            }
            return v;
        }

        public class ViewHolder {
            ImageView ivSelect;
            TextView tvName;
        }
    }

    /**
     * 服务方式
     */
    public class DeliveryAdapter extends RecyclerView.Adapter {


        private Context context;
        /**
         * Empty before data arrives, so the list shows nothing. setData swaps in the activity's
         * own listDelivery object.
         */
        private List<Remarks.Delivery> mList = new ArrayList<>();

        public DeliveryAdapter(Context context) {
            this.context = context;
        }

        /**
         * Redraws every row. The click handlers pass the same list back in just to trigger this.
         */
        public void setData(List<Remarks.Delivery> list) {
            this.mList = list;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_rv_check_box, viewGroup, false);
            return new ViewHolder(inflate);
        }

        @SuppressLint("RecyclerView")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
            ViewHolder vh = (ViewHolder) viewHolder;
            // Captured as finals so the click listener for position i can store them into
            // serviceId and service.
            final String id = mList.get(i).getId();
            final String name = mList.get(i).getName();

            vh.checkBox.setText(name);

            vh.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Changing the adapter while the RecyclerView is computing a layout throws
                    // IllegalStateException. In that case the update is posted to run after the
                    // layout pass.
                    if (rvService.isComputingLayout()) {
                        rvService.post(new Runnable() {
                            @Override
                            public void run() {
                                // Single choice: only position i stays flagged. For example, with
                                // three options and a tap on 1 the flags become false, true,
                                // false, and serviceId gets option 1's id.
                                for (int j = 0; j < mList.size(); j++) {
                                    if (j == i) {
                                        mList.get(j).setSelect(true);
                                        serviceId = id;
                                        service = name;
                                    } else {
                                        mList.get(j).setSelect(false);
                                    }
                                }
                                setData(mList);
                            }
                        });
                    } else {
                        for (int j = 0; j < mList.size(); j++) {
                            if (j == i) {
                                mList.get(j).setSelect(true);
                                serviceId = id;
                                service = name;
                            } else {
                                mList.get(j).setSelect(false);
                            }
                        }
                        setData(mList);
                    }
                }
            });


            // Tapping a check box toggles it by itself, so a checked one would turn unchecked. The
            // rebind after setData restores each box from its flag, and the tapped one ends
            // checked.
            if (mList.get(i).isSelect()) {
                vh.checkBox.setChecked(true);
            } else {
                vh.checkBox.setChecked(false);
            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.cb)
            CheckBox checkBox;


            public ViewHolder(View itemView) {
                super(itemView);
                // Fills checkBox from the row's cb view through the matching binding class.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Same single-choice pattern as DeliveryAdapter, but it writes transId and trans and checks
     * rvTrans for an ongoing layout.
     */
    public class TransportAdapter extends RecyclerView.Adapter {


        private Context context;
        private List<Remarks.Transport> mList = new ArrayList<>();

        public TransportAdapter(Context context) {
            this.context = context;
        }

        public void setData(List<Remarks.Transport> list) {
            this.mList = list;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_rv_check_box, viewGroup, false);
            return new TransportAdapter.ViewHolder(inflate);
        }

        @SuppressLint("RecyclerView")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
            ViewHolder vh = (ViewHolder) viewHolder;
            final String id = mList.get(i).getId();
            final String name = mList.get(i).getName();

            vh.checkBox.setText(name);

            vh.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posts the update when rvTrans is mid-layout, where notifying the adapter
                    // would throw.
                    if (rvTrans.isComputingLayout()) {
                        rvTrans.post(new Runnable() {
                            @Override
                            public void run() {
                                // Flags only position i and clears all others. For example, a tap
                                // on option 0 of two gives flags true, false, with transId set to
                                // option 0's id.
                                for (int j = 0; j < mList.size(); j++) {
                                    if (j == i) {
                                        mList.get(j).setSelect(true);
                                        transId = id;
                                        trans = name;
                                    } else {
                                        mList.get(j).setSelect(false);
                                    }
                                }
                                setData(mList);
                            }
                        });
                    } else {
                        for (int j = 0; j < mList.size(); j++) {
                            if (j == i) {
                                mList.get(j).setSelect(true);
                                transId = id;
                                trans = name;
                            } else {
                                mList.get(j).setSelect(false);
                            }
                        }
                        setData(mList);
                    }
                }
            });


            // Restores each box from its flag after a rebind, overriding the check box's own
            // toggle.
            if (mList.get(i).isSelect()) {
                vh.checkBox.setChecked(true);
            } else {
                vh.checkBox.setChecked(false);
            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.cb)
            CheckBox checkBox;


            public ViewHolder(View itemView) {
                super(itemView);
                // Fills checkBox from the row's cb view through the matching binding class.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}

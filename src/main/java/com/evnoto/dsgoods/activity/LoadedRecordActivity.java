/*
 * Shows the loading record for one dp_id. getData queries the server with the user token. On
 * success it fills the receiver header and piece totals, shows the list of drivers, and keeps the
 * goods list and totals in fields for the goods screen. Tapping a driver row opens
 * LoadedListActivity for that driver, and tapping the goods block opens LoadedGoodsActivity with
 * the cached values. Rows whose status is "4" show reject and confirm buttons: reject opens a
 * RejectDialog, and confirm posts to the confirm endpoint and toasts the result. dpId is read in
 * initViews and used by getData, which initDatas starts.
 */
package com.evnoto.dsgoods.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.api.BaseUrl;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.dialog.RejectDialog;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.LoadedItem;
import com.evnoto.dsgoods.tools.PreferenceUtils;
import com.evnoto.dsgoods.tools.TitleManger;
import com.evnoto.dsgoods.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class LoadedRecordActivity extends BaseActivity {

    @BindView(R.id.tv_receive_company)
    TextView tvReceiveCompany;
    @BindView(R.id.tv_normal_address)
    TextView tvNormalAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_goods_piece)
    TextView tvAllPiece;
    @BindView(R.id.tv_loaded_piece)
    TextView tvLoadedPiece;
    @BindView(R.id.tv_unloaded_piece)
    TextView tvUnloaded;
    @BindView(R.id.rv_loaded_record)
    RecyclerView rvLoadedRecord;

    private LoadedListAdapter adapter;

    /**
     * Replaced in initViews by the "dp_id" extra; getStringExtra gives null when the activity was
     * not started through actionStart.
     */
    private String dpId = "";

    /**
     * Header values cached from the last successful response. They stay "" until one arrives, so
     * tapping the goods block earlier passes empty strings.
     */
    private String company = "";
    private String address = "";
    private String name = "";
    private String phone = "";
    private String allPiece = "";
    private String allNum = "";
    private String allWeight = "";
    private String allVolume = "";

    /**
     * Both lists are replaced by the response's lists. loadedDriverList is also the list the
     * adapter shows, so a row position indexes it directly.
     */
    List<LoadedItem.Goods> loadedGoodsList = new ArrayList<>();
    List<LoadedItem.Driver> loadedDriverList = new ArrayList<>();

    /**
     * The "dp_id" key here must match the one read in initViews.
     */
    public static void actionStart(Context context, String dpId) {
        Intent intent = new Intent(context, LoadedRecordActivity.class);
        intent.putExtra("dp_id", dpId);
        context.startActivity(intent);
    }

    @Override
    protected void initTitle() {
        TitleManger insetance = TitleManger.getInsetance();
        insetance.setContext(LoadedRecordActivity.this);
        insetance.setTitle("装车记录");
        insetance.setBack();
    }

    @Override
    protected void initViews() {
        dpId = getIntent().getStringExtra("dp_id");

        adapter = new LoadedListAdapter(LoadedRecordActivity.this);
        rvLoadedRecord.setLayoutManager(new LinearLayoutManager(LoadedRecordActivity.this));
        rvLoadedRecord.setAdapter(adapter);
        // The listener is set before any data arrives, so every row bound later gets the click
        // handler.
        adapter.setOnItemClickListener(new LoadedListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position is the row's layout position, which matches loadedDriverList because
                // the adapter holds that same list.
                LoadedItem.Driver driver = loadedDriverList.get(position);
                LoadedListActivity.actionStart(LoadedRecordActivity.this, driver);
            }
        });
    }

    @Override
    protected void initDatas() {
        // Only starts the asynchronous load; the views are filled later in the callback.
        getData();
    }

    public void getData() {
        // enqueue runs the call off the main thread, and Retrofit on Android delivers the
        // callbacks on the main thread, which is why they can set view text directly.
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().loadedRecord()).
                loadedRecord(PreferenceUtils.getInstance().getUserToken(), dpId).
                enqueue(new Callback<ApiResponse<LoadedItem>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<LoadedItem>> call, Response<ApiResponse<LoadedItem>> response) {
                        // Retrofit returns a null body for non-2xx responses, and this case shows
                        // the same toast as a network failure.
                        if (response.body() == null) {
                            ToastUtil.showToast("网络异常：记录获取失败");
                            return;
                        }
                        // Code 1 is treated as success; any other code shows the server's message.
                        if (response.body().getCode() == 1) {
                            // Clears the lists still held from a previous load before both are
                            // replaced with the new ones below.
                            loadedGoodsList.clear();
                            loadedDriverList.clear();
                            company = response.body().getData().getShippers_name();
                            tvReceiveCompany.setText(company);
                            String r_province = response.body().getData().getR_province();
                            String r_city = response.body().getData().getR_city();
                            String r_town = response.body().getData().getR_town();
                            // Province, city and town are joined with no separator, e.g. "P", "C"
                            // and "T" give "PCT".
                            address = r_province + r_city + r_town;
                            name = response.body().getData().getR_tel_name();
                            phone = response.body().getData().getR_phone();
                            tvNormalAddress.setText(address);
                            tvName.setText(name);
                            tvPhone.setText(phone);
                            // The piece, count, weight and volume totals are kept only to pass on
                            // to LoadedGoodsActivity. The loaded and unloaded counts below are
                            // shown directly and not stored.
                            allPiece = response.body().getData().getJnum();
                            allNum = response.body().getData().getGnum();
                            allWeight = response.body().getData().getAllWeight();
                            allVolume = response.body().getData().getAllVolume();
                            tvAllPiece.setText(allPiece);
                            tvLoadedPiece.setText(response.body().getData().getAll_jnum());
                            tvUnloaded.setText(response.body().getData().getUnkitted_jnum());

                            loadedGoodsList = response.body().getData().getGoods_list();

                            loadedDriverList = response.body().getData().getDriver_list();
                            // Passing the same list that the click handler indexes keeps row
                            // positions and driver indexes aligned.
                            adapter.setDatas(loadedDriverList);


                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }

                    }

                    @Override
                    public void onFailure(Call<ApiResponse<LoadedItem>> call, Throwable throwable) {
                        // Covers I/O errors and conversion failures, with the same message as an
                        // empty body.
                        ToastUtil.showToast("网络异常：记录获取失败");
                    }
                });
    }

    @OnClick({R.id.layout_goods_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_goods_list:
                // Passes whatever the fields hold when the goods block is tapped, which are the
                // values from the latest successful load.
                LoadedGoodsActivity.actionStart(LoadedRecordActivity.this, company, address, name, phone, allPiece
                        , allNum, allWeight, allVolume, loadedGoodsList);
                break;
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_loaded_record;
    }

    /**
     * Renders one row per driver from a list it does not copy, and wires each row's tap, reject
     * and confirm actions at bind time.
     */
    public static class LoadedListAdapter extends RecyclerView.Adapter {

        private List<LoadedItem.Driver> datas = new ArrayList<>();
        private Context context;
        /**
         * Optional; onBindViewHolder only attaches a row click handler when this is set at the
         * time the row is bound.
         */
        private OnItemClickListener mOnItemClickListener;

        // 构造方法
        public LoadedListAdapter(Context context) {
            this.context = context;
        }

        public void setDatas(List<LoadedItem.Driver> list) {
            this.datas = list;
            notifyDataSetChanged();
        }

        //创建新View，被LayoutManager所调用
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_loaded_record, parent, false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            if (mOnItemClickListener != null) {
                // Reads getLayoutPosition when the row is clicked, not the bound position, so the
                // index reflects the row's current place in the layout.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int layoutPosition = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, layoutPosition);
                    }
                });
            }

            String s_name = datas.get(position).getS_name();
            String car_num = datas.get(position).getCar_num();
            // For example s_name "S" and car_num "12" give "S (12)".
            viewHolder.tvNameNum.setText(s_name + " (" + car_num + ")");
            String normal = datas.get(position).getNormal();
            // "1" shows a green normal label and "2" a red abnormal label.
            if (normal.equals("1")) {
                viewHolder.tvStatus.setText("正常");
                viewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorGreen));
            } else if (normal.equals("2")) {
                viewHolder.tvStatus.setText("异常");
                viewHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorRed));
            }

            String jnum = datas.get(position).getJnum();
            String lo_jnum = datas.get(position).getLo_jnum();
            String loading_time = datas.get(position).getLoading_time();
            viewHolder.tvShouldLoaded.setText(jnum);
            // Compares the planned and loaded counts as strings: equal values show black and
            // unequal ones red, e.g. "10" against "8" is red.
            if (jnum.equals(lo_jnum)) {
                viewHolder.tvActualLoaded.setText(lo_jnum);
                viewHolder.tvActualLoaded.setTextColor(context.getResources().getColor(R.color.colorMainBlack));
            } else {
                viewHolder.tvActualLoaded.setText(lo_jnum);
                viewHolder.tvActualLoaded.setTextColor(context.getResources().getColor(R.color.colorRed));
            }
            viewHolder.tvLoadedTime.setText(loading_time);

            // Both branches set the visibility because rows are reused; only status "4" shows the
            // reject and confirm buttons.
            if (datas.get(position).getStatus().equals("4")) {
                viewHolder.layoutOptions.setVisibility(View.VISIBLE);
            } else {
                viewHolder.layoutOptions.setVisibility(View.GONE);
            }
            // The id is captured for the listeners below. They are replaced on every bind, so a
            // reused row always acts on the record it currently shows.
            final String id = datas.get(position).getId();
            viewHolder.layoutReject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog receives the reject endpoint, this record's id and the "loaded"
                    // tag.
                    RejectDialog dialog = new RejectDialog(context, R.style.MyDialog, BaseUrl.getInstance().loadedReject(),
                            id, "loaded");
                    dialog.show();
                    dialog.setOnSureClickListener(new RejectDialog.OnSureClickListener() {
                        @Override
                        public void sureClick() {

                        }
                    });
                }
            });
            viewHolder.layoutSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses an empty tag where getData passes TAG.
                    HttpUtil.createRequest("", BaseUrl.getInstance().loadedConfirm()).
                            loadedConfirm(PreferenceUtils.getInstance().getUserToken(), id).
                            enqueue(new Callback<ApiResponse>() {
                                @Override
                                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                    if (response.body() == null) {
                                        // A null body is routed into onFailure wrapped in an
                                        // HttpException, so it shows the same failure toast as a
                                        // network error.
                                        onFailure(call, new HttpException(response));
                                        return;
                                    }
                                    if (response.body().getCode() == 1) {
                                        ToastUtil.showToast("已确认");
                                    } else {
                                        ToastUtil.showToast(response.body().getMsg());
                                    }
                                }

                                @Override
                                public void onFailure(Call<ApiResponse> call, Throwable throwable) {
                                    ToastUtil.showToast("网络异常：确认失败");
                                }
                            });
                }
            });
        }

        /**
         * Must be set before rows are bound, because onBindViewHolder checks it at bind time.
         */
        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.mOnItemClickListener = onItemClickListener;
        }

        public interface OnItemClickListener {
            void onItemClick(View view, int position);
        }

        // 获取数据的数量
        @Override
        public int getItemCount() {
            // Counts the current list, which is empty until setDatas is called.
            return datas.size();
        }

        /**
         * Its fields are package-private so the binding class can assign them during
         * ButterKnife.bind in the constructor.
         */
        public static class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_name_num)
            TextView tvNameNum;
            @BindView(R.id.tv_status)
            TextView tvStatus;
            @BindView(R.id.tv_should_loaded)
            TextView tvShouldLoaded;
            @BindView(R.id.tv_actual_loaded)
            TextView tvActualLoaded;
            @BindView(R.id.tv_loaded_time)
            TextView tvLoadedTime;
            @BindView(R.id.layout_options)
            LinearLayout layoutOptions;
            @BindView(R.id.layout_reject)
            RelativeLayout layoutReject;
            @BindView(R.id.layout_sure)
            RelativeLayout layoutSure;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

    }
}

/*
 * Shows one of three overtime-warning lists in a RecyclerView inside a pull-to-refresh SpringView.
 * The list is chosen by the "title" extra, and for 提单超时 also by the "type" extra. initDatas and
 * both refresh callbacks make the same choice, first resetting or advancing the shared page
 * counter and then calling one of four loaders. Each loader requests one page with the stored user
 * token, replaces the cached list on page 1 or appends to it otherwise, and hands that same list
 * object to the adapter. Each row runs its own ticker of elapsed time, and its cancel button
 * deletes the warning on the server and removes the row locally; onDestroy stops every recorded
 * ticker.
 */
package com.evnoto.dsgoods.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.liaoinstan.springview.widget.SpringView;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.api.BaseUrl;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.dialog.NormalDialog;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.BillOverTime;
import com.evnoto.dsgoods.entity.TransOverTime;
import com.evnoto.dsgoods.tools.PreferenceUtils;
import com.evnoto.dsgoods.tools.SimpleFooter;
import com.evnoto.dsgoods.tools.SimpleHeader;
import com.evnoto.dsgoods.tools.TitleManger;
import com.evnoto.dsgoods.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 超时预警列表
 */
public class OverTimeActivity extends BaseActivity {

    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    /**
     * Its header pull calls onRefresh and its footer pull calls onLoadmore. Every loader path
     * calls onFinishFreshAndLoad, so the pull indicator always stops.
     */
    @BindView(R.id.sv_order)
    SpringView svOrder;
    /**
     * Read from the launching Intent in initDatas and compared against the three fixed titles
     * wherever a list is loaded; a title matching none of them loads nothing.
     */
    public String title = "";
    /**
     * Only consulted for 提单超时: "0" selects the billWarnList loader, any other value selects the
     * receive-warning loader.
     */
    public String type = "";
    /**
     * Taken from the last successful response. A load-more is refused locally once this is false,
     * but a page-1 request always goes out.
     */
    private boolean hasMore = true;//是否有更多数据
    /**
     * 1-based page number sent with every list request. onLoadmore raises it before the request,
     * and a failed request lowers it again so the same page is asked for next time.
     */
    private int page = 1;
    /**
     * Only the adapter matching the title is created; the other stays null, which onDestroy checks
     * before stopping timers.
     */
    private BillOrderAdapter billOrderAdapter;
    private TransOrderAdapter transOrderAdapter;

    /**
     * Launch helper. title should be one of 提单超时, 送货超时 or 收货超时 for a list to load, and type only
     * matters with 提单超时.
     */
    public static void actionStart(Activity activity, String title,String type) {
        Intent intent = new Intent(activity, OverTimeActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected void initTitle() {
        // The title manager is a shared instance, so its context is pointed at this activity
        // before the title text is set.
        TitleManger insetance = TitleManger.getInsetance();
        insetance.setContext(this);
        // The toolbar shows the same title extra that later selects the list.
        insetance.setTitle(getIntent().getStringExtra("title"));
        insetance.setBack();
    }

    @Override
    protected void initViews() {
        // Only the refresh container is prepared here; the adapters and layout managers are
        // attached in initDatas.
        initSpringViewStyle();
    }

    @Override
    protected void initDatas() {
        // Stored in fields so the refresh listener can repeat the same loader choice later.
        title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
        // Each loader's callback writes into billOrderAdapter or transOrderAdapter, so the
        // matching adapter is created and attached before the first request is sent.
        if (title.equals("提单超时")) {
            // Bill rows get the type as well, so their cancel button calls the delete endpoint
            // that matches the list being shown.
            billOrderAdapter = new BillOrderAdapter(OverTimeActivity.this,type);
            rvOrder.setLayoutManager(new LinearLayoutManager(OverTimeActivity.this));
            rvOrder.setAdapter(billOrderAdapter);
            if(type.equals("0")){
                getData();
            }else{
                getData3();
            }

        } else if (title.equals("送货超时")) {
            // Transport rows get the title instead, which later picks their cancel endpoint.
            transOrderAdapter = new TransOrderAdapter(OverTimeActivity.this,title);
            rvOrder.setLayoutManager(new LinearLayoutManager(OverTimeActivity.this));
            rvOrder.setAdapter(transOrderAdapter);
            getData2();
        } else if (title.equals("收货超时")) {
            // Same adapter class as 送货超时; only the loader and the cancel endpoint differ.
            transOrderAdapter = new TransOrderAdapter(OverTimeActivity.this,title);
            rvOrder.setLayoutManager(new LinearLayoutManager(OverTimeActivity.this));
            rvOrder.setAdapter(transOrderAdapter);
            getData4();
        }
    }

    private void initSpringViewStyle() {
        // The header and footer are the pull indicators, and the listener receives both pull
        // directions.
        svOrder.setType(SpringView.Type.FOLLOW);
        svOrder.setListener(onFreshListener);
        svOrder.setHeader(new SimpleHeader(OverTimeActivity.this));
        svOrder.setFooter(new SimpleFooter(OverTimeActivity.this));
    }

    /**
     * Both callbacks repeat the branch of initDatas, so a new list kind has to be added in all
     * three places.
     */
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            // Resetting to 1 makes the loader bypass the hasMore check and replace the cached list
            // instead of appending to it.
            page = 1;
            if (title.equals("提单超时")) {
                if(type.equals("0")){
                    getData();
                }else{
                    getData3();
                }
            } else if (title.equals("送货超时")) {
                getData2();
            } else if (title.equals("收货超时")) {
                getData4();
            }
        }

        @Override
        public void onLoadmore() {
            // Raised before the loader runs. If hasMore is already false, the loader returns early
            // and page stays advanced until the next refresh resets it. A failed request lowers it
            // again.
            page = page + 1;
            if (title.equals("提单超时")) {
                if(type.equals("0")){
                    getData();
                }else{
                    getData3();
                }
            } else if (title.equals("送货超时")) {
                getData2();
            } else if (title.equals("收货超时")) {
                getData4();
            }
        }
    };

    /**
     * Pages of bill rows accumulate here. setDatas hands this same object to the adapter rather
     * than a copy.
     */
    List<BillOverTime.ListBean> listBeans = new ArrayList<>();
    /**
     * Cache for transport rows, shared by the 送货超时 and 收货超时 loaders; one activity instance only
     * ever shows one title.
     */
    List<TransOverTime.ListBean> listBeans2 = new ArrayList<>();

    /**
     * 提单预警列表
     */
    private void getData() {
        // A load-more past the last page only stops the footer and shows a notice without sending
        // a request. Page 1 always passes, so a refresh still works after hasMore turned false.
        if (!hasMore && page != 1) {
            ToastUtil.showToast("没有更多了");
            svOrder.onFinishFreshAndLoad();
            return;
        }
        // The request is built against the endpoint-specific base URL from BaseUrl.billWarnList().
        // enqueue runs it asynchronously, and on Android Retrofit delivers the callbacks on the
        // main thread, so they may touch views directly.
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().billWarnList())
                .billWarnList(PreferenceUtils.getInstance().getUserToken(), page)
                .enqueue(new Callback<ApiResponse<BillOverTime>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<BillOverTime>> call, Response<ApiResponse<BillOverTime>> response) {
                        // Stops the pull indicator before any branch, including the error branches
                        // below.
                        svOrder.onFinishFreshAndLoad();
                        // A response without a body, such as a non-2xx status, is wrapped in an
                        // HttpException and passed to onFailure, so it gets the same page rollback
                        // and error toast as a network error.
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        // Only code 1 counts as success. Any other code shows the server message
                        // and leaves the list, hasMore and page unchanged.
                        if (response.body().getCode() == 1) {
                            // Overwritten on every success, so the next load-more decision rests
                            // on the latest page.
                            hasMore = response.body().getData().isHas_more();
                            // Example: a refresh while 20 rows are cached and 10 come back leaves
                            // 10 rows; a load-more of page 2 that returns 10 more then leaves 20.
                            if (page == 1) {
                                listBeans.clear();
                                listBeans.addAll(response.body().getData().getList());
                            } else {
                                listBeans.addAll(response.body().getData().getList());
                            }
                            // setDatas only stores the reference, so notifyDataSetChanged is what
                            // makes the list redraw.
                            billOrderAdapter.setDatas(listBeans);
                            billOrderAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<BillOverTime>> call, Throwable t) {
                        // Also reached from onResponse when the body is null, in which case the
                        // indicator is stopped a second time.
                        if (svOrder != null) {
                            svOrder.onFinishFreshAndLoad();
                        }
                        // Example: a failed request for page 3 sets page back to 2, so the next
                        // load-more asks for page 3 again. A page-1 failure leaves page at 1.
                        if (page > 1) {
                            page = page - 1;
                        }
                        ToastUtil.showToast("网络异常:获取列表失败");
                    }
                });
    }

    /**
     * 提单收货预警列表
     */
    private void getData3() {
        // Same hasMore guard and page handling as getData; only the request differs.
        if (!hasMore && page != 1) {
            ToastUtil.showToast("没有更多了");
            svOrder.onFinishFreshAndLoad();
            return;
        }
        // Built with createWithoutUrl instead of an endpoint-specific base URL, and it calls
        // billReceiveWarnList with the same token and page arguments.
        HttpUtil.createWithoutUrl(TAG).
                billReceiveWarnList(PreferenceUtils.getInstance().getUserToken(), page).
                enqueue(new Callback<ApiResponse<BillOverTime>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<BillOverTime>> call, Response<ApiResponse<BillOverTime>> response) {
                        svOrder.onFinishFreshAndLoad();
                        // A missing body takes the shared failure path, as in getData.
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            // Results go into the same listBeans cache and billOrderAdapter that
                            // getData uses, since the two loaders differ only in the type extra.
                            hasMore = response.body().getData().isHas_more();
                            if (page == 1) {
                                listBeans.clear();
                                listBeans.addAll(response.body().getData().getList());
                            } else {
                                listBeans.addAll(response.body().getData().getList());
                            }
                            billOrderAdapter.setDatas(listBeans);
                            billOrderAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<BillOverTime>> call, Throwable t) {
                        if (svOrder != null) {
                            svOrder.onFinishFreshAndLoad();
                        }
                        // Rolls back a load-more increment, as in getData.
                        if (page > 1) {
                            page = page - 1;
                        }
                        ToastUtil.showToast("网络异常:获取列表失败");
                    }
                });
    }

    /**
     * 送货预警
     */
    private void getData2() {
        // Transport counterpart of getData: TransOverTime pages feed listBeans2 and
        // transOrderAdapter under the same hasMore and page rules.
        if (!hasMore && page != 1) {
            ToastUtil.showToast("没有更多了");
            svOrder.onFinishFreshAndLoad();
            return;
        }
        // Uses the endpoint-specific base URL from BaseUrl.transWarnList().
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().transWarnList())
                .transWarnList(PreferenceUtils.getInstance().getUserToken(), page)
                .enqueue(new Callback<ApiResponse<TransOverTime>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<TransOverTime>> call, Response<ApiResponse<TransOverTime>> response) {
                        svOrder.onFinishFreshAndLoad();
                        // A missing body takes the failure path, so the page is rolled back and an
                        // error is shown.
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            // hasMore is a single flag for all loaders, but only the loader of the
                            // current title ever updates it.
                            hasMore = response.body().getData().isHas_more();
                            if (page == 1) {
                                // Page 1 replaces the transport cache and later pages append to
                                // it.
                                listBeans2.clear();
                                listBeans2.addAll(response.body().getData().getList());
                            } else {
                                listBeans2.addAll(response.body().getData().getList());
                            }
                            // The adapter keeps listBeans2 by reference, so later removals in the
                            // adapter shrink this cache too.
                            transOrderAdapter.setDatas(listBeans2);
                            transOrderAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<TransOverTime>> call, Throwable t) {
                        if (svOrder != null) {
                            svOrder.onFinishFreshAndLoad();
                        }
                        // Example: a failed request for page 2 sets page back to 1, so the next
                        // load-more asks for page 2 again.
                        if (page > 1) {
                            page = page - 1;
                        }
                        ToastUtil.showToast("网络异常:获取列表失败");
                    }
                });
    }

    /**
     * 收货预警
     */
    private void getData4() {
        // Receive-warning counterpart of getData2, under the same guard and page rules.
        if (!hasMore && page != 1) {
            ToastUtil.showToast("没有更多了");
            svOrder.onFinishFreshAndLoad();
            return;
        }
        // Built with createWithoutUrl like getData3, but it calls transReceiveWarnList and returns
        // TransOverTime pages.
        HttpUtil.createWithoutUrl(TAG).
                transReceiveWarnList(PreferenceUtils.getInstance().getUserToken(), page).
                enqueue(new Callback<ApiResponse<TransOverTime>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<TransOverTime>> call, Response<ApiResponse<TransOverTime>> response) {
                        svOrder.onFinishFreshAndLoad();
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            // Success updates hasMore and the transport cache exactly as in
                            // getData2.
                            hasMore = response.body().getData().isHas_more();
                            if (page == 1) {
                                listBeans2.clear();
                                listBeans2.addAll(response.body().getData().getList());
                            } else {
                                listBeans2.addAll(response.body().getData().getList());
                            }
                            transOrderAdapter.setDatas(listBeans2);
                            transOrderAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<TransOverTime>> call, Throwable t) {
                        if (svOrder != null) {
                            svOrder.onFinishFreshAndLoad();
                        }
                        // Only a load-more is rolled back; a failed page-1 request keeps page at
                        // 1.
                        if (page > 1) {
                            page = page - 1;
                        }
                        ToastUtil.showToast("网络异常:获取列表失败");
                    }
                });
    }

    @Override
    protected int attachLayoutRes() {
        // The layout has to contain rv_order and sv_order for the two bound fields at the top of
        // the class.
        return R.layout.activity_over_time;
    }

    /**
     * A CountDownTimer keeps ticking after the screen closes until its duration runs out, so each
     * created adapter stops every timer it recorded.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (billOrderAdapter != null)
            billOrderAdapter.cancelAllTimers();
        if (transOrderAdapter != null)
            transOrderAdapter.cancelAllTimers();
    }

    /**
     * Binds bill-warning rows. It fills the text fields, starts a per-row ticker of elapsed time,
     * opens details on tap and cancels the warning after a confirmation dialog. Started timers are
     * also recorded by adapter position so cancelAllTimers can stop them all.
     */
    public static class BillOrderAdapter extends RecyclerView.Adapter {
        /**
         * An Activity is needed to inflate rows, start the detail screen and show the dialog.
         */
        private Activity context;
        /**
         * Replaced by setDatas with the caller's list; until then the empty list keeps
         * getItemCount at 0.
         */
        private List<BillOverTime.ListBean> mList = new ArrayList<>();
        /**
         * Optional; while null, rows get no whole-item click handler.
         */
        private OnItemClickListener mOnItemClickListener;
        /**
         * Maps adapter position to the timer last started for it; binding the same position again
         * overwrites that entry.
         */
        private SparseArray<CountDownTimer> timerMap;
        /**
         * "0" sends a cancel to delBillWarn and any other value sends it to delBillReceiveWarn.
         */
        private String type;

        public BillOrderAdapter(Activity context,String type) {
            this.context = context;
            this.type = type;
            timerMap = new SparseArray<>();
        }

        /**
         * Stores the given list by reference; the caller must call notifyDataSetChanged afterwards
         * for the rows to redraw.
         */
        public void setDatas(List<BillOverTime.ListBean> mList) {
            this.mList = mList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Same item_bill_overtime layout as TransOrderAdapter, so both holders bind identical
            // ids.
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.item_bill_overtime, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The id and the item are captured for the listeners below; at cancel time the item,
            // not the position, identifies the row because positions may have shifted by then.
            final ViewHolder viewHolder = (ViewHolder) holder;
            final String dp_id = mList.get(position).getDp_id();
            final BillOverTime.ListBean item = mList.get(position);
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the position at click time, since the bind-time position may be
                        // stale after rows were removed.
                        int position = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, position, dp_id);
                    }
                });
            }
            // Each text is written on every bind, because a recycled holder still shows the values
            // of its previous row.
            viewHolder.tvBillNum.setText(mList.get(position).getSerial_num());
            viewHolder.tvSendPlace.setText(mList.get(position).getOrigin());
            viewHolder.tvReceivePlace.setText(mList.get(position).getDestination());
            viewHolder.tvReceiveCompany.setText(mList.get(position).getShippers_mname());
            viewHolder.tvReceiveAddress.setText(mList.get(position).getAddress());
            viewHolder.tvLogCompany.setText(mList.get(position).getTlogistics_name());
            viewHolder.tvNum.setText(mList.get(position).getGoods_jnum());
            String weight = mList.get(position).getGoods_weight();
            // Only the exact text "0.00KG" becomes the dash placeholder; for example "0KG" or
            // "0.00kg" would be shown as is.
            if(weight.equals("0.00KG")) {
                viewHolder.tvQuality.setText("--KG");
            }else {
                viewHolder.tvQuality.setText(weight);
            }
            String volume = mList.get(position).getGoods_volume();
            // Same exact-match rule for volume: only "0.00m³" becomes "--m³".
            if(volume.equals("0.00m³")) {
                viewHolder.tvVolume.setText("--m³");
            }else {
                viewHolder.tvVolume.setText(volume);
            }
            viewHolder.tvArriveTime.setText(mList.get(position).getArrival_time());
            String time1 = mList.get(position).getTime();
            // A recycled holder may still run the timer of the row it showed before; stopping it
            // keeps two timers from writing into one tvTime.
            if (viewHolder.timer != null) {
                viewHolder.timer.cancel();
            }
            // A null or empty time shows "--" and starts no timer.
            if (time1 != null && !time1.equals("")) {
                // Parsed as seconds already elapsed, the value the ticker counts up from. Text
                // that is not an integer throws NumberFormatException.
                viewHolder.time = Integer.parseInt(time1);
                // small values are seconds, larger ones are already milliseconds
                long millis = viewHolder.time < 100000 ? viewHolder.time * 1000 : viewHolder.time;
                // The timer runs for millis milliseconds and ticks every second. For example,
                // time "120" becomes 120000 ms and gives about 120 ticks, while "150000" is used
                // as 150000 ms and gives about 150 ticks.
                viewHolder.timer = new CountDownTimer(millis, 1000) {
                    // Runs on the thread that created the timer, here the main thread, so it may
                    // write to the view.
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Adds one second to the stored elapsed time before formatting, so the
                        // display counts up even though the timer itself counts down.
                        viewHolder.time = viewHolder.time + 1;
                        // Example: when time reaches 90061 this gives d=1, h=1, m=1, se=1 and
                        // shows "1天 01:01:01"; at 59 it shows "00:00:59" with no day part.
                        int d = ((viewHolder.time / 3600) / 24);
                        int h = ((viewHolder.time / 3600) % 24);
                        int m = (viewHolder.time / 60) % 60;
                        int se = viewHolder.time % 60;
                        StringBuffer stringBuffer = new StringBuffer();
                        // The day part appears only when it is non-zero, while hours, minutes and
                        // seconds are always padded to two digits.
                        if (d != 0) {
                            stringBuffer.append(d).append("天 ");
                        }
                        if (h < 10) {
                            stringBuffer.append("0").append(h).append(":");
                        } else {
                            stringBuffer.append(h).append(":");
                        }
                        if (m < 10) {
                            stringBuffer.append("0").append(m).append(":");
                        } else {
                            stringBuffer.append(m).append(":");
                        }
                        if (se < 10) {
                            stringBuffer.append("0").append(se);
                        } else {
                            stringBuffer.append(se);
                        }
                        viewHolder.tvTime.setText(stringBuffer.toString());
                    }

                    // Nothing happens when the duration runs out, so the last shown value stays on
                    // screen.
                    @Override
                    public void onFinish() {
                    }
                };
                viewHolder.timer.start();
                // Recorded by position so cancelAllTimers can also reach timers of rows that have
                // scrolled off screen.
                timerMap.put(position, viewHolder.timer);
            } else {
                // Rows without a time show a dash; any previous timer on this holder was already
                // cancelled above.
                viewHolder.tvTime.setText("--");
            }
            viewHolder.layoutDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the detail screen for this bill with the mode argument "3"; transport
                    // rows pass "6".
                    LogOrderDetailActivity.actionStartForResult(context, "3", dp_id);
                }
            });
            viewHolder.tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing is sent to the server unless the dialog's sure button is pressed.
                    NormalDialog normalDialog = new NormalDialog(context, R.style.MyDialog, "取消该提单的预警\n是否确认？");
                    normalDialog.setOnSureClickListener(new NormalDialog.OnSureClickListener() {
                        @Override
                        public void sureClick() {
                            // The endpoint follows the adapter's type, matching the loader that
                            // filled the list.
                            if(type.equals("0")){
                                HttpUtil.createRequest("OverTimeActivity", BaseUrl.getInstance().delBillWarn()).
                                        delBillWarn(PreferenceUtils.getInstance().getUserToken(), dp_id).
                                        enqueue(new Callback<ApiResponse>() {
                                            @Override
                                            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                                // A missing body is handled as a failure, which only
                                                // shows a toast and keeps the row.
                                                if (response.body() == null) {
                                                    onFailure(call, new HttpException(response));
                                                    return;
                                                }
                                                if (response.body().getCode() == 1) {
                                                    ToastUtil.showToast("已取消");
                                                    // The ticker is stopped before the row is removed.
                                                    if (viewHolder.timer != null) {
                                                        viewHolder.timer.cancel();
                                                    }
                                                    // Looks up the bound row in the current list. The list
                                                    // element removed here is also removed from the
                                                    // activity's list because the list is shared.
                                                    int index = mList.indexOf(item);
                                                    if (index >= 0) {
                                                        timerMap.remove(index);
                                                        mList.remove(index);
                                                    }
                                                    // Redraws all rows; rebinding restarts each visible
                                                    // row's ticker from its item's time string and
                                                    // overwrites its timerMap entry by position.
                                                    notifyDataSetChanged();
                                                } else {
                                                    ToastUtil.showToast(response.body().getMsg());
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<ApiResponse> call, Throwable t) {
                                                // The row is kept, so the user can try the cancel
                                                // again.
                                                ToastUtil.showToast("网络异常：取消失败");
                                            }
                                        });
                            }else{
                                // Receive-warning variant with the same success and failure
                                // handling as the branch above.
                                HttpUtil.createWithoutUrl("OverTimeActivity").
                                        delBillReceiveWarn(PreferenceUtils.getInstance().getUserToken(), dp_id).
                                        enqueue(new Callback<ApiResponse>() {
                                            @Override
                                            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                                if (response.body() == null) {
                                                    onFailure(call, new HttpException(response));
                                                    return;
                                                }
                                                if (response.body().getCode() == 1) {
                                                    ToastUtil.showToast("已取消");
                                                    if (viewHolder.timer != null) {
                                                        viewHolder.timer.cancel();
                                                    }
                                                    int index = mList.indexOf(item);
                                                    if (index >= 0) {
                                                        timerMap.remove(index);
                                                        mList.remove(index);
                                                    }
                                                    notifyDataSetChanged();
                                                } else {
                                                    ToastUtil.showToast(response.body().getMsg());
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<ApiResponse> call, Throwable t) {
                                                ToastUtil.showToast("网络异常：取消失败");
                                            }
                                        });
                            }

                        }
                    });
                    // The dialog is created anew on every tap, so no state carries over between
                    // cancel attempts.
                    normalDialog.show();
                }
            });
        }

        /**
         * Row views are bound in the constructor. time and timer hold the ticker state, which
         * stays with the holder when it is recycled.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_bill_num)
            TextView tvBillNum;
            @BindView(R.id.tv_bill_status)
            TextView tvBillStatus;
            @BindView(R.id.tv_send_place)
            TextView tvSendPlace;
            @BindView(R.id.tv_receive_place)
            TextView tvReceivePlace;
            @BindView(R.id.tv_receive_company)
            TextView tvReceiveCompany;
            @BindView(R.id.tv_receive_address)
            TextView tvReceiveAddress;
            @BindView(R.id.tv_log_company)
            TextView tvLogCompany;
            @BindView(R.id.tv_goods_num)
            TextView tvNum;
            @BindView(R.id.tv_goods_quality)
            TextView tvQuality;
            @BindView(R.id.tv_goods_volume)
            TextView tvVolume;
            @BindView(R.id.tv_arrive_time)
            TextView tvArriveTime;
            @BindView(R.id.tv_cancel)
            TextView tvCancel;
            @BindView(R.id.tv_time)
            TextView tvTime;
            @BindView(R.id.layout_detail)
            LinearLayout layoutDetail;

            /**
             * Elapsed seconds shown by tvTime; reset from the item's time string on each bind and
             * raised by one on each tick.
             */
            public int time = 0;
            /**
             * Ticker currently writing to tvTime; cancelled at the start of every bind.
             */
            public CountDownTimer timer;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

        @Override
        public int getItemCount() {
            // Follows whatever list setDatas last stored, including rows removed by a cancel.
            return mList.size();
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.mOnItemClickListener = listener;
        }

        public interface OnItemClickListener {
            /**
             * Receives the row view, its position at click time and the bill's dp_id.
             */
            void onItemClick(View view, int position, String id);
        }

        /**
         * Called from onDestroy. It stops every recorded timer but leaves the map entries in
         * place.
         */
        public void cancelAllTimers() {
            if (timerMap == null) {
                return;
            }
            // Walks the map by index and fetches each timer by its key, because the keys are
            // positions and may have gaps.
            for (int i = 0; i < timerMap.size(); i++) {
                int key = timerMap.keyAt(i);
                CountDownTimer timer = timerMap.get(key);
                if (timer != null) {
                    timer.cancel();
                }
            }
        }
    }

    /**
     * Transport-warning counterpart of BillOrderAdapter, used for both 送货超时 and 收货超时 with the same
     * row layout, placeholders and ticker logic.
     */
    public static class TransOrderAdapter extends RecyclerView.Adapter {
        private Activity context;
        private List<TransOverTime.ListBean> mList = new ArrayList<>();
        private OnItemClickListener mOnItemClickListener;
        /**
         * Maps position to the last timer started there, as in the bill adapter.
         */
        private SparseArray<CountDownTimer> timerMap;
        /**
         * Selects the cancel endpoint; a title other than the two handled below makes the sure
         * button send nothing.
         */
        private String title = "";

        public TransOrderAdapter(Activity context,String title) {
            this.title = title;
            this.context = context;
            timerMap = new SparseArray<>();
        }

        /**
         * Keeps the caller's list by reference; a notifyDataSetChanged call has to follow.
         */
        public void setDatas(List<TransOverTime.ListBean> mList) {
            this.mList = mList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Same layout as the bill rows; the bill captions are overwritten during binding.
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.item_bill_overtime, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // transId and item are captured for the listeners; the item locates the row again when
            // a cancel succeeds.
            final ViewHolder viewHolder = (ViewHolder) holder;
            final String transId = mList.get(position).getWa_id();
            final TransOverTime.ListBean item = mList.get(position);
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, position, transId);
                    }
                });
            }
            // text1 and text2 carry the bill wording of the shared layout and are relabelled on
            // every bind.
            viewHolder.tv1.setText("运单号：");
            viewHolder.tv2.setText("运单详情");
            viewHolder.tvBillNum.setText(mList.get(position).getWa_num());
            viewHolder.tvSendPlace.setText(mList.get(position).getStartCity());
            viewHolder.tvReceivePlace.setText(mList.get(position).getEndCity());
            viewHolder.tvReceiveCompany.setText(mList.get(position).getReceive_name());
            viewHolder.tvReceiveAddress.setText(mList.get(position).getReceive_address());
            viewHolder.tvLogCompany.setText(mList.get(position).getTl_name());
            viewHolder.tvNum.setText(mList.get(position).getGoodsJnum());
            String weight = mList.get(position).getAllWeight();
            // Same exact-match zero placeholders as for bill rows.
            if(weight.equals("0.00KG")) {
                viewHolder.tvQuality.setText("--KG");
            }else {
                viewHolder.tvQuality.setText(weight);
            }
            String volume = mList.get(position).getAllVolume();
            if(volume.equals("0.00m³")) {
                viewHolder.tvVolume.setText("--m³");
            }else {
                viewHolder.tvVolume.setText(volume);
            }
            viewHolder.tvArriveTime.setText(mList.get(position).getArrivalTime());
            String time1 = mList.get(position).getTime();
            // Same recycling guard as in BillOrderAdapter: the previous row's ticker is stopped
            // first.
            if (viewHolder.timer != null) {
                viewHolder.timer.cancel();
            }
            if (time1 != null && !time1.equals("")) {
                // Elapsed seconds the ticker counts up from; text that is not an integer throws
                // NumberFormatException.
                viewHolder.time = Integer.parseInt(time1);
                // small values are seconds, larger ones are already milliseconds
                long millis = viewHolder.time < 100000 ? viewHolder.time * 1000 : viewHolder.time;
                viewHolder.timer = new CountDownTimer(millis, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Counts up one second per tick, as for bill rows. Example: time 3599
                        // becomes 3600 and shows "01:00:00".
                        viewHolder.time = viewHolder.time + 1;
                        int d = ((viewHolder.time / 3600) / 24);
                        int h = ((viewHolder.time / 3600) % 24);
                        int m = (viewHolder.time / 60) % 60;
                        int se = viewHolder.time % 60;
                        StringBuffer stringBuffer = new StringBuffer();
                        if (d != 0) {
                            stringBuffer.append(d).append("天 ");
                        }
                        if (h < 10) {
                            stringBuffer.append("0").append(h).append(":");
                        } else {
                            stringBuffer.append(h).append(":");
                        }
                        if (m < 10) {
                            stringBuffer.append("0").append(m).append(":");
                        } else {
                            stringBuffer.append(m).append(":");
                        }
                        if (se < 10) {
                            stringBuffer.append("0").append(se);
                        } else {
                            stringBuffer.append(se);
                        }
                        viewHolder.tvTime.setText(stringBuffer.toString());
                    }

                    // The last shown value simply stays when the duration runs out.
                    @Override
                    public void onFinish() {
                    }
                };
                viewHolder.timer.start();
                // Keyed by position, like the bill adapter, so cancelAllTimers finds it.
                timerMap.put(position, viewHolder.timer);
            } else {
                viewHolder.tvTime.setText("--");
            }
            viewHolder.layoutDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the detail screen with mode "6" and this row's transId.
                    LogOrderDetailActivity.actionStartForResult(context, "6", transId);
                }
            });
            viewHolder.tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing is sent unless the sure button is pressed.
                    NormalDialog normalDialog = new NormalDialog(context, R.style.MyDialog, "取消该运单的预警\n是否确认？");
                    normalDialog.setOnSureClickListener(new NormalDialog.OnSureClickListener() {
                        @Override
                        public void sureClick() {
                            // Each title has its own cancel endpoint. Removal happens only on code
                            // 1, looking up the bound row in the current list.
                            if(title.equals("送货超时")) {
                                // 送货超时 cancels through delTransWarn built against its own base
                                // URL.
                                HttpUtil.createRequest("OverTimeActivity", BaseUrl.getInstance().delTransWarn()).
                                        delTransWarn(PreferenceUtils.getInstance().getUserToken(), transId).
                                        enqueue(new Callback<ApiResponse>() {
                                            @Override
                                            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                                // A missing body only shows the failure toast and
                                                // keeps the row.
                                                if (response.body() == null) {
                                                    onFailure(call, new HttpException(response));
                                                    return;
                                                }
                                                if (response.body().getCode() == 1) {
                                                    ToastUtil.showToast("已取消");
                                                    if (viewHolder.timer != null) {
                                                        viewHolder.timer.cancel();
                                                    }
                                                    // The item is looked up again because the row's
                                                    // position may have changed since the bind.
                                                    int index = mList.indexOf(item);
                                                    if (index >= 0) {
                                                        timerMap.remove(index);
                                                        mList.remove(index);
                                                    }
                                                    // Rebinding the visible rows restarts their tickers
                                                    // from each item's time string.
                                                    notifyDataSetChanged();
                                                } else {
                                                    ToastUtil.showToast(response.body().getMsg());
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<ApiResponse> call, Throwable t) {
                                                ToastUtil.showToast("网络异常：取消失败");
                                            }
                                        });
                            }else if(title.equals("收货超时")){
                                // 收货超时 cancels through delTransReceiveWarn, built with
                                // createWithoutUrl.
                                HttpUtil.createWithoutUrl("OverTimeActivity").
                                        delTransReceiveWarn(PreferenceUtils.getInstance().getUserToken(), transId).
                                        enqueue(new Callback<ApiResponse>() {
                                            @Override
                                            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                                if (response.body() == null) {
                                                    onFailure(call, new HttpException(response));
                                                    return;
                                                }
                                                if (response.body().getCode() == 1) {
                                                    ToastUtil.showToast("已取消");
                                                    if (viewHolder.timer != null) {
                                                        viewHolder.timer.cancel();
                                                    }
                                                    // Same removal as the other branch; removing from
                                                    // mList also shrinks listBeans2, because the list
                                                    // object is shared.
                                                    int index = mList.indexOf(item);
                                                    if (index >= 0) {
                                                        timerMap.remove(index);
                                                        mList.remove(index);
                                                    }
                                                    notifyDataSetChanged();
                                                } else {
                                                    ToastUtil.showToast(response.body().getMsg());
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<ApiResponse> call, Throwable t) {
                                                ToastUtil.showToast("网络异常：取消失败");
                                            }
                                        });
                            }
                        }
                    });
                    normalDialog.show();
                }
            });
        }

        /**
         * Same fields as the bill holder, plus tv1 and tv2 for the relabelled captions.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.text1)
            TextView tv1;
            @BindView(R.id.text2)
            TextView tv2;
            @BindView(R.id.tv_bill_num)
            TextView tvBillNum;
            @BindView(R.id.tv_bill_status)
            TextView tvBillStatus;
            @BindView(R.id.tv_send_place)
            TextView tvSendPlace;
            @BindView(R.id.tv_receive_place)
            TextView tvReceivePlace;
            @BindView(R.id.tv_receive_company)
            TextView tvReceiveCompany;
            @BindView(R.id.tv_receive_address)
            TextView tvReceiveAddress;
            @BindView(R.id.tv_log_company)
            TextView tvLogCompany;
            @BindView(R.id.tv_goods_num)
            TextView tvNum;
            @BindView(R.id.tv_goods_quality)
            TextView tvQuality;
            @BindView(R.id.tv_goods_volume)
            TextView tvVolume;
            @BindView(R.id.tv_arrive_time)
            TextView tvArriveTime;
            @BindView(R.id.tv_cancel)
            TextView tvCancel;
            @BindView(R.id.tv_time)
            TextView tvTime;
            @BindView(R.id.layout_detail)
            LinearLayout layoutDetail;

            /**
             * Elapsed seconds for tvTime; reset on each bind and raised on each tick.
             */
            public int time = 0;
            /**
             * Ticker currently writing to tvTime; cancelled at the start of every bind.
             */
            public CountDownTimer timer;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

        @Override
        public int getItemCount() {
            // Follows the list last passed to setDatas, including rows removed by a cancel.
            return mList.size();
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.mOnItemClickListener = listener;
        }

        public interface OnItemClickListener {
            /**
             * Receives the row view, its position at click time and the transId.
             */
            void onItemClick(View view, int position, String id);
        }

        /**
         * Same procedure as BillOrderAdapter.cancelAllTimers: each recorded timer is stopped and
         * the entries stay in the map.
         */
        public void cancelAllTimers() {
            if (timerMap == null) {
                return;
            }
            // Iterates by index and fetches each timer by its key, since the position keys may
            // have gaps.
            for (int i = 0; i < timerMap.size(); i++) {
                int key = timerMap.keyAt(i);
                CountDownTimer timer = timerMap.get(key);
                if (timer != null) {
                    timer.cancel();
                }
            }
        }
    }
}

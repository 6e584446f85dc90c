/*
 * Shows a paged, pull-to-refresh list of waybill orders loaded from the server, with a text search
 * on the receiving unit and a filter dialog that slides in from the right. Each filter lives in a
 * String field. The search box, the dialog's confirm and reset buttons and the refresh listener
 * all write those fields, set page and hasMore, then call getData. getData sends every filter
 * together with the page number, and either replaces the list on page 1 or appends to it on later
 * pages. The adapter shares listBeans by reference, so getData only has to notify it. A failed
 * load of a later page steps page back, so the next load-more asks for the same page again.
 */
package com.evnoto.dsgoods.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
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
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.liaoinstan.springview.widget.SpringView;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.dialog.QrCodeDialog2;
import com.evnoto.dsgoods.entity.AboutItemList;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.QrCode2;
import com.evnoto.dsgoods.tools.PreferenceUtils;
import com.evnoto.dsgoods.tools.SimpleFooter;
import com.evnoto.dsgoods.tools.SimpleHeader;
import com.evnoto.dsgoods.tools.TitleManger;
import com.evnoto.dsgoods.tools.ToastUtil;

import io.github.xudaojie.qrcodelib.zxing.encoding.EncodingHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AboutMeOrderActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    @BindView(R.id.sv_order)
    SpringView svOrder;

    private TimePickerView timePickerView;
    /**
     * Taken from the search box's context in initViews; used to hide the keyboard after a search
     * and to show it again when the box is tapped.
     */
    private InputMethodManager inputManager;
    /**
     * Receiving-unit text from the search box. Only the search actions set it and only the text
     * watcher clears it; the filter dialog never touches it.
     */
    private String sendCom = "";
    private String billNum = "";//运单号
    private String send = "";//出发地
    private String receive = "";//目的地
    private String company = "";//收货单位
    private String transLog = "";//运输方式
    /**
     * The range bounds are kept as the raw text typed in the dialog and sent unchanged. Nothing
     * here checks that they are numbers or that a minimum is not above its maximum.
     */
    private String pieceMin = "";//预计件数
    private String pieceMax = "";
    private String weightMin = "";//总重量
    private String weightMax = "";
    private String volumeMin = "";//总体积
    private String volumeMax = "";
    private String startTime = "";//制单时间
    private String endTime = "";


    /**
     * True while a search from the box is in effect. The text watcher uses it so that only the
     * first edit after a search reloads the list without the search term.
     */
    private boolean isSearch = false;
    /**
     * The server's has_more flag from the last successful page. getData refuses later pages while
     * it is false, and every action that restarts at page 1 sets it back to true.
     */
    private boolean hasMore = true;
    /**
     * Page number sent with each request, starting at 1; getData treats page 1 as a fresh list.
     */
    public int page = 1;
    /**
     * Pull-down calls onRefresh and pull-up calls onLoadmore, once initSpringViewStyle has
     * attached this listener.
     */
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            hasMore = true;//如果上一次是最后一页，由于list.clear，page=1,上拉又重新开始了，所以要每次都更新一下hasmore
            page = 1;
            getData();
        }

        @Override
        public void onLoadmore() {
            // Moves to the next page before the request, e.g. 2 becomes 3; if that load fails, the
            // callbacks step it back to 2.
            page = ++page;
            getData();
        }
    };
    private AboutOrderAdapter adapter;
    /**
     * The one list the screen shows. The adapter gets this same object through setDatas, so
     * clearing or appending here changes the adapter's data directly.
     */
    List<AboutItemList.ListBean> listBeans = new ArrayList<>();

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, AboutMeOrderActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initTitle() {
        TitleManger titleManger = TitleManger.getInsetance();
        titleManger.setContext(this);
        titleManger.setTitle("关联我的");
        titleManger.setBack();

    }

    @Override
    protected void initViews() {
        initSpringViewStyle();
        inputManager = (InputMethodManager) etSearch.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts only when the key is released, so one Enter press runs one search rather
                // than also firing on the key-down event.
                if (keyCode == KeyEvent.KEYCODE_ENTER &&
                        event.getAction() == KeyEvent.ACTION_UP) {
                    sendCom = etSearch.getText().toString();
                    if (TextUtils.isEmpty(sendCom)) {
                        ToastUtil.showToast("请输入收货单位名称");
                    } else {
                        inputManager.hideSoftInputFromWindow(getCurrentFocus()
                                .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        // After a search the box stops taking focus, so typing is off until the
                        // user taps it; the et_search click case turns focus back on.
                        etSearch.setFocusable(false);
                        isSearch = true;
                        hasMore = true;
                        page = 1;
                        getData();
                    }

                }
                // Returning false does not consume the key event, so the EditText still handles it
                // as well.
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any change to the text after a search drops the search term and reloads page 1
                // without it. isSearch is cleared first, so later keystrokes do not reload again.
                if (isSearch) {
                    isSearch = false;
                    sendCom = "";
                    hasMore = true;
                    page = 1;
                    getData();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Makes the header and footer follow the pull, and shows the app's own header and footer
     * views.
     */
    private void initSpringViewStyle() {
        svOrder.setType(SpringView.Type.FOLLOW);
        svOrder.setListener(onFreshListener);
        svOrder.setHeader(new SimpleHeader(this));
        svOrder.setFooter(new SimpleFooter(this));
    }

    @Override
    protected void initDatas() {
        // The adapter starts with an empty list; rows appear only after the first successful
        // getData hands over listBeans.
        adapter = new AboutOrderAdapter(AboutMeOrderActivity.this);

        rvOrder.setLayoutManager(new LinearLayoutManager(this));
        rvOrder.setAdapter(adapter);
        adapter.setOnItemClickListener(new AboutOrderAdapter.OnItemClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onItemClick(View view, int position, String status, String waId) {
                // position is read from the holder when the row is clicked and indexes listBeans,
                // the same list the adapter binds from. The detail screen gets an empty first
                // argument, the row's wa_id and the row's type as text.
                AboutOrderDetailActivity.actionStart(AboutMeOrderActivity.this, "",waId, listBeans.get(position).getType() + "");
            }
        });

        // The first load runs with page 1 and every filter empty.
        getData();

    }

    private void getData() {
        // Page 1 always loads; later pages load only while the last response reported more.
        // Otherwise the spinner is stopped so the footer does not stay stuck, e.g. hasMore false
        // with page 4 shows the toast and returns without a request.
        if (hasMore || page == 1) {

        } else {
            ToastUtil.showToast("没有更多了");
            svOrder.onFinishFreshAndLoad();
            return;
        }
        // Every filter goes out on each call, empty ones included, together with the user token
        // and the page as text.
        HttpUtil.createWithoutUrl(TAG)
                .aboutOrderList(PreferenceUtils.getInstance().getUserToken(), 1, 1, billNum, send, receive, sendCom,
                        company, transLog, pieceMin, pieceMax, weightMin, weightMax, volumeMin, volumeMax, startTime, endTime, page + "")
                .enqueue(new Callback<ApiResponse<AboutItemList>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<AboutItemList>> call, Response<ApiResponse<AboutItemList>> response) {
                        // The spinner is stopped on every reply, success or not, and skipped if
                        // the view field is null.
                        if (svOrder != null) {
                            svOrder.onFinishFreshAndLoad();
                        }
                        // A null body, as Retrofit gives for a non-2xx status, only stops the
                        // spinner and takes back the page. No message is shown.
                        if (response.body() != null) {
                            // Code 1 marks success; any other code leaves the list as it is and
                            // shows the server's message.
                            if (response.body().getCode() == 1) {
                                hasMore = response.body().getData().isHas_more();
                                // Page 1 replaces the list, so a refresh or a new filter drops the
                                // earlier rows. Later pages append, e.g. 20 rows on screen plus a
                                // page of 10 gives 30.
                                if (page == 1) {
                                    listBeans.clear();
                                    listBeans.addAll(response.body().getData().getList());
                                } else {
                                    listBeans.addAll(response.body().getData().getList());
                                }
                                // setDatas hands over the same listBeans object, and
                                // notifyDataSetChanged redraws every row.
                                adapter.setDatas(listBeans);
                                adapter.notifyDataSetChanged();

                            } else {
                                // Steps the page back so the next load-more requests the failed
                                // page again, e.g. page 3 fails, page becomes 2, and the next pull
                                // asks for 3. Page 1 is never lowered.
                                if (page > 1) {
                                    page--;
                                }
                                ToastUtil.showToast(response.body().getMsg());
                            }
                        } else if (page > 1) {
                            page--;
                        }

                    }

                    @Override
                    public void onFailure(Call<ApiResponse<AboutItemList>> call, Throwable t) {
                        if (svOrder != null) {
                            svOrder.onFinishFreshAndLoad();
                        }
                        // Same rollback as a refused reply, so a network error on page 3 leaves
                        // page at 2.
                        if (page > 1) {
                            page--;
                        }
                        Log.e("关联我的", t.toString());
                        ToastUtil.showToast("网络异常：列表获取失败");
                    }
                });
    }

    /**
     * One click handler for the filter icon and its label, the search button and the search box.
     */
    @OnClick({R.id.iv_screen, R.id.tv_search, R.id.tv_screen, R.id.et_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_screen:
            case R.id.tv_screen:
                showRightDialog();
                break;
            case R.id.tv_search:
                // Same search flow as the Enter key, except the keyboard is hidden through the
                // box's own window token rather than that of the focused view.
                sendCom = etSearch.getText().toString();
                if (TextUtils.isEmpty(sendCom)) {
                    ToastUtil.showToast("请输入收货单位名称");
                } else {
                    inputManager.hideSoftInputFromWindow(etSearch
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    etSearch.setFocusable(false);
                    isSearch = true;
                    hasMore = true;
                    page = 1;
                    getData();
                }
                break;
            case R.id.et_search:
                // Tapping the box makes it editable again after a search turned focus off, then
                // opens the keyboard.
                etSearch.setFocusable(true);//true:可以获取焦点
                etSearch.setFocusableInTouchMode(true);//true:可以触摸
                etSearch.requestFocus();
                inputManager.showSoftInput(etSearch, 0);
                break;
            default:
                break;
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.N)
    public void showRightDialog() {
        View contentView = View.inflate(this, R.layout.popup_right_dialog_bill, null);
        Dialog dialog = new Dialog(this, R.style.DialogTheme);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.RIGHT);  //此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.popup_right_anim);  //添加动画
        // The dialog wraps its width and fills the screen height, so it sits as a full-height
        // panel against the right edge.
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.show();
        RelativeLayout layoutStart = dialog.findViewById(R.id.layout_start);
        RelativeLayout layoutEnd = dialog.findViewById(R.id.layout_end);
        EditText etBillNum = dialog.findViewById(R.id.et_bill_num);
        EditText etGo = dialog.findViewById(R.id.et_go);
        EditText etLocate = dialog.findViewById(R.id.et_locate);
        EditText etReceiveCompany = dialog.findViewById(R.id.et_receive_company);
        EditText etBillLog = dialog.findViewById(R.id.et_bill_log);
        EditText etPieceMin = dialog.findViewById(R.id.et_min_piece);
        EditText etPieceMax = dialog.findViewById(R.id.et_max_piece);
        EditText etWeightMin = dialog.findViewById(R.id.et_min_weight);
        EditText etWeightMax = dialog.findViewById(R.id.et_max_weight);
        EditText etVolumeMin = dialog.findViewById(R.id.et_min_v);
        EditText etVolumeMax = dialog.findViewById(R.id.et_max_v);
        Button btnRelease = dialog.findViewById(R.id.btn_release);
        Button btnSure = dialog.findViewById(R.id.btn_sure);
        TextView tvTrans = dialog.findViewById(R.id.tv_trans);
        TextView tvStartTime = dialog.findViewById(R.id.tv_start);
        TextView tvEndTime = dialog.findViewById(R.id.tv_end);
        tvTrans.setText("运单号");
        etBillNum.setHint("请输入运单编号");
        // Each input starts from the matching field, so cancelling the dialog keeps the previous
        // filters unchanged.
        etBillNum.setText(billNum);
        etGo.setText(send);
        etLocate.setText(receive);
        etReceiveCompany.setText(company);
        etBillLog.setText(transLog);
        etPieceMin.setText(pieceMin);
        etPieceMax.setText(pieceMax);
        etWeightMin.setText(weightMin);
        etWeightMax.setText(weightMax);
        etVolumeMin.setText(volumeMin);
        etVolumeMax.setText(volumeMax);
        tvStartTime.setText(startTime);
        tvEndTime.setText(endTime);
        btnRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etBillNum.setText("");
                etGo.setText("");
                etLocate.setText("");
                etReceiveCompany.setText("");
                etBillLog.setText("");
                etPieceMin.setText("");
                etPieceMax.setText("");
                etWeightMin.setText("");
                etWeightMax.setText("");
                etVolumeMin.setText("");
                etVolumeMax.setText("");
                tvStartTime.setText("");
                tvEndTime.setText("");
                billNum = "";//运单号
                send = "";//出发地
                receive = "";//目的地
                company = "";//收货单位
                transLog = "";//运输方式
                pieceMin = "";//预计件数
                pieceMax = "";
                weightMin = "";//总重量
                weightMax = "";
                volumeMin = "";//总体积
                volumeMax = "";
                startTime = "";//制单时间
                endTime = "";
                hasMore = true;
                page = 1;
                getData();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                billNum = etBillNum.getText().toString();
                send = etGo.getText().toString();
                receive = etLocate.getText().toString();
                company = etReceiveCompany.getText().toString();
                transLog = etBillLog.getText().toString();
                pieceMin = etPieceMin.getText().toString();
                pieceMax = etPieceMax.getText().toString();
                weightMin = etWeightMin.getText().toString();
                weightMax = etWeightMax.getText().toString();
                volumeMin = etVolumeMin.getText().toString();
                volumeMax = etVolumeMax.getText().toString();
                // The times are read back as the text the picker wrote, formatted as "yyyy-MM-dd
                // HH:mm", or empty if none was picked.
                startTime = tvStartTime.getText().toString();
                endTime = tvEndTime.getText().toString();
                hasMore = true;
                page = 1;
                getData();
                // getData only queues the request, so the dialog closes without waiting for the
                // reply.
                dialog.dismiss();
            }
        });
        layoutStart.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new picker is built for the tapped TextView before it is shown, so the chosen
                // time is written into that one field.
                showTimePicker(tvStartTime);
                timePickerView.show(tvStartTime);
            }
        }));
        layoutEnd.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTimePicker(tvEndTime);
                timePickerView.show(tvEndTime);
            }
        }));
    }

    /**
     * Dialog时间选择
     */
    public void showTimePicker(TextView target) {
        // Builds a fresh picker on each call and stores it in timePickerView; callers must call
        // show on it afterwards. It opens on the current time.
        Calendar selectedDate = Calendar.getInstance();//当前时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months count from 0, so 0 here and 11 below are the first and last months; the
        // selectable range runs from the start of the first year to the end of the last.
        startDate.set(2020, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030, 11, 31);
        //时间选择器
        timePickerView = new TimePickerView.Builder(AboutMeOrderActivity.this, new TimePickerView.OnTimeSelectListener() {
            //选中事件回调
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen date is written as text through getTimes; the picker hides seconds
                // and the format leaves them out as well.
                target.setText(getTimes(date));
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})//年月日时分秒 的显示与否，不设置则默认全部为true
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)//居中显示
                .isDialog(true)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(18)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setDecorView(null)
                .build();
    }

    /**
     * 将Date格式化为字符串
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public String getTimes(Date date) {
        // The pattern stops at minutes to match the picker. A new formatter is made on each call
        // and uses the default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_about_me_order;
    }

    /**
     * Binds one order row for each item of mList and wires the row's buttons. The QR button shows
     * a code for the row's wa_id, and the two track buttons open OperationTrackActivity for it.
     */
    public static class AboutOrderAdapter extends RecyclerView.Adapter {

        private Activity context;
        /**
         * Starts empty, so getItemCount returns 0 before the first setDatas.
         */
        private List<AboutItemList.ListBean> mList = new ArrayList<>();
        private OnItemClickListener mOnItemClickListener;

        public AboutOrderAdapter(Activity context) {
            this.context = context;
        }

        public void setDatas(List<AboutItemList.ListBean> list) {
            // Keeps the caller's list object rather than a copy, so the activity's later clear and
            // addAll show up here. Callers must call notifyDataSetChanged themselves.
            this.mList = list;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with the parent for layout params but not attached; the RecyclerView
            // attaches the row itself.
            View view = LayoutInflater.from(context).inflate(R.layout.item_about_order, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ViewHolder myHolder = (ViewHolder) holder;
            // The QR code and the track buttons use the row's wa_id as well.
            String waId = mList.get(position).getWa_id();
            String status = mList.get(position).getStatus();
            // The row click is wired only if a listener was registered before this bind.
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Uses the holder's position at click time rather than at bind time, since
                        // the two can differ after the list changes without a rebind.
                        int position = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(holder.itemView, position, status, waId);
                    }
                });
            }
            myHolder.tvBillNum.setText(mList.get(position).getWa_num());//运单号
            myHolder.tvSendPlace.setText(mList.get(position).getStartCity());//出发地
            myHolder.tvReceivePlace.setText(mList.get(position).getEndCity());//目的地
            myHolder.tvBillStatus.setText(mList.get(position).getStatus_name());//运单状态
            myHolder.tvSendCompany.setText(mList.get(position).getSend_name());//收货单位
            myHolder.tvSendAddress.setText(mList.get(position).getSend_address());//收货地址
            myHolder.tvLogCompany.setText(mList.get(position).getTl_name());//运输方式
            myHolder.tvArriveTime.setText(mList.get(position).getArrivalTime());//到达时间

            String goodsJnum = mList.get(position).getGoodsJnum();
            // A count of exactly "0" shows as "--"; any other text is shown as it is.
            if (goodsJnum.equals("0")){
                myHolder.tvNum.setText("--");//预计件数
            }else {
                myHolder.tvNum.setText(goodsJnum + "");
            }
            String allWeight = mList.get(position).getAllWeight();
            // Only the exact text "0.00" counts as empty, e.g. "12.50" shows "12.50KG" while "0"
            // would show "0KG".
            if (allWeight.equals("0.00")){
                myHolder.tvQuality.setText("--KG");//预计总质量
            }else {
                myHolder.tvQuality.setText(allWeight + "KG");//预计总质量
            }
            String allVolume = mList.get(position).getAllVolume();
            if (allVolume.equals("0.00")){
                myHolder.tvVolume.setText("--m³");//预计总体积
            }else {
                myHolder.tvVolume.setText(allVolume + "m³");//预计总体积
            }
            // Isshowtrack equal to 1 shows the option row. Inside it exactly one of the two track
            // buttons is visible, chosen by whether status is "15".
            if (mList.get(position).getIsshowtrack() == 1) {
                myHolder.layoutOption.setVisibility(View.VISIBLE);
                if (status.equals("15")) {
                    myHolder.tvTransLine.setVisibility(View.GONE);
                    myHolder.tvTransReplay.setVisibility(View.VISIBLE);
                } else {
                    myHolder.tvTransLine.setVisibility(View.VISIBLE);
                    myHolder.tvTransReplay.setVisibility(View.GONE);
                }
            } else {
                myHolder.layoutOption.setVisibility(View.GONE);
            }
            // Listeners are set again on every bind, so a recycled row always acts on the waId of
            // the row it now shows.
            myHolder.tvCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The QR content is the JSON of a QrCode2 holding only this wa_id, empty
                    // sta_id and dp_id, and is_type "3". It is encoded at 800 pixels and given a
                    // white background before the dialog shows it.
                    QrCode2 qrCode = new QrCode2();
                    qrCode.setSta_id("");
                    qrCode.setDp_id("");
                    qrCode.setWa_id(waId);
                    qrCode.setIs_type("3");
                    Gson gsonInfo = new Gson();
                    Bitmap bitmap = drawWhiteBgBitmap(createQrCode(gsonInfo.toJson(qrCode)));
                    QrCodeDialog2 dialog = new QrCodeDialog2(context, R.style.MyDialog, bitmap);
                    dialog.show();
                }
            });
            myHolder.tvTransLine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both track buttons open the same screen with "2" and the wa_id; they differ
                    // only in the last argument, "1" here and "3" for the replay button.
                    OperationTrackActivity.actionStart(context,"2", waId, "1");
                }
            });
            myHolder.tvTransReplay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OperationTrackActivity.actionStart(context, "2",waId, "3");
                }
            });

        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        /**
         * ButterKnife.bind fills these fields through
         * AboutMeOrderActivity$AboutOrderAdapter$ViewHolder_ViewBinding, which throws if any of
         * these ids is missing from item_about_order.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_bill_order_status)
            TextView tvBillOrderStatus;
            @BindView(R.id.tv_bill_num)
            TextView tvBillNum;
            @BindView(R.id.tv_code)
            TextView tvCode;
            @BindView(R.id.tv_send_place)
            TextView tvSendPlace;
            @BindView(R.id.tv_receive_place)
            TextView tvReceivePlace;
            @BindView(R.id.tv_bill_status)
            TextView tvBillStatus;
            @BindView(R.id.tv_send_company)
            TextView tvSendCompany;
            @BindView(R.id.tv_send_address)
            TextView tvSendAddress;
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
            @BindView(R.id.tv_trans_lines)
            TextView tvTransLine;
            @BindView(R.id.tv_trans_replay)
            TextView tvTransReplay;
            @BindView(R.id.layout_option)
            RelativeLayout layoutOption;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        public interface OnItemClickListener {
            @RequiresApi(api = Build.VERSION_CODES.N)
            void onItemClick(View view, int position, String status, String waId);
        }

        /**
         * Takes effect only for rows bound after this call, since the click listener is attached
         * in onBindViewHolder.
         */
        public void setOnItemClickListener(final OnItemClickListener mOnItemClickListener) {
            this.mOnItemClickListener = mOnItemClickListener;
        }

        /**
         * 根据指定内容生成二维码
         */
        private Bitmap createQrCode(String content) {
            // Returns null if encoding throws; the stack trace is printed and nothing else is
            // reported.
            Bitmap qrcodeBitmap = null;
            try {
                qrcodeBitmap = EncodingHandler.createQRCode(content, 800);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return qrcodeBitmap;
        }

        /**
         * 通过canvas给二维码加一个白色背景
         */
        private static Bitmap drawWhiteBgBitmap(Bitmap bitmap1) {
            // Draws onto a new bitmap of the same size and config: first a white rectangle over
            // the whole area, then the QR code on top, so any transparent pixels in the code show
            // as white.
            Paint paint = new Paint();
            //填充整个Canvas
            paint.setColor(Color.parseColor("#FFFFFF"));
            Bitmap canvasBitmap = Bitmap.createBitmap(bitmap1.getWidth(), bitmap1.getHeight(),
                    bitmap1.getConfig());
            Canvas canvas = new Canvas(canvasBitmap);
            canvas.drawRect(0, 0, bitmap1.getWidth(), bitmap1.getHeight(), paint);
            canvas.drawBitmap(bitmap1, 0, 0, paint);
            return canvasBitmap;
        }
    }
}

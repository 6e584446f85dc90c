/*
 * Shows the details of one transport waybill and lets the user act on it. actionStart passes the
 * waybill id and number as extras. initViews reads them and hides the action buttons. initDatas
 * fetches the detail with the stored user token and that id, and show fills every text view from
 * the response. show also re-enables accept and reject for status "1" and receipt confirmation for
 * status "14". The transGoods list, filled by show, is what the goods-list button turns into
 * GoodsList2 rows. Accepting, or confirming the reject dialog, sets result code 1 and closes the
 * screen.
 */
package com.evnoto.dsgoods.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.api.BaseUrl;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.dialog.RejectDialog;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.GoodsList2;
import com.evnoto.dsgoods.entity.TransInfo;
import com.evnoto.dsgoods.tools.PreferenceUtils;
import com.evnoto.dsgoods.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 运单详情（发运）：承运方、发收货信息、重量体积、要求与装载数据；可查看货物清单、地图轨迹、回单确认，
 * 新建的运单可接受或驳回。
 */
public class ShppedDetailsActivity extends BaseActivity {
    @BindView(R.id.view_status_bar)
    TextView viewStatusBar;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_reject_time)
    TextView tvRejectTime;
    @BindView(R.id.tc_reject_content)
    TextView tcRejectContent;
    @BindView(R.id.layout_t)
    LinearLayout layoutT;
    @BindView(R.id.tv_ydh)
    TextView tvYdh;
    @BindView(R.id.iv_copy)
    ImageView ivCopy;
    @BindView(R.id.tv_cyf)
    TextView tvCyf;
    @BindView(R.id.iv_ddh)
    ImageView ivDdh;
    @BindView(R.id.layout_top)
    LinearLayout layoutTop;
    @BindView(R.id.txt_t)
    TextView txtT;
    @BindView(R.id.txt_s)
    TextView txtS;
    @BindView(R.id.layout_line)
    RelativeLayout layoutLine;
    @BindView(R.id.tv_name_t)
    TextView tvNameT;
    @BindView(R.id.tv_phone_t)
    TextView tvPhoneT;
    @BindView(R.id.tv_addr_t)
    TextView tvAddrT;
    @BindView(R.id.layout_t_info)
    LinearLayout layoutTInfo;
    @BindView(R.id.tv_name_s)
    TextView tvNameS;
    @BindView(R.id.tv_phone_s)
    TextView tvPhoneS;
    @BindView(R.id.tv_addr_s)
    TextView tvAddrS;
    @BindView(R.id.layout_s_info)
    LinearLayout layoutSInfo;
    @BindView(R.id.layout_addr)
    RelativeLayout layoutAddr;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_fhdw)
    TextView tvFhdw;
    @BindView(R.id.layout_time)
    RelativeLayout layoutTime;
    @BindView(R.id.view_line_2)
    View viewLine2;
    @BindView(R.id.tv_shdw)
    TextView tvShdw;
    @BindView(R.id.tv_zzl)
    TextView tvZzl;
    @BindView(R.id.tv_ztj)
    TextView tvZtj;
    @BindView(R.id.tv_gldd)
    TextView tvGldd;
    @BindView(R.id.tv_ysdh)
    TextView tvYsdh;
    @BindView(R.id.tv_shsj)
    TextView tvShsj;
    @BindView(R.id.tv_yqddsj)
    TextView tvYqddsj;
    @BindView(R.id.tv_fwfs)
    TextView tvFwfs;
    @BindView(R.id.tv_ysfs)
    TextView tvYsfs;
    @BindView(R.id.tv_yssx)
    TextView tvYssx;
    @BindView(R.id.tv_clyq)
    TextView tvClyq;
    @BindView(R.id.tv_jsfs)
    TextView tvJsfs;
    @BindView(R.id.tv_xdfs)
    TextView tvXdfs;
    @BindView(R.id.tv_xdsj)
    TextView tvXdsj;
    @BindView(R.id.tv_bxsmjz)
    TextView tvBxsmjz;
    @BindView(R.id.tv_sfwj)
    TextView tvSfwj;
    @BindView(R.id.tv_bz)
    TextView tvBz;
    @BindView(R.id.layout_bottom)
    RelativeLayout layoutBottom;
    @BindView(R.id.tv_zzzl)
    TextView tvZzzl;
    @BindView(R.id.tv_zzjs)
    TextView tvZzjs;
    @BindView(R.id.zztj)
    TextView zztj;
    @BindView(R.id.tv_zzsl)
    TextView tvZzsl;
    @BindView(R.id.layout_see_list)
    LinearLayout layoutSeeList;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.layout_see_map)
    LinearLayout layoutSeeMap;
    @BindView(R.id.layout_hdqr)
    LinearLayout layoutHdqr;
    @BindView(R.id.layout_fp)
    LinearLayout layoutFp;
    @BindView(R.id.layout_reject)
    LinearLayout layoutReject;
    @BindView(R.id.layout_accept)
    LinearLayout layoutAccept;
    @BindView(R.id.layout_sl)
    LinearLayout layoutSl;
    @BindView(R.id.layout_bottom_one)
    RelativeLayout layoutBottomOne;

    /**
     * Waybill id from the "wa_id" extra. It keys the detail request, the track and receipt
     * screens, the reject dialog and the accept request.
     */
    private String waId = "";
    /**
     * Goods rows from the last successful detail response. Until one arrives this is the empty
     * initial list, so tapping the goods list early opens an empty list.
     */
    private List<TransInfo.Goods> transGoods = new ArrayList<>();

    /**
     * Only wa_id is used as a request key. wa_num is just displayed as the waybill number and is
     * never replaced by response data.
     */
    public static void actionStart(Activity activity, String waId, String waNum) {
        Intent intent = new Intent(activity, ShppedDetailsActivity.class);
        intent.putExtra("wa_id", waId);
        intent.putExtra("wa_num", waNum);
        activity.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_shpped_details;
    }

    @Override
    protected void initTitle() {
        title.setText("运单详情");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initViews() {
        waId = getIntent().getStringExtra("wa_id");
        // The number comes straight from the extra because show never writes tvYdh.
        tvYdh.setText(getIntent().getStringExtra("wa_num"));
        // 发票与受理没有对应的接口
        layoutFp.setVisibility(View.GONE);
        layoutSl.setVisibility(View.GONE);
        // Reject, accept and receipt confirmation start hidden and are only shown by show once the
        // status is known. A failed request, a non-1 code or any other status leaves them hidden.
        layoutReject.setVisibility(View.GONE);
        layoutAccept.setVisibility(View.GONE);
        layoutHdqr.setVisibility(View.GONE);
    }

    @Override
    protected void initDatas() {
        // Code 1 means success and passes the data to show. Any other code toasts the server's
        // message. A null body, which Retrofit returns for non-2xx responses, is dropped without
        // feedback, leaving the screen with only the waybill number.
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().transOrderDetail())
                .transOrderDetail(PreferenceUtils.getInstance().getUserToken(), waId)
                .enqueue(new Callback<ApiResponse<TransInfo>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<TransInfo>> call, Response<ApiResponse<TransInfo>> response) {
                        if (response.body() == null) {
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            show(response.body().getData());
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<TransInfo>> call, Throwable t) {
                        ToastUtil.showToast("网络异常：获取运单信息失败");
                    }
                });
    }

    /**
     * Copies the response into the views without changing it, apart from joining the address parts
     * and adding units.
     */
    private void show(TransInfo info) {
        tvCyf.setText(info.getTl_name());
        TransInfo.Address.Send send = info.getAddress().getSend();
        tvNameT.setText(send.getTel_name());
        tvPhoneT.setText(send.getPhone());
        // Province, city, town and detail are joined with no separator. For example, "浙江省", "杭州市",
        // "西湖区" and "文三路1号" give "浙江省杭州市西湖区文三路1号". The receiver line below is built the same way.
        tvAddrT.setText(send.getProvince() + send.getCity() + send.getTown() + send.getInfo());
        TransInfo.Address.Receive receive = info.getAddress().getReceive();
        tvNameS.setText(receive.getTel_name());
        tvPhoneS.setText(receive.getPhone());
        tvAddrS.setText(receive.getProvince() + receive.getCity() + receive.getTown() + receive.getInfo());
        // The sender and receiver contact names are reused as the shipping and receiving units.
        tvFhdw.setText(send.getTel_name());
        tvShdw.setText(receive.getTel_name());
        // Total weight and volume appear twice: here and in the loading block (tvZzzl, zztj). Both
        // come from the same values, suffixed with "KG" and "m³".
        tvZzl.setText(info.getAllWeight() + "KG");
        tvZtj.setText(info.getAllVolume() + "m³");
        tvShsj.setText(info.getStartTime());
        tvYqddsj.setText(info.getArrivalTime());
        tvFwfs.setText(info.getDelivery());
        tvYsfs.setText(info.getTransport());
        tvYssx.setText(info.getTrans_type());
        tvClyq.setText(info.getNeedCar());
        tvJsfs.setText(info.getSettleSty());
        tvBz.setText(info.getRemarks());
        tvZzzl.setText(info.getAllWeight() + "KG");
        tvZzjs.setText(info.getGoodsJnum());
        zztj.setText(info.getAllVolume() + "m³");
        tvZzsl.setText(info.getGoodsNum());
        // Replaces the list reference rather than copying into it. The goods-list case reads
        // whatever list is held at click time.
        transGoods = info.getGoods();
        // 新建的运单可接受或驳回，已签收的可确认回单
        layoutAccept.setVisibility("1".equals(info.getStatus()) ? View.VISIBLE : View.GONE);
        layoutReject.setVisibility("1".equals(info.getStatus()) ? View.VISIBLE : View.GONE);
        layoutHdqr.setVisibility("14".equals(info.getStatus()) ? View.VISIBLE : View.GONE);
    }

    /**
     * One handler for every bound click target, dispatched by view id. Ids with no case do nothing
     * when tapped.
     */
    @OnClick({R.id.iv_ddh, R.id.layout_see_list, R.id.layout_see_map, R.id.layout_hdqr, R.id.layout_fp,
            R.id.layout_reject, R.id.layout_accept, R.id.layout_sl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_see_list:
                // Each TransInfo.Goods is copied field by field into a GoodsList2 for
                // GoodsListActivity. Two names differ: pack type goes to pk_name, and pnum goes to
                // jnum.
                List<GoodsList2> goodsList = new ArrayList<>();
                for (int i = 0; i < transGoods.size(); i++) {
                    GoodsList2 list2 = new GoodsList2();
                    list2.setName(transGoods.get(i).getName());
                    list2.setPro_num(transGoods.get(i).getPro_num());
                    list2.setY_num(transGoods.get(i).getY_num());
                    list2.setGood_type(transGoods.get(i).getGood_type());
                    list2.setPk_name(transGoods.get(i).getPack_type());
                    list2.setAccept_num(transGoods.get(i).getAccept_num());
                    list2.setWeight(transGoods.get(i).getWeight());
                    list2.setVolume(transGoods.get(i).getVolume());
                    list2.setJnum(transGoods.get(i).getPnum());
                    list2.setNum(transGoods.get(i).getNum());
                    list2.setTrans_type(transGoods.get(i).getTrans_type());
                    goodsList.add(list2);
                }
                GoodsListActivity.actionStart(this, goodsList);
                break;
            case R.id.layout_see_map:
                // Opens the track screen for this waybill id. The other arguments are fixed
                // values.
                OperationTrackActivity.actionStart(this, "2", waId, "1");
                break;
            case R.id.layout_hdqr:
                // Opens receipt confirmation for this waybill. The button is only visible for
                // status "14".
                ReceiptActivity.actionStart(this, waId, "1");
                break;
            case R.id.layout_reject:
                // The dialog gets the reject endpoint, the waybill id and the type "trans". The
                // request itself is made by the dialog.
                RejectDialog dialog = new RejectDialog(this, R.style.MyDialog,
                        BaseUrl.getInstance().rejectTransOrder(), waId, "trans");
                dialog.show();
                // The listener is attached after show(). That still comes before any tap, because
                // taps are handled later on the main thread. On confirm, this screen reports
                // result 1 and closes.
                dialog.setOnSureClickListener(new RejectDialog.OnSureClickListener() {
                    @Override
                    public void sureClick() {
                        setResult(1);
                        finish();
                    }
                });
                break;
            case R.id.layout_accept:
                // Accepts the waybill with the same token and id as the detail request.
                HttpUtil.createRequest(TAG, BaseUrl.getInstance().sureTransOrder())
                        .sureTransOrder(PreferenceUtils.getInstance().getUserToken(), waId)
                        .enqueue(new Callback<ApiResponse>() {
                            @Override
                            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                if (response.body() == null) {
                                    return;
                                }
                                // Only code 1 closes the screen, with result 1. Another code keeps
                                // it open with the server's message so the user can try again. A
                                // null body gives no feedback.
                                if (response.body().getCode() == 1) {
                                    ToastUtil.showToast("运单已确认");
                                    setResult(1);
                                    finish();
                                } else {
                                    ToastUtil.showToast(response.body().getMsg());
                                }
                            }

                            @Override
                            public void onFailure(Call<ApiResponse> call, Throwable t) {
                                ToastUtil.showToast("网络异常：运单确认失败");
                            }
                        });
                break;
        }
    }
}

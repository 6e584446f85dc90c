/*
 * Transport screen with three header tabs (sender, receiver, about me) that switch which of three
 * content panels is shown, plus entry rows that each open a separate activity. The view fields are
 * filled, and every click id in the annotation is routed to onViewClicked, by
 * TransportFragment_ViewBinding. The int field type remembers the selected tab so that a tap on
 * the already active tab changes nothing. Because type starts at 1 and no code here sets the
 * initial styling, the layout's starting state has to match the sender tab.
 */
package com.evnoto.dsgoods.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.activity.AboutMeOrderActivity;
import com.evnoto.dsgoods.activity.CheckActivity;
import com.evnoto.dsgoods.activity.ContractManagementAvtivity;
import com.evnoto.dsgoods.activity.FinanceManagerActivity;
import com.evnoto.dsgoods.activity.GoodsManagementActivity;
import com.evnoto.dsgoods.activity.LogManagementActivity;
import com.evnoto.dsgoods.activity.MyBillActivity;
import com.evnoto.dsgoods.activity.MyLogOrderActivity;
import com.evnoto.dsgoods.activity.MyReceiveOrderActivity;
import com.evnoto.dsgoods.activity.MyTransOrderActivity;
import com.evnoto.dsgoods.activity.ReceiverManagementActivity;
import com.evnoto.dsgoods.activity.createbill.FillBasicInformationActivity;

/**
 * 运输界面
 */

public class TransportFragment extends BaseFragment {

    /**
     * The three content panels use the layout_*2 ids, which are separate from the clickable tab
     * headers (layout_send and so on) that trigger switching; after any tab tap exactly one panel
     * is VISIBLE.
     */
    @BindView(R.id.layout_send2)
    LinearLayout layoutSend;
    @BindView(R.id.layout_receive2)
    LinearLayout layoutReceive;
    @BindView(R.id.layout_about2)
    LinearLayout layoutAbout;

    /**
     * Each tab has a title TextView and an indicator View. The selected tab gets text size 17 and
     * a visible indicator, and the other two get 14 and GONE.
     */
    @BindView(R.id.text)
    TextView tvSend;
    @BindView(R.id.view)
    View viewSend;

    @BindView(R.id.text2)
    TextView tvReceive;
    @BindView(R.id.view2)
    View viewReceive;

    @BindView(R.id.text3)
    TextView tvAbout;
    @BindView(R.id.view3)
    View viewAbout;

    /**
     * Read by the three tab cases to skip restyling when the tapped tab is already selected, and
     * written only at the end of a switch.
     */
    private int type=1;//1发货方2收货方3关于我

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_transport;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initDatas() {

    }


    /**
     * Handles fifteen ids. The three tab ids restyle views in place, and every other id starts an
     * activity using the host activity from getActivity() as context. Ids outside this list never
     * reach the method.
     */
    @OnClick({R.id.layout_send, R.id.layout_receive, R.id.layout_about, R.id.layout_order_manager, R.id.layout_bill_manager, R.id.layout_trans_manager, R.id.layout_goods_uphold, R.id.layout_log_manager, R.id.layout_receiver_uphold, R.id.layout_contract_manager, R.id.layout_check,R.id.layout_finance,R.id.layout_about_order,R.id.layout_receive_manager,R.id.layout_send_apply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_send:
                // Example: with type 2, tapping send sets tvSend to 17 and shows viewSend, shrinks
                // the other two titles to 14 and hides their indicators, shows layoutSend, hides
                // the other panels, and stores 1. A second tap on send then skips the whole block.
                if (type!=1){
                    tvSend.setTextSize(17);
                    viewSend.setVisibility(View.VISIBLE);
                    tvReceive.setTextSize(14);
                    viewReceive.setVisibility(View.GONE);
                    tvAbout.setTextSize(14);
                    viewAbout.setVisibility(View.GONE);

                    layoutSend.setVisibility(View.VISIBLE);
                    layoutReceive.setVisibility(View.GONE);
                    layoutAbout.setVisibility(View.GONE);

                    // Updated only after all six style changes and three panel changes, so type
                    // always names the tab whose styling is currently shown.
                    type=1;
                }
                break;
            case R.id.layout_receive:
                // Same pattern as the sender case, with receiver as the selected tab.
                if (type!=2){
                    tvReceive.setTextSize(17);
                    viewReceive.setVisibility(View.VISIBLE);
                    tvSend.setTextSize(14);
                    viewSend.setVisibility(View.GONE);
                    tvAbout.setTextSize(14);
                    viewAbout.setVisibility(View.GONE);

                    layoutReceive.setVisibility(View.VISIBLE);
                    layoutSend.setVisibility(View.GONE);
                    layoutAbout.setVisibility(View.GONE);

                    type=2;
                }
                break;
            case R.id.layout_about:
                // Same pattern, with about me as the selected tab.
                if (type!=3){
                    tvAbout.setTextSize(17);
                    viewAbout.setVisibility(View.VISIBLE);
                    tvSend.setTextSize(14);
                    viewSend.setVisibility(View.GONE);
                    tvReceive.setTextSize(14);
                    viewReceive.setVisibility(View.GONE);

                    layoutAbout.setVisibility(View.VISIBLE);
                    layoutSend.setVisibility(View.GONE);
                    layoutReceive.setVisibility(View.GONE);

                    type=3;
                }
                break;
            case R.id.layout_order_manager:
                //订单管理
                MyLogOrderActivity.actionStart(getActivity(),0,0,0);
                break;
            case R.id.layout_bill_manager:
                //账单管理
                MyBillActivity.actionStart(getActivity(),0);
                break;
            case R.id.layout_trans_manager:
                //运单管理
                MyTransOrderActivity.actionStart(getActivity(),0,0);
                break;
            case R.id.layout_goods_uphold:
                //货物维护
                GoodsManagementActivity.actionStart(getActivity());
                break;
            case R.id.layout_log_manager:
                //日志管理
                LogManagementActivity.actionStart(getActivity());
                break;
            case R.id.layout_receiver_uphold:
                //收货人维护
                ReceiverManagementActivity.actionStart(getActivity());
                break;
            case R.id.layout_contract_manager:
                //合同管理
                ContractManagementAvtivity.actionStart(getActivity());
                break;
            case R.id.layout_check:
                //对账
                CheckActivity.actionStart(getActivity());
                break;
            case R.id.layout_finance:
                //财务管理
                FinanceManagerActivity.actionStart(getActivity());
                break;
            case R.id.layout_about_order:
                //关于我的订单
                AboutMeOrderActivity.actionStart(getActivity());
                break;
            // The only entry here that passes a string argument to its start helper rather than
            // zero or more numbers.
            case R.id.layout_send_apply:
                //发货申请: a bill made step by step
                FillBasicInformationActivity.actionStart(getActivity(), "bill");
                break;
            case R.id.layout_receive_manager:
                //收货管理
                MyReceiveOrderActivity.actionStart(getActivity(),0);
                break;
            // Unreachable in practice, because only the ids in the annotation are wired to this
            // method.
            default:
                break;
        }
    }
}

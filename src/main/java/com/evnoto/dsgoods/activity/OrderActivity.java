/*
 * Shows per-province ticket counts, filtered by a province and city the user picks, with a
 * send/receive toggle. getData posts the current province and city ids and hands the returned list
 * to OrderAdapter with item, which decides whether rows show the send or the receiving count.
 * getAddress loads the area tree; its provinces fill sList, and cList is rebuilt from the chosen
 * province's children only when the province changed. Choosing from the bottom dialog updates ids
 * and labels and calls getData again. The city picker needs a province first, and both pickers
 * show empty lists until getAddress has succeeded.
 */
package com.evnoto.dsgoods.activity;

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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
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
import com.evnoto.dsgoods.entity.Area;
import com.evnoto.dsgoods.entity.CarAndWay;
import com.evnoto.dsgoods.entity.OrderItem;
import com.evnoto.dsgoods.tools.PreferenceUtils;
import com.evnoto.dsgoods.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class OrderActivity extends BaseActivity {
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.tv_receive)
    TextView tvReceive;
    @BindView(R.id.tv_all_order_num)
    TextView tvAllNum;
    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    @BindView(R.id.tv_province)
    TextView tvProvince;
    @BindView(R.id.tv_city)
    TextView tvCity;
    public static void actionStart(Activity activitey){
        Intent intent=new Intent(activitey,OrderActivity.class);
        activitey.startActivity(intent);
    }
    private OrderAdapter orderAdapter;
    /**
     * 1 selects the send tab and 2 the receive tab; passed to the adapter as its type.
     */
    private int item=1;
    /**
     * Index of the chosen province in sList. It is reused on provinceList because sList was filled
     * in the same order.
     */
    private int pos=0;
    private Area area;
    /**
     * Province and city ids sent with getData; both are empty until picked, and city is reset
     * whenever the province changes.
     */
    private String province="";
    /**
     * Province id for which cList was last built, used to skip rebuilding it.
     */
    private String sp="";
    private String city="";
    private List<CarAndWay> sList=new ArrayList<>();
    private List<CarAndWay> cList=new ArrayList<>();
    private List<Area.DataBean> provinceList=new ArrayList<>();
    private List<Area.DataBean.ChildrenBeanX> cityList=new ArrayList<>();

    @Override
    protected int attachLayoutRes(){
        return R.layout.activity_order;
    }

    @Override
    protected void initTitle(){ }

    @Override
    protected void initViews(){
        orderAdapter=new OrderAdapter(this);
        rvOrder.setLayoutManager(new LinearLayoutManager(this));
        rvOrder.setAdapter(orderAdapter);
    }

    @Override
    protected void initDatas(){
        getData();
        getAddress();
    }
    /**
     * Replaced by reference in getData, so tab switches re-send whichever list last arrived
     * without a new request.
     */
    List<OrderItem.Order> orderList=new ArrayList<>();
    public void getData(){
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().getOrderList()).getOrderList(PreferenceUtils.getInstance().getUserToken(), province, city).enqueue(new Callback<ApiResponse<OrderItem>>() {
            @Override
            public void onResponse(Call<ApiResponse<OrderItem>> call, Response<ApiResponse<OrderItem>> response) {
                if (response.body()==null){
                    ToastUtil.showToast("网络异常:获取数据失败");
                    return;
                }
                if (response.body().getCode()==1){
                    // Empties the list the adapter currently holds, then the next lines swap in
                    // the response's list instance.
                    orderList.clear();
                    // The total is shown with the unit appended, e.g. 12 becomes "12票".
                    tvAllNum.setText(response.body().getData().getNum()+"票");
                    orderList=response.body().getData().getList();
                    orderAdapter.setDatas(orderList,item);
                }else {
                    ToastUtil.showToast(response.body().getMsg());
                }

            }

            @Override
            public void onFailure(Call<ApiResponse<OrderItem>> call, Throwable t) {
                ToastUtil.showToast("网络异常:获取数据失败");
            }
        });
    }
    public void getAddress(){
        HttpUtil.createRequest(BaseUrl.getInstance().getArea()).getArea(PreferenceUtils.getInstance().getUserToken()).enqueue(new Callback<Area>() {
            @Override
            public void onResponse(Call<Area> call, Response<Area> response) {
                if (response.body() == null) {
                    // A null body is routed to onFailure wrapped in an HttpException, so it shows
                    // the same address-failure toast.
                    onFailure(call, new HttpException(response));
                    return;
                }
                area=response.body();
                if (area==null){
                    ToastUtil.showToast("网络异常:获取地址失败");
                    return;
                }
                if (area.getCode()==1){
                    provinceList=area.getData();
                    // Each province is copied into a CarAndWay with id and name, keeping
                    // provinceList order so dialog positions map back through pos.
                    for (int i = 0; i <provinceList.size() ; i++) {
                        CarAndWay carAndWay=new CarAndWay();
                        carAndWay.setId(provinceList.get(i).getId());
                        carAndWay.setName(provinceList.get(i).getName());
                        sList.add(carAndWay);
                    }
                }else {
                    ToastUtil.showToast(area.getMsg());
                }
            }

            @Override
            public void onFailure(Call<Area> call, Throwable t) {
                ToastUtil.showToast("网络异常:获取地址失败");
            }
        });
    }

    @OnClick({R.id.iv_finish, R.id.tv_send, R.id.tv_receive, R.id.layout_province, R.id.layout_city})
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.iv_finish:
                finish();
                break;
            case R.id.tv_send:
                // Acts only when switching tabs; tapping the active tab does nothing. Colors swap
                // and rows are redrawn from the cached orderList.
                if (item!=1){
                    tvSend.setTextColor(getResources().getColor(R.color.colorWhite));
                    tvSend.setBackgroundResource(R.color.colorMain);
                    tvReceive.setTextColor(getResources().getColor(R.color.colorFF999));
                    tvReceive.setBackgroundResource(R.color.colorWhite);
                    item = 1;
                    orderAdapter.setDatas(orderList,item);
                }

                break;
            case R.id.tv_receive:
                if (item!=2){
                    tvReceive.setTextColor(getResources().getColor(R.color.colorWhite));
                    tvReceive.setBackgroundResource(R.color.colorMain);
                    tvSend.setTextColor(getResources().getColor(R.color.colorFF999));
                    tvSend.setBackgroundResource(R.color.colorWhite);
                    item = 2;
                    orderAdapter.setDatas(orderList,item);
                }
                break;
            case R.id.layout_province:
                showBottom("1",sList);
                break;
            case R.id.layout_city:
                // The city picker is blocked until a province id exists.
                if (province.equals("")){
                    ToastUtil.showToast("请先选择省份");
                    return;
                }
                // Cities are rebuilt only when the province changed since the last build. For
                // example, picking province A builds A's cities, reopening reuses them, and
                // picking B triggers a rebuild from provinceList.get(pos).
                if (!province.equals(sp)){
                    sp=province;
                    cList.clear();
                    cityList=provinceList.get(pos).getChildren();
                    for (int i = 0; i <cityList.size() ; i++) {
                        CarAndWay carAndWay=new CarAndWay();
                        carAndWay.setId(cityList.get(i).getId());
                        carAndWay.setName(cityList.get(i).getName());
                        cList.add(carAndWay);
                    }
                }
                showBottom("2",cList);
                break;
        }

    }
    /**
     * Opens a full-width bottom dialog listing names; type "1" means the province list and any
     * other value means the city list.
     */
    public void showBottom(String type,List<CarAndWay> list){
       Dialog bottomDialog=new Dialog(this,R.style.DialogTheme);
       bottomDialog.setContentView(R.layout.popup_bottom_dialog);
       Window window=bottomDialog.getWindow();
       window.setGravity(Gravity.BOTTOM);
       window.setWindowAnimations(R.style.popup_bottom_anim);
       window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
       bottomDialog.show();

    ImageView iv_dismiss=bottomDialog.findViewById(R.id.iv_dismiss);
    ListView listView=bottomDialog.findViewById(R.id.listView);
    ListAdapter listAdapter=new ListAdapter(this,list);
    listView.setAdapter(listAdapter);
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Choosing a province clears the city id and label, so a city from the previous
            // province is not sent with the new one.
            if (type.equals("1")) {
                pos=position;
                province = sList.get(position).getId();
                tvProvince.setText(sList.get(position).getName());
                city="";
                tvCity.setText("");
                // Reloads right away, filtered by province only until a city is chosen.
                getData();
            }else {
                city=cList.get(position).getId();
                tvCity.setText(cList.get(position).getName());
                getData();
            }
            // Every pick closes the dialog after the reload has been requested.
            bottomDialog.dismiss();
        }
    });
    iv_dismiss.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            bottomDialog.dismiss();
        }
    });
    }
    /**
     * Adapter for the dialog's ListView, showing each entry's name; item ids are just positions.
     */
    private class ListAdapter extends BaseAdapter {
        private Context context;
        private List<CarAndWay> mList=new ArrayList<>();
        public ListAdapter(Context context,List<CarAndWay> mList){
            this.context=context;
            this.mList=mList;
        }
        @Override
        public int getCount() { return mList.size(); }
        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates a row only when no recycled view is offered, and keeps its holder in the
            // view tag for reuse.
            if (convertView==null){
                holder=new ViewHolder();
                convertView= LayoutInflater.from(context).inflate(R.layout.item_goods_type2,parent,false);
                holder.tvName=convertView.findViewById(R.id.tv_name);
                convertView.setTag(holder);
            }else {
                holder=(ViewHolder)convertView.getTag();
            }
            holder.tvName.setText(mList.get(position).getName());
            return convertView;
        }
        class ViewHolder{
            TextView tvName;
        }
    }
    /**
     * RecyclerView adapter for order rows. setDatas swaps both the list reference and the count
     * type, then redraws everything.
     */
    public static class OrderAdapter extends RecyclerView.Adapter{
        private List<OrderItem.Order> datas=new ArrayList<>();
        private Context context;
        private OnItemClickListener mOnItemClickListener;
        /**
         * Starts at 0; any value other than 1 makes rows show the receiving count.
         */
        private int type=0;
        public OrderAdapter(Context context){
            this.context=context;
        }

        public void setDatas(List<OrderItem.Order> datas,int type){
            this.datas=datas;
            this.type=type;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
            View view=LayoutInflater.from(context).inflate(R.layout.item_car,parent,false);
            return new ViewHolder(view);
        }
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
            final ViewHolder mHolder=(ViewHolder) holder;
            // A click listener is attached only if one was registered before this row is bound.
            if (mOnItemClickListener!=null){
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onItemClick("id");
                    }
                });
            }
            mHolder.tvProvince.setText(datas.get(position).getProvince());
            // Type 1 shows the send count and anything else the receiving count, each followed by
            // "票".
            if (type==1){
                mHolder.tvNum.setText(datas.get(position).getSend_num()+"票");
            }else {
                mHolder.tvNum.setText(datas.get(position).getReceiving_num()+"票");
            }

        }
        @Override
        public int getItemCount() { return datas.size();}
        /**
         * Row views are bound by ButterKnife from the item_car layout in the constructor.
         */
        public class  ViewHolder extends RecyclerView.ViewHolder{
            @BindView(R.id.tv_car)
            TextView tvProvince;
            @BindView(R.id.tv_car_num)
            TextView tvNum;
            public ViewHolder(View itemView){
                super(itemView);
                ButterKnife.bind(this,itemView);
            }
        }
        public interface OnItemClickListener{
            void onItemClick(String address);
        }

        public void setOnItemClickListener (OnItemClickListener mOnItemClickListener){
            this.mOnItemClickListener =mOnItemClickListener ;
        }
    }
}

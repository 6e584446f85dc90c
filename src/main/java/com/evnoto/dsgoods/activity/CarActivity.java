/*
 * Shows a list of vehicle entries in a RecyclerView and lets the user pick a province and then a
 * city from bottom dialogs. The list is fetched in one of two query modes held in item. initDatas
 * starts two independent requests. One returns the car list, which replaces carList and is handed
 * to CarAdapter. The other returns the area tree, whose top level is copied into sList. Opening
 * the city dialog builds cList from the children of the province at index pos, rebuilding only
 * when the selected province differs from sp. Picking a province resets the chosen city.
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
import android.view.WindowManager;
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
import com.evnoto.dsgoods.entity.Area;
import com.evnoto.dsgoods.entity.Car;
import com.evnoto.dsgoods.entity.CarAndWay;
import com.evnoto.dsgoods.tools.PreferenceUtils;
import com.evnoto.dsgoods.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class CarActivity extends BaseActivity {


    @BindView(R.id.rv_car)
    RecyclerView rvCar;
    @BindView(R.id.tv_province)
    TextView tvProvince;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_car_length)
    TextView tvLength;
    @BindView(R.id.tv_car_type)
    TextView tvType;
    private int item = 1; //1：按车长查询；2：按车型查询
    private CarAdapter carAdapter;
    /**
     * Last successful area response; its data is the same list object assigned to provinceList.
     */
    private Area area;
    /**
     * Selected province id; an empty string means nothing is chosen yet, which the city row checks
     * before opening.
     */
    private String province = "";
    private String city = "";
    /**
     * Province id that cList was last built for; empty until the city dialog is first opened.
     */
    private String sp = "";
    /**
     * Index of the selected province in sList, which also indexes provinceList because sList is
     * built from it in the same order.
     */
    private int pos = 0;

    /**
     * Same object that CarAdapter holds after setDatas, so it is refilled in place rather than
     * replaced.
     */
    private List<Car.Bean> carList = new ArrayList<Car.Bean>();
    private List<CarAndWay> sList = new ArrayList<CarAndWay>();
    private List<CarAndWay> cList = new ArrayList<CarAndWay>();
    private List<Area.DataBean> provinceList = new ArrayList<Area.DataBean>();
    private List<Area.DataBean.ChildrenBeanX> cityList = new ArrayList<Area.DataBean.ChildrenBeanX>();

    public static void actionStart(Activity activity) {
        activity.startActivity(new Intent(activity, CarActivity.class));
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_car;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initViews() {
        // The adapter is attached before initDatas sends requests, so getData's callback always
        // finds carAdapter set.
        carAdapter = new CarAdapter(this);
        rvCar.setLayoutManager(new LinearLayoutManager(this));
        rvCar.setAdapter(carAdapter);
    }

    @Override
    protected void initDatas() {
        // The two requests run in parallel and may finish in either order; neither depends on the
        // other.
        getData();
        getAddress();
    }

    public void getData(){
        // The current item value is sent as the query mode, so each mode switch asks the server
        // again.
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().getCarList() ).getCarList(PreferenceUtils.getInstance().getUserToken(),item).enqueue(new Callback<Car>() {
            @Override
            public void onResponse(Call<Car> call, Response<Car> response) {
                if (response.body() == null) {
                    ToastUtil.showToast("网络异常：获取车辆信息失败");
                    return;
                }
                if (response.body().getCode()==1){
                    // Clearing and refilling, then passing the same list, keeps the adapter's
                    // reference valid and redraws it once with the new rows.
                    carList.clear();
                    carList.addAll(response.body().getData());
                    carAdapter.setDatas(carList);
                }else {
                    ToastUtil.showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<Car> call, Throwable t) {
                ToastUtil.showToast("网络异常：获取车辆信息失败");
            }
        });
    }

    public void getAddress(){
        HttpUtil.createRequest(BaseUrl.getInstance().getArea()).getArea(PreferenceUtils.getInstance().getUserToken())
                .enqueue(new Callback<Area>() {
                    @Override
                    public void onResponse(Call<Area> call, Response<Area> response) {
                        if (response.body() == null) {
                            // A null body is sent to onFailure so it shows the same
                            // address-failure toast.
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        area = response.body();
                        if (area == null) {
                            ToastUtil.showToast("网络异常:获取地址失败");
                            return;
                        }
                        if (area.getCode()==1){
                            // sList is appended to and never cleared; it is filled once here, from
                            // initDatas.
                            provinceList = area.getData();
                            for (int i=0;i<provinceList.size();i++){
                                CarAndWay s = new CarAndWay();
                                s.setId(provinceList.get(i).getId());
                                s.setName(provinceList.get(i).getName());
                                sList.add(s);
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

    /**
     * Click handler for the back icon, the province and city rows, and the two mode tabs, told
     * apart by view id.
     */
    @OnClick({R.id.iv_finish, R.id.layout_province, R.id.layout_city,R.id.tv_car_length,R.id.tv_car_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.layout_province:
                // If the area request has not finished yet, sList is empty and the dialog opens
                // with no rows.
                showBottom("1",sList);
                break;
            case R.id.layout_city:
                if (province.equals("")){
                    ToastUtil.showToast("请先选择省份");
                }else {
                    // Rebuilds only when the province has changed: pick A and open city to build
                    // A's list with sp = A; reopening reuses it; picking B triggers a rebuild.
                    if (!province.equals(sp)){
                        sp = province;
                        cityList.clear();
                        cList.clear();
                        // A copy of the chosen province's children, taken from provinceList at
                        // pos, which the province dialog set.
                        cityList = new ArrayList<Area.DataBean.ChildrenBeanX>(provinceList.get(pos).getChildren());
                        for (int i=0;i<cityList.size();i++){
                            CarAndWay a = new CarAndWay();
                            a.setId(cityList.get(i).getId());
                            a.setName(cityList.get(i).getName());
                            cList.add(a);
                        }
                    }
                    showBottom("2",cList);
                }
                break;
            case R.id.tv_car_length:
                // Clicking the tab that is already active does nothing; otherwise the two tabs
                // swap colours to mark the active mode and the list is fetched again.
                if (item!=1){
                    tvLength.setTextColor(getResources().getColor(R.color.colorWhite));
                    tvLength.setBackgroundResource(R.color.colorMain);
                    tvType.setTextColor(getResources().getColor(R.color.colorFF999));
                    tvType.setBackgroundResource(R.color.colorWhite);
                    item = 1;
                    getData();
                }
                break;
            case R.id.tv_car_type:
                if (item!=2){
                    tvType.setTextColor(getResources().getColor(R.color.colorWhite));
                    tvType.setBackgroundResource(R.color.colorMain);
                    tvLength.setTextColor(getResources().getColor(R.color.colorFF999));
                    tvLength.setBackgroundResource(R.color.colorWhite);
                    item = 2;
                    getData();
                }
                break;
        }
    }

    /**
     * num "1" means the dialog picks a province and any other value means it picks a city; list
     * supplies the rows shown.
     */
    public void showBottom(String num, List<CarAndWay> list){
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);// Create custom Dialog
        dialog.setContentView(R.layout.popup_bottom_dialog);// 设置布局
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.popup_bottom_anim);  //添加动画
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show(); //显示对话框
        ImageView ivDismiss = (ImageView)dialog.findViewById(R.id.iv_dismiss);
        ListView listView = (ListView)dialog.findViewById(R.id.listView);
        ListAdapter listAdapter = new ListAdapter(CarActivity.this,list);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped index i addresses the list the dialog shows: sList for provinces,
                // cList for cities.
                if (num.equals("1")){
                    pos = i;
                    // The city is cleared because city ids belong to the province that was chosen
                    // before.
                    province = sList.get(i).getId();
                    tvProvince.setText(sList.get(i).getName());
                    city = "";
                    tvCity.setText("");
                }else {
                    city = cList.get(i).getId();
                    tvCity.setText(cList.get(i).getName());
                }
                dialog.dismiss();
            }
        });
        ivDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Simple row adapter for the bottom dialog, showing only each entry's name.
     */
    private class ListAdapter extends BaseAdapter {

        private Context context;//上下文
        private List<CarAndWay> mList;//Item列布局类做为一个JavaBean对象的集合

        /**
         * Keeps the caller's list itself rather than a copy; the ArrayList made on the first line
         * is replaced immediately.
         */
        public ListAdapter(Context context, List<CarAndWay> list) {
            this.mList = new ArrayList<CarAndWay>();
            this.context = context;
            this.mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();//返回数组的长度
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Recycled rows keep their ViewHolder in the view tag, so tv_name is looked up only when a
         * row is first inflated.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_goods_type2, parent, false);
                viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tvName.setText(mList.get(position).getName());
            return convertView;
        }

        class ViewHolder {
            TextView tvName;
        }

    }

    /**
     * Shows the type and value of each Car.Bean; it starts with an empty list until setDatas is
     * called.
     */
    public static class CarAdapter extends RecyclerView.Adapter {
        private List<Car.Bean> datas = new ArrayList<Car.Bean>(); //List集合,list来自于一个bean.class
        private Context context;

        public CarAdapter(Context context) {
            this.context = context;
        }

        /**
         * Stores the given list itself and redraws every row; callers that change that list later
         * must call this again to refresh.
         */
        public void setDatas(List<Car.Bean> datas) {
            this.datas = datas;
            this.notifyDataSetChanged();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_car)
            TextView tvCar;
            @BindView(R.id.tv_car_num)
            TextView tvCarNum;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_car, parent, false);
            return new ViewHolder(view);
        }

        /**
         * A row gets a click listener only if one was set before it was bound, and the click
         * always reports the literal string "id" rather than data from the row.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            // 条目点击事件
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onItemClick("id");
                    }
                });
            }
            // Type fills tv_car and val fills tv_car_num for the entry at this position.
            viewHolder.tvCar.setText(datas.get(position).getType());
            viewHolder.tvCarNum.setText(datas.get(position).getVal());
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        //1 定义接口
        public interface OnItemClickListener {
            /**
             * Callback for row taps, which receives the string passed by onBindViewHolder.
             */
            void onItemClick(String id);
        }

        //2 编写set方法
        private OnItemClickListener mOnItemClickListener;

        /**
         * Rows bound before this call get the listener only when they are bound again.
         */
        public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
            this.mOnItemClickListener = mOnItemClickListener;
        }


    }
}

/*
 * Lets the user pick a cargo kind (ordinary, cold-chain, or one of nine dangerous classes shown in
 * a collapsible list) and hands the chosen name and id back to the caller. The caller starts it
 * through actionStartForResult with the current id, and initDatas reads that id, preselects the
 * matching icon or list row, and builds the nine rows with ids 88 to 96. The icon clicks, the row
 * clicks and option all write the shared fields goodsType, goodsTypeId and locate, so the last
 * pick wins. The confirm button's commit sends those two fields back as the result and closes the
 * screen.
 */
package com.evnoto.dsgoods.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.entity.CarAndWay;
import com.evnoto.dsgoods.tools.TitleManger;

import java.util.ArrayList;
import java.util.List;

public class GoodsTypeActivity extends BaseActivity {
    @BindView(R.id.lv_danger)
    ListView listDanger;
    @BindView(R.id.iv_normal)
    ImageView ivNormal;
    @BindView(R.id.iv_cold)
    ImageView ivCold;
    @BindView(R.id.iv_danger)
    ImageView ivDanger;

    private ListViewAdapter adapter;
    /**
     * Index of the selected dangerous row; row indices run 0..8, so 99 means no row is selected,
     * which option tests with locate < 99.
     */
    private int locate = 99; //用于 记录点击的item
    private String goodsType = "";
    private String goodsTypeId = "";
    private List<CarAndWay> goodsList = new ArrayList<>();
    /**
     * Position i in this array becomes row id 88 + i, so index 2 ("第3类 易燃液体") gets id "90".
     */
    private String[] goodsTypeNames = {"第1类 爆炸品", "第2类 压缩气体和液化气体", "第3类 易燃液体", "第4类 易燃固体、易燃物品、遇湿易燃物品", "第5类 氧化剂有机过氧化物", "第6类 毒性品和感染性物品", "第7类 放射性物质", "第8类 腐蚀性物质", "第9类 其他危险品"};

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_goods_type;
    }

    /**
     * Uses request code 1014. typeId is the preselected kind, and "" preselects nothing; the
     * caller reads the "goodsType" and "goodsTypeId" extras from the result.
     */
    public static void actionStartForResult(Activity context, String typeId) {
        Intent intent = new Intent(context, GoodsTypeActivity.class);
        intent.putExtra("id", typeId);
        context.startActivityForResult(intent, 1014);
    }

    @Override
    protected void initTitle() {
        TitleManger titleManger = TitleManger.getInsetance();
        titleManger.setContext(this);
        titleManger.setTitle("货物种类");
        titleManger.setBack();
    }

    @Override
    protected void initViews() {
        // initDatas calls adapter.setData, so the adapter must exist before initDatas runs.
        adapter = new ListViewAdapter(this);
        listDanger.setAdapter(adapter);
    }

    @Override
    protected void initDatas() {
        goodsTypeId = getIntent().getStringExtra("id");
        // Any id other than 85 or 86, including a dangerous-class id, opens the list so the
        // preselected row is visible; the row itself is marked in the loop below.
        if (!"".equals(goodsTypeId)) {
            //goodsTypeId == 88,89,90,91,92,93,94,95,96,一共9种
            if (goodsTypeId.equals("85")) {
                goodsType = "普通货物";
                ivNormal.setSelected(true);
            } else if (goodsTypeId.equals("86")) {
                goodsType = "冷链货物";
                ivCold.setSelected(true);
            } else {
                listDanger.setVisibility(View.VISIBLE);
            }
        }
        for (int i = 0; i < goodsTypeNames.length; i++) {
            CarAndWay carAndWay = new CarAndWay();
            // i = 0 gives "88" and i = 8 gives "96".
            carAndWay.setId(88 + i + "");
            carAndWay.setName(goodsTypeNames[i]);

            // On a match the row is flagged, locate records its index and goodsType becomes
            // "危险品货物, " plus the class name; for "85" or "86" no row matches, so the name set
            // above stays.
            if (!"".equals(goodsTypeId) && goodsTypeId.equals((88 + i) + "")) {
                carAndWay.setSelect(true);
                locate = i;
                goodsType = "危险品货物, " + goodsTypeNames[i];
            }
            goodsList.add(carAndWay);
        }
        adapter.setData(goodsList);
    }

    @OnClick({R.id.iv_normal, R.id.iv_cold, R.id.iv_danger, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_normal:
                goodsType = "普通货物";
                goodsTypeId = "85";
                ivNormal.setSelected(true);
                ivCold.setSelected(false);
                // The result fields are already overwritten above, and option then clears any
                // previously chosen dangerous row so only one kind shows as selected.
                option();
                break;
            case R.id.iv_cold:
                goodsType = "冷链货物";
                goodsTypeId = "86";
                ivNormal.setSelected(false);
                ivCold.setSelected(true);
                option();
                break;
            case R.id.iv_danger:
                // This only shows or hides the list and changes neither goodsType nor goodsTypeId,
                // so choosing a dangerous class requires tapping a row.
                if (listDanger.getVisibility() == View.GONE) {
                    listDanger.setVisibility(View.VISIBLE);
                } else {
                    listDanger.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_sure:
                commit();
                break;
        }
    }

    /**
     * 点击普通、冷链之后，要把ListView的条目选中状态重置
     */
    public void option(){
        if(locate < 99){
            // Clears the row flag and resets the sentinel, then setData redraws the list so that
            // row's check icon turns off.
            goodsList.get(locate).setSelect(false);
            locate = 99;
            adapter.setData(goodsList);
        }
    }

    /**
     * Sends result code 1 with whatever the fields hold now; if nothing was tapped, these are the
     * initDatas values, e.g. an incoming "" returns "" for both.
     */
    public void commit() {
        Intent intent = new Intent();
        intent.putExtra("goodsType", goodsType);
        intent.putExtra("goodsTypeId", goodsTypeId);
        setResult(1, intent);
        finish();
    }

    /**
     * ListView适配器
     */
    public class ListViewAdapter extends BaseAdapter {

        private List<CarAndWay> mList = new ArrayList<>();
        private Context mContext;

        public ListViewAdapter(Context context) {
            mContext = context;
        }

        /**
         * Keeps the caller's list reference rather than a copy, so flags changed by the activity
         * through goodsList and by the row click act on the same objects.
         */
        public void setData(List<CarAndWay> list) {
            mList = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is simply its position.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                // A row view is inflated only when none is recycled; its child views are cached in
                // a ViewHolder tag for reuse.
                convertView = LayoutInflater.from(GoodsTypeActivity.this).inflate(R.layout.item_popup_bottom_car_and_way, parent, false);
                viewHolder.tvName = convertView.findViewById(R.id.tv_name);
                viewHolder.ivSelect = convertView.findViewById(R.id.iv_select);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // The listener is replaced on every getView call and captures the current position, so
            // a recycled row's icon always acts on the row it now shows.
            viewHolder.ivSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ivNormal.setSelected(false);
                    ivCold.setSelected(false);
                    // Selects only the tapped row and clears every other, after turning off both
                    // icons, then records its id, composed name and index before setData redraws.
                    for (int i = 0; i < mList.size(); i++) {
                        if (i == position) {
                            mList.get(i).setSelect(true);
                            goodsTypeId = mList.get(i).getId();
                            goodsType = "危险品货物, " + mList.get(i).getName();
                            locate = i;
                        } else {
                            mList.get(i).setSelect(false);
                        }
                    }
                    setData(mList);

                }
            });

            viewHolder.tvName.setText(mList.get(position).getName());
            // The row icon's selected state mirrors the row's isSelect flag, so both branches are
            // needed to reset recycled views.
            if (mList.get(position).isSelect()) {
                viewHolder.ivSelect.setSelected(true);
            } else {
                viewHolder.ivSelect.setSelected(false);
            }

            return convertView;
        }

        public class ViewHolder {

            TextView tvName;
            ImageView ivSelect;

        }
    }

}

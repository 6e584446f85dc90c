/*
 * Lists abnormal-report records handed over by the caller. actionStart copies the list into an
 * ArrayList so it can travel as a Serializable intent extra. initViews casts it back and attaches
 * StatusAdapter, which reads abnormalList directly and shows one row per record with its creation
 * time and content. The empty view appears when there are no records.
 */
package com.evnoto.dsgoods.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.entity.BillInfo;
import com.evnoto.dsgoods.tools.TitleManger;

import java.util.ArrayList;
import java.util.List;

/**
 * 上报信息：提单或运单的异常上报记录，由订单详情传入
 */
public class StatusActivity extends BaseActivity {
    /**
     * Replaced in initViews by the list from the intent. The adapter reads this field, not a copy.
     */
    private List<BillInfo.Abnormal> abnormalList = new ArrayList<>();

    public static void actionStart(Activity activity, List<BillInfo.Abnormal> list) {
        Intent intent = new Intent(activity, StatusActivity.class);
        // putExtra needs a Serializable, and ArrayList is one. Every record in it must also be
        // serializable for the extra to be stored.
        intent.putExtra("list", new ArrayList<>(list));
        activity.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_status;
    }

    @Override
    protected void initTitle() {
        TitleManger insetance = TitleManger.getInsetance();
        insetance.setContext(this);
        insetance.setTitle("上报信息");
        insetance.setBack();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initViews() {
        // The cast matches the ArrayList of records that actionStart puts under "list".
        abnormalList = (List<BillInfo.Abnormal>) getIntent().getSerializableExtra("list");
        ListView listView = (ListView) findViewById(R.id.lv_status);
        // ListView shows tv_empty instead of rows whenever the adapter's count is 0.
        listView.setEmptyView(findViewById(R.id.tv_empty));
        listView.setAdapter(new StatusAdapter(this));
    }

    @Override
    protected void initDatas() {
    }

    /**
     * An inner class, so it reads the activity's current abnormalList. That field is assigned
     * before setAdapter.
     */
    private class StatusAdapter extends BaseAdapter {
        private Context context;

        StatusAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return abnormalList.size();
        }

        @Override
        public Object getItem(int position) {
            return abnormalList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused and only a new one is inflated. Both texts are set on every
            // call, so a reused row never keeps an earlier record's values.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_status, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.tv_time)).setText(abnormalList.get(position).getCreate_time());
            ((TextView) convertView.findViewById(R.id.tv_content)).setText(abnormalList.get(position).getContent());
            return convertView;
        }
    }
}

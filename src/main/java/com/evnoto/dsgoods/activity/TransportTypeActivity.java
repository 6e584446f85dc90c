/*
 * Screen for choosing one transport style and one transport type from server presets, then
 * returning both names and ids to the caller. The caller's ids arrive as extras, and once the
 * presets load the matching entries are marked selected, or the first entry of each list when no
 * id was given. A horizontal RecyclerView (StyleAdapter) shows styles as check boxes and a
 * ListView (ListViewAdapter) shows types. A tap in either list selects just that entry, writes its
 * id and name into the activity fields and redraws the list. commit returns the four fields with
 * result code 1 but refuses while transType is empty.
 */
package com.evnoto.dsgoods.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import retrofit2.Response;

public class TransportTypeActivity extends BaseActivity {

    /**
     * The caller should match this request code when it receives the result.
     */
    public static final int REQUEST_CODE_TRANS_TYPE = 1007;
    /**
     * Current selection, seeded from the extras and the preset response, then changed by taps and
     * read by commit; an empty string means nothing is chosen yet.
     */
    private String transStyleId = "";
    private String transStyle = "";
    private String transTypeId = "";
    private String transType = "";

    private List<Remarks.Style> styleList = new ArrayList<>();
    private List<Remarks.Type> typeList = new ArrayList<>();

    @BindView(R.id.rv_trans_type)
    RecyclerView rvType;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.lv_type)
    ListView listType;
    private StyleAdapter styleAdapter;
    private ListViewAdapter listAdapter;

    public static void actionStartForResult(Activity context
            , String style, String type) {
        Intent intent = new Intent(context, TransportTypeActivity.class);
        intent.putExtra("tStyle", style);
        intent.putExtra("tType", type);
        context.startActivityForResult(intent, REQUEST_CODE_TRANS_TYPE);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_transport_type;
    }

    @Override
    protected void initTitle() {
        TitleManger insetance = TitleManger.getInsetance();
        insetance.setContext(this);
        insetance.setTitle("运输类型");
        insetance.setBack();
    }

    @Override
    protected void initViews() {
        // Only ids are passed in; the matching names are filled once the presets arrive.
        transStyleId = getIntent().getStringExtra("tStyle");
        transTypeId = getIntent().getStringExtra("tType");

        styleAdapter = new StyleAdapter(this);
        // Styles scroll sideways in a single row.
        rvType.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvType.setAdapter(styleAdapter);
        listAdapter = new ListViewAdapter(this);
        listType.setAdapter(listAdapter);
    }

    @Override
    protected void initDatas() {
        //获取运输预置信息
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().getLogOrderPreviewInfo()).getLogOrderPreviewInfo(PreferenceUtils.getInstance().getUserToken()).
                enqueue(new retrofit2.Callback<ApiResponse<Remarks>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<Remarks>> call, Response<ApiResponse<Remarks>> response) {
                        // Retrofit leaves the body null for non-success HTTP statuses, so those
                        // get the same toast as a transport failure.
                        if (response.body() == null) {
                            ToastUtil.showToast("网络异常:获取预置信息失败");
                            return;
                        }
                        if (response.body().getCode() == 1) {

                            // When no style id was given, the first entry becomes the default, so
                            // the list must hold at least one style.
                            styleList = response.body().getData().getTrans_style();
                            if ("".equals(transStyleId)) {
                                styleList.get(0).setSelect(true);
                                transStyleId = styleList.get(0).getId();
                                transStyle = styleList.get(0).getName();
                            } else {
                                // Each entry whose id equals transStyleId is marked; if none
                                // matches, nothing is selected and transStyle stays empty.
                                for (int i = 0; i < styleList.size(); i++) {
                                    if (styleList.get(i).getId().equals(transStyleId)) {
                                        styleList.get(i).setSelect(true);
                                        transStyle = styleList.get(i).getName();
                                    }
                                }
                            }
                            styleAdapter.setData(styleList);

                            typeList = response.body().getData().getTrans_type();
                            // Types follow the same rule as styles; an unmatched id leaves
                            // transType empty, so commit refuses until the user taps a type.
                            if ("".equals(transTypeId)) {
                                typeList.get(0).setSelect(true);
                                transTypeId = typeList.get(0).getId();
                                transType = typeList.get(0).getName();
                            } else {
                                for (int i = 0; i < typeList.size(); i++) {
                                    if (typeList.get(i).getId().equals(transTypeId)) {
                                        typeList.get(i).setSelect(true);
                                        transType = typeList.get(i).getName();
                                    }
                                }
                            }
                            listAdapter.setData(typeList);
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<Remarks>> call, Throwable t) {
                        ToastUtil.showToast("网络异常:获取预置信息失败");
                    }
                });

    }

    @OnClick({R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                commit();
                break;
            default:
                break;
        }
    }

    public void commit() {
        // Only the type is checked, so an empty transStyle can still be returned.
        if ("".equals(transType)) {
            ToastUtil.showToast("请选择货物运输类型");
        } else {
            Intent intent = new Intent();
            intent.putExtra("transStyle", transStyle);
            intent.putExtra("transStyleId", transStyleId);
            intent.putExtra("transType", transType);
            intent.putExtra("transTypeId", transTypeId);
            // The result code is 1, not RESULT_OK, so the caller has to check for 1.
            setResult(1, intent);
            finish();
        }
    }


    /**
     * Shows the style entries and writes each tap back to the activity's transStyleId and
     * transStyle. It is an inner class so it can reach those fields and rvType.
     */
    public class StyleAdapter extends RecyclerView.Adapter {

        private Context context;
        private List<Remarks.Style> mList = new ArrayList<>();

        public StyleAdapter(Context context) {
            this.context = context;
        }

        public void setData(List<Remarks.Style> mList) {
            this.mList = mList;
            // Redraws every row; the tap handlers pass the same list again only to refresh the
            // check states.
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_rv_check_box, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            mList.get(position).getId();
            String name = mList.get(position).getName();
            viewHolder.checkBox.setText(name);
            // A new listener is set on each bind, so a recycled holder captures its current
            // position.
            viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Calling notifyDataSetChanged while RecyclerView is computing a layout throws
                    // IllegalStateException, so in that case the update is posted to run after the
                    // current pass.
                    if (rvType.isComputingLayout()) {
                        rvType.post(new Runnable() {
                            @Override
                            public void run() {
                                // Single choice: only the tapped index is selected and the rest
                                // are cleared. For example, tapping position 2 of 4 leaves entry 2
                                // as the only selected one.
                                for (int i = 0; i < mList.size(); i++) {
                                    if (i == position) {
                                        mList.get(i).setSelect(true);
                                        transStyleId = mList.get(i).getId();
                                        transStyle = mList.get(i).getName();
                                    } else {
                                        mList.get(i).setSelect(false);
                                    }
                                }
                                setData(mList);
                            }
                        });
                    } else {
                        for (int i = 0; i < mList.size(); i++) {
                            if (i == position) {
                                mList.get(i).setSelect(true);
                                transStyleId = mList.get(i).getId();
                                transStyle = mList.get(i).getName();
                            } else {
                                mList.get(i).setSelect(false);
                            }
                        }
                        setData(mList);
                    }
                }
            });

            // The check state is taken from the model rather than from the box's own toggle, so
            // after the refresh each box shows isSelect.
            if (mList.get(position).isSelect()) {
                viewHolder.checkBox.setChecked(true);
            } else {
                viewHolder.checkBox.setChecked(false);
            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        /**
         * Its field is filled by the separate binding class when ButterKnife.bind runs in the
         * constructor.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.cb)
            CheckBox checkBox;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Shows the type entries and writes each tap back to the activity's transTypeId and transType.
     */
    public class ListViewAdapter extends BaseAdapter {
        private Context mContext;
        private List<Remarks.Type> mList = new ArrayList<>();

        public ListViewAdapter(Context context) {
            this.mContext = context;
        }

        public void setData(List<Remarks.Type> mList) {
            this.mList = mList;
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
            // The row position doubles as the id, because entries have no numeric id here.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Child views are inflated and looked up only for a new row; a recycled row reuses the
            // holder stored in its tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(TransportTypeActivity.this).inflate(R.layout.item_trans_type, parent, false);
                viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
                viewHolder.ivSelect = (ImageView) convertView.findViewById(R.id.iv_select);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Only the select icon reacts to taps, not the name or the rest of the row; the
            // listener is set again on each call so a recycled row uses its new position.
            viewHolder.ivSelect.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Same single-choice rule as the style list: only the tapped type stays
                    // selected, then setData redraws every row.
                    for (int i = 0; i < mList.size(); i++) {
                        if (i == position) {
                            mList.get(i).setSelect(true);
                            transTypeId = mList.get(i).getId();
                            transType = mList.get(i).getName();
                        } else {
                            mList.get(i).setSelect(false);
                        }
                    }
                    setData(mList);
                }
            });

            viewHolder.tvName.setText(mList.get(position).getName());
            // The selected flag drives the icon's selected drawable state.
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

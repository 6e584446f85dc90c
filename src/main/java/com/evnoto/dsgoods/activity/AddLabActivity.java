/*
 * Screen for editing the labels of one item: the caller passes the item's id and type, its current
 * labels and all known labels, each as a comma-joined string, and gets the edited labels back as
 * one. initDatas splits the two strings into labList, shown as chips in a horizontal RecyclerView
 * through LabAdapter, and allLabList, shown as tappable tags in flTag by labDisplay. Tapping a tag
 * selects it, tapping a chip twice removes it, and a bottom dialog posts a new label to the server
 * and adds it to both lists on success. The adapter holds labList itself, so each change is
 * followed by notifyDataSetChanged and, where tag colours depend on it, a rebuild of flTag.
 */
package com.evnoto.dsgoods.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.tools.PreferenceUtils;
import com.evnoto.dsgoods.tools.TitleManger;
import com.evnoto.dsgoods.tools.ToastUtil;
import com.evnoto.dsgoods.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddLabActivity extends BaseActivity {


    @BindView(R.id.tv_done)
    TextView tvDone;
    @BindView(R.id.rv_lab)
    RecyclerView rvLab;
    @BindView(R.id.fl_tag)
    FlowLayout flTag;

    /**
     * Overwritten in initViews by the intent extras, which are null when an extra is absent.
     */
    private String id = "";
    private String type = "";
    private String lab = "";
    private String allLab = "";
    /**
     * Labels currently selected for the item, in the order they were added; this same list object
     * is handed to the adapter.
     */
    private List<String> labList = new ArrayList<>();
    /**
     * Every label offered as a tag; grows only when the server accepts a new label.
     */
    private List<String> allLabList = new ArrayList<>();
    private LabAdapter labAdapter;
    private LayoutInflater mInflater;


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_add_lab;
    }

    /**
     * The caller's onActivityResult must check request code 103, and this screen answers with
     * result code 1 and a "lab" extra.
     */
    public static void actionStartForResult(Activity context, String id, String type, String lab, String all) {
        Intent intent = new Intent(context, AddLabActivity.class);

        intent.putExtra("id", id);
        intent.putExtra("type", type);
        intent.putExtra("lab", lab);
        intent.putExtra("all", all);
        context.startActivityForResult(intent, 103);
    }


    @Override
    protected void initTitle() {
        TitleManger insetance = TitleManger.getInsetance();
        insetance.setContext(this);
        insetance.setTitle("从全部标签中添加");
        insetance.setBack();
    }


    @Override
    protected void initViews() {
        // initDatas calls isEmpty on lab and all, so the caller must pass non-null strings for
        // them.
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        lab = getIntent().getStringExtra("lab");
        allLab = getIntent().getStringExtra("all");

        //流式布局，填充布局器
        mInflater = LayoutInflater.from(this);

        // Horizontal layout puts the selected labels in one scrolling row.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayout.HORIZONTAL, false);
        rvLab.setLayoutManager(manager);     //给recyclerView设置布局管理器
        labAdapter = new LabAdapter(this);
        rvLab.setAdapter(labAdapter);   //给recyclerView设置adapter
    }


    @Override
    protected void initDatas() {
        // For lab "a,b" split gives ["a","b"]; for "a," it gives ["a"] because split drops
        // trailing empty parts, while ",a" keeps an empty first label.
        if (!lab.isEmpty()) {
            if (lab.contains(",")) {
                String[] labs = lab.split(",");
                for (int i = 0; i < labs.length; i++) {
                    labList.add(labs[i]);
                }
            } else {
                labList.add(lab);
            }

            // Needs labAdapter and mInflater from initViews, so initViews has to run before this
            // method.
            labAdapter.setData(labList);
            labAdapter.notifyDataSetChanged();
        }

        if (!allLab.isEmpty()) {
            if (allLab.contains(",")) {
                String[] labs = allLab.split(",");

                for (int i = 0; i < labs.length; i++) {
                    allLabList.add(labs[i]);
                }
            } else {
                allLabList.add(allLab);
            }
            // flTag is still empty here, so no removeAllViews is needed before the first build.
            labDisplay();

        }
    }


    @OnClick({R.id.tv_add, R.id.tv_done})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                showBottomDialog();
                break;

            case R.id.tv_done:
                // Joins labList with commas: ["red","big"] becomes "red" at i 0 and then
                // "red,big"; an empty list returns an empty string.
                if (labList.isEmpty()) {
                    lab = "";
                } else {
                    if (labList.size() == 1) {
                        lab = labList.get(0);
                    } else {
                        for (int i = 0; i < labList.size(); i++) {
                            if (i == 0) {
                                lab = labList.get(0);
                            } else {
                                lab = lab + "," + labList.get(i);
                            }
                        }
                    }
                }


                Intent intent = new Intent();
                intent.putExtra("lab", lab);
                // The result code 1 and the "lab" extra are what the calling screen reads back.
                setResult(1, intent);
                finish();
                break;
        }
    }




    /**
     * The dialog only sends a new label to the server; it changes the lists only after a
     * successful reply.
     */
    public void showBottomDialog() {
        // 创建Dialog
        final Dialog dialog = new Dialog(this, R.style.DialogTheme2);
        dialog.setContentView(R.layout.popup_add_lab);

        // 从下往上出弹窗
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.popup_bottom_anim);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();

        // Looked up after setContentView, so these views come from popup_add_lab.
        ImageView ivClose = dialog.findViewById(R.id.iv_close);
        EditText etLab = dialog.findViewById(R.id.et_lab);
        TextView tvSure = dialog.findViewById(R.id.tv_sure);


        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String lab = etLab.getText().toString();
                // An empty entry is rejected locally with a toast and no request is sent.
                if (lab.isEmpty()) {
                    ToastUtil.showToast("请输入标签");
                } else {
                    // Sends the user token together with this item's id and type and the typed
                    // label.
                    HttpUtil.createWithoutUrl(TAG).addLab(PreferenceUtils.getInstance().getUserToken(),id, type, lab).enqueue(new Callback<ApiResponse>() {
                        @Override
                        public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                            // A reply without a parsed body is treated as a failure and the dialog
                            // stays open.
                            if (response.body() == null) {
                                ToastUtil.showToast("网络异常：添加失败");
                                return;
                            }
                            // Only code 1 counts as success; any other code shows the server's
                            // message and leaves the lists unchanged.
                            if (response.body().getCode() == 1) {
                                // contains checks keep both lists free of duplicates when the
                                // label already exists.
                                if (!labList.contains(lab)) labList.add(lab);
                                if (!allLabList.contains(lab)) allLabList.add(lab);
                                labAdapter.setData(labList);
                                labAdapter.notifyDataSetChanged();
                                // Old tags are removed before labDisplay, since labDisplay only
                                // appends and would otherwise show every tag twice.
                                flTag.removeAllViews();

                                labDisplay();

                                dialog.dismiss();
                            } else {
                                ToastUtil.showToast(response.body().getMsg());
                            }
                        }

                        @Override
                        public void onFailure(Call<ApiResponse> call, Throwable t) {
                            Log.e(TAG, t.toString());
                            ToastUtil.showToast("网络异常：添加失败");
                        }
                    });
                }
            }
        });


    }



    /**
     * 标签显示
     */
    private void labDisplay() {
        // Appends one tag per entry of allLabList, so callers must clear flTag first; selected
        // labels are drawn blue with white text.
        for (int i = 0; i < allLabList.size(); i++) {
            final TextView tagView = (TextView) mInflater.inflate(R.layout.item_add_lab, flTag, false);
            final String str = allLabList.get(i);

            if (labList.contains(str)) {
                tagView.setBackground(getDrawable(R.drawable.bg_blue_button));
                tagView.setTextColor(getColor(R.color.colorWhite));
            }


            // A tap only selects: it turns the tag blue and adds the label once, and never
            // deselects; removal happens through the chips.
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tagView.setBackground(getDrawable(R.drawable.bg_blue_button));
                    tagView.setTextColor(getColor(R.color.colorWhite));

                    if (!labList.contains(str)) {
                        labList.add(str);
                        labAdapter.setData(labList);
                        labAdapter.notifyDataSetChanged();
                    }
                }
            });

            tagView.setText(str);
            flTag.addView(tagView);
        }
    }


    /**
     * 标签Adapter
     */
    private class LabAdapter extends RecyclerView.Adapter<LabAdapter.MyViewHolder> {

        private List<String> mList = new ArrayList<>();
        private Context mContext;

        public LabAdapter(Context mContext) {
            this.mContext = mContext;
        }

        /**
         * Stores the given list itself, so later changes to labList show up after
         * notifyDataSetChanged.
         */
        public void setData(List<String> list) {
            mList = list;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
            return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_contact_detail_lab, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            String lab = mList.get(position);
            holder.tvLab.setText(lab);
            holder.tvLab.setBackground(getDrawable(R.drawable.bg_blue_button));

            holder.tvLab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The first tap marks the chip with an "x " prefix and a red background, and
                    // the second tap removes the label and redraws the tags so its tag turns
                    // unselected.
                    if (holder.tvLab.getText().toString().startsWith("x ")) {
                        // Removes by value, dropping the first matching entry of labList.
                        labList.remove(lab);
                        labAdapter.setData(labList);
                        labAdapter.notifyDataSetChanged();

                        flTag.removeAllViews();
                        labDisplay();
                    } else {
                        holder.tvLab.setText("x " + mList.get(position));
                        holder.tvLab.setBackground(getDrawable(R.drawable.bg_red_button_15dp));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tvLab;

            public MyViewHolder(View itemView) {
                super(itemView);
                tvLab = itemView.findViewById(R.id.tv_lab);
            }
        }
    }
}

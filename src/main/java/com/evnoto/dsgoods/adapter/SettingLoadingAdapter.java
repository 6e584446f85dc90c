/*
 * Rows of turnover box types in which the user types a count. Each row's EditText writes its
 * trimmed text into the bound TurnoverBox through a TextWatcher, so the caller's list always holds
 * the current counts with no read-back step. Size lines are shown or hidden for all rows by one
 * flag, toggled from any row's iv_show through ButterKnife binding. The datas list is the caller's
 * own instance, which the caller refills and notifies.
 */
package com.evnoto.dsgoods.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.entity.TurnoverBox;

import java.util.List;

/**
 * 装载设置：每种周转箱填写装载数量，点击展开图标显示或收起各行的尺寸
 */
public class SettingLoadingAdapter extends RecyclerView.Adapter<SettingLoadingAdapter.ViewHolder> {

    private Context context;
    private List<TurnoverBox> datas;
    /**
     * One flag for all rows, not per row.
     */
    private boolean show;//是否显示尺寸

    public SettingLoadingAdapter(Context context, List<TurnoverBox> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_setting_loading, parent, false);
        // Binds the adapter to each row so its iv_show click reaches onViewClicked.
        ButterKnife.bind(this, view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final TurnoverBox box = datas.get(position);
        holder.tvModel.setText(box.getModel());
        holder.tvSize.setText(box.getSize());
        holder.tvSize.setVisibility(show ? View.VISIBLE : View.GONE);
        // The box must be set before setText, because setText fires afterTextChanged. With the new
        // box already in place, the watcher writes the row's own value back to it instead of
        // copying it into the previously bound box.
        holder.box = box;
        // Restores the stored count when a view is recycled, so typed values survive scrolling.
        holder.etNum.setText(box.getNum());
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @OnClick(R.id.iv_show)
    public void onViewClicked() {
        show = !show;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvModel, tvSize;
        EditText etNum;
        /**
         * The item the watcher writes to; it is reassigned on each bind.
         */
        TurnoverBox box;

        ViewHolder(View view) {
            super(view);
            tvModel = view.findViewById(R.id.tv_model);
            tvSize = view.findViewById(R.id.tv_size);
            etNum = view.findViewById(R.id.et_num);
            // The watcher is added once per holder in the constructor, so rebinding does not stack
            // more watchers.
            etNum.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Null until the first bind, so text set before then is not stored.
                    if (box != null) {
                        // Stores the trimmed text; for example, " 5 " is stored as "5", and a
                        // cleared field is stored as "".
                        box.setNum(s.toString().trim());
                    }
                }
            });
        }
    }
}

/*
 * Shows contract quote rules as rows of route name and price, each with a remark line that is
 * hidden or shown for all rows at once. A single show flag drives every row; onViewClicked,
 * reached from any row's iv_show, flips it and redraws the list. The constructor's list replaces
 * the empty default and is kept as given.
 */
package com.evnoto.dsgoods.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.entity.CarrierContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 合同报价规则：每行线路与价格，点击展开图标显示或收起各行的说明
 */
public class RuleAdapter extends RecyclerView.Adapter<RuleAdapter.ViewHolder> {

    private Context context;
    /**
     * The empty default is replaced by the constructor's argument.
     */
    private List<CarrierContract.Rule> datas = new ArrayList<>();
    private boolean show;//是否显示说明

    public RuleAdapter(Context context, List<CarrierContract.Rule> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rule, parent, false);
        // Binds the adapter to each inflated row, so every row's iv_show click reaches
        // onViewClicked and toggles the shared flag.
        ButterKnife.bind(this, view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CarrierContract.Rule rule = datas.get(position);
        holder.tvRuleName.setText(rule.getName());
        // Appends the yuan unit to the raw price; for example, 150 is shown as "150元".
        holder.tvRulePrice.setText(rule.getPrice() + "元");
        holder.tvRuleRemark.setText(rule.getRemark());
        // Applied on every bind so recycled rows match the current flag.
        holder.tvRuleRemark.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @OnClick(R.id.iv_show)
    public void onViewClicked() {
        // Flips the flag and rebinds every row, so all remarks open or close together.
        show = !show;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvRuleName, tvRulePrice, tvRuleRemark;

        ViewHolder(View view) {
            super(view);
            tvRuleName = view.findViewById(R.id.tv_rule_name);
            tvRulePrice = view.findViewById(R.id.tv_rule_price);
            tvRuleRemark = view.findViewById(R.id.tv_rule_remark);
        }
    }
}

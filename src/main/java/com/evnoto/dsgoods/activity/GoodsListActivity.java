/*
 * Shows a list of goods handed over by the caller, with nothing fetched from the network.
 * actionStart puts the list into the intent as a Serializable extra. initViews creates the
 * adapter, and initDatas passes it that same list, so initDatas depends on running after
 * initViews.
 */
package com.evnoto.dsgoods.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.adapter.GoodsListAdapter;
import com.evnoto.dsgoods.entity.GoodsList2;
import com.evnoto.dsgoods.tools.TitleManger;

import java.io.Serializable;
import java.util.List;

/**
 * 货物清单: the goods of an order, handed over by the order detail screens.
 */
public class GoodsListActivity extends BaseActivity {

    @BindView(R.id.rv_goods_list)
    RecyclerView rvGoodsList;

    private GoodsListAdapter adapter;

    /**
     * The list object itself must implement Serializable, or this cast throws; its GoodsList2
     * elements are serialized along with it when the intent is sent.
     */
    public static void actionStart(Context context, List<GoodsList2> list) {
        Intent intent = new Intent(context, GoodsListActivity.class);
        intent.putExtra("list", (Serializable) list);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_goods_list;
    }

    @Override
    protected void initTitle() {
        TitleManger titleManger = TitleManger.getInsetance();
        titleManger.setContext(this);
        titleManger.setTitle("货物清单");
        titleManger.setBack();
    }

    @Override
    protected void initViews() {
        adapter = new GoodsListAdapter(this);
        rvGoodsList.setLayoutManager(new LinearLayoutManager(this));
        rvGoodsList.setAdapter(adapter);
    }

    @Override
    protected void initDatas() {
        // Reads the "list" extra back with an unchecked cast; if the extra is absent, the adapter
        // receives null.
        adapter.setDatas((List<GoodsList2>) getIntent().getSerializableExtra("list"));
    }
}

/*
 * Builds the custom info window that the AMap map shows for a marker, filling it from the
 * transport order whose getWa_id equals the marker's title. getInfoWindow records the marker,
 * inflates a fresh layout through initView, then fills it through initData. That order matters
 * because initData writes into the TextView fields that initView has just looked up. A click on
 * the close icon comes back through onClick, which hides the window of the most recently recorded
 * marker.
 */
package com.evnoto.dsgoods.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.entity.TransOrderInfo;

import java.util.ArrayList;
import java.util.List;

public class MapInfoWindowAdapter implements AMap.InfoWindowAdapter, View.OnClickListener {

    private Context mContext;
    private LatLng latLng;
    private String mTitle;//指后台定位的id
    private String mSnippet;

    /**
     * The constructor replaces this with the caller's own list reference, so later changes the
     * caller makes to that list show up in the next window built.
     */
    private List<TransOrderInfo.ListBean> mList = new ArrayList<>();
    private ImageView ivClose;
    private TextView tvNum, tvSend, tvReceive, tvStatus, tvCompany, tvAddress, tvLog, tvPiece, tvWeight, tvVolume, tvTime;
    /**
     * Last marker passed to getInfoWindow; onClick hides its window, so it is always set before
     * the close icon can be pressed.
     */
    private Marker mMarker;

    public MapInfoWindowAdapter(Context context, List<TransOrderInfo.ListBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        mMarker = marker;
        View view = initView();
        initData(marker);
        return view;
    }

    private void initData(Marker marker) {
        latLng = marker.getPosition();
        mSnippet = marker.getSnippet();
        mTitle = marker.getTitle();
        // Linear scan: the first order whose getWa_id equals the title fills the view, and break
        // stops the search. With no match, every field keeps its layout text.
        for (int i = 0; i < mList.size(); i++) {
            if (mTitle.equals(mList.get(i).getWa_id())) {
                tvNum.setText(mList.get(i).getWa_num());
                tvSend.setText(mList.get(i).getStartCity());
                tvReceive.setText(mList.get(i).getEndCity());
                tvStatus.setText(mList.get(i).getStatus_name());
                tvCompany.setText(mList.get(i).getReceive_name());
                tvAddress.setText(mList.get(i).getReceive_address());
                tvLog.setText(mList.get(i).getTl_name());
                tvPiece.setText(mList.get(i).getGoodsJnum());
                String allWeight = mList.get(i).getAllWeight();
                // Only null or exactly "0.00" counts as missing: "12.50" shows "12.50KG", while
                // "0.0" is not caught and shows "0.0KG". Volume below follows the same rule.
                if (allWeight == null || allWeight.equals("0.00")) {
                    tvWeight.setText("--KG");
                } else {
                    tvWeight.setText(allWeight + "KG");
                }
                String allVolume = mList.get(i).getAllVolume();
                if (allVolume == null || allVolume.equals("0.00")) {
                    tvVolume.setText("--m³");
                } else {
                    tvVolume.setText(allVolume + "m³");
                }
                tvTime.setText(mList.get(i).getArrivalTime());
                break;
            }
        }
    }

    /**
     * 初始化View
     */
    @NonNull
    private View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.custom_info_window, null);
        //关闭
        ivClose = view.findViewById(R.id.iv_close);
        tvNum = view.findViewById(R.id.tv_trans_num);
        tvSend = view.findViewById(R.id.tv_send_place);
        tvReceive = view.findViewById(R.id.tv_receive_place);
        tvStatus = view.findViewById(R.id.tv_trans_status);
        tvCompany = view.findViewById(R.id.tv_receive_company);
        tvAddress = view.findViewById(R.id.tv_receive_address);
        tvLog = view.findViewById(R.id.tv_log_company);
        tvPiece = view.findViewById(R.id.tv_goods_num);
        tvWeight = view.findViewById(R.id.tv_goods_quality);
        tvVolume = view.findViewById(R.id.tv_goods_volume);
        tvTime = view.findViewById(R.id.tv_arrive_time);

        ivClose.setOnClickListener(this);
        return view;
    }

    /**
     * Returns null because getInfoWindow already supplies the whole window.
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            mMarker.hideInfoWindow();
        }
    }
}

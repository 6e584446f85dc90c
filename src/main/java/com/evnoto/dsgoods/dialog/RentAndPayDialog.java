/*
 * Single choice from the caller's RentInfo list, one plain text row per name. A tap on a row
 * closes the dialog and reports that entry's position, id and name. The layout is shared with
 * HouseTypeDialog, so its confirm button is hidden here and cancel just closes.
 */
package com.evnoto.dsgoods.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.entity.RentInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 租用方式 / 收租方式单选：点击一项即关闭并回调 sureClick(位置, id, 名称)
 */
public class RentAndPayDialog extends Dialog {
    private List<RentInfo> list;
    private OnSureClickListener onSureClickListener;

    public RentAndPayDialog(Context context, int themeResId, List<RentInfo> list) {
        super(context, themeResId);
        this.list = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rent_list);
        // Names are added in list order, so the tapped position indexes the list directly.
        List<String> names = new ArrayList<>();
        for (RentInfo info : list) {
            names.add(info.getName());
        }
        ListView lvRent = findViewById(R.id.lv_rent);
        lvRent.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        lvRent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog closes before the callback, so the listener may open the next dialog.
                dismiss();
                if (onSureClickListener != null) {
                    // The id comes from the RentInfo entry, not from the adapter's row id.
                    onSureClickListener.sureClick(position, list.get(position).getId(), list.get(position).getName());
                }
            }
        });
        // A tap on a row already confirms, so the shared layout's confirm button is removed here.
        findViewById(R.id.tv_sure).setVisibility(View.GONE);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setOnSureClickListener(OnSureClickListener onSureClickListener) {
        this.onSureClickListener = onSureClickListener;
    }

    public interface OnSureClickListener {
        void sureClick(int index, String id, String name);
    }
}

/*
 * Lets the user tick any number of entries from the caller's RentInfo list. Boxes start checked
 * from each entry's select flag. Confirm writes the ticked state back into those same entries and
 * reports the ticked names joined by commas. Cancel closes without touching the flags.
 */
package com.evnoto.dsgoods.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.entity.RentInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 房屋类型多选：打开时勾选 select 为 true 的项，确认后写回 select 并回调以逗号连接的名称
 */
public class HouseTypeDialog extends Dialog {
    private List<RentInfo> list;
    private OnSureClickListener onSureClickListener;

    public HouseTypeDialog(Context context, int themeResId, List<RentInfo> list) {
        super(context, themeResId);
        this.list = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rent_list);
        // Rows are built in list order, so row i and list.get(i) always refer to the same entry;
        // the checking and read-back loops rely on that.
        List<String> names = new ArrayList<>();
        for (RentInfo info : list) {
            names.add(info.getName());
        }
        final ListView lvRent = findViewById(R.id.lv_rent);
        lvRent.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        lvRent.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_multiple_choice, names));
        for (int i = 0; i < list.size(); i++) {
            lvRent.setItemChecked(i, list.get(i).isSelect());
        }
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins the ticked names in list order without a leading comma. With entries A, B
                // and C and only A and C ticked, the result is "A,C"; with none ticked it is "".
                String names = "";
                for (int i = 0; i < list.size(); i++) {
                    // Writes into the caller's own RentInfo objects (the list is stored, not
                    // copied), so the new flags are in place before sureClick runs.
                    list.get(i).setSelect(lvRent.isItemChecked(i));
                    if (list.get(i).isSelect()) {
                        names += names.isEmpty() ? list.get(i).getName() : "," + list.get(i).getName();
                    }
                }
                dismiss();
                if (onSureClickListener != null) {
                    onSureClickListener.sureClick(names);
                }
            }
        });
    }

    public void setOnSureClickListener(OnSureClickListener onSureClickListener) {
        this.onSureClickListener = onSureClickListener;
    }

    public interface OnSureClickListener {
        void sureClick(String names);
    }
}

/*
 * Shows a list of GoodsTypeSimple entries, one name per row. A tap closes the dialog and reports
 * the tapped entry's position, id and name. The nested NameAdapter renders the rows, and
 * ListPackingDialog reuses it. The list is read when the dialog is created and again on each tap,
 * so it must not change size while the dialog is open.
 */
package com.evnoto.dsgoods.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.entity.GoodsTypeSimple;

import java.util.List;

/**
 * Single choice from a list of categories; a tap on an entry reports its position, id and name
 * and closes the dialog.
 */
public class ListDialog extends Dialog {

    private List<GoodsTypeSimple> list;
    private OnSureClickListener onSureClickListener;

    public ListDialog(Context context, int themeResId, List<GoodsTypeSimple> list) {
        super(context, themeResId);
        this.list = list;
    }

    public void setOnSureClickListener(OnSureClickListener onSureClickListener) {
        this.onSureClickListener = onSureClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_list);
        ListView listView = (ListView) findViewById(R.id.lv_list);
        listView.setAdapter(new NameAdapter(getContext(), list));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog closes before the callback, so a listener that opens another dialog
                // does not stack it on this one.
                dismiss();
                if (onSureClickListener != null) {
                    // The row position indexes the list directly, because the adapter shows
                    // entries in list order. The id reported is the entry's own string id, not the
                    // adapter's row id.
                    onSureClickListener.sureClick(position, list.get(position).getId(),
                            list.get(position).getName());
                }
            }
        });
    }

    public interface OnSureClickListener {
        void sureClick(int position, String id, String name);
    }

    /** The names of the entries, one row each (shared with ListPackingDialog). */
    static class NameAdapter extends BaseAdapter {
        /**
         * Holds the caller's list reference, so count and rows reflect whatever that list contains
         * when the ListView asks.
         */
        private Context context;
        private List<GoodsTypeSimple> list;

        NameAdapter(Context context, List<GoodsTypeSimple> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions; callers use getId() on the entry for the real id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as is, and only its text is reset. Every row therefore
            // needs its name set each time, as done on the next line.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_dialog_list, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.tv_name)).setText(list.get(position).getName());
            return convertView;
        }
    }
}

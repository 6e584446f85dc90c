package com.evnoto.dsgoods.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evnoto.dsgoods.callback.OnItemClickListener;
import com.evnoto.dsgoods.entity.ItemAddressReq;

import java.util.ArrayList;

/**
 * A tabbed level picker (e.g. province / city / district), built in code.
 * Children: 0 = the tab row (one vertical column per tab: a TextView and an indicator line
 * under it), 1 = the ListView of the current level.
 * Picking an item writes its name into the current tab, clears the later tabs, moves to the next
 * tab and then calls OnItemClickListener.itemClick; the caller pushes the next level with
 * setCities. Tabs after the first unfilled one are hidden and cannot be selected.
 */
public class AddressSelector extends LinearLayout {

    private final LinearLayout tabLayout;
    private final ListView listView;
    private final CityAdapter adapter = new CityAdapter();
    private final ArrayList<Tab> tabs = new ArrayList<>();
    private ArrayList<ItemAddressReq> cities = new ArrayList<>();
    private int selectedTab;
    private int lineColor = Color.RED;
    private int textEmptyColor = Color.BLACK;
    private int textSelectedColor = Color.RED;
    private int listTextSelectedColor = Color.RED;
    private OnItemClickListener onItemClickListener;
    private OnTabSelectedListener onTabSelectedListener;

    public AddressSelector(Context context) {
        this(context, null);
    }

    public AddressSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabLayout = new LinearLayout(context);
        tabLayout.setOrientation(HORIZONTAL);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pick(position);
            }
        });
        // MATCH_PARENT fills what the tab row leaves, whether this view is sized exactly or not.
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setTabAmount(3);
    }

    /** Rebuilds the tab row with the given number of empty tabs and selects the first one. */
    public void setTabAmount(int amount) {
        tabLayout.removeAllViews();
        tabs.clear();
        for (int i = 0; i < Math.max(1, amount); i++) {
            final Tab tab = new Tab(i);
            LinearLayout column = new LinearLayout(getContext());
            column.setOrientation(VERTICAL);
            tab.textView = new TextView(getContext());
            tab.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.textView.setSingleLine(true);
            tab.textView.setPadding(dp(12), dp(12), dp(12), dp(10));
            tab.textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(tab.index);
                }
            });
            // The text wraps; the line matches the text's width.
            column.addView(tab.textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            tab.line = new View(getContext());
            column.addView(tab.line, new LayoutParams(LayoutParams.MATCH_PARENT, dp(2)));
            tabLayout.addView(column); // wrap_content by default
            tabs.add(tab);
        }
        selectedTab = 0;
        refreshTabs();
        adapter.notifyDataSetChanged();
    }

    /** Shows the given list as the level of the currently selected tab. */
    public void setCities(ArrayList<ItemAddressReq> cities) {
        this.cities = cities == null ? new ArrayList<ItemAddressReq>() : cities;
        adapter.notifyDataSetChanged();
        listView.setSelection(Math.max(0, tabs.get(selectedTab).position));
    }

    public void setLineColor(int color) {
        lineColor = color;
        refreshTabs();
    }

    public void setTextEmptyColor(int color) {
        textEmptyColor = color;
        refreshTabs();
    }

    public void setTextSelectedColor(int color) {
        textSelectedColor = color;
        refreshTabs();
    }

    public void setListTextSelectedColor(int color) {
        listTextSelectedColor = color;
        adapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        onTabSelectedListener = listener;
    }

    private void pick(int position) {
        if (position < 0 || position >= cities.size()) {
            return;
        }
        ItemAddressReq item = cities.get(position);
        int index = selectedTab;
        Tab tab = tabs.get(index);
        tab.text = item.getCityName() == null ? "" : item.getCityName();
        tab.position = position;
        for (int i = index + 1; i < tabs.size(); i++) {
            tabs.get(i).text = null;
            tabs.get(i).position = -1;
        }
        if (index + 1 < tabs.size()) {
            selectedTab = index + 1;
        }
        refreshTabs();
        adapter.notifyDataSetChanged();
        if (onItemClickListener != null) {
            onItemClickListener.itemClick(this, item, index, position);
        }
    }

    private void onTabClick(int index) {
        if (index > firstEmptyTab()) {
            return; // the level above has not been picked yet
        }
        boolean reselected = index == selectedTab;
        selectedTab = index;
        refreshTabs();
        if (onTabSelectedListener == null) {
            return;
        }
        if (reselected) {
            onTabSelectedListener.onTabReselected(this, tabs.get(index));
        } else {
            onTabSelectedListener.onTabSelected(this, tabs.get(index));
        }
    }

    private int firstEmptyTab() {
        for (Tab tab : tabs) {
            if (tab.text == null) {
                return tab.index;
            }
        }
        return tabs.size();
    }

    private void refreshTabs() {
        int firstEmpty = firstEmptyTab();
        for (Tab tab : tabs) {
            boolean selected = tab.index == selectedTab;
            tab.textView.setText(tab.text == null ? "请选择" : tab.text);
            tab.textView.setTextColor(selected ? textSelectedColor : textEmptyColor);
            tab.line.setBackgroundColor(lineColor);
            tab.line.setVisibility(selected ? VISIBLE : INVISIBLE);
            ((View) tab.textView.getParent()).setVisibility(tab.index <= firstEmpty ? VISIBLE : GONE);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** One level of the selector. */
    public static class Tab {
        private final int index;
        private TextView textView;
        private View line;
        private String text;      // picked name, null while unfilled
        private int position = -1; // picked position in this level's list

        Tab(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(AddressSelector addressSelector, Tab tab);

        void onTabReselected(AddressSelector addressSelector, Tab tab);
    }

    private class CityAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return cities.size();
        }

        @Override
        public Object getItem(int position) {
            return cities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView = (TextView) convertView;
            if (textView == null) {
                textView = new TextView(parent.getContext());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setPadding(dp(12), dp(12), dp(12), dp(12));
            }
            textView.setText(cities.get(position).getCityName());
            // The item already picked on the current tab is highlighted.
            textView.setTextColor(position == tabs.get(selectedTab).position ? listTextSelectedColor : Color.BLACK);
            return textView;
        }
    }
}

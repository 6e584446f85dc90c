/*
 * Shows the user's IDA number and three fixed contact categories, and lets the user invite a
 * contact in any of them. Each category row can open an add panel that searches by keyword, both
 * while typing and on the Enter key, or falls back to a manual form. The search hits appear in a
 * nested ListView, and picking one fills a detail card and stores that hit's id in a slot for that
 * row. Both kinds of invite go through HttpUtil with a type equal to the row position plus one.
 * The rows share the adapter's pos field, which decides the one row whose add panel is open, and
 * the three id fields, which the invite button reads later.
 */
package com.evnoto.dsgoods.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.entity.AddContactSearch;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.tools.PreferenceUtils;
import com.evnoto.dsgoods.tools.TitleManger;
import com.evnoto.dsgoods.tools.ToastUtil;
import com.evnoto.dsgoods.view.ParentRecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uses the BaseActivity hooks for title, views, data and layout; tvNum and rvType are filled by
 * AddContactActivity_ViewBinding before they are used.
 */
public class AddContactActivity extends BaseActivity {

    /**
     * Assigned through findRequiredViewAsType in the binding class, which throws if the layout
     * lacks the id.
     */
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.rv_type)
    ParentRecyclerView rvType;

    private TypeAdapter typeAdapter;

    /**
     * Row labels; the index of each label is also the row position, so the order fixes the type
     * code ("1", "2", "3") sent to the server and which id slot a picked hit fills.
     */
    private List<String> strList = new ArrayList<>();

    /**
     * Starts the screen with a plain Intent that carries no extras, so all data comes from
     * preferences and the server.
     */
    public static void actionStart(Context mContext) {
        mContext.startActivity(new Intent(mContext, AddContactActivity.class));
    }

    @Override
    protected void initTitle() {
        TitleManger titleManager = TitleManger.getInsetance();
        titleManager.setContext(this);
        titleManager.setTitle("添加联系人");
        titleManager.setBack();
    }

    @Override
    protected void initViews() {
        // Read from stored preferences and shown with a fixed label prefix; no network call is
        // needed for it.
        String idaNum = PreferenceUtils.getInstance().getIdaNum();
        tvNum.setText("我的IDA号：" + idaNum);
    }

    @Override
    protected void initDatas() {
        // Order matters: position 0 maps to type "1" and wId, position 1 to type "2" and kId,
        // position 2 to type "3" and gId.
        strList.add("我的物流商");
        strList.add("我的客户");
        strList.add("我的供应商");

        // The labels are added before the adapter is attached, so getItemCount reports 3 from the
        // first layout pass.
        rvType.setLayoutManager(new LinearLayoutManager(this));
        typeAdapter = new TypeAdapter(this);
        rvType.setAdapter(typeAdapter);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_add_contact;
    }

    /**
     * Wired by the binding class through a debouncing listener; only layout_mine is handled, and
     * it opens MyNumActivity.
     */
    @OnClick(R.id.layout_mine)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_mine:
                MyNumActivity.actionStart(this);
                break;
        }
    }

    /**
     * Binds one row per label in strList; each row holds its own search field, hit list, detail
     * card and manual form, and all rows share the adapter-level pos and id fields.
     */
    private class TypeAdapter extends RecyclerView.Adapter<TypeAdapter.MyViewHolder> {

        private Context mContext;

        /**
         * Fetched again on every bind; it is the same system service each time, used to hide the
         * keyboard after an Enter-key search.
         */
        private InputMethodManager inputManager;

        /**
         * One slot per row, filled only by the hit-click listener for that row's position and read
         * by the search invite button; each stays null until a hit is picked in that row.
         */
        private String wId, kId, gId;

        /**
         * Starts at -1, which matches no adapter position, so every add panel is hidden on the
         * first bind.
         */
        private int pos = -1;  //    pos表示添加显示的位置

        /**
         * Only records the row; the caller must follow with notifyDataSetChanged so every row
         * rebinds and applies the new visibility.
         */
        public void show(int pos) {
            this.pos = pos;
        }

        public TypeAdapter(Context context) {
            this.mContext = context;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(AddContactActivity.this).inflate(R.layout.item_add_type, viewGroup, false);
            MyViewHolder holder = new MyViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder myHolder, final int position) {
            myHolder.tvName.setText(strList.get(position));

            inputManager = (InputMethodManager) myHolder.etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // A new ListAdapter is made on every bind, so each rebind, such as the one triggered
            // by tvAdd, gives the row an empty hit list.
            myHolder.adapter = new ListAdapter(mContext);
            myHolder.lvSearch.setAdapter(myHolder.adapter);
            // Picking a hit hides the hit list and the manual form and shows the detail card. Its
            // id goes to the slot for this row, e.g. a pick in row 1 sets kId.
            myHolder.adapter.setOnItemClickedListener(new ListAdapter.OnItemClickedListener() {
                @Override
                public void itemClicked(AddContactSearch.ListBean bean) {
                    myHolder.layoutSearchResult.setVisibility(View.GONE);
                    myHolder.layoutInput.setVisibility(View.GONE);
                    myHolder.layoutResult.setVisibility(View.VISIBLE);

                    myHolder.tvResultName.setText(bean.getCom_name());
                    // The four address parts are joined with no separator.
                    myHolder.tvResultAddress.setText(bean.getProvince() + bean.getCity() + bean.getTown() + bean.getAddressDetail());
                    myHolder.tvResultContact.setText(bean.getName());
                    myHolder.tvResultPhone.setText(bean.getPhone());
                    myHolder.tvResultRegisterFund.setText(bean.getRegister_fund());
                    myHolder.tvResultStaffNum.setText(bean.getWorker_num());
                    myHolder.tvResultStorageArea.setText(bean.getArea());
                    myHolder.tvResultCarNum.setText(bean.getCar_num());

                    if (position == 0)
                        wId = bean.getId();

                    if (position == 1)
                        kId = bean.getId();

                    if (position == 2)
                        gId = bean.getId();
                }
            });

            // Only the row whose position equals pos shows its panel; e.g. after tvAdd in row 2
            // sets pos to 2, rows 0 and 1 bind with the panel hidden.
            if (position == pos) {
                myHolder.layoutAdd.setVisibility(View.VISIBLE);
            } else {
                myHolder.layoutAdd.setVisibility(View.GONE);
            }

            // Rebinding all rows closes any panel opened earlier in another row, since only the
            // new pos matches.
            myHolder.tvAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    show(position);
                    notifyDataSetChanged();
                }
            });

            // Collapses the panel in place without resetting pos, so a later full rebind shows it
            // again for this row.
            myHolder.layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (myHolder.layoutAdd.getVisibility() == View.VISIBLE) {
                        myHolder.layoutAdd.setVisibility(View.GONE);
                    }
                }
            });

            myHolder.etSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            // Explicit search: it fires only on the key-up of Enter, so one press sends one
            // request, not two. Unlike the live search below, it reports empty input, empty
            // results and errors with toasts.
            myHolder.etSearch.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int i, KeyEvent keyEvent) {
                    if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                        String key = myHolder.etSearch.getText().toString();
                        if (TextUtils.isEmpty(key)) {
                            ToastUtil.showToast("请输入搜索内容");
                        } else {
                            // Uses the window token of the currently focused view to dismiss the
                            // soft keyboard before the request goes out.
                            inputManager.hideSoftInputFromWindow(AddContactActivity.this.getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                            // Row position to server type code, e.g. position 2 gives "3".
                            String type = String.valueOf(position + 1);
                            HttpUtil.createWithoutUrl(TAG).addContactSearch(
                                    PreferenceUtils.getInstance().getUserToken(),
                                    type, key).enqueue(new Callback<ApiResponse<AddContactSearch>>() {
                                @Override
                                public void onResponse(Call<ApiResponse<AddContactSearch>> call, Response<ApiResponse<AddContactSearch>> response) {
                                    // Success means a parsed body with code 1; otherwise the toast
                                    // shows the server's msg, or the HTTP status message when
                                    // there is no body.
                                    if (response.body() != null && response.body().getCode() == 1) {
                                        List<AddContactSearch.ListBean> ind = new ArrayList<>();
                                        // Copies the hits into a new list that is then handed to
                                        // this row's ListAdapter.
                                        ind.addAll(response.body().getData().getList());

                                        // No hits: the toast is shown, then the row falls back to
                                        // the manual form with the list and card hidden.
                                        if (ind.isEmpty()) {
                                            ToastUtil.showToast("暂无匹配结果");
                                            myHolder.layoutSearchResult.setVisibility(View.GONE);
                                            myHolder.layoutResult.setVisibility(View.GONE);
                                            myHolder.layoutInput.setVisibility(View.VISIBLE);
                                        } else {
                                            // Only the hit list is made visible here; the form and
                                            // card keep whatever visibility they had.
                                            myHolder.layoutSearchResult.setVisibility(View.VISIBLE);
                                            myHolder.adapter.setData(ind);
                                            myHolder.adapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        myHolder.layoutSearchResult.setVisibility(View.GONE);
                                        myHolder.layoutResult.setVisibility(View.GONE);
                                        myHolder.layoutInput.setVisibility(View.VISIBLE);
                                        ToastUtil.showToast(response.body() != null ? response.body().getMsg() : response.message());
                                    }
                                }

                                @Override
                                public void onFailure(Call<ApiResponse<AddContactSearch>> call, Throwable t) {
                                    myHolder.layoutSearchResult.setVisibility(View.GONE);
                                    myHolder.layoutResult.setVisibility(View.GONE);
                                    myHolder.layoutInput.setVisibility(View.VISIBLE);
                                    Log.e(TAG, t.toString());
                                    ToastUtil.showToast(t.toString());
                                }
                            });
                        }
                    }
                    // Returning false leaves the key event unconsumed, so the EditText still gets
                    // its normal Enter handling.
                    return false;
                }
            });

            // Live search: every edit sends a request for the full current text with the same type
            // code as the Enter search, and results update silently with no toasts.
            myHolder.etSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    final String key = editable.toString();
                    // Cleared text sends no request and just hides the hit list and shows the
                    // manual input form again.
                    if (!TextUtils.isEmpty(key)) {
                        String type = String.valueOf(position + 1);
                        HttpUtil.createWithoutUrl(TAG).addContactSearch(
                                PreferenceUtils.getInstance().getUserToken(),
                                type, key).enqueue(new Callback<ApiResponse<AddContactSearch>>() {
                            @Override
                            public void onResponse(Call<ApiResponse<AddContactSearch>> call, Response<ApiResponse<AddContactSearch>> response) {
                                // Drops stale replies: the key captured when the request was sent
                                // must still equal the field text. E.g. typing "a" then "ab" sends
                                // two requests; if the "a" reply comes last, "a" no longer equals
                                // "ab", so it is ignored.
                                if (!key.equals(myHolder.etSearch.getText().toString())) {
                                    return;
                                }
                                if (response.body() != null && response.body().getCode() == 1) {
                                    List<AddContactSearch.ListBean> ind = new ArrayList<>();
                                    ind.addAll(response.body().getData().getList());

                                    // No hits or a failed response both bring back the manual
                                    // form, so the user can still enter the contact by hand.
                                    if (ind.isEmpty()) {
                                        myHolder.layoutSearchResult.setVisibility(View.GONE);
                                        myHolder.layoutResult.setVisibility(View.GONE);
                                        myHolder.layoutInput.setVisibility(View.VISIBLE);
                                    } else {
                                        myHolder.layoutSearchResult.setVisibility(View.VISIBLE);
                                        myHolder.adapter.setData(ind);
                                        myHolder.adapter.notifyDataSetChanged();
                                    }
                                } else {
                                    myHolder.layoutSearchResult.setVisibility(View.GONE);
                                    myHolder.layoutResult.setVisibility(View.GONE);
                                    myHolder.layoutInput.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onFailure(Call<ApiResponse<AddContactSearch>> call, Throwable t) {
                                // Same stale check for failures, so a failed old request cannot
                                // hide a list shown for newer text.
                                if (!key.equals(myHolder.etSearch.getText().toString())) {
                                    return;
                                }
                                myHolder.layoutSearchResult.setVisibility(View.GONE);
                                myHolder.layoutResult.setVisibility(View.GONE);
                                myHolder.layoutInput.setVisibility(View.VISIBLE);
                                Log.e(TAG, t.toString());
                            }
                        });
                    } else {
                        myHolder.layoutSearchResult.setVisibility(View.GONE);
                        myHolder.layoutResult.setVisibility(View.GONE);
                        myHolder.layoutInput.setVisibility(View.VISIBLE);
                    }
                }
            });

            // Hides only the hit list; the form and detail card keep their current visibility.
            myHolder.tvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    myHolder.layoutSearchResult.setVisibility(View.GONE);
                }
            });

            // Invites the hit picked in this row: the id comes from the slot the hit-click
            // listener filled for this position, and the four contact fields are sent empty.
            myHolder.tvSearchSendInvite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int type = position + 1;
                    String id = "";

                    if (position == 0)
                        id = wId;

                    if (position == 1)
                        id = kId;

                    if (position == 2)
                        id = gId;

                    // Argument order is token, type, id, company name, contact, phone and mail,
                    // matching the manual invite below.
                    HttpUtil.createWithoutUrl(TAG).addContactSendInvite(
                            PreferenceUtils.getInstance().getUserToken(),
                            type + "", id, "", "", "", "")
                            .enqueue(new Callback<ApiResponse>() {
                                @Override
                                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                    if (response.body() != null && response.body().getCode() == 1) {
                                        myHolder.layoutResult.setVisibility(View.GONE);
                                        myHolder.layoutInput.setVisibility(View.VISIBLE);
                                        // Clearing the search text also fires afterTextChanged
                                        // with empty text, which hides the hit list and shows the
                                        // form, with no request sent.
                                        myHolder.etSearch.setText("");
                                        ToastUtil.showToast("已发送");
                                    } else {
                                        ToastUtil.showToast(response.body() != null ? response.body().getMsg() : response.message());
                                    }
                                }

                                @Override
                                public void onFailure(Call<ApiResponse> call, Throwable t) {
                                    Log.e(TAG, t.toString());
                                    ToastUtil.showToast(t.toString());
                                }
                            });
                }
            });

            // Manual invite: it sends the typed contact details with an empty id. Company name,
            // contact and phone are checked in that order, and the first empty one shows a toast
            // and stops. Mail may be empty.
            myHolder.tvInputSendInvite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int type = position + 1;
                    String cn = myHolder.etCoName.getText().toString().trim();
                    String n = myHolder.etName.getText().toString().trim();
                    String p = myHolder.etPhone.getText().toString().trim();
                    String mail = myHolder.etMail.getText().toString().trim();

                    if (cn == null || cn.equals("")) {
                        ToastUtil.showToast("请输入公司名称");
                        return;
                    }

                    if (n == null || n.equals("")) {
                        ToastUtil.showToast("请输入联系人");
                        return;
                    }

                    if (p == null || p.equals("")) {
                        ToastUtil.showToast("请输入联系电话");
                        return;
                    }

                    HttpUtil.createWithoutUrl(TAG).addContactSendInvite(
                            PreferenceUtils.getInstance().getUserToken(),
                            type + "", "", cn, n, p, mail)
                            .enqueue(new Callback<ApiResponse>() {
                                @Override
                                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                                    // After a successful send, all four fields are cleared so the
                                    // form is ready for the next contact.
                                    if (response.body() != null && response.body().getCode() == 1) {
                                        myHolder.etCoName.setText("");
                                        myHolder.etName.setText("");
                                        myHolder.etPhone.setText("");
                                        myHolder.etMail.setText("");
                                        ToastUtil.showToast("已发送");
                                    } else {
                                        ToastUtil.showToast(response.body() != null ? response.body().getMsg() : response.message());
                                    }
                                }

                                @Override
                                public void onFailure(Call<ApiResponse> call, Throwable t) {
                                    Log.e(TAG, t.toString());
                                    ToastUtil.showToast(t.toString());
                                }
                            });
                }
            });
        }

        @Override
        public int getItemCount() {
            // One row per label, so 3 with the labels added in initDatas.
            return strList.size();
        }

        /**
         * Looks up every child view once when the row is inflated; the bind code only reads these
         * fields.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {

            TextView tvName, tvAdd, tvSearchSendInvite, tvInputSendInvite, tvClose;
            TextView tvResultName, tvResultAddress, tvResultContact, tvResultPhone, tvResultRegisterFund,
                    tvResultStaffNum, tvResultStorageArea, tvResultCarNum;
            EditText etSearch, etCoName, etName, etPhone, etMail;
            LinearLayout layoutResult, layoutInput, layoutSearchResult;
            RelativeLayout layoutAdd, layoutItem;
            ListView lvSearch;
            ListAdapter adapter;

            public MyViewHolder(View itemView) {
                super(itemView);
                lvSearch = (ListView) itemView.findViewById(R.id.list_search);
                layoutAdd = (RelativeLayout) itemView.findViewById(R.id.layout_add);
                layoutItem = (RelativeLayout) itemView.findViewById(R.id.layout_item);
                layoutResult = (LinearLayout) itemView.findViewById(R.id.layout_result);
                layoutInput = (LinearLayout) itemView.findViewById(R.id.layout_input);
                layoutSearchResult = (LinearLayout) itemView.findViewById(R.id.layout_search_result);
                etSearch = (EditText) itemView.findViewById(R.id.et_search);
                etCoName = (EditText) itemView.findViewById(R.id.et_co_name);
                etName = (EditText) itemView.findViewById(R.id.et_name);
                etPhone = (EditText) itemView.findViewById(R.id.et_phone);
                etMail = (EditText) itemView.findViewById(R.id.et_mail);
                tvName = (TextView) itemView.findViewById(R.id.tv_name);
                tvAdd = (TextView) itemView.findViewById(R.id.tv_add);
                tvResultName = (TextView) itemView.findViewById(R.id.tv_result_name);
                tvResultAddress = (TextView) itemView.findViewById(R.id.tv_result_address);
                tvResultContact = (TextView) itemView.findViewById(R.id.tv_result_contact);
                tvResultPhone = (TextView) itemView.findViewById(R.id.tv_result_phone);
                tvResultRegisterFund = (TextView) itemView.findViewById(R.id.tv_result_register_fund);
                tvResultStaffNum = (TextView) itemView.findViewById(R.id.tv_result_staff_num);
                tvResultStorageArea = (TextView) itemView.findViewById(R.id.tv_result_storage_area);
                tvResultCarNum = (TextView) itemView.findViewById(R.id.tv_result_car_num);
                tvSearchSendInvite = (TextView) itemView.findViewById(R.id.tv_search_send_invite);
                tvInputSendInvite = (TextView) itemView.findViewById(R.id.tv_input_send_invite);
                tvClose = (TextView) itemView.findViewById(R.id.tv_close);
            }
        }
    }

    /**
     * Backs the nested hit list for one row. It shows each hit's company name and passes the
     * clicked hit to the listener set by onBindViewHolder.
     */
    private static class ListAdapter extends BaseAdapter {
        private Context mContext;

        private List<AddContactSearch.ListBean> list = new ArrayList<>();

        /**
         * Replaces the list reference without notifying; callers call notifyDataSetChanged
         * afterwards.
         */
        public void setData(List<AddContactSearch.ListBean> list) {
            this.list = list;
        }

        public ListAdapter(Context mContext) {
            this.mContext = mContext;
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
            // Uses the list index as the id, since the hits carry no stable numeric id here.
            return position;
        }

        /**
         * Inflates item_company only when no view is recycled and keeps the looked-up views in the
         * tag, so reused rows skip findViewById.
         */
        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            ViewHolder holder;
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.item_company, parent, false);
                holder.tvName = (TextView) view.findViewById(R.id.tv_name);
                holder.layoutItem = (RelativeLayout) view.findViewById(R.id.layout_item);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.tvName.setText(list.get(position).getCom_name());

            // The listener is set again on each call, so a recycled view reports the hit at its
            // current position, not the one it showed before.
            holder.layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickedListener.itemClicked(list.get(position));
                }
            });
            return view;
        }

        class ViewHolder {
            TextView tvName;
            RelativeLayout layoutItem;
        }

        public interface OnItemClickedListener {
            void itemClicked(AddContactSearch.ListBean bean);
        }

        /**
         * Set by onBindViewHolder right after the adapter is created, before the list can show any
         * rows to click.
         */
        private OnItemClickedListener onItemClickedListener;

        public void setOnItemClickedListener(OnItemClickedListener onItemClickedListener) {
            this.onItemClickedListener = onItemClickedListener;
        }
    }
}

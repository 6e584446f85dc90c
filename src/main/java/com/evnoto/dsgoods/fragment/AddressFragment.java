package com.evnoto.dsgoods.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.PopupWindowCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.activity.AddContactActivity;
import com.evnoto.dsgoods.activity.ChatActivity;
import com.evnoto.dsgoods.activity.ContactDetailActivity;
import com.evnoto.dsgoods.activity.MyInviteRecordActivity;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.ChatIdAndToken;
import com.evnoto.dsgoods.entity.ContactItem;
import com.evnoto.dsgoods.entity.LetterBean;
import com.evnoto.dsgoods.entity.MailAddress;
import com.evnoto.dsgoods.entity.QrCode;
import com.evnoto.dsgoods.entity.Service;
import com.evnoto.dsgoods.tools.GlideCircleTransform;
import com.evnoto.dsgoods.tools.PreferenceUtils;
import com.evnoto.dsgoods.tools.ToastUtil;
import com.evnoto.dsgoods.view.MyListView;

import io.github.xudaojie.qrcodelib.CaptureActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class AddressFragment extends BaseFragment {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.lv_w)
    ListView lvW;
    @BindView(R.id.lv_k)
    ListView lvK;
    @BindView(R.id.lv_g)
    ListView lvG;
    @BindView(R.id.w_right)
    ImageView wRight;
    @BindView(R.id.w_down)
    ImageView wDown;
    @BindView(R.id.rv_w)
    RecyclerView rvW;
    @BindView(R.id.rv_k)
    RecyclerView rvK;
    @BindView(R.id.rv_g)
    RecyclerView rvG;
    @BindView(R.id.layout_k_content)
    RelativeLayout layoutK;
    @BindView(R.id.layout_g_content)
    RelativeLayout layoutG;
    @BindView(R.id.layout_w_content)
    RelativeLayout layoutW;
    @BindView(R.id.k_right)
    ImageView kRight;
    @BindView(R.id.k_down)
    ImageView kDown;
    @BindView(R.id.g_right)
    ImageView gRight;
    @BindView(R.id.g_down)
    ImageView gDown;
    @BindView(R.id.iv_add)
    ImageView ivAdd;

    /**
     * Chat credentials, read from preferences in initViews and replaced by doRequest when the
     * stored id is empty; the successful response writes them back to preferences so later views
     * skip that request.
     */
    private String chatId = "";
    private String chatToken = "";
    /**
     * Customer-service contact id and name, filled only by a successful service response in
     * doRequest; while sId is still empty, tapping layout_server shows a toast instead of opening
     * a chat.
     */
    private String sId = "";
    private String sName = "";
    /**
     * Which section is open: "1" for the w views, "2" for k, "3" for g, "" for none. It starts at
     * "1" because initViews opens the w section, and the header clicks rely on it matching what is
     * on screen.
     */
    private String type = "1";
    /**
     * Pending invitation count shown in tvNum. Each of the three list responses overwrites it, so
     * the one that arrives last decides the badge; onActivityResult also sets it, and it is passed
     * on to MyInviteRecordActivity.
     */
    private int invite = 0;

    /**
     * Last keyword submitted with Enter, or "" once the field is emptied. setUserVisibleHint reruns it whenever the fragment
     * becomes visible again.
     */
    private String keyword = "";

    /**
     * Hold whichever adapters the most recently arrived list response built; each of the three
     * responses in search replaces both fields.
     */
    private ContactAdapter contactAdapter;
    private ListAdapter2 letterAdapter;
    private InputMethodManager inputManager;

    /**
     * Letter groups of the three sections. The fragment owns these lists and hands them to the
     * adapters by reference through setData, so clear() and add() in search change what those
     * adapters show once notified; the letter click listeners search them by index.
     */
    private List<ContactItem> wContact = new ArrayList<>();
    private List<ContactItem> kContact = new ArrayList<>();
    private List<ContactItem> gContact = new ArrayList<>();

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_address;
    }

    @Override
    protected void initViews() {
        // Cached values are read first so doRequest can skip the credential request when an id is
        // already stored.
        chatId = PreferenceUtils.getInstance().getChatId();
        chatToken = PreferenceUtils.getInstance().getChatToken();

        // Kept as a field because it is needed both to hide the keyboard after Enter and to show
        // it again when the field is tapped.
        inputManager = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter produces a down and an up event; handling only ACTION_UP means one key
                // press runs the search once.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    keyword = etSearch.getText().toString();

                    if (!TextUtils.isEmpty(keyword)) {
                        // After hiding the keyboard the field is made non-focusable so it stops
                        // taking input; the et_search branch of onViewClicked makes it focusable
                        // again and reopens the keyboard.
                        inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        etSearch.setFocusable(false);
                        search(keyword);
                    } else {
                        ToastUtil.showToast("请输入搜索内容");
                    }
                }
                // Returning false leaves the key event unconsumed, so the default handling still
                // runs after this listener.
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the text becomes empty the saved keyword is reset and the lists are fetched
                // again with "", which also stops setUserVisibleHint from repeating the old
                // filter.
                if (s.toString().length() < 1) {
                    keyword = "";
                    search(keyword);
                }
            }
        });

        // Open the w section at start so the views agree with the initial type of "1".
        wRight.setVisibility(View.GONE);
        wDown.setVisibility(View.VISIBLE);
        layoutW.setVisibility(View.VISIBLE);

        doRequest();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the fragment is resumed; the isResumed check keeps the lists
        // from being fetched before then, and afterwards each time the fragment is shown again
        // they are refetched with the current keyword.
        if (isVisibleToUser && isResumed()) {
            search(keyword);
        }
    }

    @Override
    protected void initDatas() {

    }

    private void doRequest() {
        // The credential request runs only when no chat id is cached; the service request below
        // runs every time, and the two callbacks are independent, so they can finish in either
        // order.
        if (chatId == null || chatId.isEmpty()) {
            HttpUtil.createWithoutUrl(TAG).getIdAndToken(PreferenceUtils.getInstance().getUserToken()).enqueue(new Callback<ApiResponse<ChatIdAndToken>>() {
                @Override
                public void onResponse(Call<ApiResponse<ChatIdAndToken>> call, Response<ApiResponse<ChatIdAndToken>> response) {
                    // A response without a body is routed into onFailure through an HttpException,
                    // so both kinds of failure end in the same log and toast.
                    if (response.body() == null) {
                        onFailure(call, new HttpException(response));
                        return;
                    }
                    // Code 1 is treated as success; any other code only shows the server message
                    // and leaves the credentials unchanged.
                    if (response.body().getCode() == 1) {
                        chatId = response.body().getData().getChat_user();
                        chatToken = response.body().getData().getChat_token();
                        PreferenceUtils.getInstance().setChatId(chatId);
                        PreferenceUtils.getInstance().setChatToken(chatToken);
                    } else {
                        ToastUtil.showToast(response.body().getMsg());
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse<ChatIdAndToken>> call, Throwable e) {
                    Log.e(TAG, e.toString());
                    ToastUtil.showToast("网络异常：获取聊天token失败");
                }
            });
        }

        HttpUtil.createWithoutUrl("获取客服信息").getService(PreferenceUtils.getInstance().getUserToken()).enqueue(new Callback<ApiResponse<Service>>() {
            @Override
            public void onResponse(Call<ApiResponse<Service>> call, Response<ApiResponse<Service>> response) {
                // Same null-body handling as above: the missing body is treated as a network
                // failure.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // On success sId and sName are set; on any other code they stay as they were, so
                // the service shortcut keeps showing its toast while sId is empty.
                if (response.body().getCode() == 1) {
                    sId = response.body().getData().getDstid();
                    sName = response.body().getData().getTitle();
                } else {
                    ToastUtil.showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Service>> call, Throwable e) {
                Log.e("获取客服信息", e.toString());
                ToastUtil.showToast("网络异常：获取客服信息失败");
            }
        });
    }

    @OnClick({R.id.layout_server, R.id.layout_invite, R.id.layout_w_top, R.id.layout_k_top, R.id.layout_g_top, R.id.iv_add, R.id.et_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                // A new popup is built on every click; both listeners are attached right after it
                // is shown, before any of its rows can be tapped, and each listener dismisses the
                // popup after starting its screen.
                final AddWindow addWindow = new AddWindow(getActivity());
                // The popup drops below ivAdd, shifted 10 px across and 2 px down, and aligned to
                // the anchor's end edge.
                PopupWindowCompat.showAsDropDown(addWindow, ivAdd, 10, 2, Gravity.END);
                addWindow.setOnAddClickListener(new AddWindow.OnAddClickListener() {
                    @Override
                    public void onAddClick(View view) {
                        AddContactActivity.actionStart(getActivity());
                        addWindow.dismiss();
                    }
                });
                addWindow.setOnScanClickListener(new AddWindow.OnScanClickListener() {
                    @Override
                    public void onScanClick(View view) {
                        Intent intent = new Intent(getActivity(), CaptureActivity.class);
                        // Request code 0x60 is matched in onActivityResult to read the scanned
                        // text.
                        startActivityForResult(intent, 0x60);
                        addWindow.dismiss();
                    }
                });
                break;
            case R.id.et_search:
                // Undoes the setFocusable(false) from the Enter handler; focus has to be regained
                // before showSoftInput can open the keyboard for this field.
                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                etSearch.requestFocus();

                inputManager.showSoftInput(etSearch, 0);
                break;
            case R.id.layout_server:
                // sId stays empty until the service request in doRequest has succeeded.
                if (sId.isEmpty()) {
                    ToastUtil.showToast("暂时无法与客服沟通");
                } else {
                    ChatActivity.actionStart(getActivity(), sName, sId, 2);
                }
                break;
            case R.id.layout_invite:
                MyInviteRecordActivity.actionStartForResult(getActivity(), "1", invite);
                break;
            case R.id.layout_w_top:
                // Works as an accordion: tapping the open section's header collapses it and sets
                // type to ""; tapping a closed one first closes whichever is open. Example: with
                // type "1", tapping the k header runs close("1") to hide w, opens k and sets type
                // "2"; tapping k again hides it and leaves type "".
                if (type.equals("1")) {
                    wRight.setVisibility(View.VISIBLE);
                    wDown.setVisibility(View.GONE);
                    layoutW.setVisibility(View.GONE);
                    type = "";
                } else {
                    close(type);

                    wRight.setVisibility(View.GONE);
                    wDown.setVisibility(View.VISIBLE);
                    layoutW.setVisibility(View.VISIBLE);
                    type = "1";
                }
                break;
            case R.id.layout_k_top:
                if (type.equals("2")) {
                    kRight.setVisibility(View.VISIBLE);
                    kDown.setVisibility(View.GONE);
                    layoutK.setVisibility(View.GONE);
                    type = "";
                } else {
                    close(type);

                    kRight.setVisibility(View.GONE);
                    kDown.setVisibility(View.VISIBLE);
                    layoutK.setVisibility(View.VISIBLE);
                    type = "2";
                }
                break;
            case R.id.layout_g_top:
                if (type.equals("3")) {
                    gRight.setVisibility(View.VISIBLE);
                    gDown.setVisibility(View.GONE);
                    layoutG.setVisibility(View.GONE);
                    type = "";
                } else {
                    close(type);

                    gRight.setVisibility(View.GONE);
                    gDown.setVisibility(View.VISIBLE);
                    layoutG.setVisibility(View.VISIBLE);
                    type = "3";
                }
                break;
        }
    }

    /**
     * Collapses only the section named by type, showing its right arrow and hiding its down arrow
     * and content. An empty type means nothing is open, and values other than "1", "2" and "3"
     * fall through the switch without effect.
     */
    public void close(String type) {
        if (!type.isEmpty()) {
            switch (type) {
                case "1":
                    wDown.setVisibility(View.GONE);
                    wRight.setVisibility(View.VISIBLE);
                    layoutW.setVisibility(View.GONE);
                    break;
                case "2":
                    kDown.setVisibility(View.GONE);
                    kRight.setVisibility(View.VISIBLE);
                    layoutK.setVisibility(View.GONE);
                    break;
                case "3":
                    gDown.setVisibility(View.GONE);
                    gRight.setVisibility(View.VISIBLE);
                    layoutG.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Sends three independent requests, for list types 1, 2 and 3, with the same keyword. Each
     * callback writes only its own list, ListView and RecyclerView, so responses can arrive in any
     * order; they share only invite, tvNum and the two adapter fields.
     */
    private void search(String keyword) {
        HttpUtil.createWithoutUrl(TAG).getMailAddress(PreferenceUtils.getInstance().getUserToken(), 1, keyword).enqueue(new Callback<ApiResponse<MailAddress>>() {
            @Override
            public void onResponse(Call<ApiResponse<MailAddress>> call, Response<ApiResponse<MailAddress>> response) {
                // A missing body is turned into a failure, giving the network-error toast.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                if (response.body().getCode() == 1) {
                    // Every successful list response resets the badge, so the count from whichever
                    // response comes last is the one shown.
                    invite = response.body().getData().getInvite();
                    if (invite > 0) {
                        tvNum.setVisibility(View.VISIBLE);
                        tvNum.setText("" + invite);
                    } else {
                        tvNum.setVisibility(View.GONE);
                    }
                    // A null list means no contacts. The else branch still clears wContact and
                    // binds fresh empty adapters, so results from an earlier keyword do not stay
                    // on screen.
                    if (response.body().getData().getList() != null) {
                        try {
                            // The list is cleared before refilling because it is the same object
                            // the adapters hold; without this, groups would pile up across
                            // searches.
                            wContact.clear();
                            // The parsed list is wrapped as a JSONObject whose keys are index
                            // letters and whose values are arrays of contacts. Each array entry is
                            // read back as a JSON string and parsed by Gson into a LetterBean.
                            // Example: {"A":[c1,c2],"B":[c3]} yields two ContactItems, A with 2
                            // entries and B with 1. The code does not sort, so groups appear in
                            // the order keys() returns them.
                            JSONObject jsonObject = (JSONObject) JSONObject.wrap(response.body().getData().getList());

                            for (Iterator it = jsonObject.keys(); it.hasNext(); ) {
                                String letter = (String) it.next();
                                String list = jsonObject.optString(letter);
                                JSONArray array = new JSONArray(list);
                                List<LetterBean> itemList = new ArrayList<>();
                                for (int i = 0; i < array.length(); i++) {
                                    String item = array.optString(i);
                                    itemList.add(new Gson().fromJson(item, LetterBean.class));
                                }

                                ContactItem contactItem = new ContactItem();
                                contactItem.setLetter(letter);
                                contactItem.setList(itemList);

                                wContact.add(contactItem);
                            }
                            // Fresh adapters are built for every response instead of reusing the
                            // old ones, and layout manager and adapter are set again on the
                            // RecyclerView.
                            letterAdapter = new ListAdapter2(getActivity());
                            lvW.setAdapter(letterAdapter);
                            letterAdapter.setData(wContact);
                            letterAdapter.notifyDataSetChanged();

                            rvW.setLayoutManager(new LinearLayoutManager(getActivity()));
                            contactAdapter = new ContactAdapter(getActivity());
                            rvW.setAdapter(contactAdapter);
                            contactAdapter.setData(wContact);
                            contactAdapter.notifyDataSetChanged();

                            // A letter tap scans wContact for the first group with that letter and
                            // smoothly scrolls rvW to its index. Example: with groups A, B, D,
                            // tapping D scrolls to position 2; a letter with no group does
                            // nothing.
                            letterAdapter.setOnItemClickedListener(new ListAdapter2.OnItemClickedListener() {
                                @Override
                                public void itemClicked(String letter) {
                                    for (int i = 0; i < wContact.size(); i++) {
                                        if (wContact.get(i).getLetter().equals(letter)) {
                                            rvW.smoothScrollToPosition(i);
                                            contactAdapter.notifyDataSetChanged();
                                            break;
                                        }
                                    }
                                }
                            });
                        } catch (JSONException e) {
                            // A JSONException is only logged; in that case no new adapters are
                            // bound for this section.
                            Log.e(TAG, e.toString());
                            e.printStackTrace();
                        }
                    } else {
                        wContact.clear();

                        letterAdapter = new ListAdapter2(getActivity());
                        lvW.setAdapter(letterAdapter);
                        letterAdapter.setData(wContact);
                        letterAdapter.notifyDataSetChanged();

                        rvW.setLayoutManager(new LinearLayoutManager(getActivity()));
                        contactAdapter = new ContactAdapter(getActivity());
                        rvW.setAdapter(contactAdapter);
                        contactAdapter.setData(wContact);
                        contactAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtil.showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<MailAddress>> call, Throwable e) {
                Log.e(TAG, e.toString());
                ToastUtil.showToast("网络异常:获取通讯录失败");
            }
        });
        // Same steps as the first request, for list type 2 and the k views. Each letter's value is
        // read directly with getJSONArray rather than converted from its string form.
        HttpUtil.createWithoutUrl(TAG).getMailAddress(PreferenceUtils.getInstance().getUserToken(), 2, keyword).enqueue(new Callback<ApiResponse<MailAddress>>() {
            @Override
            public void onResponse(Call<ApiResponse<MailAddress>> call, Response<ApiResponse<MailAddress>> response) {
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                if (response.body().getCode() == 1) {
                    invite = response.body().getData().getInvite();
                    if (invite > 0) {
                        tvNum.setVisibility(View.VISIBLE);
                        tvNum.setText("" + invite);
                    } else {
                        tvNum.setVisibility(View.GONE);
                    }
                    if (response.body().getData().getList() != null) {
                        try {
                            kContact.clear();
                            JSONObject jsonObject = (JSONObject) JSONObject.wrap(response.body().getData().getList());
                            for (Iterator it = jsonObject.keys(); it.hasNext(); ) {
                                String letter = (String) it.next();
                                JSONArray array = jsonObject.getJSONArray(letter);
                                List<LetterBean> itemList = new ArrayList<>();
                                for (int i = 0; i < array.length(); i++) {
                                    String item = array.optString(i);
                                    itemList.add(new Gson().fromJson(item, LetterBean.class));
                                }

                                ContactItem contactItem = new ContactItem();
                                contactItem.setLetter(letter);
                                contactItem.setList(itemList);

                                kContact.add(contactItem);
                            }
                            letterAdapter = new ListAdapter2(getActivity());
                            lvK.setAdapter(letterAdapter);
                            letterAdapter.setData(kContact);
                            letterAdapter.notifyDataSetChanged();

                            rvK.setLayoutManager(new LinearLayoutManager(getActivity()));
                            contactAdapter = new ContactAdapter(getActivity());
                            rvK.setAdapter(contactAdapter);
                            contactAdapter.setData(kContact);
                            contactAdapter.notifyDataSetChanged();

                            letterAdapter.setOnItemClickedListener(new ListAdapter2.OnItemClickedListener() {
                                @Override
                                public void itemClicked(String letter) {
                                    for (int i = 0; i < kContact.size(); i++) {
                                        if (kContact.get(i).getLetter().equals(letter)) {
                                            rvK.smoothScrollToPosition(i);
                                            contactAdapter.notifyDataSetChanged();
                                            break;
                                        }
                                    }
                                }
                            });
                        } catch (JSONException e) {
                            Log.e(TAG, e.toString());
                            e.printStackTrace();
                        }
                    } else {
                        kContact.clear();

                        letterAdapter = new ListAdapter2(getActivity());
                        lvK.setAdapter(letterAdapter);
                        letterAdapter.setData(kContact);
                        letterAdapter.notifyDataSetChanged();

                        rvK.setLayoutManager(new LinearLayoutManager(getActivity()));
                        contactAdapter = new ContactAdapter(getActivity());
                        rvK.setAdapter(contactAdapter);
                        contactAdapter.setData(kContact);
                        contactAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtil.showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<MailAddress>> call, Throwable e) {
                Log.e(TAG, e.toString());
                ToastUtil.showToast("网络异常:获取通讯录失败");
            }
        });
        // Same steps as the first request, for list type 3 and the g views.
        HttpUtil.createWithoutUrl(TAG).getMailAddress(PreferenceUtils.getInstance().getUserToken(), 3, keyword).enqueue(new Callback<ApiResponse<MailAddress>>() {
            @Override
            public void onResponse(Call<ApiResponse<MailAddress>> call, Response<ApiResponse<MailAddress>> response) {
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                if (response.body().getCode() == 1) {
                    invite = response.body().getData().getInvite();
                    if (invite > 0) {
                        tvNum.setVisibility(View.VISIBLE);
                        tvNum.setText("" + invite);
                    } else {
                        tvNum.setVisibility(View.GONE);
                    }

                    if (response.body().getData().getList() != null) {
                        try {
                            gContact.clear();
                            JSONObject jsonObject = (JSONObject) JSONObject.wrap(response.body().getData().getList());
                            for (Iterator it = jsonObject.keys(); it.hasNext(); ) {
                                String letter = (String) it.next();
                                String list = jsonObject.optString(letter);
                                JSONArray array = new JSONArray(list);
                                List<LetterBean> itemList = new ArrayList<>();
                                for (int i = 0; i < array.length(); i++) {
                                    String item = array.optString(i);
                                    itemList.add(new Gson().fromJson(item, LetterBean.class));
                                }

                                ContactItem contactItem = new ContactItem();
                                contactItem.setLetter(letter);
                                contactItem.setList(itemList);

                                gContact.add(contactItem);
                            }
                            letterAdapter = new ListAdapter2(getActivity());
                            lvG.setAdapter(letterAdapter);
                            letterAdapter.setData(gContact);
                            letterAdapter.notifyDataSetChanged();

                            rvG.setLayoutManager(new LinearLayoutManager(getActivity()));
                            contactAdapter = new ContactAdapter(getActivity());
                            rvG.setAdapter(contactAdapter);
                            contactAdapter.setData(gContact);
                            contactAdapter.notifyDataSetChanged();

                            letterAdapter.setOnItemClickedListener(new ListAdapter2.OnItemClickedListener() {
                                @Override
                                public void itemClicked(String letter) {
                                    for (int i = 0; i < gContact.size(); i++) {
                                        if (gContact.get(i).getLetter().equals(letter)) {
                                            rvG.smoothScrollToPosition(i);
                                            contactAdapter.notifyDataSetChanged();
                                            break;
                                        }
                                    }
                                }
                            });
                        } catch (JSONException e) {
                            Log.e(TAG, e.toString());
                            e.printStackTrace();
                        }
                    } else {
                        gContact.clear();

                        letterAdapter = new ListAdapter2(getActivity());
                        lvG.setAdapter(letterAdapter);
                        letterAdapter.setData(gContact);
                        letterAdapter.notifyDataSetChanged();

                        rvG.setLayoutManager(new LinearLayoutManager(getActivity()));
                        contactAdapter = new ContactAdapter(getActivity());
                        rvG.setAdapter(contactAdapter);
                        contactAdapter.setData(gContact);
                        contactAdapter.notifyDataSetChanged();
                    }

                } else {
                    ToastUtil.showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<MailAddress>> call, Throwable e) {
                Log.e(TAG, e.toString());
                ToastUtil.showToast("网络异常:获取通讯录失败");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // MyInviteRecordActivity (request 1001, through MainActivity) hands back the invitations left.
        if (data != null && requestCode == 1001 && resultCode == 1) {
            invite = data.getIntExtra("num", 0);
            tvNum.setText("" + invite);
            tvNum.setVisibility(invite > 0 ? View.VISIBLE : View.GONE);
        }

        // The scan request. A cancelled scan that returns no data is ignored.
        if (data != null && requestCode == 0x60) {
            // The scanner hands back its text under the "result" key; without extras nothing
            // further happens.
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            String qrData = bundle.getString("result");
            Log.e("二维码信息：", qrData);

            try {
                // The scanned text is parsed as JSON into a QrCode, and its company id, user type
                // and mail type are sent to addContactScan. Any exception thrown while parsing or
                // building the request, including text that is not valid JSON, is caught below and
                // shown as a toast.
                QrCode qrCode = new Gson().fromJson(qrData, QrCode.class);

                HttpUtil.createWithoutUrl(TAG).addContactScan(PreferenceUtils.getInstance().getUserToken(), qrCode.getCompany_id(), qrCode.getU_type(), qrCode.getMail_type()).enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            // After a successful add, the invite-record screen is opened with "2"
                            // and the current invite count.
                            MyInviteRecordActivity.actionStartForResult(getActivity(), "2", invite);
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable e) {
                        Log.e(TAG, e.toString());
                        // Here the toast shows the exception text itself rather than a fixed
                        // message.
                        ToastUtil.showToast(e.toString());
                    }
                });
            } catch (Exception e) {
                ToastUtil.showToast("无法获取信息");
                e.printStackTrace();
            }
        }
    }

    /**
     * One row per letter group: a letter header above a nested list of that group's contacts.
     */
    private class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.MyViewHolder> {

        private List<ContactItem> mList = new ArrayList<>();
        private Context mContext;

        public ContactAdapter(Context mContext) {
            this.mContext = mContext;
        }

        /**
         * Keeps the caller's list rather than a copy, so the fragment's later clear() and add()
         * calls show up after notifyDataSetChanged.
         */
        public void setData(List<ContactItem> mList) {
            this.mList = mList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_contact, parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            holder.tvLetter.setText(mList.get(position).getLetter());

            // A new nested adapter is made on every bind, so a recycled holder never keeps the
            // contacts of the group it showed before.
            holder.adapter = new ListAdapter(mContext);
            holder.lvContact.setAdapter(holder.adapter);
            holder.adapter.setData(mList.get(position).getList());
            holder.adapter.notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tvLetter;
            MyListView lvContact;
            ListAdapter adapter;

            public MyViewHolder(View itemView) {
                super(itemView);
                tvLetter = (TextView) itemView.findViewById(R.id.tv_letter);
                lvContact = (MyListView) itemView.findViewById(R.id.lv_contact);
            }
        }
    }

    /**
     * Lists the contacts under one letter, reusing row views through the ViewHolder stored in each
     * row's tag.
     */
    private static class ListAdapter extends BaseAdapter {
        private Context mContext;
        private List<LetterBean> list = new ArrayList<>();

        public ListAdapter(Context mContext) {
            this.mContext = mContext;
        }

        public void setData(List<LetterBean> list) {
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row is inflated and its views looked up only when no recycled view is given;
            // reused rows get their holder back from the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_contact_item, parent, false);
                holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
                holder.ivAvatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
                holder.layoutItem = (RelativeLayout) convertView.findViewById(R.id.layout_item);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The avatar is loaded with a circular transform; loading into the same ImageView
            // again when the row is reused replaces the earlier image request.
            Glide.with(mContext).load(list.get(position).getHeadimg()).bitmapTransform(new GlideCircleTransform(mContext)).into(holder.ivAvatar);
            holder.tvName.setText(list.get(position).getFriend_name());

            // The click listener is set again on every getView so a reused row opens the contact
            // now at this position, passing its friend id, mail type, name and "1" to
            // ContactDetailActivity.
            holder.layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ContactDetailActivity.actionStart(mContext, list.get(position).getFriend_id(), list.get(position).getMail_type(), list.get(position).getFriend_name(), "1");
                }
            });

            return convertView;
        }

        private OnItemClickedListener onItemClickedListener;

        public void setOnItemClickedListener(OnItemClickedListener onItemClickedListener) {
            this.onItemClickedListener = onItemClickedListener;
        }

        public interface OnItemClickedListener {
            void itemClicked();
        }

        class ViewHolder {
            TextView tvName;
            ImageView ivAvatar;
            RelativeLayout layoutItem;
        }
    }

    /**
     * Letter index column for one section; each row shows a group's letter and passes that letter
     * to the listener when tapped.
     */
    private static class ListAdapter2 extends BaseAdapter {
        private Context mContext;
        private List<ContactItem> list = new ArrayList<>();

        public ListAdapter2(Context mContext) {
            this.mContext = mContext;
        }

        public void setData(List<ContactItem> list) {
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_letter, parent, false);
                holder.tvLetter = (TextView) convertView.findViewById(R.id.tv_letter);
                holder.layoutItem = (RelativeLayout) convertView.findViewById(R.id.layout_item);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.tvLetter.setText(list.get(position).getLetter());

            // Set on every getView so a reused row reports the letter of its current position.
            holder.layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener must be set before any row is tapped; search sets it right
                    // after building each adapter.
                    onItemClickedListener.itemClicked(list.get(position).getLetter());
                }
            });

            return convertView;
        }

        private OnItemClickedListener onItemClickedListener;

        public void setOnItemClickedListener(ListAdapter2.OnItemClickedListener onItemClickedListener) {
            this.onItemClickedListener = onItemClickedListener;
        }

        public interface OnItemClickedListener {
            void itemClicked(String letter);
        }

        class ViewHolder {
            TextView tvLetter;
            RelativeLayout layoutItem;
        }
    }

    /**
     * Small popup with an add entry and a scan entry that forwards each click to a listener
     * supplied by the caller.
     */
    public static class AddWindow extends PopupWindow {

        public AddWindow(final Context context) {
            super(context);

            // Focusable and outside-touchable, so a touch outside the popup or the back key
            // dismisses it.
            setFocusable(true);
            setOutsideTouchable(true);
            // Height and width are fixed pixel values.
            setHeight(216);
            setWidth(360);

            // Inflated without a parent because the popup's content view has none.
            View view = LayoutInflater.from(context).inflate(R.layout.item_add, null, false);
            setContentView(view);

            LinearLayout layoutAdd = (LinearLayout) view.findViewById(R.id.layout_add);
            LinearLayout layoutScan = (LinearLayout) view.findViewById(R.id.layout_scan);

            // The listener fields are read at click time, so they may be set after construction;
            // onViewClicked sets both right after showing the popup.
            layoutAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddClickListener.onAddClick(v);
                }
            });

            layoutScan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnScanClickListener.onScanClick(v);
                }
            });
        }

        private OnAddClickListener mOnAddClickListener;
        private OnScanClickListener mOnScanClickListener;

        public void setOnAddClickListener(OnAddClickListener onAddClickListener) {
            this.mOnAddClickListener = onAddClickListener;
        }

        public void setOnScanClickListener(OnScanClickListener onScanClickListener) {
            this.mOnScanClickListener = onScanClickListener;
        }

        public interface OnAddClickListener {
            void onAddClick(View view);
        }

        public interface OnScanClickListener {
            void onScanClick(View view);
        }
    }
}

/*
 * Shows the received-orders screen: a two-page pager of undone and done lists, a radio-button tab
 * bar kept in step with the pager, a search box and a filter dialog that slides in from the right.
 * Thirteen string fields hold the confirmed filter criteria and start empty. Search, dialog reset
 * and dialog confirm each publish every criterion in one broadcast with action "receive", limited
 * to this app's package. The search box replaces only the company criterion in its broadcast.
 * isSearch makes a search a one-shot state that the next edit of the box undoes.
 */
package com.evnoto.dsgoods.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import java.text.SimpleDateFormat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.adapter.NavPagerAdapter;
import com.evnoto.dsgoods.fragment.ReceiveDoneFragment;
import com.evnoto.dsgoods.fragment.ReceiveUndoFragment;
import com.evnoto.dsgoods.tools.TitleManger;
import com.evnoto.dsgoods.tools.ToastUtil;
import com.evnoto.dsgoods.view.CustomViewPager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * @describer 我收的
 */

public class MyReceiveOrderActivity extends BaseActivity {

    @BindView(R.id.rg_type)
    RadioGroup rgType;
    @BindView(R.id.rb_undo)
    RadioButton rbUndo;
    @BindView(R.id.rb_done)
    RadioButton rbDone;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.view_page)
    CustomViewPager viewPager;

    private String billNum = "";//运单号

    private String send = "";//始发地

    private String receive = "";//目的地

    private String company = "";//发货单位

    private String transLog = "";//物流公司

    private String pieceMin = "";//最小件数

    private String pieceMax = "";//最大件数

    private String weightMin = "";//最小重量

    private String weightMax = "";//最大重量

    private String volumeMin = "";//最小体积

    private String volumeMax = "";//最大体积

    private String startTime = "";//开始时间

    private String endTime = "";//结束时间

    /**
     * True while a search-box query is applied; it blocks a repeat search and makes the next text
     * change broadcast the filters again with an empty company.
     */
    private boolean isSearch = false;

    /**
     * Set in initViews, so it is null before that runs; the search and tap handlers rely on it.
     */
    private InputMethodManager inputManager;

    /**
     * Rebuilt on every date-row tap by showTimePicker; only the latest picker is kept here.
     */
    private TimePickerView timePickerView;

    /**
     * Value of the "pos" extra, 0 when absent; it is only handed to the undone-list fragment and
     * does not pick the starting page.
     */
    private int position = 0;

    /**
     * 页码改变监听事件
     */
    ViewPager.OnPageChangeListener onPagerChangerListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Page 0 maps to the undone button and page 1 to the done button, mirroring the
            // radio-group listener; any other index leaves the tabs as they are.
            switch (position) {
                case 0://未完成
                    rbUndo.setChecked(true);
                    break;
                case 1://已完成
                    rbDone.setChecked(true);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * The pos value given here is read back in initViews with a default of 0.
     */
    public static void actionStart(Context context, int pos) {
        Intent intent = new Intent(context, MyReceiveOrderActivity.class);
        intent.putExtra("pos", pos);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_my_receive_order;
    }

    @Override
    protected void initTitle() {
        TitleManger titleManger = TitleManger.getInsetance();
        titleManger.setContext(MyReceiveOrderActivity.this);
        titleManger.setTitle("我收的");
        titleManger.setBack();
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initViews() {
        position = getIntent().getIntExtra("pos", 0);

        List<Fragment> fragmentList = new ArrayList<>();
        // List order is a contract: index 0 must be the undone list and index 1 the done list,
        // because both switch statements map tabs to these indexes.
        fragmentList.add(new ReceiveUndoFragment(position));//未完成
        fragmentList.add(new ReceiveDoneFragment());//完成
        NavPagerAdapter adapter = new NavPagerAdapter(getSupportFragmentManager());
        adapter.setData(fragmentList);
        viewPager.setAdapter(adapter);

        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_undo:
                        viewPager.setCurrentItem(0, false);
                        break;
                    case R.id.rb_done:
                        viewPager.setCurrentItem(1, false);
                        break;

                }
            }
        });

        // Paired with the radio-group listener so a swipe updates the checked tab and a tab tap
        // moves the page.
        viewPager.setOnPageChangeListener(onPagerChangerListener);

        // Registered after the listener above, so if this changes the checked button the pager is
        // moved to page 0 without animation.
        rbUndo.setChecked(true);

        inputManager = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacting only to ACTION_UP means one Enter press runs the search once rather
                // than on both key down and key up.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    String search = etSearch.getText().toString();
                    if (TextUtils.isEmpty(search)) {
                        ToastUtil.showToast("请输入发货单位名称");
                    } else if (!isSearch) {
                        inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        // Making the box unfocusable keeps the keyboard down; tapping the box (the
                        // et_search case below) makes it focusable again.
                        etSearch.setFocusable(false);
                        isSearch = true;
                        Intent intent = new Intent("receive");
                        intent.setPackage(getPackageName());
                        intent.putExtra("billNum", billNum);
                        intent.putExtra("send", send);
                        intent.putExtra("receive", receive);
                        // Company comes from the box text, not the company field, so the field the
                        // dialog shows is left unchanged.
                        intent.putExtra("company", search);
                        intent.putExtra("transLog", transLog);
                        intent.putExtra("pieceMin", pieceMin);
                        intent.putExtra("pieceMax", pieceMax);
                        intent.putExtra("weightMin", weightMin);
                        intent.putExtra("weightMax", weightMax);
                        intent.putExtra("volumeMin", volumeMin);
                        intent.putExtra("volumeMax", volumeMax);
                        intent.putExtra("startTime", startTime);
                        intent.putExtra("endTime", endTime);
                        sendBroadcast(intent);
                    }
                }
                // Returning false lets the EditText still handle the key itself.
                return false;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the first change after a search acts: it clears isSearch and re-broadcasts
                // the filters with company set to empty. For example, searching "abc" then
                // deleting one character sends company "" and not "ab".
                if (isSearch) {
                    isSearch = false;
                    Intent intent = new Intent("receive");
                    intent.setPackage(getPackageName());
                    intent.putExtra("billNum", billNum);
                    intent.putExtra("send", send);
                    intent.putExtra("receive", receive);
                    intent.putExtra("company", "");//发货人
                    intent.putExtra("transLog", transLog);
                    intent.putExtra("pieceMin", pieceMin);
                    intent.putExtra("pieceMax", pieceMax);
                    intent.putExtra("weightMin", weightMin);
                    intent.putExtra("weightMax", weightMax);
                    intent.putExtra("volumeMin", volumeMin);
                    intent.putExtra("volumeMax", volumeMax);
                    intent.putExtra("startTime", startTime);
                    intent.putExtra("endTime", endTime);
                    sendBroadcast(intent);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.rb_undo, R.id.rb_done, R.id.et_search, R.id.tv_search,
            R.id.tv_screen, R.id.iv_screen})
    public void onViewClicked(View view) {
        // Clicks on rb_undo and rb_done also arrive here but have no case; the radio-group
        // listener does the page switching for them.
        switch (view.getId()) {
            case R.id.et_search:
                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                etSearch.requestFocus();
                inputManager.showSoftInput(etSearch, 0);
                break;
            case R.id.tv_search:
                String search = etSearch.getText().toString();
                if (TextUtils.isEmpty(search)) {
                    ToastUtil.showToast("请输入发货单位名称");
                } else if (!isSearch) {
                    // Same search as the Enter-key path, except the keyboard is hidden using the
                    // search box's own window token.
                    inputManager.hideSoftInputFromWindow(etSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    etSearch.setFocusable(false);
                    isSearch = true;
                    Intent intent = new Intent("receive");
                    intent.setPackage(getPackageName());
                    intent.putExtra("billNum", billNum);
                    intent.putExtra("send", send);
                    intent.putExtra("receive", receive);
                    intent.putExtra("company", search);//发货人
                    intent.putExtra("transLog", transLog);
                    intent.putExtra("pieceMin", pieceMin);
                    intent.putExtra("pieceMax", pieceMax);
                    intent.putExtra("weightMin", weightMin);
                    intent.putExtra("weightMax", weightMax);
                    intent.putExtra("volumeMin", volumeMin);
                    intent.putExtra("volumeMax", volumeMax);
                    intent.putExtra("startTime", startTime);
                    intent.putExtra("endTime", endTime);
                    sendBroadcast(intent);
                }
                break;
            case R.id.iv_screen:
            case R.id.tv_screen:
                showRightDialog();
                break;
        }
    }

    public void showRightDialog() {
        // A new dialog and view tree are built on every call, so nothing from an earlier dialog is
        // reused.
        final Dialog dialog = new Dialog(MyReceiveOrderActivity.this, R.style.DialogTheme);
        View view = View.inflate(MyReceiveOrderActivity.this, R.layout.popup_right_dialog_bill, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.RIGHT);//设置在右侧
        window.setWindowAnimations(R.style.popup_right_anim);//设置动画
        // Wrap-content width and full height make the right-gravity dialog a side panel.
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.show();

        RelativeLayout llStart = dialog.findViewById(R.id.layout_start);
        RelativeLayout llEnd = dialog.findViewById(R.id.layout_end);
        final EditText etBillNum = dialog.findViewById(R.id.et_bill_num);
        TextView text10 = dialog.findViewById(R.id.text10);
        final EditText etGo = dialog.findViewById(R.id.et_go);
        final EditText etLocate = dialog.findViewById(R.id.et_locate);
        final EditText etCompany = dialog.findViewById(R.id.et_receive_company);
        final EditText etBillName = dialog.findViewById(R.id.et_bill_log);
        final EditText etMinPiece = dialog.findViewById(R.id.et_min_piece);
        final EditText etMaxPiece = dialog.findViewById(R.id.et_max_piece);
        final EditText etMinWeight = dialog.findViewById(R.id.et_min_weight);
        final EditText etMaxWeight = dialog.findViewById(R.id.et_max_weight);
        final EditText etMinV = dialog.findViewById(R.id.et_min_v);
        final EditText etMaxV = dialog.findViewById(R.id.et_max_v);
        Button btnRelease = dialog.findViewById(R.id.btn_release);
        Button btnSure = dialog.findViewById(R.id.btn_sure);
        TextView tvTrans = dialog.findViewById(R.id.tv_trans);
        final TextView tvStart = dialog.findViewById(R.id.tv_start);
        final TextView tvEnd = dialog.findViewById(R.id.tv_end);

        final Dialog finalDialog = dialog;
        // Relabels the shared filter layout for this screen.
        tvTrans.setText("运单号");
        text10.setText("发货单位");
        etBillNum.setHint("请输入运单编号");
        etCompany.setHint("请输入发货单位名称");

        // Inputs start from the last confirmed values, so edits made in a dialog that is closed
        // without confirming are lost.
        etBillNum.setText(billNum);
        etGo.setText(send);
        etLocate.setText(receive);
        etCompany.setText(company);
        etBillName.setText(transLog);
        etMinPiece.setText(pieceMin);
        etMaxPiece.setText(pieceMax);
        etMinWeight.setText(weightMin);
        etMaxWeight.setText(weightMax);
        etMinV.setText(volumeMin);
        etMaxV.setText(volumeMax);
        tvStart.setText(startTime);
        tvEnd.setText(endTime);

        btnRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears the inputs, then the fields, then broadcasts all thirteen criteria
                // as empty strings; the dialog stays open.
                etBillNum.setText("");
                etGo.setText("");
                etLocate.setText("");
                etCompany.setText("");
                etBillName.setText("");
                etMinPiece.setText("");
                etMaxPiece.setText("");
                etMinWeight.setText("");
                etMaxWeight.setText("");
                etMinV.setText("");
                etMaxV.setText("");
                tvStart.setText("");
                tvEnd.setText("");

                billNum = "";
                send = "";
                receive = "";
                company = "";
                transLog = "";
                pieceMin = "";
                pieceMax = "";
                weightMin = "";
                weightMax = "";
                volumeMin = "";
                volumeMax = "";
                startTime = "";
                endTime = "";

                Intent intent = new Intent("receive");
                intent.setPackage(getPackageName());
                intent.putExtra("billNum", billNum);
                intent.putExtra("send", send);
                intent.putExtra("receive", receive);
                intent.putExtra("company", company);
                intent.putExtra("transLog", transLog);
                intent.putExtra("pieceMin", pieceMin);
                intent.putExtra("pieceMax", pieceMax);
                intent.putExtra("weightMin", weightMin);
                intent.putExtra("weightMax", weightMax);
                intent.putExtra("volumeMin", volumeMin);
                intent.putExtra("volumeMax", volumeMax);
                intent.putExtra("startTime", startTime);
                intent.putExtra("endTime", endTime);
                sendBroadcast(intent);
            }
        });

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm is the only place the dialog writes the fields; all thirteen are copied
                // before the broadcast and the dismiss.
                billNum = etBillNum.getText().toString();
                send = etGo.getText().toString();
                receive = etLocate.getText().toString();
                company = etCompany.getText().toString();
                transLog = etBillName.getText().toString();
                pieceMin = etMinPiece.getText().toString();
                pieceMax = etMaxPiece.getText().toString();
                weightMin = etMinWeight.getText().toString();
                weightMax = etMaxWeight.getText().toString();
                volumeMin = etMinV.getText().toString();
                volumeMax = etMaxV.getText().toString();
                // Both times are read from text views that only the picker fills, so each is
                // either empty or formatted by getTimes.
                startTime = tvStart.getText().toString();
                endTime = tvEnd.getText().toString();
                Intent intent = new Intent("receive");
                intent.setPackage(getPackageName());
                intent.putExtra("billNum", billNum);
                intent.putExtra("send", send);
                intent.putExtra("receive", receive);
                intent.putExtra("company", company);
                intent.putExtra("transLog", transLog);
                intent.putExtra("pieceMin", pieceMin);
                intent.putExtra("pieceMax", pieceMax);
                intent.putExtra("weightMin", weightMin);
                intent.putExtra("weightMax", weightMax);
                intent.putExtra("volumeMin", volumeMin);
                intent.putExtra("volumeMax", volumeMax);
                intent.putExtra("startTime", startTime);
                intent.putExtra("endTime", endTime);
                sendBroadcast(intent);
                finalDialog.dismiss();
            }
        });

        llStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a fresh picker bound to this text view before showing it; the end-date
                // row does the same with tvEnd.
                showTimePicker(tvStart);
                timePickerView.show(tvStart);
            }
        });

        llEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePicker(tvEnd);
                timePickerView.show(tvEnd);
            }
        });
    }

    /**
     * 时间选择器
     * 精确到年月日时分
     */
    public void showTimePicker(final TextView tv) {
        //选中时间
        Calendar selectedDate = Calendar.getInstance();
        //开始时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 is the first month and the 11 below is the last;
        // the range therefore spans whole years.
        startDate.set(2020, 0, 1);
        //结束时间
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030, 11, 31);

        // On selection the chosen date is formatted by getTimes and written into the text view
        // passed in.
        timePickerView = new TimePickerView.Builder(MyReceiveOrderActivity.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tv.setText(getTimes(date));
            }
        })
                //年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .isDialog(true)
                .setDividerColor(Color.DKGRAY)
                .setContentSize(18)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setDecorView(null)
                .build();
    }

    /**
     * 获取时间日期
     */
    public String getTimes(Date date) {//可根据需要自行截取数据显示
        // It produces, for example, 2021-03-05 14:07, with minutes and no seconds.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // A new formatter per call, using the device's default locale and time zone.
        return format.format(date);
    }
}

/*
 * Hosts two pages of logistics orders in a pager, with a radio pair at the top kept in step with
 * the pager in both directions. Filter values live in this activity's fields. A right-side dialog
 * and the search box edit them, and every change is sent as a "log" broadcast limited to this
 * app's package, for receivers elsewhere in the app to act on. Each broadcast carries the same
 * eleven extras, so all of them have to be listened for together. The dialog's cargo-type
 * checkboxes edit typeList, and Sure joins it into the type string.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.adapter.NavPagerAdapter;
import com.evnoto.dsgoods.fragment.IntelligenceRecommendFragment;
import com.evnoto.dsgoods.fragment.TableLogFragment;
import com.evnoto.dsgoods.tools.TitleManger;
import com.evnoto.dsgoods.tools.ToastUtil;
import com.evnoto.dsgoods.view.CustomViewPager;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 我的物流订单
 */
public class MyLogOrderActivity extends BaseActivity {
    @BindView(R.id.rg_type)
    RadioGroup rgType;
    @BindView(R.id.rb_intelligence)
    RadioButton rbIntelligence;
    @BindView(R.id.rb_table_log)
    RadioButton rbTableLog;
    @BindView(R.id.view_page)
    CustomViewPager viewPager;
    @BindView(R.id.et_search)
    EditText etSearch;

    /**
     * These hold the last applied dialog filters, start as empty strings, and go into every
     * broadcast, including search broadcasts that only change company.
     */
    private String orderNum="";
    private String send="";
    private String receive="";
    private String company="";
    /**
     * Comma-joined typeList. It is rebuilt when Sure is pressed and cleared by reset, so it stays "" until then.
     */
    private String type="";
    private String weightMin="";
    private String weightMax="";
    private String volumeMin="";
    private String volumeMax="";
    private String startTime="";
    private String endTime="";
    /**
     * Set when a company search is broadcast. The next text change clears it and sends one
     * broadcast with an empty company, so the first edit after a search drops the company filter.
     */
    private boolean isSearch=false;
    /**
     * Codes of the checked cargo boxes: "85" normal, "86" cold, "87" dangerous. The checkbox
     * listeners add and remove codes while the dialog is open.
     */
    private List<String> typeList=new ArrayList();
    /**
     * in and table go to the two page fragments, and top is the page shown first. All three come
     * from launch extras and default to 0.
     */
    private int in =0;
    private int table =0;
    private int top =0;
    private InputMethodManager inputManager;
    
    /**
     * Action start.
     *
     * @param context the context
     * @param in the in
     * @param table the table
     * @param top the top
     */
    public static void actionStart(Context context, int in, int table, int top) {
        Intent intent = new Intent(context, MyLogOrderActivity.class);

        intent.putExtra("in",in);
        intent.putExtra("table",table);
        intent.putExtra("top",top);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_my_log_order;
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initTitle() {
        TitleManger titleManger =TitleManger.getInsetance();
        titleManger.setContext(this);
        titleManger.setTitle("我的物流订单");
        titleManger.setBack();
    }

    @Override
    protected void initViews() {
        Intent intent =getIntent();
        in=intent.getIntExtra("in",0);
        table=intent.getIntExtra("table",0);
        top=intent.getIntExtra("top",0);
        // Seeding all three codes makes the first dialog open with every cargo box checked.
        typeList.add("85");
        typeList.add("86");
        typeList.add("87");
        // Page order matters: index 0 is the intelligence page and 1 the table page, which the
        // radio switch and onPageSelected both assume.
        List<Fragment> fragmentList=new ArrayList<>();
        fragmentList.add(new IntelligenceRecommendFragment(in));
        fragmentList.add(new TableLogFragment(table));
        NavPagerAdapter pagerAdapter=new NavPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setData(fragmentList);
        viewPager.setAdapter(pagerAdapter);
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId){
                case R.id.rb_intelligence:
                    // Passing false jumps without the swipe animation when a radio is tapped.
                    viewPager.setCurrentItem(0, false);
                    break;

                case R.id.rb_table_log:
                    viewPager.setCurrentItem(1, false);
                    break;
            }
            }
        });
        // The two listeners feed each other. A swipe checks a radio, which sets the same page
        // again, and the loop stops because the page does not change.
        viewPager.setOnPageChangeListener(onPagerChangerListener);
        viewPager.setCurrentItem(top);
        // Any top other than 0 checks the table radio while the pager uses top as given. For
        // example, top=1 shows page 1 with rbTableLog checked.
        if (top==0){
            rbIntelligence.setChecked(true);
        }else{
            rbTableLog.setChecked(true);
            rbIntelligence.setChecked(false);
        }
        inputManager = (InputMethodManager) etSearch.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP sends one broadcast per Enter press, not one for the
                // key going down and another for it coming up.
                if ((keyCode == KeyEvent.KEYCODE_ENTER)
                        && (event.getAction() == KeyEvent.ACTION_UP)) {
                    // This local shadows the company field, so a keyboard search sends the typed
                    // text but leaves the dialog's company filter unchanged.
                    String company=etSearch.getText().toString();
                    if (TextUtils.isEmpty(company)){
                        ToastUtil.showToast("请输入搜索内容");
                    }else{
                        inputManager.hideSoftInputFromWindow(getCurrentFocus()
                                        .getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                        // Taking focus away means the next tap goes through the et_search click
                        // branch, which restores focus and the keyboard.
                        etSearch.setFocusable(false);
                            isSearch=true;
                        Intent intent =new Intent("log");
                        intent.setPackage(getPackageName());
                        intent.putExtra("orderNum",orderNum);
                        intent.putExtra("send",send);
                        intent.putExtra("receive",receive);
                        intent.putExtra("company",company);
                        intent.putExtra("type",type);
                        intent.putExtra("weightMin",weightMin);
                        intent.putExtra("weightMax",weightMax);
                        intent.putExtra("volumeMin",volumeMin);
                        intent.putExtra("volumeMax",volumeMax);
                        intent.putExtra("startTime",startTime);
                        intent.putExtra("endTime",endTime);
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
                // Example: search "abc", then delete one character. The first change broadcasts
                // company "", and later edits send nothing until another search.
                if (isSearch){
                    isSearch=false;
                    Intent intent =new Intent("log");
                    intent.setPackage(getPackageName());
                    intent.putExtra("orderNum",orderNum);
                    intent.putExtra("send",send);
                    intent.putExtra("receive",receive);
                    intent.putExtra("company","");
                    intent.putExtra("type",type);
                    intent.putExtra("weightMin",weightMin);
                    intent.putExtra("weightMax",weightMax);
                    intent.putExtra("volumeMin",volumeMin);
                    intent.putExtra("volumeMax",volumeMax);
                    intent.putExtra("startTime",startTime);
                    intent.putExtra("endTime",endTime);
                    sendBroadcast(intent);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * On view clicked.
     *
     * @param view the view
     */
    @OnClick({2131297153, 2131297163, 2131296537, 2131297717, 2131297716, 2131296692})
    public void onViewClicked(View view) {
        // The toolbar search button does the same as the Enter key, but hides the keyboard using
        // the box's own window token.
        switch (view.getId()) {
            case R.id.tv_search:
                String company=etSearch.getText().toString();
                if (TextUtils.isEmpty(company)){
                    ToastUtil.showToast("请输入收货单位名称");
                }else{
                    inputManager.hideSoftInputFromWindow(etSearch
                                    .getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    etSearch.setFocusable(false);
                    isSearch=true;
                    Intent intent =new Intent("log");
                    intent.setPackage(getPackageName());
                    intent.putExtra("orderNum",orderNum);
                    intent.putExtra("send",send);
                    intent.putExtra("receive",receive);
                    intent.putExtra("company",company);
                    intent.putExtra("type",type);
                    intent.putExtra("weightMin",weightMin);
                    intent.putExtra("weightMax",weightMax);
                    intent.putExtra("volumeMin",volumeMin);
                    intent.putExtra("volumeMax",volumeMax);
                    intent.putExtra("startTime",startTime);
                    intent.putExtra("endTime",endTime);
                    sendBroadcast(intent);
                }


                break;
            case R.id.iv_screen:
            case R.id.tv_screen:
                showRightDialog();
                break;
            // Tapping the box undoes the setFocusable(false) left by a search and shows the
            // keyboard again.
            case R.id.et_search:
                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                etSearch.requestFocus();
                inputManager.showSoftInput(etSearch, 0);
                break;
        }
    }


    /**
     * The list pages start the detail, carrier, contract and order screens through this activity,
     * so their results arrive here; each page's lists get them to reload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment page : getSupportFragmentManager().getFragments()) {
            for (Fragment list : page.getChildFragmentManager().getFragments()) {
                list.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Keeps the radio pair in step when the user swipes between the two pages.
     */
    ViewPager.OnPageChangeListener onPagerChangerListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            switch (position) {
                case 0:
                    rbIntelligence.setChecked(true);
                    break;
                case 1:
                    rbTableLog.setChecked(true);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Builds a new dialog on each call, anchored right, full height and as wide as its content. It
     * is filled from the current fields. Sure commits and closes, while reset clears and
     * broadcasts but leaves the dialog open.
     */
    public void showRightDialog() {
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View view = View.inflate(this, R.layout.popup_right_dialog, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.RIGHT);
        window.setWindowAnimations(R.style.popup_right_anim);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.show();
        final EditText etOrderNum=dialog.findViewById(R.id.et_order_num);
        final EditText etGo=dialog.findViewById(R.id.et_go);
        final EditText etLocate=dialog.findViewById(R.id.et_locate);
        final EditText etReceiveCompany=dialog.findViewById(R.id.et_receive_company);
        final EditText etWeightMin=dialog.findViewById(R.id.et_min);
        final EditText etWeightMax=dialog.findViewById(R.id.et_max);
        final EditText etVolumeMin=dialog.findViewById(R.id.et_min_v);
        final EditText etVolumeMax=dialog.findViewById(R.id.et_max_v);
        Button btnRelease=dialog.findViewById(R.id.btn_release);
        Button btnSure=dialog.findViewById(R.id.btn_sure);
        final TextView tvStart=dialog.findViewById(R.id.tv_start);
        final TextView tvEnd=dialog.findViewById(R.id.tv_end);
        final CheckBox cbNormal=dialog.findViewById(R.id.cb_normal);
        final CheckBox cbDangerous=dialog.findViewById(R.id.cb_dangerous);
        final CheckBox cbCold=dialog.findViewById(R.id.cb_cold);
        etOrderNum.setText(orderNum);
        etGo.setText(send);
        etLocate.setText(receive);
        etReceiveCompany.setText(company);
        // The boxes are set from typeList before their listeners are attached, so these setChecked
        // calls do not change the list.
        if (typeList.isEmpty()){
            cbNormal.setChecked(false);
            cbDangerous.setChecked(false);
            cbCold.setChecked(false);
        }else{
            if (typeList.contains("85")){
                cbNormal.setChecked(true);
            }else{
                cbNormal.setChecked(false);
            }
            if (typeList.contains("86")){
                cbCold.setChecked(true);
            }else{
                cbCold.setChecked(false);
            }
            if (typeList.contains("87")){
                cbDangerous.setChecked(true);
            }else{
                cbDangerous.setChecked(false);
            }
        }
        etWeightMin.setText(weightMin);
        etWeightMax.setText(weightMax);
        etVolumeMin.setText(volumeMin);
        etVolumeMax.setText(volumeMax);
        tvStart.setText(startTime);
        tvEnd.setText(endTime);
        // Reset broadcasts empty strings for every filter, including type. typeList is refilled
        // with all three codes so the next dialog opens fully checked.
        btnRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etOrderNum.setText("");
                etGo.setText("");
                etLocate.setText("");
                etReceiveCompany.setText("");
                cbNormal.setChecked(true);
                cbDangerous.setChecked(true);
                cbCold.setChecked(true);
                etWeightMin.setText("");
                etWeightMax.setText("");
                etVolumeMin.setText("");
                etVolumeMax.setText("");
                tvStart.setText("");
                tvEnd.setText("");
                orderNum="";
                send="";
                receive="";
                company="";
                // Clearing type here means a later Sure with no box checked sends "", because the
                // join below is skipped for an empty list.
                type="";
                typeList.clear();
                typeList.add("85");
                typeList.add("86");
                typeList.add("87");
                weightMin="";
                weightMax="";
                volumeMin="";
                volumeMax="";
                startTime="";
                endTime="";
               Intent intent =new Intent("log");
               intent.setPackage(getPackageName());
                intent.putExtra("orderNum","");
                intent.putExtra("send","");
                intent.putExtra("receive","");
                intent.putExtra("company","");
                intent.putExtra("type","");
                intent.putExtra("weightMin","");
                intent.putExtra("weightMax","");
                intent.putExtra("volumeMin","");
                intent.putExtra("volumeMax","");
                intent.putExtra("startTime","");
                intent.putExtra("endTime","");
                sendBroadcast(intent);

            }
        });
        // Dialog edits touch only the widgets until this point. Here the text is copied into the
        // fields and then broadcast, so closing the dialog without Sure keeps the old filters.
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderNum=etOrderNum.getText().toString();
                send=etGo.getText().toString();
                receive=etLocate.getText().toString();
                company=etReceiveCompany.getText().toString();
                weightMin=etWeightMin.getText().toString();
                weightMax=etWeightMax.getText().toString();
                volumeMin=etVolumeMin.getText().toString();
                volumeMax=etVolumeMax.getText().toString();
                startTime=tvStart.getText().toString();
                endTime=tvEnd.getText().toString();
                // The list is joined in its current order. For example, ["85","87"] gives "85,87".
                // When the list is empty, type keeps the value it already held.
                if (!typeList.isEmpty()){
                    for (int i=0;i<typeList.size();i++){
                        if (i==0){
                            type=typeList.get(i);
                        }else{
                            type=type+","+typeList.get(i);
                        }
                    }
                }

                Intent intent =new Intent("log");
                intent.setPackage(getPackageName());
                intent.putExtra("orderNum",orderNum);
                intent.putExtra("send",send);
                intent.putExtra("receive",receive);
                intent.putExtra("company",company);
                intent.putExtra("type",type);
                intent.putExtra("weightMin",weightMin);
                intent.putExtra("weightMax",weightMax);
                intent.putExtra("volumeMin",volumeMin);
                intent.putExtra("volumeMax",volumeMax);
                intent.putExtra("startTime",startTime);
                intent.putExtra("endTime",endTime);
                sendBroadcast(intent);
                // The dialog closes only after the broadcast has gone out, with the new fields
                // already stored.
                dialog.dismiss();

            }
        });
        tvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showTimePicker must run first, since it creates the picker that is shown and
                // binds it to this TextView as its target.
                showTimePicker(tvStart);
                timePickerView.show(tvStart);
            }
        });
        tvEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePicker(tvEnd);
                timePickerView.show(tvEnd);
            }
        });
        cbNormal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking adds the box's code and unchecking removes it. remove(Object) takes
                // away only the first matching entry.
                if (isChecked){
                    cbNormal.setChecked(true);
                    typeList.add("85");
                }else{
                    cbNormal.setChecked(false);
                    typeList.remove("85");
                }
            }
        });
        cbDangerous.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    cbDangerous.setChecked(true);
                    typeList.add("87");
                }else{
                    cbDangerous.setChecked(false);
                    typeList.remove("87");
                }
            }
        });
        cbCold.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    cbCold.setChecked(true);
                    typeList.add("86");
                }else{
                    cbCold.setChecked(false);
                    typeList.remove("86");
                }
            }
        });




    }
    /**
     * Holds the picker built most recently. Each date tap replaces it, so it always writes to the
     * TextView that was tapped last.
     */
    private TimePickerView timePickerView;//时间选择器
    /**
     * 选择时间
     */
    public void showTimePicker(final TextView view) {
        // The current time is preselected. Calendar months are zero-based, so 0 is January and 11
        // December in the fixed range below.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(2020, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030, 11, 31);
        //时间选择器
        timePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The choice is written back as text in the form "yyyy-MM-dd HH:mm", and Sure
                // later reads that text into startTime or endTime.
                view.setText(getTimes(date));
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
     * Uses the same pattern as getSecondsFromDate, so a formatted time parses back to the same
     * minute.
     */
    public String getTimes(Date date) {
        // Formats in the default locale and time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String times = formatter.format(date);
        return times;
    }
    /**
     * Parses the "yyyy-MM-dd HH:mm" form and turns epoch milliseconds into whole seconds by
     * integer division. For example, 90500 ms gives 90. Text that cannot be parsed prints the
     * stack trace and returns 0, which a caller cannot tell apart from the epoch itself.
     */
    public static long getSecondsFromDate(String date) { //计算此时间到1970年所差的秒数
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            return formatter.parse(date).getTime()/1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }


}

/*
 * Hosts the waybill list screen: four pages (to-do, done, rejected, voided) in a view pager kept
 * in step with a row of radio buttons, plus a keyword search box and a slide-in filter dialog.
 * Filters live in the string fields below and are applied by broadcasting an intent with action
 * "trans", limited to this app's package, that carries every filter key each time. The search box
 * puts its keyword under "company" for one query, and the next edit broadcasts again with
 * "company" emptied. The dialog's confirm button copies its inputs into the fields and broadcasts
 * them, and its reset button empties them and broadcasts the empty set. Results from screens
 * started here are passed on to every fragment.
 */
package com.evnoto.dsgoods.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import java.text.SimpleDateFormat;
import android.os.Build;
import android.support.annotation.RequiresApi;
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
import com.evnoto.dsgoods.fragment.TransAbandonFragment;
import com.evnoto.dsgoods.fragment.TransDoneFragment;
import com.evnoto.dsgoods.fragment.TransRejectFragment;
import com.evnoto.dsgoods.fragment.TransUndoFragment;
import com.evnoto.dsgoods.tools.TitleManger;
import com.evnoto.dsgoods.tools.ToastUtil;
import com.evnoto.dsgoods.view.CustomViewPager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Layout, title and view setup come through the BaseActivity hooks overridden below; the annotated
 * views are filled in by the generated binding class before they are used.
 */
public class MyTransOrderActivity extends BaseActivity {

    @BindView(R.id.rg_type)
    RadioGroup rgType;
    @BindView(R.id.rb_undo)
    RadioButton rbUndo;
    @BindView(R.id.rb_done)
    RadioButton rbDone;
    @BindView(R.id.rb_reject)
    RadioButton rbReject;
    @BindView(R.id.rb_abandon)
    RadioButton rbAbandon;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.btn_create_trans_order)
    Button btnCreateOrder;
    @BindView(R.id.view_page)
    CustomViewPager viewPager;

    /**
     * Set in initViews and used by both search paths and by the tap on the search box, so none of
     * those may run before initViews.
     */
    private InputMethodManager inputManager;
    /**
     * Replaced by each showTimePicker call; the row handlers call showTimePicker first and then
     * show this picker, so it always writes into the row just tapped.
     */
    private TimePickerView timePickerView;

    /**
     * Last confirmed filter values, all empty until the dialog's confirm button sets them; an
     * empty string means that filter is off. Only the dialog's confirm and reset buttons change
     * them, so a dialog closed any other way leaves them as they were.
     */
    private String billNum = "";
    private String send = "";
    private String receive = "";
    private String company = "";
    private String transLog = "";

    private String pieceMin = "";
    private String pieceMax = "";
    private String weightMin = "";
    private String weightMax = "";
    private String volumeMin = "";
    private String volumeMax = "";
    /**
     * Hold the picker text in the getTimes pattern, or empty when no time was chosen.
     */
    private String startTime = "";
    private String endTime = "";

    /**
     * True from a keyword search until the next change to the search text, which then broadcasts
     * once without the keyword.
     */
    private boolean isSearch = false;

    /**
     * position comes from the "pos" extra and only goes to the to-do page's constructor; top comes
     * from the "top" extra and picks the first page shown.
     */
    private int position = 0;
    private int top = 0;


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_my_trans_order;
    }

    /**
     * Both extras are read back in initViews with 0 as the default, so a caller that leaves them
     * out opens the to-do page.
     */
    public static void actionStart(Context context, int pos, int top){
        Intent intent = new Intent(context, MyTransOrderActivity.class);
        intent.putExtra("pos", pos);
        intent.putExtra("top", top);
        context.startActivity(intent);
    }

    @Override
    protected void initTitle() {
        TitleManger manger = TitleManger.getInsetance();
        manger.setContext(this);
        manger.setTitle("我的运单");
        manger.setBack();

    }

    @Override
    protected void initViews() {
        position = getIntent().getIntExtra("pos", 0);
        top = getIntent().getIntExtra("top", 0);
        // Page order is fixed: indexes 0 to 3 here must match the cases in the radio listener and
        // in onPageSelected, or a button would open the wrong list.
        List<Fragment> list = new ArrayList<>();
        list.add(new TransUndoFragment(position));
        list.add(new TransDoneFragment());
        list.add(new TransRejectFragment());
        list.add(new TransAbandonFragment());

        NavPagerAdapter adapter = new NavPagerAdapter(getSupportFragmentManager());
        adapter.setData(list);
        viewPager.setAdapter(adapter);

        // Button to page: the jump uses no scroll animation, so pages in between are not swept
        // through.
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i){
                    case R.id.rb_undo:
                        viewPager.setCurrentItem(0, false);
                        break;
                    case R.id.rb_done:
                        viewPager.setCurrentItem(1, false);
                        break;
                    case R.id.rb_reject:
                        viewPager.setCurrentItem(2, false);
                        break;
                    case R.id.rb_abandon:
                        viewPager.setCurrentItem(3, false);
                        break;
                }
            }
        });
        // Page to button; with the radio listener above, each change is mirrored back the other
        // way, keeping button and page at the same index.
        viewPager.setOnPageChangeListener(onPagerChangerListener);
        // Registered after the page listener so this initial move can be seen by it; a top outside
        // 0 to 3 is left to the pager to handle.
        viewPager.setCurrentItem(top);
        // Only the values 0 and 3 check a button here; for 3 the to-do button is explicitly
        // unchecked as well.
        if(top == 0)
            rbUndo.setChecked(true);
        else if(top == 3) {
            rbAbandon.setChecked(true);
            rbUndo.setChecked(false);
        }

        // Taken from the search box's context so the keyboard can be hidden after a search and
        // shown again when the box is tapped.
        inputManager = (InputMethodManager)etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Acts on key-up only, so one Enter press sends one query; returning false lets
                // the key event go on to the text box as usual.
                if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction()==KeyEvent.ACTION_UP){
                    String keyword = etSearch.getText().toString();
                    if(TextUtils.isEmpty(keyword)) {
                        ToastUtil.showToast("请输入收货单位名称");
                    } else {
                        // Hides the keyboard via the window that has focus, then makes the box
                        // unfocusable so further typing needs a tap, which restores focus in
                        // onViewClicked.
                        inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                        etSearch.setFocusable(false);
                        isSearch = true;
                        // Carries all saved filters plus the keyword, so a keyword search keeps
                        // the dialog's filters in force.
                        Intent intent = new Intent("trans");
                        intent.setPackage(getPackageName());
                        intent.putExtra("billNum", billNum);
                        intent.putExtra("send", send);
                        intent.putExtra("receive", receive);
                        // The keyword goes only into this intent; the company field keeps its
                        // dialog value and the next dialog broadcast uses that again.
                        intent.putExtra("company", keyword);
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
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The flag is cleared first, so only the first edit after a search resends; the
                // query then has an empty company and the saved filters unchanged.
                if(isSearch) {
                    isSearch = false;
                    Intent intent = new Intent("trans");
                    intent.setPackage(getPackageName());
                    intent.putExtra("billNum", billNum);
                    intent.putExtra("send", send);
                    intent.putExtra("receive", receive);
                    intent.putExtra("company", "");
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
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void initDatas() {

    }

    /**
     * Kept as a field because initViews registers it on the pager; it only moves the checked radio
     * button to match the page the pager shows.
     */
    ViewPager.OnPageChangeListener onPagerChangerListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            switch (i){
                case 0:
                    rbUndo.setChecked(true);
                    break;
                case 1:
                    rbDone.setChecked(true);
                    break;
                case 2:
                    rbReject.setChecked(true);
                    break;
                case 3:
                    rbAbandon.setChecked(true);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    /**
     * Handles the five views bound as click targets in the binding class; the search text view
     * repeats the Enter-key search but hides the keyboard through the search box's own window
     * token.
     */
    @OnClick({R.id.et_search, R.id.tv_search, R.id.tv_screen, R.id.iv_screen, R.id.btn_create_trans_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_search:
                // Undoes the unfocusable state set after a search so the box can be typed into
                // again, then brings up the keyboard.
                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                etSearch.requestFocus();
                inputManager.showSoftInput(etSearch, 0);
                break;
            case R.id.tv_search:
                String keyword = etSearch.getText().toString();
                if(TextUtils.isEmpty(keyword)) {
                    ToastUtil.showToast("请输入收货单位名称");
                } else {
                    inputManager.hideSoftInputFromWindow(etSearch.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                    etSearch.setFocusable(false);
                    isSearch = true;
                    Intent intent = new Intent("trans");
                    intent.setPackage(getPackageName());
                    intent.putExtra("billNum", billNum);
                    intent.putExtra("send", send);
                    intent.putExtra("receive", receive);
                    intent.putExtra("company", keyword);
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
            case R.id.tv_screen:
            case R.id.iv_screen:
                showRightDialog();
                break;
            case R.id.btn_create_trans_order:
                // The form is started for a result, which returns through onActivityResult below
                // and is passed on to the list pages.
                LogOrderActivity.actionStartForResult(this,"trans", "", "", "");
                break;
        }
    }

    /**
     * The list rows start the waybill form from this activity (edit of a rejected waybill or rebuild
     * of a voided one, request 1011), so its result comes here and is handed on to the list pages.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every fragment gets every result, whatever the request code, so each fragment has to
        // check requestCode and resultCode itself.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Builds a new dialog each time it opens, filled from the saved fields; typed values reach the
     * fields only through the confirm button.
     */
    public void showRightDialog(){
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View view = View.inflate(this, R.layout.popup_right_dialog_bill, null);
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        // Anchored to the right edge at its content width and full screen height, so it slides in
        // as a side panel.
        window.setGravity(Gravity.RIGHT);
        window.setWindowAnimations(R.style.popup_right_anim);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.show();

        RelativeLayout layoutStart = dialog.findViewById(R.id.layout_start);
        RelativeLayout layoutEnd = dialog.findViewById(R.id.layout_end);
        final EditText etBillNum = dialog.findViewById(R.id.et_bill_num);
        final EditText etGo = dialog.findViewById(R.id.et_go);
        final EditText etLocate = dialog.findViewById(R.id.et_locate);
        final EditText etReceiveCompany = dialog.findViewById(R.id.et_receive_company);
        final EditText etBillLog = dialog.findViewById(R.id.et_bill_log);
        final EditText etPieceMin = dialog.findViewById(R.id.et_min_piece);
        final EditText etPieceMax = dialog.findViewById(R.id.et_max_piece);
        final EditText etWeightMin = dialog.findViewById(R.id.et_min_weight);
        final EditText etWeightMax = dialog.findViewById(R.id.et_max_weight);
        final EditText etVolumeMin = dialog.findViewById(R.id.et_min_v);
        final EditText etVolumeMax = dialog.findViewById(R.id.et_max_v);

        Button btnRelaese = dialog.findViewById(R.id.btn_release);
        Button btnSure = dialog.findViewById(R.id.btn_sure);
        // The shared filter layout is relabelled here so its first field asks for a waybill
        // number.
        TextView tvNum = dialog.findViewById(R.id.tv_trans);
        tvNum.setText("运单号");
        etBillNum.setHint("请输入运单编号");
        final TextView tvStartTime = dialog.findViewById(R.id.tv_start);
        final TextView tvEndTime = dialog.findViewById(R.id.tv_end);

        // Reopening shows the last confirmed filters rather than whatever was typed and then
        // abandoned.
        etBillNum.setText(billNum);
        etGo.setText(send);
        etLocate.setText(receive);
        etReceiveCompany.setText(company);
        etBillLog.setText(transLog);
        etPieceMin.setText(pieceMin);
        etPieceMax.setText(pieceMax);
        etWeightMin.setText(weightMin);
        etWeightMax.setText(weightMax);
        etVolumeMin.setText(volumeMin);
        etVolumeMax.setText(volumeMax);
        tvStartTime.setText(startTime);
        tvEndTime.setText(endTime);

        // Clears inputs and fields and broadcasts at once, but leaves the dialog open for new
        // input.
        btnRelaese.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etBillNum.setText("");
                etGo.setText("");
                etLocate.setText("");
                etReceiveCompany.setText("");
                etBillLog.setText("");
                etPieceMin.setText("");
                etPieceMax.setText("");
                etWeightMin.setText("");
                etWeightMax.setText("");
                etVolumeMin.setText("");
                etVolumeMax.setText("");
                tvStartTime.setText("");
                tvEndTime.setText("");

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

                // Built from the just-emptied fields, so every filter key is sent as an empty
                // string.
                Intent intent = new Intent("trans");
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
        // Copies every input into the fields before broadcasting, so the intent and the next
        // opening of the dialog match.
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                billNum = etBillNum.getText().toString();
                send = etGo.getText().toString();
                receive = etLocate.getText().toString();
                company = etReceiveCompany.getText().toString();
                transLog = etBillLog.getText().toString();
                pieceMin = etPieceMin.getText().toString();
                pieceMax = etPieceMax.getText().toString();
                weightMin = etWeightMin.getText().toString();
                weightMax = etWeightMax.getText().toString();
                volumeMin = etVolumeMin.getText().toString();
                volumeMax = etVolumeMax.getText().toString();
                startTime = tvStartTime.getText().toString();
                endTime = tvEndTime.getText().toString();
                Intent intent = new Intent("trans");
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

                dialog.dismiss();
            }
        });
        // Start and end rows each build a fresh picker bound to their own text view, so a choice
        // lands only in the row tapped.
        layoutStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTimePicker(tvStartTime);
                timePickerView.show(tvStartTime);
            }
        });
        layoutEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTimePicker(tvEndTime);
                timePickerView.show(tvEndTime);
            }
        });


    }
    /**
     * Opens at the current moment and limits choice to the range set below; the selection is
     * written into the given view as text, not kept as a date.
     */
    public void showTimePicker(final TextView view) {

        Calendar selectedDate = Calendar.getInstance();// 系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(2020, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030, 11, 31);
        // 因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
        //时间选择器
        timePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
            	// Writes the formatted time into the row; it reaches startTime or endTime only
            	// when the dialog is confirmed.
            	view.setText(getTimes(date));
            }
        })
                /*年月日时分秒 的显示与否，不设置则默认全部显示*/
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")/*默认设置为年月日时分秒*/
                .isCenterLabel(true)/*是否只显示中间选中项的label文字，false则每项item全部都带有label*/
                .isDialog(true)/*是否显示为对话框样式*/
                .setDividerColor(Color.DKGRAY)
                .setContentSize(18)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setDecorView(null).build();
    }
    /**
     * Formats with a new SimpleDateFormat on each call in the device's default locale and time
     * zone, as year-month-day then 24-hour hours and minutes.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public String getTimes(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return dateFormat.format(date);
    }
}

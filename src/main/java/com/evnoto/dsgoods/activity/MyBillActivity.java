/*
 * Shows a screen of bill lists: a pager of four list fragments kept in step with a radio-button
 * tab row, a search box for the receiving company, and a right-side filter dialog. Fifteen string
 * fields hold the current filter. The dialog reads them and writes them back, and every search,
 * reset or confirm sends one in-package broadcast with action "bill" carrying all fifteen values
 * as extras. initViews must run before any click or key handler, because it sets up the input
 * manager and the pager those handlers use. Results from screens started here are passed on to
 * every fragment.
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.adapter.NavPagerAdapter;
import com.evnoto.dsgoods.fragment.BillAbandonFragment;
import com.evnoto.dsgoods.fragment.BillDoneFragment;
import com.evnoto.dsgoods.fragment.BillRejectFragment;
import com.evnoto.dsgoods.fragment.BillUndoFragment;
import com.evnoto.dsgoods.tools.TitleManger;
import com.evnoto.dsgoods.tools.ToastUtil;
import com.evnoto.dsgoods.view.CustomViewPager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Hosts the four bill lists (undo, done, reject, abandon) in a pager with radio-button tabs. It
 * keeps the current filter in fields and publishes it, within this app's package, with action "bill"
 * whenever a search, reset or confirm happens.
 */
public class MyBillActivity extends BaseActivity {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rb_undo)
    RadioButton rbUndo;
    @BindView(R.id.rb_done)
    RadioButton rbDone;
    @BindView(R.id.rb_reject)
    RadioButton rbReject;
    @BindView(R.id.rb_abandon)
    RadioButton rbAbandon;
    @BindView(R.id.view_page)
    CustomViewPager viewPager;
    @BindView(R.id.rg_type)
    RadioGroup rgType;
    private TimePickerView timePickerView;
    /**
     * Filter values shared by the dialog and every broadcast. Each starts empty and is sent as-is,
     * so a field the user never filled goes out as an empty string rather than null.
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
    private String startTime = "";
    private String endTime = "";
    private String startTimeOrder = "";
    private String endTimeOrder = "";
    /**
     * Armed by a search so that the next edit of the search box sends one more broadcast with an
     * empty company. That edit clears it, so later keystrokes send nothing.
     */
    private boolean isSearch = false;
    /**
     * Obtained in initViews. The search handlers use it to hide the keyboard, and the search-box
     * click uses it to show the keyboard again.
     */
    private InputMethodManager inputManager;
    /**
     * Taken from the "pos" extra, default 0. It is passed only to the first fragment and does not
     * choose the opening page.
     */
    private int position = 0;

    /**
     * Stores pos under "pos", which initViews reads back. The pager still opens on page 0, because
     * initViews checks the first tab.
     */
    public static void actionStart(Context context, int pos) {
        Intent intent = new Intent(context, MyBillActivity.class);
        intent.putExtra("pos", pos);
        context.startActivity(intent);
    }

    @Override
    protected void initTitle() {
        TitleManger manger = TitleManger.getInsetance();
        manger.setContext(this);
        manger.setTitle("我的提单");
        manger.setBack();
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_my_bill;
    }

    @Override
    protected void initViews() {
        // Missing extra gives 0.
        position = getIntent().getIntExtra("pos", 0);
        // The add order fixes page indices 0 to 3, which must match both the tab switch below and
        // the page listener's switch at the end of the class.
        List<Fragment> list = new ArrayList<>();
        list.add(new BillUndoFragment(position));
        list.add(new BillDoneFragment());
        list.add(new BillRejectFragment());
        list.add(new BillAbandonFragment());
        NavPagerAdapter adapter = new NavPagerAdapter(getSupportFragmentManager());
        adapter.setData(list);
        viewPager.setAdapter(adapter);
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_undo:
                        // false switches pages without the slide animation, so a tab tap jumps
                        // straight to its list.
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

        // Swiping checks the matching button, which fires the tab listener. That listener then
        // sets the pager to the page it already shows, so the two listeners do not keep calling
        // each other.
        viewPager.setOnPageChangeListener(onPagerChangerListener);
        // Set after the group listener is attached so that checking this button runs it and shows
        // page 0 at start.
        rbUndo.setChecked(true);
        inputManager = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key release counts, so one Enter press gives one broadcast instead of
                // one for the press and one for the release.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    // The typed text goes only into this broadcast as the company. The company
                    // field and the dialog keep their own value.
                    String company = etSearch.getText().toString();

                    if (TextUtils.isEmpty(company)) {
                        ToastUtil.showToast("请输入收货单位名称");
                    } else {
                        // After hiding the keyboard, the box is made unfocusable so the keyboard
                        // stays down. The et_search click case in onViewClicked turns focus back
                        // on.
                        inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        etSearch.setFocusable(false);
                        // Arms the one-shot reset broadcast in onTextChanged.
                        isSearch = true;
                        Intent intent = new Intent("bill");
                        // Limits delivery to receivers inside this app.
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
                        intent.putExtra("startTimeOrder", startTimeOrder);
                        intent.putExtra("endTimeOrder", endTimeOrder);
                        sendBroadcast(intent);
                    }
                }
                // Returning false lets the EditText still handle the key in its usual way.
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: the user searches for "A" and then deletes a character. One broadcast
                // goes out with company "" and the dialog's other filters, and the flag is
                // cleared. Further typing sends nothing until the next search.
                if (isSearch) {
                    isSearch = false;
                    Intent intent = new Intent("bill");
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
                    intent.putExtra("startTimeOrder", startTimeOrder);
                    intent.putExtra("endTimeOrder", endTimeOrder);
                    sendBroadcast(intent);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @OnClick({R.id.btn_create_bill, R.id.tv_screen, R.id.iv_screen, R.id.tv_search, R.id.et_search})
    public void onViewClicked(View view) {
        // The et_search case is needed because a search leaves the box unfocusable. Tapping it
        // restores focus and reopens the keyboard.
        switch (view.getId()) {
            case R.id.et_search:
                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                etSearch.requestFocus();
                inputManager.showSoftInput(etSearch, 0);
                break;
            case R.id.btn_create_bill:
                // The form's result comes back through onActivityResult below, which passes it to
                // the list fragments.
                LogOrderActivity.actionStartForResult(MyBillActivity.this, "bill", "", "", "");
                break;
            case R.id.tv_screen:
            case R.id.iv_screen:
                showRightDialog();
                break;
            // Same steps as the Enter-key path, but the keyboard is hidden using the search box's
            // own window token rather than the focused view's.
            case R.id.tv_search: {
                String company = etSearch.getText().toString();
                if (TextUtils.isEmpty(company)) {
                    ToastUtil.showToast("请输入收货单位名称");
                } else {
                    inputManager.hideSoftInputFromWindow(etSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    etSearch.setFocusable(false);
                    isSearch = true;
                    Intent intent = new Intent("bill");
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
                    intent.putExtra("startTimeOrder", startTimeOrder);
                    intent.putExtra("endTimeOrder", endTimeOrder);
                    sendBroadcast(intent);
                }
            }
            break;
        }
    }

    /**
     * The list rows start the bill form from this activity (edit of a rejected bill, request 1011),
     * so its result comes here and is handed on to the list pages.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each fragment held by the manager gets every result, so each must check the request code
        // itself.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Builds a new dialog on every call and fills its inputs from the fields. Reopening it shows
     * the last confirmed or reset filter, and edits closed without confirm are lost.
     */
    public void showRightDialog() {

        Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View view = View.inflate(this, R.layout.popup_right_dialog_bill, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // 设置显示动画
        window.setGravity(Gravity.RIGHT);
        window.setWindowAnimations(R.style.popup_right_anim);

        // Wrap-content width, full height and right gravity make the dialog a full-height side
        // panel as wide as its layout.
        int dialogWidth = ViewGroup.LayoutParams.WRAP_CONTENT;// dialog宽（自定义布局宽度）
        int dialogHeight = ViewGroup.LayoutParams.MATCH_PARENT;// dialog高
        window.setLayout(dialogWidth, dialogHeight);

        dialog.show();
        RelativeLayout layoutStart = dialog.findViewById(R.id.layout_start);
        RelativeLayout layoutEnd = dialog.findViewById(R.id.layout_end);
        RelativeLayout layoutStartOrder = dialog.findViewById(R.id.layout_start_order);
        RelativeLayout layoutEndOrder = dialog.findViewById(R.id.layout_end_order);
        EditText etBillNum = dialog.findViewById(R.id.et_bill_num);
        EditText etGo = dialog.findViewById(R.id.et_go);
        EditText etLocate = dialog.findViewById(R.id.et_locate);
        EditText etReceiveCompany = dialog.findViewById(R.id.et_receive_company);
        EditText etBillLog = dialog.findViewById(R.id.et_bill_log);
        EditText etPieceMin = dialog.findViewById(R.id.et_min_piece);
        EditText etPieceMax = dialog.findViewById(R.id.et_max_piece);
        EditText etWeightMin = dialog.findViewById(R.id.et_min_weight);
        EditText etWeightMax = dialog.findViewById(R.id.et_max_weight);
        EditText etVolumeMin = dialog.findViewById(R.id.et_min_v);
        EditText etVolumeMax = dialog.findViewById(R.id.et_max_v);
        Button btnRelease = dialog.findViewById(R.id.btn_release);
        Button btnSure = dialog.findViewById(R.id.btn_sure);
        LinearLayout layoutOrder = dialog.findViewById(R.id.layout_order);
        TextView tvStartTime = dialog.findViewById(R.id.tv_start);
        TextView tvEndTime = dialog.findViewById(R.id.tv_end);
        TextView tvStartTimeOrder = dialog.findViewById(R.id.tv_start_order);
        TextView tvEndTimeOrder = dialog.findViewById(R.id.tv_end_order);
        // Makes the order-time rows of the shared filter layout visible on this screen.
        layoutOrder.setVisibility(View.VISIBLE);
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
        tvStartTime.setText(startTime);
        tvEndTime.setText(endTime);
        tvStartTimeOrder.setText(startTimeOrder);
        tvEndTimeOrder.setText(endTimeOrder);

        // Reset empties every input and field and broadcasts the empty filter at once, while the
        // dialog stays open. It does not touch the search box text or the isSearch flag.
        btnRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                tvStartTimeOrder.setText("");
                tvEndTimeOrder.setText("");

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
                startTimeOrder = "";
                endTimeOrder = "";
                Intent intent = new Intent("bill");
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
                intent.putExtra("startTimeOrder", startTimeOrder);
                intent.putExtra("endTimeOrder", endTimeOrder);
                sendBroadcast(intent);
            }
        });
        // Confirm copies all inputs into the fields, then broadcasts and closes the dialog. The
        // company comes from the dialog's own box, which can differ from the search box text.
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                // The four times come from text views that only the picker fills, so each is
                // either empty or in getTimes' "yyyy-MM-dd HH:mm" form.
                startTime = tvStartTime.getText().toString();
                endTime = tvEndTime.getText().toString();
                startTimeOrder = tvStartTimeOrder.getText().toString();
                endTimeOrder = tvEndTimeOrder.getText().toString();
                Intent intent = new Intent("bill");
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
                intent.putExtra("startTimeOrder", startTimeOrder);
                intent.putExtra("endTimeOrder", endTimeOrder);
                sendBroadcast(intent);
                dialog.dismiss();
            }
        });

        // Each time row builds a fresh picker bound to its own text view. showTimePicker must run
        // before show because it is what assigns timePickerView, which is null until the first
        // call.
        layoutStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePicker(tvStartTime);
                timePickerView.show(tvStartTime);
            }
        });
        layoutEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePicker(tvEndTime);
                timePickerView.show(tvEndTime);
            }
        });

        layoutStartOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePicker(tvStartTimeOrder);
                timePickerView.show(tvStartTimeOrder);
            }
        });
        layoutEndOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePicker(tvEndTimeOrder);
                timePickerView.show(tvEndTimeOrder);
            }
        });
    }

    /**
     * Replaces timePickerView on each call, so only the latest picker is kept. A confirmed choice
     * is formatted by getTimes and written into the given text view, leaving the fields unchanged
     * until the dialog's confirm.
     */
    public void showTimePicker(final TextView target) {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 and 11 are January and December, and the allowed
        // range runs from the first day of the first year to the last day of the second.
        startDate.set(2020, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030, 11, 31);
        //时间选择器
        timePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                target.setText(getTimes(date));
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})// 显示年月日时分，不显示秒
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(true)//是否显示为对话框样式
                .setDividerColor(Color.DKGRAY)
                .setContentSize(18)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setDecorView(null)//非dialog模式下,设置ViewGroup, pickerView将会添加到这个ViewGroup中
                .build();
    }


    /**
     * Formats a date such as 5 March 2021, 14:07 as "2021-03-05 14:07", using the default time
     * zone. Seconds are dropped to match the picker.
     */
    public String getTimes(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return dateFormat.format(date);
    }

    /**
     * Keeps the tab row in step with swipes. A position outside 0 to 3 matches no case and leaves
     * the tabs unchanged.
     */
    ViewPager.OnPageChangeListener onPagerChangerListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float v, int i1) {
        }

        @Override
        public void onPageSelected(int position) {
            switch (position) {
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
}

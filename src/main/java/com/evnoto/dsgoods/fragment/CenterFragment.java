/*
 * Hosts a tab bar over one container, R.id.frame, that switches between a transport list and a
 * storage list, and adds a scan button and a bottom options dialog. initViews adds the transport
 * child first. Each tab tap in onViewClicked then builds one transaction that hides every child
 * created so far, resets both tab backgrounds, highlights the tapped tab and either adds its child
 * or shows it again. The scan button starts the QR capture screen for a result, and
 * onActivityResult turns the returned JSON into a jump to a box or turnover-box screen.
 */
package com.evnoto.dsgoods.fragment;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import io.github.xudaojie.qrcodelib.CaptureActivity;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.activity.LogOrderActivity;
import com.evnoto.dsgoods.activity.ScanBoxActivity;
import com.evnoto.dsgoods.activity.ScanTurnoverBoxActivity;
import com.evnoto.dsgoods.entity.ScanResult;
import com.evnoto.dsgoods.tools.ToastUtil;

public class CenterFragment extends BaseFragment {

    /**
     * Request code that links the capture screen's result to the SCAN branch of onActivityResult;
     * any other request code matches no case there and is ignored.
     */
    private static final int SCAN = 97;

    @BindView(R.id.layout_transport)
    LinearLayout layoutTrans;
    @BindView(R.id.layout_storage)
    LinearLayout layoutStorage;
    @BindView(R.id.layout_package)
    LinearLayout layoutPackage;
    private String type = "1";
    /**
     * Set once in initViews and reused by every tab switch, so initViews must run before any tab
     * tap.
     */
    private FragmentManager manager;

    /**
     * Created in initViews, so it is already non-null when the transport tab is tapped, and that
     * tap only shows it again.
     */
    private TransportFragment transportFragment;
    /**
     * Stays null until the storage tab is first tapped; after that it is only hidden and shown, so
     * its state is kept across switches.
     */
    private StorageFragment storageFragment;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_center;
    }

    @Override
    protected void initViews() {
        // The tab children go into the manager this fragment belongs to, not a child manager.
        manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transportFragment = new TransportFragment();
        // Only the transport child is added at start, so it is what shows first, even though no
        // tab background has been set by code yet.
        transaction.add(R.id.frame, transportFragment);
        transaction.commit();
    }

    @Override
    protected void initDatas() {

    }

    /** 扫一扫: the scanner's result comes back to onActivityResult as SCAN. */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.iv_scan).setOnClickListener(v -> startActivityForResult(new Intent(getActivity(), CaptureActivity.class), SCAN));
    }

    @SuppressLint("NewApi")
    @OnClick({R.id.layout_transport, R.id.layout_storage, R.id.layout_package})
    public void onViewClicked(View view) {
        // Each tab case calls hide first, so at most one created child is left visible per
        // committed transaction; the package tab changes nothing and only shows a toast.
        switch (view.getId()) {
            case R.id.layout_transport:
                FragmentTransaction transaction = manager.beginTransaction();
                // Hiding before adding matters: a child added later in the same transaction stays
                // visible while the other is hidden.
                hide(transaction);
                // The highlight is set after hide has cleared both backgrounds, so only the tapped
                // tab keeps bg_blue.
                layoutTrans.setBackground(getActivity().getDrawable(R.drawable.bg_blue));
                if (transportFragment == null) {
                    transportFragment = new TransportFragment();
                    transaction.add(R.id.frame, transportFragment);
                } else {
                    transaction.show(transportFragment);
                }
                transaction.commit();
                break;
            case R.id.layout_storage:
                FragmentTransaction storageT = manager.beginTransaction();
                hide(storageT);
                layoutStorage.setBackground(getActivity().getDrawable(R.drawable.bg_blue));
                if (storageFragment == null) {
                    storageFragment = new StorageFragment();
                    storageT.add(R.id.frame, storageFragment);
                } else {
                    storageT.show(storageFragment);
                }
                storageT.commit();
                break;
            case R.id.layout_package:
                ToastUtil.showToast("敬请期待");
                break;
        }
    }

    /**
     * Clears both tab highlights and queues a hide for each child created so far; a null child is
     * skipped because it was never added. The caller still owns the transaction and must commit
     * it.
     */
    private void hide(FragmentTransaction transaction) {
        layoutTrans.setBackground(null);
        layoutStorage.setBackground(null);
        if (transportFragment != null) {
            transaction.hide(transportFragment);
        }
        if (storageFragment != null) {
            transaction.hide(storageFragment);
        }
    }

    /**
     * 显示底部弹窗
     */
    public void showBottomDialog() {
        // The dialog is anchored to the bottom, spans the full width and uses the
        // popup_bottom_anim style. Both options start LogOrderActivity with "log" and two empty
        // strings, differing only in the last argument, "in" or "table", and each then dismisses
        // the dialog; the close icon only dismisses it.
        final Dialog dialog = new Dialog(getActivity(), R.style.DialogTheme);
        View contentView = View.inflate(getActivity(), R.layout.popup_order_options, null);
        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.popup_bottom_anim);
        dialogWindow.setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        dialog.show();
        ImageView ivDismiss = dialog.findViewById(R.id.iv_dismiss);
        TextView tvIn = dialog.findViewById(R.id.tv_in);
        TextView tvTable = dialog.findViewById(R.id.tv_table);
        ivDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogOrderActivity.actionStartForResult(getActivity(), "log", "", "", "in");
                dialog.dismiss();
            }
        });
        tvTable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogOrderActivity.actionStartForResult(getActivity(), "log", "", "", "table");
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan, or any result without an Intent or extras, ends here with no toast.
        if (data == null) {
            return;
        }
        //处理扫描结果
        Bundle bundle = data.getExtras();
        if (bundle == null) {
            return;
        }
        switch (requestCode) {
            case SCAN: {
                // The "result" extra holds JSON for ScanResult. Type "revolve" opens the
                // turnover-box screen with rv_id; any other type opens the box screen with pk_id.
                // A result that is not such JSON, or has no type, only shows a toast.
                String intentResult = bundle.getString("result");
                ScanResult result = null;
                if (intentResult != null) {
                    Log.e("是否接收", intentResult);
                    // Malformed JSON throws JsonParseException, which is caught so it reaches the
                    // unrecognised-code toast below instead of crashing.
                    try {
                        result = new Gson().fromJson(intentResult, ScanResult.class);
                    } catch (JsonParseException e) {
                        result = null;
                    }
                }
                if (result == null || result.getType() == null) {
                    ToastUtil.showToast("无法识别的二维码");
                    break;
                }
                if (result.getType().equals("revolve")) {
                    ScanTurnoverBoxActivity.actionStart(getActivity(), result.getNum(), result.getRv_id());
                } else {
                    ScanBoxActivity.actionStart(getActivity(), result.getNum(), result.getPk_id());
                }

                break;
            }
        }
    }
}

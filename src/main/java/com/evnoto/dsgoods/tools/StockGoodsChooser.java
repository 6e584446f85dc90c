/*
 * Fetches the stock goods list asynchronously, then shows the items in a dialog and passes the one
 * the user taps to the listener. A failed request or a non-success code ends in a toast, and the
 * listener is not called.
 */
package com.evnoto.dsgoods.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.evnoto.dsgoods.api.BaseUrl;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.StockGoods;
import com.evnoto.dsgoods.entity.StockGoodsList;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 选择货物：取仓库货物列表，以列表对话框选择一项
 */
public class StockGoodsChooser {

    public interface OnChosenListener {
        void onChosen(StockGoods goods);
    }

    public static void show(final Activity activity, String tag, final OnChosenListener listener) {
        // The request carries the caller's tag and is sent with the saved user token, the value 1
        // and an empty string.
        HttpUtil.createRequest(tag, BaseUrl.getInstance().stockGoodsList())
                .stockGoodsList(PreferenceUtils.getInstance().getUserToken(), 1, "")
                .enqueue(new Callback<ApiResponse<StockGoodsList>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<StockGoodsList>> call, Response<ApiResponse<StockGoodsList>> response) {
                        // A null body, such as one from an HTTP error status, is sent to
                        // onFailure, so it shows the same network-error toast.
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        // Only code 1 counts as success; any other code shows the server's own
                        // message instead of a dialog.
                        if (response.body().getCode() == 1) {
                            final List<StockGoods> list = response.body().getData().getList();
                            // The names array follows list order, so the dialog's which index
                            // selects the same element. Each row is the name and the model joined
                            // by two spaces.
                            String[] names = new String[list.size()];
                            for (int i = 0; i < list.size(); i++) {
                                names[i] = list.get(i).getName() + "  " + list.get(i).getModel();
                            }
                            new AlertDialog.Builder(activity)
                                    .setTitle("选择货物")
                                    .setItems(names, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // list is final so this anonymous handler can capture
                                            // it; which is always an index into it.
                                            listener.onChosen(list.get(which));
                                        }
                                    })
                                    .show();
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<StockGoodsList>> call, Throwable t) {
                        ToastUtil.showToast("网络异常：获取货物列表失败");
                    }
                });
    }
}

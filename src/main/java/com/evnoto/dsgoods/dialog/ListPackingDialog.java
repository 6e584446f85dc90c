/*
 * Loads the packing types from the server each time the dialog is created and lists them by name.
 * A tap closes the dialog and reports the tapped entry's position, id and name. Until a successful
 * response arrives the list is empty and no adapter is set, so there is nothing to tap. Failures
 * only show a toast and leave the dialog open and empty.
 */
package com.evnoto.dsgoods.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.api.BaseUrl;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.GoodsTypeSimple;
import com.evnoto.dsgoods.tools.PreferenceUtils;
import com.evnoto.dsgoods.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Packing choice (包装类型): loads the packings from the server, and a tap on one reports its
 * position, id and name and closes the dialog.
 */
public class ListPackingDialog extends Dialog {

    /**
     * Starts empty and is replaced as a whole on success. The click handler reads this field at
     * tap time, so it always indexes the loaded list.
     */
    private List<GoodsTypeSimple> list = new ArrayList<>();
    private OnSureClickListener onSureClickListener;

    public ListPackingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setOnSureClickListener(OnSureClickListener onSureClickListener) {
        this.onSureClickListener = onSureClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_list);
        // The adapter is set only inside the response callback, once data exists.
        final ListView listView = (ListView) findViewById(R.id.lv_list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                if (onSureClickListener != null) {
                    onSureClickListener.sureClick(position, list.get(position).getId(),
                            list.get(position).getName());
                }
            }
        });
        // The request carries the stored user token. It is sent on creation, with no retry, and a
        // failure only shows a toast.
        HttpUtil.createRequest("ListPackingDialog", BaseUrl.getInstance().getPackingList())
                .getPackingList(PreferenceUtils.getInstance().getUserToken())
                .enqueue(new Callback<ApiResponse<List<GoodsTypeSimple>>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<List<GoodsTypeSimple>>> call,
                                           Response<ApiResponse<List<GoodsTypeSimple>>> response) {
                        // A missing body, for example from a non-success HTTP status, gets the
                        // same network-error toast as a failed call.
                        if (response.body() == null) {
                            ToastUtil.showToast("网络异常：获取包装类型失败");
                            return;
                        }
                        // Code 1 means success; any other code shows the server's message and
                        // leaves the list empty.
                        if (response.body().getCode() == 1) {
                            list = response.body().getData();
                            listView.setAdapter(new ListDialog.NameAdapter(getContext(), list));
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<List<GoodsTypeSimple>>> call, Throwable t) {
                        ToastUtil.showToast("网络异常：获取包装类型失败");
                    }
                });
    }

    public interface OnSureClickListener {
        void sureClick(int position, String id, String name);
    }
}

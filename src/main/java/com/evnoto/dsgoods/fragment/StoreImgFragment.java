/*
 * Shows a vertical list of images for one record, fetched by one of four server requests chosen by
 * a type code. The constructor stores the type and ids in the arguments bundle, initViews reads
 * them back and binds the adapter to listBeans, and initDatas then dispatches on type, so it
 * depends on initViews having run first. Each request callback clears and refills listBeans and
 * notifies the adapter when the server code is 1, and shows the server message otherwise. A
 * missing body is routed to that callback's own onFailure, which logs the error and shows a fixed
 * toast.
 */
package com.evnoto.dsgoods.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.adapter.StoreImgAdapter;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.Img;
import com.evnoto.dsgoods.entity.PlatformDetail;
import com.evnoto.dsgoods.entity.Rent;
import com.evnoto.dsgoods.entity.StoreDetail;
import com.evnoto.dsgoods.tools.PreferenceUtils;
import com.evnoto.dsgoods.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class StoreImgFragment extends BaseFragment {
    @BindView(R.id.rv_img)
    RecyclerView rvImg;
    private StoreImgAdapter adapter;
    private String statusStr = "";
    private String type = "";
    private int rentId = 0;
    private int rsId = 0;
    private int uId = 0;
    /**
     * The adapter's data list; every callback clears and refills this same list object rather than
     * assigning a new one.
     */
    private List<Img> listBeans = new ArrayList<>();

    public StoreImgFragment() {
    }

    /**
     * The values are also written to the arguments bundle because, when Android recreates a
     * fragment, it uses the no-arg constructor and keeps only the arguments.
     */
    @SuppressLint("ValidFragment")
    public StoreImgFragment(String statusStr, String type, int rentId, int rsId,int uId) {
        this.statusStr = statusStr;
        this.type = type;
        this.rentId = rentId;
        this.rsId = rsId;
        this.uId = uId;
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putInt("rentId", rentId);
        args.putInt("rsId", rsId);
        args.putInt("uId", uId);
        setArguments(args);
    }

    @Override
    protected void initViews() {
        // Restores the values from the arguments, overwriting whatever the constructor set; getInt
        // yields 0 for an absent key.
        type = getArguments().getString("type");
        rentId = getArguments().getInt("rentId");
        rsId = getArguments().getInt("rsId");
        uId = getArguments().getInt("uId");
        adapter = new StoreImgAdapter(R.layout.item_store_img, listBeans);
        rvImg.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.bindToRecyclerView(rvImg);
        adapter.setEmptyView(R.layout.empty_data);

    }

    @Override
    protected void initDatas() {
        // Type "1" loads by rentId, rsId and uId, "2" by rsId, and "3" by rsId via a different
        // endpoint; any other value, such as "5" or the empty default, falls through to
        // getPlatform by rentId.
        if (type.equals("1")) {
            getInfo();
        } else if (type.equals("2")) {
            getContract();
        } else if (type.equals("3")) {
            getClose();
        }else{
            getPlatform();
        }
    }

    public void getPlatform() {
        // Only rentId identifies the record here; the user token is read from PreferenceUtils on
        // every call.
        HttpUtil.createWithoutUrl("仓库照片").platformDetail(PreferenceUtils.getInstance().getUserToken(), rentId).enqueue(new Callback<ApiResponse<PlatformDetail>>() {
            @Override
            public void onResponse(Call<ApiResponse<PlatformDetail>> call, Response<ApiResponse<PlatformDetail>> response) {
                // Retrofit leaves the body null for non-2xx responses, so this case reuses
                // onFailure with an HttpException wrapping the response.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // Code 1 marks success; replacing the list contents, instead of appending to them,
                // keeps repeated loads from duplicating images.
                if (response.body().getCode() == 1) {
                    listBeans.clear();
                    listBeans.addAll(response.body().getData().getImg());
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<PlatformDetail>> call, Throwable t) {
                Log.e("仓库照片", t.toString());
                ToastUtil.showToast("网络异常：获取仓库照片失败");
            }
        });
    }

    public void getInfo() {
        // Sends all three ids, unlike the other requests, which each send a single id.
        HttpUtil.createWithoutUrl("仓库照片").infoDetail(PreferenceUtils.getInstance().getUserToken(), rentId, rsId,uId).enqueue(new Callback<ApiResponse<StoreDetail>>() {
            @Override
            public void onResponse(Call<ApiResponse<StoreDetail>> call, Response<ApiResponse<StoreDetail>> response) {
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                if (response.body().getCode() == 1) {
                    listBeans.clear();
                    listBeans.addAll(response.body().getData().getImg());
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<StoreDetail>> call, Throwable t) {
                Log.e("仓库照片", t.toString());
                ToastUtil.showToast("网络异常：获取仓库照片失败");
            }
        });
    }

    public void getContract() {
        // Same success and failure handling as getInfo, but the request is keyed by rsId alone.
        HttpUtil.createWithoutUrl("仓库照片").contractDetail(PreferenceUtils.getInstance().getUserToken(), rsId).enqueue(new Callback<ApiResponse<StoreDetail>>() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onResponse(Call<ApiResponse<StoreDetail>> call, Response<ApiResponse<StoreDetail>> response) {
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                if (response.body().getCode() == 1) {
                    listBeans.clear();
                    listBeans.addAll(response.body().getData().getImg());
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<StoreDetail>> call, Throwable t) {
                Log.e("仓库照片", t.toString());
                ToastUtil.showToast("网络异常：获取仓库照片失败");
            }
        });
    }

    public void getClose() {
        // Keyed by rsId, like getContract, but the response type is Rent, so the image list sits
        // one level deeper.
        HttpUtil.createWithoutUrl("仓库照片").getInfoDetail(PreferenceUtils.getInstance().getUserToken(), rsId).enqueue(new Callback<ApiResponse<Rent>>() {
            @Override
            public void onResponse(Call<ApiResponse<Rent>> call, Response<ApiResponse<Rent>> response) {
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                if (response.body().getCode() == 1) {
                    listBeans.clear();
                    // Images come from the nested getMate() object rather than directly from the
                    // data.
                    listBeans.addAll(response.body().getData().getMate().getImg());
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<Rent>> call, Throwable t) {
                Log.e("仓库照片", t.toString());
                ToastUtil.showToast("网络异常：获取仓库照片失败");
            }
        });
    }

    @Override
    protected int attachLayoutRes() {
        // This layout must contain the rv_img view that BindView attaches to rvImg.
        return R.layout.fragment_store_img;
    }
}

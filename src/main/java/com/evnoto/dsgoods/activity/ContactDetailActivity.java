/*
 * Shows the details of a contact or of a chat group, fetched from the server with the id, type and
 * source passed in. The source decides what is filled. "2" shows only the name, the kind and the
 * members; any other source fills the full contact card with IDA number, phone, mail and address.
 * The title is the name from the intent, so it appears before the request returns.
 */
package com.evnoto.dsgoods.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.ContactDetail;
import com.evnoto.dsgoods.tools.PreferenceUtils;
import com.evnoto.dsgoods.tools.TitleManger;
import com.evnoto.dsgoods.tools.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 详情 of a contact (from "1": id is the friend's company, type its mail_type) or of a chat group
 * (from "2": id is the group id, type ""), as the server holds it.
 */
public class ContactDetailActivity extends BaseActivity {
    private TextView tvName;
    private TextView tvType;
    private TextView tvIdaNum;
    private TextView tvContact;
    private TextView tvPhone;
    private TextView tvMail;
    private TextView tvAddress;

    /**
     * All four values are passed through as strings. from must be "2" for the group view, and name
     * only sets the title.
     */
    public static void actionStart(Context context, String id, String type, String name, String from) {
        Intent intent = new Intent(context, ContactDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        intent.putExtra("name", name);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_contact_detail;
    }

    @Override
    protected void initTitle() {
        TitleManger insetance = TitleManger.getInsetance();
        insetance.setContext(this);
        // Uses the name handed in rather than the fetched one, so the title shows at once and does
        // not change after loading.
        insetance.setTitle(getIntent().getStringExtra("name"));
        insetance.setBack();
    }

    @Override
    protected void initViews() {
        tvName = (TextView) findViewById(R.id.tv_name);
        tvType = (TextView) findViewById(R.id.tv_type);
        tvIdaNum = (TextView) findViewById(R.id.tv_ida_num);
        tvContact = (TextView) findViewById(R.id.tv_contact);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvMail = (TextView) findViewById(R.id.tv_mail);
        tvAddress = (TextView) findViewById(R.id.tv_address);
    }

    @Override
    protected void initDatas() {
        // Sends id, type and from together in one request.
        HttpUtil.createWithoutUrl(TAG)
                .getContactDetail(PreferenceUtils.getInstance().getUserToken(), getIntent().getStringExtra("id"),
                        getIntent().getStringExtra("type"), getIntent().getStringExtra("from"))
                .enqueue(new Callback<ApiResponse<ContactDetail>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<ContactDetail>> call, Response<ApiResponse<ContactDetail>> response) {
                        if (response.body() == null) {
                            // An empty body goes through onFailure, so it gets the same toast as a
                            // network failure.
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            ContactDetail detail = response.body().getData();
                            tvName.setText(detail.getCom_name());
                            tvType.setText(detail.getMail_type_name());
                            // For source "2" the contact line lists members and the method returns
                            // early. The IDA number, phone, mail and address views keep their
                            // layout defaults.
                            if ("2".equals(getIntent().getStringExtra("from"))) {
                                tvContact.setText("成员：" + detail.getName());
                                return;
                            }
                            // Each label is joined in code, so a null field shows as the label
                            // followed by "null".
                            tvIdaNum.setText("IDA号：" + detail.getIda_num());
                            tvContact.setText("联系人：" + detail.getName());
                            tvPhone.setText("联系电话：" + detail.getPhone());
                            tvMail.setText("邮箱：" + detail.getMail());
                            tvAddress.setText("地址：" + detail.getAddress());
                        } else {
                            // A code other than 1 shows the server message and leaves every field
                            // as laid out.
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<ContactDetail>> call, Throwable t) {
                        ToastUtil.showToast("网络异常：获取详情失败");
                    }
                });
    }
}

/*
 * Collects the fields of one goods record on a form and sends them to the server, either as a new
 * entry or over an existing record whose id comes in the launching intent. initDatas starts two
 * independent requests: one fills the form from the stored record when an id was given, and the
 * other fetches the category tree that the category dialogs read from. Category, sub-category and
 * packing are chosen in dialogs that each write an id field, a name field and a label, while the
 * goods kind comes back from GoodsTypeActivity through onActivityResult. save() checks the kind
 * and the name, posts every field, and on success marks result code 1 for the caller before it
 * either clears the form or closes it.
 */
package com.evnoto.dsgoods.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.api.BaseUrl;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.dialog.ListDialog;
import com.evnoto.dsgoods.dialog.ListPackingDialog;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.Goods;
import com.evnoto.dsgoods.entity.GoodsType;
import com.evnoto.dsgoods.entity.GoodsTypeSimple;
import com.evnoto.dsgoods.tools.PreferenceUtils;
import com.evnoto.dsgoods.tools.TitleManger;
import com.evnoto.dsgoods.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Form state lives in two places: typed values stay in the EditTexts and are read only at save
 * time, while each picked value is held as an id/name pair in the fields below, with its label
 * mirrored in a TextView.
 */
public class AddGoodsActivity extends BaseActivity {

    @BindView(R.id.iv_trans_type)
    ImageView ivTransType;
    @BindView(R.id.tv_trans_type)
    TextView tvTransType;
    @BindView(R.id.iv_top_type)
    ImageView ivTopType;
    @BindView(R.id.tv_top_type)
    TextView tvTopType;
    @BindView(R.id.iv_second_type)
    ImageView ivSecondType;
    @BindView(R.id.tv_second_type)
    TextView tvSecondType;
    @BindView(R.id.et_original_num)
    EditText etOriginalNum;
    @BindView(R.id.et_goods_name)
    EditText etGoodsName;
    @BindView(R.id.et_goods_type)
    EditText etGoodsType;
    @BindView(R.id.et_goods_price)
    EditText etGoodsPrice;
    @BindView(R.id.et_goods_norms)
    EditText etGoodsNorms;
    @BindView(R.id.iv_pack_name)
    ImageView ivPackName;
    @BindView(R.id.tv_pack_name)
    TextView tvPackName;
    @BindView(R.id.et_take_in)
    EditText etTakeIn;
    @BindView(R.id.et_volume)
    EditText etVolume;
    @BindView(R.id.et_lang)
    EditText etLang;
    @BindView(R.id.et_width)
    EditText etWidth;
    @BindView(R.id.et_height)
    EditText etHeight;
    @BindView(R.id.et_weight)
    EditText etWeight;
    @BindView(R.id.et_notice)
    EditText etNotice;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_save_and_keep)
    TextView tvSaveAndKeep;

    private int firstPosition = 0;
    private String transStyle = "";
    private String transType = "";
    /**
     * Id and display name of the chosen top category. An empty firstType means none is chosen,
     * which blocks second() and leaves productIds empty in save().
     */
    private String firstType = "";
    private String firstName = "";
    /**
     * Sub-category pair; the top-category dialog clears it whenever a different top category is
     * picked.
     */
    private String secondType = "";
    private String secondName = "";
    /**
     * Packing id and name from ListPackingDialog or from the loaded record; save() sends both
     * unchanged, even when they are empty.
     */
    private String pkId = "";
    private String pkName = "";
    private boolean isSave = false;
    private String type = "";
    private String orderId = "";
    /**
     * Id of the record being edited, read from the intent's "type" extra; an empty value means a
     * new record, and save() sends it as it stands.
     */
    private String gId = "";

    /**
     * Full category tree from getGoodsType(); each top entry carries its children, which second()
     * copies into secondSimpleList.
     */
    private List<GoodsType.ProductType> topList = new ArrayList<>();
    private List<GoodsType.ProductType.Children> secondList = new ArrayList<>();
    /**
     * Flattened id, name and parent-id copies that ListDialog shows; topSimpleList is filled from
     * each getGoodsType() answer, and secondSimpleList is rebuilt on every second() call.
     */
    private List<GoodsTypeSimple> topSimpleList = new ArrayList<>();
    private List<GoodsTypeSimple> secondSimpleList = new ArrayList<>();


    /**
     * Opens the form with request code 1008. The id travels under the extra key "type", and
     * initDatas reads it back under that key, so the two must stay in step. Pass an empty string
     * for a new record, since initDatas calls isEmpty() on it.
     */
    public static void actionStartForResult(Activity context,String gId){
        Intent intent = new Intent(context,AddGoodsActivity.class);
        intent.putExtra("type",gId);
        context.startActivityForResult(intent,1008);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_add_goods;
    }

    @Override
    protected void initTitle() {
        TitleManger titleManger = TitleManger.getInsetance();
        titleManger.setContext(this);
        titleManger.setTitle("添加货物");
        titleManger.setBack();
    }

    /**
     * Starts every form with kind id "85" and its matching label, so save() passes the kind check
     * without a visit to GoodsTypeActivity; a loaded record or a returned choice overwrites both.
     */
    @Override
    protected void initViews() {
        transType = "85";
        tvTransType.setText("普通货物");
    }

    /**
     * The record load runs only for a non-empty id, while the category request runs in every case,
     * and neither waits for the other.
     */
    @Override
    protected void initDatas() {
        gId = getIntent().getStringExtra("type");
        if(!(gId.isEmpty())){
            getGoodsData(gId);
        }
        getGoodsType();
    }

    /**
     * When the server answers code 1, every form field is filled from the stored record. Other
     * codes show the server's message, and a missing body or a failed call shows a fixed
     * network-error toast.
     */
    public void getGoodsData(String goodsId){
        HttpUtil.createRequest(TAG,BaseUrl.getInstance().getGoodsData())
                .getGoodsData(PreferenceUtils.getInstance().getUserToken(),goodsId)
                .enqueue(new Callback<ApiResponse<Goods>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<Goods>> call, Response<ApiResponse<Goods>> response) {
                        if(response.body() == null){
                            ToastUtil.showToast("网络异常：获取货物信息失败");
                            return;
                        }
                        if(response.body().getCode() == 1){
                            transType = response.body().getData().getTrans_type_id();
                            tvTransType.setText(response.body().getData().getTrans_type());

                            String p_id = response.body().getData().getP_id();
                            String p_id_name = response.body().getData().getP_id_name();

                            // p_id holds the top and sub-category ids joined by a comma: "12,34"
                            // gives firstType "12" and secondType "34", "12" sets only firstType,
                            // and a lone "," is skipped so nothing is set.
                            if(!(p_id.isEmpty()) && (!p_id.equals(","))){
                                if(p_id.contains(",")){
                                    String[] ss = p_id.split(",");
                                    firstType = ss[0];
                                    secondType = ss[1];
                                }else{
                                    firstType = p_id;
                                }
                            }

                            // The names follow the same comma layout and fill both the name fields
                            // and the two labels.
                            if(!(p_id_name == null) && (!(p_id_name.isEmpty())) && (!(p_id_name.equals(",")))){
                                if(p_id_name.contains(",")){
                                    String[] ss = p_id_name.split(",");
                                    firstName = ss[0];
                                    secondName = ss[1];
                                    tvTopType.setText(ss[0]);
                                    tvSecondType.setText(ss[1]);
                                }else{
                                    firstName = p_id_name;
                                    tvTopType.setText(p_id_name);
                                }
                            }

                            etOriginalNum.setText(response.body().getData().getNum());
                            etGoodsName.setText(response.body().getData().getName());
                            etGoodsType.setText(response.body().getData().getGood_type());

                            String price = response.body().getData().getPrice();

                            // Numeric fields come back as strings. An empty value or "0.00" is
                            // shown as a blank field rather than a zero, so saving the form
                            // untouched sends an empty string for that field.
                            if(price != null && !price.equals("") && !price.equals("0.00")){
                                etGoodsPrice.setText(price);

                            }else{
                                etGoodsPrice.setText("");
                            }

                            etGoodsNorms.setText(response.body().getData().getSpecs());
                            pkId = response.body().getData().getPk_id();
                            pkName = response.body().getData().getPk_name();
                            tvPackName.setText(pkName);

                            String accept_num = response.body().getData().getAccept_num();

                            // The accepted quantity counts as zero only when it equals "0", unlike
                            // the two-decimal fields around it.
                            if(accept_num != null && !accept_num.equals("") && !accept_num.equals("0")){
                                etTakeIn.setText(accept_num);
                            }else {
                                etTakeIn.setText("");
                            }

                            String volume = response.body().getData().getVolume();

                            if(volume != null && !volume.equals("") && !volume.equals("0.00")){
                                etVolume.setText(volume);

                            }else {
                                etVolume.setText("");
                            }

                            String longs = response.body().getData().getLongs();

                            if(longs != null && !longs.equals("") && !longs.equals("0.00")){
                                etLang.setText(longs);

                            }else {
                                etLang.setText("");
                            }

                            String wide = response.body().getData().getWide();

                            if(wide != null && !wide.equals("") && !wide.equals("0.00")){
                                etWidth.setText(wide);

                            }else {
                                etWidth.setText("");
                            }

                            String high = response.body().getData().getHigh();

                            if(high != null && !high.equals("") && !high.equals("0.00")){
                                etHeight.setText(high);

                            }else {
                                etHeight.setText("");
                            }

                            String weight = response.body().getData().getWeight();

                            if(weight != null && !weight.equals("") && !weight.equals("0.00")){
                                etWeight.setText(weight);
                            }else {
                                etWeight.setText("");
                            }

                            etNotice.setText(response.body().getData().getRemarks());

                        }else{
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<Goods>> call, Throwable t) {
                        ToastUtil.showToast("网络异常：获取货物信息失败");
                    }
                });
    }

    /**
     * Each label and its arrow icon share one action. The kind picker passes the current transType
     * to GoodsTypeActivity, and the choice made there arrives in onActivityResult.
     */
    @OnClick({R.id.iv_pack_name, R.id.tv_pack_name, R.id.tv_save_and_keep, R.id.tv_save, R.id.tv_top_type, R.id.iv_top_type, R.id.tv_second_type, R.id.iv_second_type, R.id.tv_trans_type, R.id.iv_trans_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_pack_name:
            case R.id.tv_pack_name:
                dialogPacking();
                break;
            case R.id.tv_save_and_keep:
                save("1");
                break;
            case R.id.tv_save:
                save("2");
                break;
            case R.id.tv_top_type:
            case R.id.iv_top_type:
                dialogType("1");
                break;
            case R.id.tv_second_type:
            case R.id.iv_second_type:
                second();
                break;
            case R.id.tv_trans_type:
            case R.id.iv_trans_type:
                GoodsTypeActivity.actionStartForResult(this,transType);
                break;
        }
    }

    /**
     * Level "1" lists the top categories from topSimpleList, which stays empty until
     * getGoodsType() has answered; any other level lists whatever second() last put into
     * secondSimpleList. A choice is applied only through the dialog's OnSureClickListener
     * callback.
     */
    public void dialogType(String level){
        if("1".equals(level)){
            final ListDialog dialog = new ListDialog(this,R.style.MyDialog,topSimpleList);
            dialog.show();

            dialog.setOnSureClickListener(new ListDialog.OnSureClickListener() {
                @Override
                public void sureClick(int position,String id,String name) {
                    // firstPosition is this category's place in topList; second() finds it again
                    // by its id. A new category drops the old one's sub-category.
                    firstPosition = position;
                    if (!id.equals(firstType)) {
                        secondType = "";
                        secondName = "";
                        tvSecondType.setText("");
                    }
                    firstType = id;
                    firstName = name;
                    tvTopType.setText(name);
                }
            });
        }else {
            // The sub-category pick stores only the child's id and name. It does not check the
            // child against firstType; second() covers that by building the list from that
            // category.
            final ListDialog dialog = new ListDialog(this,R.style.MyDialog,secondSimpleList);
            dialog.show();

            dialog.setOnSureClickListener(new ListDialog.OnSureClickListener() {
                @Override
                public void sureClick(int position,String id,String name) {
                    secondType = id;
                    secondName = name;
                    tvSecondType.setText(name);
                }
            });
        }
    }

    /**
     * ListPackingDialog supplies its own entries, and the picked id and name replace pkId and
     * pkName.
     */
    public void dialogPacking(){
        final ListPackingDialog dialog = new ListPackingDialog(this,R.style.MyDialog);
        dialog.show();

        dialog.setOnSureClickListener(new ListPackingDialog.OnSureClickListener() {
            @Override
            public void sureClick(int position,String id,String name) {
                pkId = id;
                pkName = name;
                tvPackName.setText(name);
            }
        });
    }

    /**
     * Builds the sub-category list for the current firstType and opens the level-2 dialog; with no
     * top category chosen it only shows a toast.
     */
    public void second(){
        if(firstType.equals("")){
            ToastUtil.showToast("请先选择一级类型");

        }else{
            secondSimpleList.clear();
            // The children are looked up by firstType's id, set by the dialog or by a loaded
            // record; an id not in topList shows nothing.
            int found = -1;
            // The scan does not stop at the first hit, so if two top entries shared an id, the
            // last one would be used. A topList that is still empty because getGoodsType() has not
            // answered also ends here with no dialog.
            for (int i = 0; i < topList.size(); i++) {
                if (topList.get(i).getId().equals(firstType)) {
                    found = i;
                }
            }
            if (found < 0) {
                return;
            }
            firstPosition = found;
            secondList = topList.get(firstPosition).getChildren();

            // Children are copied into the flat id/name/pid form that ListDialog takes; an empty
            // child list still opens the dialog, with no rows.
            for(int i = 0;i < secondList.size();i ++){
                GoodsTypeSimple goodsTypeSimple = new GoodsTypeSimple();
                goodsTypeSimple.setId(secondList.get(i).getId());
                goodsTypeSimple.setName(secondList.get(i).getName());
                goodsTypeSimple.setPid(secondList.get(i).getPid());
                secondSimpleList.add(goodsTypeSimple);
            }

            dialogType("2");
        }

    }

    /**
     * Fetches the category tree at start-up. On code 1 it replaces topList and appends one flat
     * entry per top category to topSimpleList without clearing it first; other codes show the
     * server's message.
     */
    public void getGoodsType(){
        HttpUtil.createRequest(TAG,BaseUrl.getInstance().getGoodsType())
                .getGoodsType(PreferenceUtils.getInstance().getUserToken())
                .enqueue(new Callback<ApiResponse<GoodsType>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<GoodsType>> call, Response<ApiResponse<GoodsType>> response) {
                        if(response.body() == null){
                            ToastUtil.showToast("网络异常:获取设置数据失败");
                            return;
                        }
                        if(response.body().getCode() == 1){
                            topList = response.body().getData().getProduct_type();
                            for (int i = 0; i < topList.size(); i++) {
                                GoodsTypeSimple goodsTypeSimple = new GoodsTypeSimple();
                                goodsTypeSimple.setId(topList.get(i).getId());
                                goodsTypeSimple.setName(topList.get(i).getName());
                                goodsTypeSimple.setPid(topList.get(i).getPid());
                                topSimpleList.add(goodsTypeSimple);
                            }

                        }else{
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<GoodsType>> call, Throwable t) {
                        ToastUtil.showToast("网络异常:获取设置数据失败");
                    }
                });
    }

    // type "1" clears the form for another entry after saving, "2" closes the page
    public void save(final String type) {

        // The kind is the only picked value that is required. It is empty after a save-and-keep
        // reset, so the user must pick it again before the next save.
        if("".equals(transType)){
            ToastUtil.showToast("请选择货物种类");
            return;
        }

        String originalNum = etOriginalNum.getText().toString();
        String goodsName = etGoodsName.getText().toString();
        String goodsType = etGoodsType.getText().toString();
        String price = etGoodsPrice.getText().toString();
        String norms = etGoodsNorms.getText().toString();
        String takeIn = etTakeIn.getText().toString();
        String volume = etVolume.getText().toString();
        String length = etLang.getText().toString();
        String width = etWidth.getText().toString();
        String height = etHeight.getText().toString();
        String weight = etWeight.getText().toString();
        String notice = etNotice.getText().toString();

        // The name is the only required typed field; numeric fields are sent exactly as typed,
        // with no parsing or range check.
        if ("".equals(goodsName)) {
            ToastUtil.showToast("请输入货物名称");
            return;
        }

        // productIds rebuilds the comma form that getGoodsData reads: firstType "12" alone gives
        // "12", adding secondType "34" gives "12,34", and with no top category it stays empty even
        // if a sub-category was set.
        String productIds = "";

        if(!(firstType.isEmpty())){
            productIds = firstType + "";

            if(!(secondType.isEmpty())){
                productIds = firstType + "," + secondType;

            }
        }

        // The category names are joined by a hyphen instead: "Food" with no sub-category is sent
        // as "Food-", and with nothing picked the value is "-". The arguments are positional, and
        // weight comes before length, width and height.
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().saveGoodsInfo())
                .saveGoodsInfo(PreferenceUtils.getInstance().getUserToken(), gId, transType, productIds,firstName + "-" + secondName, originalNum, goodsName, goodsType, price, norms, pkId, pkName, takeIn, volume, weight, length, width, height, notice)
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        if (response.body() == null) {
                            ToastUtil.showToast("网络异常:添加货物失败");
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            ToastUtil.showToast("货物保存成功");
                            // Any successful save sets the result now, even if the form is
                            // cleared and kept open: onDestroy runs after finish(), too late to
                            // deliver it.
                            isSave = true;
                            setResult(1, new Intent());

                            // Every picked pair, every field and gId are emptied. transType is
                            // emptied too, so the default kind that initViews set is not restored.
                            if (type.equals("1")) {
                                gId = "";
                                transType = "";
                                firstType = "";
                                firstName = "";
                                secondType = "";
                                secondName = "";
                                pkId = "";
                                pkName = "";

                                tvTransType.setText("");
                                tvTopType.setText("");
                                tvSecondType.setText("");
                                etOriginalNum.setText("");
                                etGoodsName.setText("");
                                etGoodsType.setText("");
                                etGoodsPrice.setText("");
                                etGoodsNorms.setText("");
                                tvPackName.setText("");
                                etTakeIn.setText("");
                                etVolume.setText("");
                                etLang.setText("");
                                etWidth.setText("");
                                etHeight.setText("");
                                etWeight.setText("");
                                etNotice.setText("");

                            } else {
                                finish();
                            }
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        ToastUtil.showToast("网络异常:添加货物失败");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Result code 1 is set only after at least one successful save; save() sets it, since a
        // result set here, after finish(), no longer reaches the caller.
        if(isSave){
            Intent intent = new Intent();
            setResult(1,intent);
        }
    }

    /**
     * Takes the kind chosen in GoodsTypeActivity only for request code 1014 with result code 1,
     * reading the label from "goodsType" and the id from "goodsTypeId"; any other result leaves
     * the current kind unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if(requestCode == 1014 && resultCode == 1){
            String goodsType = data.getStringExtra("goodsType");
            transType = data.getStringExtra("goodsTypeId");

            tvTransType.setText(goodsType);
        }
    }
}

/*
 * Lets the user edit the related companies of the record passed in as wa_id. They are kept in
 * three groups: type "1" (upstream lists), "2" (downstream) and "3" (finance). Each group has a
 * grid of config items that toggle on tap and a list of companies that can be removed by tap or
 * replaced through AddCompanyActivity. initViews reads wa_id, wires the six adapters and then
 * calls getData, which fills the six backing lists from the server. The tv_sure tap turns the
 * lists into six comma-joined id strings and only then calls sure(), which posts them and closes
 * the screen on code 1.
 */
package com.evnoto.dsgoods.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.adapter.AboutCompanyAdapter;
import com.evnoto.dsgoods.adapter.ContentGridAdapter;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.entity.AboutCompany;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.CompanyData;
import com.evnoto.dsgoods.tools.PreferenceUtils;
import com.evnoto.dsgoods.tools.TitleManger;
import com.evnoto.dsgoods.tools.ToastUtil;
import com.evnoto.dsgoods.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class AddAboutCompanyActivity extends BaseActivity {

    @BindView(R.id.gv_content_s)
    MyGridView gvS;
    @BindView(R.id.rv_company_s)
    RecyclerView rvS;
    @BindView(R.id.gv_content_x)
    MyGridView gvX;
    @BindView(R.id.rv_company_x)
    RecyclerView rvX;
    @BindView(R.id.gv_content_j)
    MyGridView gvJ;
    @BindView(R.id.rv_company_j)
    RecyclerView rvJ;
    @BindView(R.id.s_right)
    ImageView sRight;
    @BindView(R.id.s_down)
    ImageView sDown;
    @BindView(R.id.x_right)
    ImageView xRight;
    @BindView(R.id.x_down)
    ImageView xDown;
    @BindView(R.id.j_right)
    ImageView jRight;
    @BindView(R.id.j_down)
    ImageView jDown;
    @BindView(R.id.layout_s_content)
    LinearLayout sContent;
    @BindView(R.id.layout_x_content)
    LinearLayout xContent;
    @BindView(R.id.layout_j_content)
    LinearLayout jContent;
    @BindView(R.id.tv_num_s)
    TextView tvNumS;
    @BindView(R.id.tv_num_x)
    TextView tvNumX;
    @BindView(R.id.tv_num_j)
    TextView tvNumJ;

    /**
     * Read from the "wa_id" intent extra in initViews and sent with both the load request and the
     * submit request.
     */
    private String waId="";
    /**
     * Set by a content-area tap just before the picker opens, so onActivityResult knows which
     * group to replace; any value other than "1" or "2", including the initial empty string, falls
     * through to the finance list.
     */
    private String type="";//1表示上游2表示下游3表示金融

    /**
     * The six id strings are rebuilt on every tv_sure tap: the C fields hold ids of config items
     * whose isshow is 1, and the S fields hold the s_id of every company in the matching list.
     * Each is empty when nothing qualifies.
     */
    private String uCId="";
    private String dCId="";
    private String fCId="";
    private String uSId="";
    private String dSId="";
    private String fSId="";

    private ContentGridAdapter upGridAdapter;
    private ContentGridAdapter downGridAdapter;
    private ContentGridAdapter financeGridAdapter;

    private AboutCompanyAdapter upAdapter;
    private AboutCompanyAdapter downAdapter;
    private AboutCompanyAdapter financeAdapter;

    /**
     * These exact list instances are handed to the adapters, so every add, remove or clear is
     * followed by setDatas with the same list to refresh the rows.
     */
    private List<AboutCompany.Stream> upStreamList=new ArrayList<>();
    private List<AboutCompany.Stream> downStreamList=new ArrayList<>();
    private List<AboutCompany.Stream> financeStreamList=new ArrayList<>();

    /**
     * Each item's isshow acts as the selection flag: submit counts only value 1, and a grid tap
     * toggles 1 to 2 and any other value to 1.
     */
    private List<AboutCompany.Config> upConfigList=new ArrayList<>();
    private List<AboutCompany.Config> downConfigList=new ArrayList<>();
    private List<AboutCompany.Config> financeConfigList=new ArrayList<>();

    /**
     * Replaced wholesale by the list returned from the picker; the clear() in onActivityResult
     * empties the previous list object before the reference is swapped.
     */
    private List<CompanyData.ListBean> cList=new ArrayList<>();

    /**
     * Reused buffer of the s_ids already in the group being edited, cleared and refilled before
     * each picker launch.
     */
    private List<String> idList=new ArrayList<>();

    /**
     * The only entry point shown; the waId given here becomes the wa_id extra that initViews reads
     * back.
     */
    public static void actionStart(Activity activity, String waId){
        Intent intent = new Intent(activity, AddAboutCompanyActivity.class);
        intent.putExtra("wa_id", waId);
        activity.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_add_about_company;
    }

    @Override
    protected void initTitle() {
        // The title manager is a shared instance, so its context must be pointed at this activity
        // before setting the title and back action.
        TitleManger manger = TitleManger.getInsetance();
        manger.setContext(this);
        manger.setTitle("添加关联单位");
        manger.setBack();
    }

    @Override
    protected void initViews() {
        // getStringExtra returns null when the extra is absent, so waId would then be sent as null
        // rather than the empty default.
        waId=getIntent().getStringExtra("wa_id");
        //点击配置项切换选中状态
        upGridAdapter=new ContentGridAdapter(this);
        gvS.setAdapter(upGridAdapter);
        // Toggles the tapped config item in place and hands the same list back to refresh the
        // grid. Example: isshow 1 becomes 2, while 2 or 0 becomes 1.
        gvS.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes upConfigList directly, which matches the grid rows because the
                // adapter is only ever given this list.
                if(upConfigList.get(position).getIsshow()==1){
                    upConfigList.get(position).setIsshow(2);
                }else{
                    upConfigList.get(position).setIsshow(1);
                }
                upGridAdapter.setData(upConfigList);
            }
        });
        downGridAdapter=new ContentGridAdapter(this);
        gvX.setAdapter(downGridAdapter);
        gvX.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(downConfigList.get(position).getIsshow()==1){
                    downConfigList.get(position).setIsshow(2);
                }else{
                    downConfigList.get(position).setIsshow(1);
                }
                downGridAdapter.setData(downConfigList);
            }
        });
        financeGridAdapter=new ContentGridAdapter(this);
        gvJ.setAdapter(financeGridAdapter);
        gvJ.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(financeConfigList.get(position).getIsshow()==1){
                    financeConfigList.get(position).setIsshow(2);
                }else{
                    financeConfigList.get(position).setIsshow(1);
                }
                financeGridAdapter.setData(financeConfigList);
            }
        });

        upAdapter=new AboutCompanyAdapter(this);
        // Nested scrolling is turned off so the outer container, not this list, handles the
        // scroll. setHasFixedSize tells RecyclerView that content changes do not change the view's
        // own size.
        rvS.setLayoutManager(new LinearLayoutManager(this));
        rvS.setAdapter(upAdapter);
        rvS.setHasFixedSize(true);
        rvS.setNestedScrollingEnabled(false);
        // A tap on a company row removes it by position from the backing list. This stays aligned
        // because the adapter always shows upStreamList itself.
        upAdapter.setOnItemClickLitener(new AboutCompanyAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, String cId) {
                upStreamList.remove(position);
                upAdapter.setDatas(upStreamList);
            }
        });

        downAdapter=new AboutCompanyAdapter(this);
        rvX.setLayoutManager(new LinearLayoutManager(this));
        rvX.setAdapter(downAdapter);
        rvX.setHasFixedSize(true);
        rvX.setNestedScrollingEnabled(false);
        downAdapter.setOnItemClickLitener(new AboutCompanyAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, String cId) {
                downStreamList.remove(position);
                downAdapter.setDatas(downStreamList);
            }
        });

        financeAdapter=new AboutCompanyAdapter(this);
        rvJ.setLayoutManager(new LinearLayoutManager(this));
        rvJ.setAdapter(financeAdapter);
        rvJ.setHasFixedSize(true);
        rvJ.setNestedScrollingEnabled(false);
        financeAdapter.setOnItemClickLitener(new AboutCompanyAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, String cId) {
                financeStreamList.remove(position);
                financeAdapter.setDatas(financeStreamList);
            }
        });
        // Called last because its callback writes into the adapters created above; calling it
        // earlier could deliver data before they exist.
        getData();
    }

    @Override
    protected void initDatas() {

    }

    //获取关联单位配置信息列表
    public void getData(){
        HttpUtil.createWithoutUrl("添加关联单位").getRelationInfo(
                PreferenceUtils.getInstance().getUserToken(),
                waId).enqueue(new Callback<ApiResponse<AboutCompany>>() {
            @Override
            public void onResponse(Call<ApiResponse<AboutCompany>> call, Response<ApiResponse<AboutCompany>> response) {
                if(response.body()==null){
                    ToastUtil.showToast("网络异常：获取数据失败");
                    return;
                }
                if(response.body().getCode()==1){
                    //上游公司数量
                    int upNum=response.body().getData().getUpstream_num();
                    // A zero count hides the badge; otherwise the number is shown. ""+upNum passes
                    // a String, because setText(int) would treat the value as a resource id.
                    if(upNum==0){
                        tvNumS.setVisibility(View.GONE);
                    }else{
                        tvNumS.setVisibility(View.VISIBLE);
                        tvNumS.setText(""+upNum);
                    }

                    //下游公司数量
                    int downNum=response.body().getData().getDownstream_num();
                    if(downNum==0){
                        tvNumX.setVisibility(View.GONE);
                    }else{
                        tvNumX.setVisibility(View.VISIBLE);
                        tvNumX.setText(""+downNum);
                    }

                    //金融公司数量
                    int financeNum=response.body().getData().getFinance_num();
                    if(financeNum==0){
                        tvNumJ.setVisibility(View.GONE);
                    }else{
                        tvNumJ.setVisibility(View.VISIBLE);
                        tvNumJ.setText(""+financeNum);
                    }

                    //上游公司配置列表
                    upConfigList.addAll(response.body().getData().getUpstream_config_list());
                    upGridAdapter.setData(upConfigList);

                    //下游公司配置列表
                    downConfigList.addAll(response.body().getData().getDownstream_config_list());
                    downGridAdapter.setData(downConfigList);

                    //金融公司配置列表
                    financeConfigList.addAll(response.body().getData().getFinance_config_list());
                    financeGridAdapter.setData(financeConfigList);

                    //上游公司单位列表
                    upStreamList.addAll(response.body().getData().getUpstream_list());
                    upAdapter.setDatas(upStreamList);

                    //下游公司单位列表
                    downStreamList.addAll(response.body().getData().getDownstream_list());
                    downAdapter.setDatas(downStreamList);

                    //金融公司单位列表
                    financeStreamList.addAll(response.body().getData().getFinance_list());
                    financeAdapter.setDatas(financeStreamList);
                }else{
                    ToastUtil.showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<AboutCompany>> call, Throwable t) {
                Log.e("添加关联单位",t.toString());
                ToastUtil.showToast("网络异常：获取数据失败");
            }
        });
    }

    /**
     * Header taps (…_top) collapse or expand a group. Content taps open the company picker for
     * that group. tv_sure builds the submit fields and sends them.
     */
    @OnClick({R.id.layout_s_top, R.id.layout_s_content, R.id.layout_x_top, R.id.layout_x_content, R.id.layout_j_top, R.id.layout_j_content,R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //上游公司
            case R.id.layout_s_top:
                // Collapsing hides the content and the down arrow and shows the right arrow;
                // expanding does the reverse, so exactly one arrow is visible.
                if(sContent.getVisibility()==View.VISIBLE){
                    sContent.setVisibility(View.GONE);
                    sDown.setVisibility(View.GONE);
                    sRight.setVisibility(View.VISIBLE);
                }else{
                    sContent.setVisibility(View.VISIBLE);
                    sDown.setVisibility(View.VISIBLE);
                    sRight.setVisibility(View.GONE);
                }
                break;
            case R.id.layout_s_content:
                // type must be set before launching, since the result comes back asynchronously
                // and is routed only by this field.
                type="1";
                // Clearing first keeps ids from a previously opened group out of this launch.
                idList.clear();
                if(upStreamList.size()>0){
                    for(int i=0;i<upStreamList.size();i++){
                        idList.add(upStreamList.get(i).getS_id());
                    }
                }
                AddCompanyActivity.actionStartForResult(this,type,idList);
                break;
            //下游公司
            case R.id.layout_x_top:
                if(xContent.getVisibility()==View.VISIBLE){
                    xContent.setVisibility(View.GONE);
                    xDown.setVisibility(View.GONE);
                    xRight.setVisibility(View.VISIBLE);
                }else{
                    xContent.setVisibility(View.VISIBLE);
                    xDown.setVisibility(View.VISIBLE);
                    xRight.setVisibility(View.GONE);
                }
                break;
            case R.id.layout_x_content:
                type="2";
                idList.clear();
                if(downStreamList.size()>0){
                    for(int i=0;i<downStreamList.size();i++){
                        idList.add(downStreamList.get(i).getS_id());
                    }
                }
                AddCompanyActivity.actionStartForResult(this,type,idList);
                break;
            //金融关联单位
            case R.id.layout_j_top:
                if(jContent.getVisibility()==View.VISIBLE){
                    jContent.setVisibility(View.GONE);
                    jDown.setVisibility(View.GONE);
                    jRight.setVisibility(View.VISIBLE);
                }else{
                    jContent.setVisibility(View.VISIBLE);
                    jDown.setVisibility(View.VISIBLE);
                    jRight.setVisibility(View.GONE);
                }
                break;
            case R.id.layout_j_content:
                type="3";
                idList.clear();
                if(financeStreamList.size()>0){
                    for(int i=0;i<financeStreamList.size();i++){
                        idList.add(financeStreamList.get(i).getS_id());
                    }
                }
                AddCompanyActivity.actionStartForResult(this,type,idList);
                break;
            //确认提交
            case R.id.tv_sure:
                // Reset so a repeated tap, for example after a failed submit, does not append onto
                // the previous strings.
                uCId="";
                dCId="";
                fCId="";
                uSId="";
                dSId="";
                fSId="";
                // Joins ids of selected config items, adding a comma only once the string is
                // non-empty. Example: ids 5, 7, 9 with isshow 1, 2, 1 give uCId "5,9".
                if(upConfigList.size()>0){
                    for(int j=0;j<upConfigList.size();j++){
                        if(upConfigList.get(j).getIsshow()==1){
                            if(uCId.isEmpty()){
                                uCId=upConfigList.get(j).getId();
                            }else{
                                uCId=uCId+","+upConfigList.get(j).getId();
                            }
                        }
                    }
                }
                if(downConfigList.size()>0){
                    for(int j=0;j<downConfigList.size();j++){
                        if(downConfigList.get(j).getIsshow()==1){
                            if(dCId.isEmpty()){
                                dCId=downConfigList.get(j).getId();
                            }else{
                                dCId=dCId+","+downConfigList.get(j).getId();
                            }
                        }
                    }
                }
                if(financeConfigList.size()>0){
                    for(int j=0;j<financeConfigList.size();j++){
                        if(financeConfigList.get(j).getIsshow()==1){
                            if(fCId.isEmpty()){
                                fCId=financeConfigList.get(j).getId();
                            }else{
                                fCId=fCId+","+financeConfigList.get(j).getId();
                            }
                        }
                    }
                }

                // Unlike the config lists, every company still in the list is included, since
                // removal is the only way to deselect one. An empty list leaves uSId as "".
                if(upStreamList.size()>0){
                    for(int j=0;j<upStreamList.size();j++){
                        if(uSId.isEmpty()){
                            uSId=upStreamList.get(j).getS_id();
                        }else{
                            uSId=uSId+","+upStreamList.get(j).getS_id();
                        }
                    }
                }

                if(downStreamList.size()>0){
                    for(int j=0;j<downStreamList.size();j++){
                        if(dSId.isEmpty()){
                            dSId=downStreamList.get(j).getS_id();
                        }else{
                            dSId=dSId+","+downStreamList.get(j).getS_id();
                        }
                    }
                }

                if(financeStreamList.size()>0){
                    for(int j=0;j<financeStreamList.size();j++){
                        if(fSId.isEmpty()){
                            fSId=financeStreamList.get(j).getS_id();
                        }else{
                            fSId=fSId+","+financeStreamList.get(j).getS_id();
                        }
                    }
                }
                // sure() reads the six fields directly, so it must run only after they are rebuilt
                // here.
                sure();
                break;
        }
    }

    //确认
    public void sure(){
        HttpUtil.createWithoutUrl("确认").addAboutCompany(
                PreferenceUtils.getInstance().getUserToken(),
                waId,uSId,dSId,fSId,uCId,dCId,fCId).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                if(response.body().getCode()==1){
                    ToastUtil.showToast("已确认");
                    finish();
                }else{
                    ToastUtil.showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                Log.e("添加-确认",t.toString());
                ToastUtil.showToast("网络异常：添加失败");
            }
        });
    }

    /**
     * Only a result where requestCode and resultCode are both 1 and the data is non-null is
     * handled; anything else leaves the lists unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        //添加关联单位
        if (requestCode == 1 && resultCode == 1) {
            if (data != null) {
                cList.clear();
                // Unchecked cast of the "list" extra; the picker's result fully replaces the
                // chosen group rather than merging with it.
                cList=(List<CompanyData.ListBean>)data.getSerializableExtra("list");
                // A non-empty result clears the group chosen by type and rebuilds it. Example:
                // type "2" with three picked companies leaves downStreamList holding exactly those
                // three.
                if(cList.size()>0){
                    if(type.equals("1")){
                        upStreamList.clear();
                    }else if(type.equals("2")){
                        downStreamList.clear();
                    }else{
                        financeStreamList.clear();
                    }

                    for(int i=0;i<cList.size();i++){
                        // New Stream objects carry only s_id and s_name copied from the picked
                        // entries; submit reads only s_id.
                        AboutCompany.Stream bean=new AboutCompany.Stream();
                        bean.setS_id(cList.get(i).getS_id());
                        bean.setS_name(cList.get(i).getS_name());
                        if(type.equals("1")){
                            upStreamList.add(bean);
                        }else if(type.equals("2")){
                            downStreamList.add(bean);
                        }else{
                            financeStreamList.add(bean);
                        }
                    }

                    if(type.equals("1")){
                        upAdapter.setDatas(upStreamList);
                    }else if(type.equals("2")){
                        downAdapter.setDatas(downStreamList);
                    }else{
                        financeAdapter.setDatas(financeStreamList);
                    }
                }else{
                    if(type.equals("1")){
                        upStreamList.clear();
                        upAdapter.setDatas(upStreamList);
                    }else if(type.equals("2")){
                        downStreamList.clear();
                        downAdapter.setDatas(downStreamList);
                    }else{
                        financeStreamList.clear();
                        financeAdapter.setDatas(financeStreamList);
                    }
                }
            }
        }
    }
}

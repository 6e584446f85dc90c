package com.evnoto.dsgoods.api;

import com.evnoto.dsgoods.entity.AboutCompany;
import com.evnoto.dsgoods.entity.AddContactSearch;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.Area;
import com.evnoto.dsgoods.entity.Car;
import com.evnoto.dsgoods.entity.CheckDetail;
import com.evnoto.dsgoods.entity.CheckList;
import com.evnoto.dsgoods.entity.ChatIdAndToken;
import com.evnoto.dsgoods.entity.MailAddress;
import com.evnoto.dsgoods.entity.ManualList;
import com.evnoto.dsgoods.entity.Service;
import com.evnoto.dsgoods.entity.SettingResult;
import com.evnoto.dsgoods.entity.CompanyData;
import com.evnoto.dsgoods.entity.ContactDetail;
import com.evnoto.dsgoods.entity.InviteRecord;
import com.evnoto.dsgoods.entity.QrCode;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The server's calls: form posts, each path named as in BaseUrl.
 */
public interface ApiService {

    @FormUrlEncoded
    @POST("inviteLog")
    Call<ApiResponse> inviteLog(@Field("token") String token, @Field("name") String name,
                                @Field("name1") String name1, @Field("mail") String mail,
                                @Field("phone") String phone);

    @FormUrlEncoded
    @POST("getCarList")
    Call<Car> getCarList(@Field("token") String token, @Field("item") int item);

    @FormUrlEncoded
    @POST("getArea")
    Call<Area> getArea(@Field("token") String token);

    @FormUrlEncoded
    @POST("checkList")
    Call<ApiResponse<CheckList>> checkList(@Field("token") String token, @Field("month") String month,
                                           @Field("page") int page);

    @FormUrlEncoded
    @POST("checkDetail")
    Call<ApiResponse<CheckDetail>> checkDetail(@Field("token") String token, @Field("send_id") String sendId);

    @FormUrlEncoded
    @POST("manual")
    Call<ManualList> manual(@Field("token") String token);

    @FormUrlEncoded
    @POST("getIdAndToken")
    Call<ApiResponse<ChatIdAndToken>> getIdAndToken(@Field("token") String token);

    @FormUrlEncoded
    @POST("getIdAndTokens")
    Call<ApiResponse<ChatIdAndToken>> getIdAndTokens(@Field("token") String token);

    @FormUrlEncoded
    @POST("getService")
    Call<ApiResponse<Service>> getService(@Field("token") String token);

    @FormUrlEncoded
    @POST("getMailAddress")
    Call<ApiResponse<MailAddress>> getMailAddress(@Field("token") String token, @Field("type") int type,
                                                  @Field("keyword") String keyword);

    @FormUrlEncoded
    @POST("getInfo")
    Call<ApiResponse<SettingResult>> settinInfo(@Field("token") String token);

    @FormUrlEncoded
    @POST("addContactSearch")
    Call<ApiResponse<AddContactSearch>> addContactSearch(@Field("token") String token, @Field("type") String type,
                                                         @Field("key") String key);

    @FormUrlEncoded
    @POST("addContactSendInvite")
    Call<ApiResponse> addContactSendInvite(@Field("token") String token, @Field("type") String type,
                                           @Field("id") String id, @Field("com_name") String comName,
                                           @Field("name") String name, @Field("phone") String phone,
                                           @Field("mail") String mail);

    @FormUrlEncoded
    @POST("addContactScan")
    Call<ApiResponse> addContactScan(@Field("token") String token, @Field("company_id") String companyId,
                                     @Field("u_type") String uType, @Field("mail_type") String mailType);

    @FormUrlEncoded
    @POST("getMyQrCode")
    Call<ApiResponse<QrCode>> getMyQrCode(@Field("token") String token);

    @FormUrlEncoded
    @POST("getInviteRecord")
    Call<ApiResponse<InviteRecord>> getInviteRecord(@Field("token") String token, @Field("type") String type,
                                                    @Field("page") int page);

    @FormUrlEncoded
    @POST("inviteOption")
    Call<ApiResponse> inviteOption(@Field("token") String token, @Field("id") String id,
                                   @Field("type") String type);

    @FormUrlEncoded
    @POST("getContactDetail")
    Call<ApiResponse<ContactDetail>> getContactDetail(@Field("token") String token, @Field("id") String id,
                                                      @Field("type") String type, @Field("from") String from);

    @FormUrlEncoded
    @POST("getCompanyList")
    Call<ApiResponse<CompanyData>> getCompanyList(@Field("token") String token, @Field("page") String page,
                                                  @Field("keyword") String keyword, @Field("type") String type);

    @FormUrlEncoded
    @POST("getRelationInfo")
    Call<ApiResponse<AboutCompany>> getRelationInfo(@Field("token") String token, @Field("waId") String waId);

    @FormUrlEncoded
    @POST("addAboutCompany")
    Call<ApiResponse> addAboutCompany(@Field("token") String token, @Field("waId") String waId,
                                      @Field("upstream") String upstream, @Field("downstream") String downstream,
                                      @Field("finance") String finance, @Field("upstream_config") String upstreamConfig,
                                      @Field("downstream_config") String downstreamConfig,
                                      @Field("finance_config") String financeConfig);
}

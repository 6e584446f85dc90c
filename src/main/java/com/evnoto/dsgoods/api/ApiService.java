package com.evnoto.dsgoods.api;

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
    @POST("addContactScan")
    Call<ApiResponse> addContactScan(@Field("token") String token, @Field("company_id") String companyId,
                                     @Field("u_type") String uType, @Field("mail_type") String mailType);

    @FormUrlEncoded
    @POST("getInfo")
    Call<ApiResponse<SettingResult>> settinInfo(@Field("token") String token);
}

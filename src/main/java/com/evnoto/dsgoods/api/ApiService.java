package com.evnoto.dsgoods.api;

import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.Area;
import com.evnoto.dsgoods.entity.Car;
import com.evnoto.dsgoods.entity.CheckDetail;
import com.evnoto.dsgoods.entity.CheckList;
import com.evnoto.dsgoods.entity.JjList;
import com.evnoto.dsgoods.entity.PlatformDetail;
import com.evnoto.dsgoods.entity.Rent;
import com.evnoto.dsgoods.entity.RentDefaultInfo;
import com.evnoto.dsgoods.entity.RentList;
import com.evnoto.dsgoods.entity.RentMateList;
import com.evnoto.dsgoods.entity.StoreDetail;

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
    @POST("getRentInfo")
    Call<ApiResponse<RentDefaultInfo>> getRentInfo(@Field("token") String token);

    @FormUrlEncoded
    @POST("getRentList")
    Call<ApiResponse<RentList>> getRentList(@Field("token") String token, @Field("page") String page,
                                            @Field("status") String status, @Field("key") String key,
                                            @Field("minV") String minV, @Field("maxV") String maxV,
                                            @Field("wayId") String wayId, @Field("minM") String minM,
                                            @Field("maxM") String maxM);

    @FormUrlEncoded
    @POST("publishRent")
    Call<ApiResponse> publishRent(@Field("token") String token, @Field("rsId") int rsId);

    @FormUrlEncoded
    @POST("closeMate")
    Call<ApiResponse> closeMate(@Field("token") String token, @Field("rsId") int rsId, @Field("remark") String remark);

    @FormUrlEncoded
    @POST("deleteRent")
    Call<ApiResponse> deleteRent(@Field("token") String token, @Field("rsId") int rsId);

    @FormUrlEncoded
    @POST("startMate")
    Call<ApiResponse> startMate(@Field("token") String token, @Field("rsId") int rsId);

    @FormUrlEncoded
    @POST("getInfoDetail")
    Call<ApiResponse<Rent>> getInfoDetail(@Field("token") String token, @Field("rsId") int rsId);

    @FormUrlEncoded
    @POST("saveAndPublishRentInfo")
    Call<ApiResponse> saveAndPublishRentInfo(@Field("token") String token, @Field("rsId") int rsId,
                                             @Field("province") String province, @Field("city") String city,
                                             @Field("town") String town, @Field("houseType") String houseType,
                                             @Field("wayId") int wayId, @Field("area") String area,
                                             @Field("payId") int payId, @Field("rent") String rent,
                                             @Field("dateStart") String dateStart, @Field("dateEnd") String dateEnd,
                                             @Field("name") String name, @Field("phone") String phone,
                                             @Field("remark") String remark, @Field("types") String types);

    @FormUrlEncoded
    @POST("mateList")
    Call<ApiResponse<RentMateList>> mateList(@Field("token") String token, @Field("rsId") int rsId, @Field("ids") String ids);

    @FormUrlEncoded
    @POST("mate")
    Call<ApiResponse> mate(@Field("token") String token, @Field("rsId") int rsId, @Field("id") int id);

    @FormUrlEncoded
    @POST("notMate")
    Call<ApiResponse> notMate(@Field("token") String token, @Field("rsId") int rsId, @Field("id") int id);

    @FormUrlEncoded
    @POST("cancelMate")
    Call<ApiResponse> cancelMate(@Field("token") String token, @Field("id") int id);

    @FormUrlEncoded
    @POST("passReject")
    Call<ApiResponse> passReject(@Field("token") String token, @Field("id") int id, @Field("type") int type);

    @FormUrlEncoded
    @POST("initiate")
    Call<ApiResponse> initiate(@Field("token") String token, @Field("rsId") int rsId);

    @FormUrlEncoded
    @POST("jjList")
    Call<ApiResponse<JjList>> jjList(@Field("token") String token, @Field("rsId") int rsId, @Field("page") int page);

    @FormUrlEncoded
    @POST("jjPass")
    Call<ApiResponse> jjPass(@Field("token") String token, @Field("rsId") int rsId, @Field("id") int id);

    @FormUrlEncoded
    @POST("platformDetail")
    Call<ApiResponse<PlatformDetail>> platformDetail(@Field("token") String token, @Field("id") int id);

    @FormUrlEncoded
    @POST("contractDetail")
    Call<ApiResponse<StoreDetail>> contractDetail(@Field("token") String token, @Field("rsId") int rsId);

    @FormUrlEncoded
    @POST("infoDetail")
    Call<ApiResponse<StoreDetail>> infoDetail(@Field("token") String token, @Field("rentId") int rentId,
                                              @Field("rsId") int rsId, @Field("uId") int uId);

    @FormUrlEncoded
    @POST("confirmContract")
    Call<ApiResponse> confirmContract(@Field("token") String token, @Field("rsMateId") int rsMateId,
                                      @Field("result") int result, @Field("reason") String reason);

    @FormUrlEncoded
    @POST("rentAdd")
    Call<ApiResponse> rentAdd(@Field("token") String token, @Field("id") int id, @Field("wayId") int wayId,
                              @Field("space") String space, @Field("payId") int payId, @Field("rent") String rent);
}

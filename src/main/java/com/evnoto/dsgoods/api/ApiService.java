package com.evnoto.dsgoods.api;

import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.Area;
import com.evnoto.dsgoods.entity.BillTransLine;
import com.evnoto.dsgoods.entity.Car;
import com.evnoto.dsgoods.entity.CheckDetail;
import com.evnoto.dsgoods.entity.CheckList;
import com.evnoto.dsgoods.entity.DeviceLocation;
import com.evnoto.dsgoods.entity.OrderItem;
import com.evnoto.dsgoods.entity.ReceiptInfo;
import com.evnoto.dsgoods.entity.TransOrderLine;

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
    @POST("billOrderLine")
    Call<ApiResponse<BillTransLine>> billOrderLine(@Field("token") String token, @Field("dp_id") String dpId);

    @FormUrlEncoded
    @POST("transOrderLine")
    Call<ApiResponse<TransOrderLine>> transOrderLine(@Field("token") String token, @Field("wa_id") String waId);

    @FormUrlEncoded
    @POST("askLocation")
    Call<ApiResponse> askLocation(@Field("token") String token, @Field("d_id") String dId);

    @FormUrlEncoded
    @POST("getDeviceLocation")
    Call<ApiResponse<DeviceLocation>> getDeviceLocation(@Field("token") String token, @Field("equipment_id") String equipmentId,
                                                        @Field("start_time") String startTime, @Field("end_time") String endTime,
                                                        @Field("page") String page);

    @FormUrlEncoded
    @POST("getOrderList")
    Call<ApiResponse<OrderItem>> getOrderList(@Field("token") String token, @Field("province") String province,
                                              @Field("city") String city);

    @FormUrlEncoded
    @POST("receiptInfo")
    Call<ApiResponse<ReceiptInfo>> receiptInfo(@Field("token") String token, @Field("wa_id") String waId);

    @FormUrlEncoded
    @POST("receiptConfirm")
    Call<ApiResponse> receiptConfirm(@Field("token") String token, @Field("type") int type, @Field("ids") String ids);
}

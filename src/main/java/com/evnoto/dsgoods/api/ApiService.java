package com.evnoto.dsgoods.api;

import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.Area;
import com.evnoto.dsgoods.entity.BillInfoWithId;
import com.evnoto.dsgoods.entity.Car;
import com.evnoto.dsgoods.entity.CheckDetail;
import com.evnoto.dsgoods.entity.CheckList;
import com.evnoto.dsgoods.entity.LogListBean;
import com.evnoto.dsgoods.entity.LogNew;
import com.evnoto.dsgoods.entity.OrderDetailIn;
import com.evnoto.dsgoods.entity.OrderDetailTable;
import com.evnoto.dsgoods.entity.TransInfo;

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
    @POST("saveLogOrder")
    Call<ApiResponse> saveLogOrder(@Field("token") String token, @Field("t_id") String tId, @Field("ti") String ti,
                                   @Field("send_type") String sendType, @Field("trans_scope") String transScope,
                                   @Field("trans_style") String transStyle, @Field("trans_type") String transType,
                                   @Field("start_time") String startTime, @Field("end_time") String endTime,
                                   @Field("send_time") String sendTime, @Field("offer_or_ask") String offerOrAsk,
                                   @Field("offer_price") String offerPrice, @Field("send_id") String sendId,
                                   @Field("receive_id") String receiveId, @Field("service_id") String serviceId,
                                   @Field("trans_id") String transId, @Field("car_id") String carId,
                                   @Field("way_id") String wayId, @Field("ntc") String ntc, @Field("append") String append,
                                   @Field("file") String file, @Field("tips") String tips, @Field("day") String day,
                                   @Field("all_weight") String allWeight, @Field("all_volume") String allVolume,
                                   @Field("goods_list") String goodsList);

    @FormUrlEncoded
    @POST("addBillOrder")
    Call<ApiResponse> addBillOrder(@Field("token") String token, @Field("t_id") String tId, @Field("con_id") String conId,
                                   @Field("offer_price") String offerPrice, @Field("trans_scope") String transScope,
                                   @Field("trans_style") String transStyle, @Field("trans_type") String transType,
                                   @Field("send_id") String sendId, @Field("receive_id") String receiveId,
                                   @Field("start_time") String startTime, @Field("end_time") String endTime,
                                   @Field("send_time") String sendTime, @Field("service_id") String serviceId,
                                   @Field("trans_id") String transId, @Field("car_id") String carId,
                                   @Field("way_id") String wayId, @Field("file") String file, @Field("ntc") String ntc,
                                   @Field("tips") String tips, @Field("append") String append,
                                   @Field("goods_list") String goodsList, @Field("meters") String meters,
                                   @Field("smeters") String smeters);

    @FormUrlEncoded
    @POST("editBillOrder")
    Call<ApiResponse> editBillOrder(@Field("token") String token, @Field("dp_id") String dpId, @Field("t_id") String tId,
                                    @Field("con_id") String conId, @Field("offer_price") String offerPrice,
                                    @Field("trans_scope") String transScope, @Field("trans_style") String transStyle,
                                    @Field("trans_type") String transType, @Field("send_id") String sendId,
                                    @Field("receive_id") String receiveId, @Field("start_time") String startTime,
                                    @Field("end_time") String endTime, @Field("send_time") String sendTime,
                                    @Field("service_id") String serviceId, @Field("trans_id") String transId,
                                    @Field("car_id") String carId, @Field("way_id") String wayId,
                                    @Field("file") String file, @Field("ntc") String ntc, @Field("tips") String tips,
                                    @Field("append") String append, @Field("goods_list") String goodsList,
                                    @Field("meters") String meters);

    @FormUrlEncoded
    @POST("addTransOrder")
    Call<ApiResponse> addTransOrder(@Field("token") String token, @Field("wa_id") String waId, @Field("t_id") String tId,
                                    @Field("c_id") String cId, @Field("con_id") String conId,
                                    @Field("send_id") String sendId, @Field("receive_id") String receiveId,
                                    @Field("start_time") String startTime, @Field("end_time") String endTime,
                                    @Field("send_time") String sendTime, @Field("trans_id") String transId,
                                    @Field("car_length") String carLength, @Field("car_id") String carId,
                                    @Field("file") String file, @Field("ntc") String ntc, @Field("way_id") String wayId,
                                    @Field("append") String append, @Field("goods_list") String goodsList,
                                    @Field("service_id") String serviceId, @Field("offer_price") String offerPrice,
                                    @Field("tips") String tips, @Field("trans_scope") String transScope,
                                    @Field("trans_style") String transStyle, @Field("trans_type") String transType,
                                    @Field("all_weight") String allWeight, @Field("all_volume") String allVolume,
                                    @Field("meters") String meters);

    @FormUrlEncoded
    @POST("editBillOrderDetail")
    Call<ApiResponse<BillInfoWithId>> editBillOrderDetail(@Field("token") String token, @Field("order_id") String orderId);

    @FormUrlEncoded
    @POST("editTransOrderDetail")
    Call<ApiResponse<TransInfo>> editTransOrderDetail(@Field("token") String token, @Field("order_id") String orderId);

    @FormUrlEncoded
    @POST("inOrderDetail")
    Call<ApiResponse<OrderDetailIn>> inOrderDetail(@Field("token") String token, @Field("order_id") String orderId);

    @FormUrlEncoded
    @POST("logOrderDetail")
    Call<ApiResponse<OrderDetailTable>> logOrderDetail(@Field("token") String token, @Field("order_id") String orderId);

    @FormUrlEncoded
    @POST("getKm")
    Call<ApiResponse> getKm(@Field("token") String token, @Field("start_lng") String startLng,
                            @Field("start_lat") String startLat, @Field("end_lng") String endLng,
                            @Field("end_lat") String endLat);

    @FormUrlEncoded
    @POST("getLogFromAddress")
    Call<ApiResponse<LogNew>> getLogFromAddress(@Field("token") String token, @Field("t_ids") String tIds,
                                                @Field("s_city") int sCity, @Field("r_city") int rCity);

    @FormUrlEncoded
    @POST("getOtherLog")
    Call<ApiResponse<LogNew>> getOtherLog(@Field("token") String token, @Field("c_ids") String cIds);

    @FormUrlEncoded
    @POST("getLogInList")
    Call<ApiResponse<LogListBean>> getLogInList(@Field("token") String token, @Field("order_id") String orderId);

    @FormUrlEncoded
    @POST("chooseLogInLog")
    Call<ApiResponse> chooseLogInLog(@Field("token") String token, @Field("order_id") String orderId,
                                     @Field("t_id") String tId);
}

package com.evnoto.dsgoods.api;

import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.Area;
import com.evnoto.dsgoods.entity.Car;
import com.evnoto.dsgoods.entity.CheckDetail;
import com.evnoto.dsgoods.entity.CheckList;
import com.evnoto.dsgoods.entity.BillContractList;
import com.evnoto.dsgoods.entity.LogCompany;
import com.evnoto.dsgoods.entity.ReceiveAddress;
import com.evnoto.dsgoods.entity.ReceiveAddressDetail;
import com.evnoto.dsgoods.entity.ReceiverAddress;
import com.evnoto.dsgoods.entity.Remarks;
import com.evnoto.dsgoods.entity.SendAddress;
import com.evnoto.dsgoods.entity.SendAddressDetail;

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
    @POST("getSendAddressList")
    Call<ApiResponse<SendAddress>> getSendAddressList(@Field("token") String token, @Field("page") String page,
                                                      @Field("type") String type, @Field("t_id") String tId,
                                                      @Field("keyword") String keyword);

    @FormUrlEncoded
    @POST("getReceiveAddressList")
    Call<ApiResponse<ReceiveAddress>> getReceiveAddressList(@Field("token") String token, @Field("page") String page,
                                                            @Field("type") String type, @Field("t_id") String tId,
                                                            @Field("keyword") String keyword);

    @FormUrlEncoded
    @POST("editSendAddress")
    Call<ApiResponse<SendAddressDetail>> editSendAddress(@Field("token") String token, @Field("send_id") String sendId);

    @FormUrlEncoded
    @POST("editReceiveAddress")
    Call<ApiResponse<ReceiveAddressDetail>> editReceiveAddress(@Field("token") String token,
                                                               @Field("receive_id") String receiveId);

    @FormUrlEncoded
    @POST("editFinanceAddress")
    Call<ApiResponse<ReceiveAddressDetail>> editFinanceAddress(@Field("token") String token, @Field("id") String id);

    @FormUrlEncoded
    @POST("saveSendAddress")
    Call<ApiResponse> saveSendAddress(@Field("token") String token, @Field("send_id") String sendId,
                                      @Field("tel_name") String telName, @Field("phone") String phone,
                                      @Field("province") String province, @Field("city") String city,
                                      @Field("town") String town, @Field("info") String info,
                                      @Field("address") String address);

    @FormUrlEncoded
    @POST("saveReceiveAddress")
    Call<ApiResponse> saveReceiveAddress(@Field("token") String token, @Field("receive_id") String receiveId,
                                         @Field("tel_name") String telName, @Field("phone") String phone,
                                         @Field("telephone") String telephone, @Field("province") String province,
                                         @Field("city") String city, @Field("town") String town,
                                         @Field("info") String info, @Field("address") String address,
                                         @Field("name") String name, @Field("is_default") String isDefault);

    @FormUrlEncoded
    @POST("saveFinanceAddress")
    Call<ApiResponse> saveFinanceAddress(@Field("token") String token, @Field("id") String id,
                                         @Field("tel_name") String telName, @Field("phone") String phone,
                                         @Field("province") String province, @Field("city") String city,
                                         @Field("town") String town, @Field("info") String info,
                                         @Field("address") String address, @Field("name") String name,
                                         @Field("is_default") String isDefault);

    @FormUrlEncoded
    @POST("getReceiverList")
    Call<ApiResponse<ReceiverAddress>> getReceiverList(@Field("token") String token, @Field("page") String page,
                                                       @Field("keyword") String keyword);

    @FormUrlEncoded
    @POST("getFinanceList")
    Call<ApiResponse<ReceiverAddress>> getFinanceList(@Field("token") String token, @Field("page") String page,
                                                      @Field("keyword") String keyword);

    @FormUrlEncoded
    @POST("getLogList")
    Call<ApiResponse<LogCompany>> getLogList(@Field("token") String token, @Field("page") String page,
                                             @Field("type") String type, @Field("keyword") String keyword);

    @FormUrlEncoded
    @POST("getLogOrderPreviewInfo")
    Call<ApiResponse<Remarks>> getLogOrderPreviewInfo(@Field("token") String token);

    @FormUrlEncoded
    @POST("contractList")
    Call<ApiResponse<BillContractList>> billContractList(@Field("token") String token, @Field("page") String page,
                                                         @Field("t_id") String tId);
}

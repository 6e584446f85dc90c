package com.evnoto.dsgoods.api;

import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.Area;
import com.evnoto.dsgoods.entity.BoxInfo;
import com.evnoto.dsgoods.entity.Car;
import com.evnoto.dsgoods.entity.CheckDetail;
import com.evnoto.dsgoods.entity.CheckList;
import com.evnoto.dsgoods.entity.CountRecord;
import com.evnoto.dsgoods.entity.StockGoods;
import com.evnoto.dsgoods.entity.StockGoodsList;
import com.evnoto.dsgoods.entity.Vacancy;

import java.util.List;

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
    @POST("stockGoodsList")
    Call<ApiResponse<StockGoodsList>> stockGoodsList(@Field("token") String token, @Field("page") int page,
                                                     @Field("bound") String bound);

    @FormUrlEncoded
    @POST("stockGoodsDetail")
    Call<ApiResponse<StockGoods>> stockGoodsDetail(@Field("token") String token, @Field("goods_id") String goodsId);

    @FormUrlEncoded
    @POST("boxInfo")
    Call<ApiResponse<BoxInfo>> boxInfo(@Field("token") String token, @Field("type") String type,
                                       @Field("box_id") String boxId, @Field("num") String num);

    @FormUrlEncoded
    @POST("bindBox")
    Call<ApiResponse> bindBox(@Field("token") String token, @Field("type") String type,
                              @Field("box_id") String boxId, @Field("num") String num,
                              @Field("goods_id") String goodsId, @Field("srs") String srs,
                              @Field("hwsl") String hwsl);

    @FormUrlEncoded
    @POST("unbindBox")
    Call<ApiResponse> unbindBox(@Field("token") String token, @Field("type") String type, @Field("num") String num);

    @FormUrlEncoded
    @POST("manualBind")
    Call<ApiResponse> manualBind(@Field("token") String token, @Field("goods_id") String goodsId,
                                 @Field("pk_id") String pkId);

    @FormUrlEncoded
    @POST("countList")
    Call<ApiResponse<List<CountRecord>>> countList(@Field("token") String token, @Field("goods_id") String goodsId);

    @FormUrlEncoded
    @POST("manualCount")
    Call<ApiResponse> manualCount(@Field("token") String token, @Field("goods_id") String goodsId,
                                  @Field("type") String type, @Field("num") String num);

    @FormUrlEncoded
    @POST("vacancyList")
    Call<ApiResponse<List<Vacancy>>> vacancyList(@Field("token") String token);

    @FormUrlEncoded
    @POST("changeVacancyStatus")
    Call<ApiResponse> changeVacancyStatus(@Field("token") String token, @Field("ids") String ids);
}

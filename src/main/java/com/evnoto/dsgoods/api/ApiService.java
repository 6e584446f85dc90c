/*
 * Declares the Retrofit interface for the app's server calls. Each method is a form-encoded POST:
 * its relative path resolves against the base URL of the Retrofit instance that builds the
 * implementation, and each @Field parameter becomes one form key. Each returned Call runs once,
 * through execute or enqueue, and the converter on that Retrofit instance parses the body into the
 * declared type. Most types are an ApiResponse wrapper, either with a payload type or bare.
 * Retrofit leaves null @Field values out of the form, so String parameters can be omitted by
 * passing null, while int parameters are always posted.
 */
package com.evnoto.dsgoods.api;

import com.evnoto.dsgoods.entity.AboutCompany;
import com.evnoto.dsgoods.entity.AddContactSearch;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.AboutItemList;
import com.evnoto.dsgoods.entity.Area;
import com.evnoto.dsgoods.entity.BillInfo;
import com.evnoto.dsgoods.entity.BillInfoWithId;
import com.evnoto.dsgoods.entity.BillOverTime;
import com.evnoto.dsgoods.entity.BillListItem;
import com.evnoto.dsgoods.entity.Car;
import com.evnoto.dsgoods.entity.CheckDetail;
import com.evnoto.dsgoods.entity.CheckList;
import com.evnoto.dsgoods.entity.ChatIdAndToken;
import com.evnoto.dsgoods.entity.MailAddress;
import com.evnoto.dsgoods.entity.ManualList;
import com.evnoto.dsgoods.entity.Service;
import com.evnoto.dsgoods.entity.SettingResult;
import com.evnoto.dsgoods.entity.LoginResult;
import com.evnoto.dsgoods.entity.Quest;
import com.evnoto.dsgoods.entity.GridItem;
import com.evnoto.dsgoods.entity.CompanyData;
import com.evnoto.dsgoods.entity.ContactDetail;
import com.evnoto.dsgoods.entity.InviteRecord;
import com.evnoto.dsgoods.entity.QrCode;
import com.evnoto.dsgoods.entity.Goods;
import com.evnoto.dsgoods.entity.GoodsList;
import com.evnoto.dsgoods.entity.GoodsType;
import com.evnoto.dsgoods.entity.GoodsTypeSimple;
import com.evnoto.dsgoods.entity.LoadedItem;

import java.util.List;
import com.evnoto.dsgoods.entity.LogListBean;
import com.evnoto.dsgoods.entity.LogNew;
import com.evnoto.dsgoods.entity.OrderDetailIn;
import com.evnoto.dsgoods.entity.OrderDetailTable;
import com.evnoto.dsgoods.entity.TransInfo;
import com.evnoto.dsgoods.entity.TransItemList;
import com.evnoto.dsgoods.entity.ReceiveItemList;
import com.evnoto.dsgoods.entity.BillTransLine;
import com.evnoto.dsgoods.entity.DeviceLocation;
import com.evnoto.dsgoods.entity.OrderItem;
import com.evnoto.dsgoods.entity.ReceiptInfo;
import com.evnoto.dsgoods.entity.TransOrderLine;
import com.evnoto.dsgoods.entity.JjList;
import com.evnoto.dsgoods.entity.PlatformDetail;
import com.evnoto.dsgoods.entity.Rent;
import com.evnoto.dsgoods.entity.RentDefaultInfo;
import com.evnoto.dsgoods.entity.RentList;
import com.evnoto.dsgoods.entity.RentMateList;
import com.evnoto.dsgoods.entity.StoreDetail;
import com.evnoto.dsgoods.entity.StoreList;
import com.evnoto.dsgoods.entity.BillTypeList;
import com.evnoto.dsgoods.entity.BoxInfo;
import com.evnoto.dsgoods.entity.CarrierContract;
import com.evnoto.dsgoods.entity.CarrierContractList;
import com.evnoto.dsgoods.entity.CountRecord;
import com.evnoto.dsgoods.entity.LogOrder;
import com.evnoto.dsgoods.entity.ShipOrder;
import com.evnoto.dsgoods.entity.ReturnBoxOrder;
import com.evnoto.dsgoods.entity.StockGoods;
import com.evnoto.dsgoods.entity.TurnoverBox;
import com.evnoto.dsgoods.entity.StockGoodsList;
import com.evnoto.dsgoods.entity.Vacancy;

import com.evnoto.dsgoods.entity.BillContractList;
import com.evnoto.dsgoods.entity.LogCompany;
import com.evnoto.dsgoods.entity.ReceiveAddress;
import com.evnoto.dsgoods.entity.ReceiveAddressDetail;
import com.evnoto.dsgoods.entity.ReceiverAddress;
import com.evnoto.dsgoods.entity.Remarks;
import com.evnoto.dsgoods.entity.SendAddress;
import com.evnoto.dsgoods.entity.SendAddressDetail;
import com.evnoto.dsgoods.entity.TransOverTime;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The server's calls: form posts, each path named as in BaseUrl.
 */
public interface ApiService {

    /**
     * Returns a bare ApiResponse with no type argument, so any payload comes back untyped and only
     * the wrapper itself can be read.
     */
    @FormUrlEncoded
    @POST("inviteLog")
    Call<ApiResponse> inviteLog(@Field("token") String token, @Field("name") String name,
                                @Field("name1") String name1, @Field("mail") String mail,
                                @Field("phone") String phone);

    /**
     * One of only three calls whose body is parsed straight into its own type rather than an
     * ApiResponse wrapper. item is a primitive int, so it is always posted as a decimal string,
     * zero included.
     */
    @FormUrlEncoded
    @POST("getCarList")
    Call<Car> getCarList(@Field("token") String token, @Field("item") int item);

    /**
     * Posts only the token and, like getCarList and manual, parses the body directly as Area with
     * no ApiResponse wrapper.
     */
    @FormUrlEncoded
    @POST("getArea")
    Call<Area> getArea(@Field("token") String token);

    /**
     * page is an int and is always posted. A null month is dropped from the form, while an empty
     * string is posted as an empty value.
     */
    @FormUrlEncoded
    @POST("checkList")
    Call<ApiResponse<CheckList>> checkList(@Field("token") String token, @Field("month") String month,
                                           @Field("page") int page);

    /**
     * The Java parameter sendId goes out under the key send_id. Only the annotation value reaches
     * the server, so renaming the parameter changes nothing on the wire.
     */
    @FormUrlEncoded
    @POST("checkDetail")
    Call<ApiResponse<CheckDetail>> checkDetail(@Field("token") String token, @Field("send_id") String sendId);

    /**
     * Body is parsed as ManualList directly, not inside ApiResponse, so callers read its fields
     * without unwrapping.
     */
    @FormUrlEncoded
    @POST("manual")
    Call<ManualList> manual(@Field("token") String token);

    /**
     * getIdAndToken and getIdAndTokens post the same single token field and both parse to
     * ChatIdAndToken. They differ only in path, so calling the wrong one still compiles.
     */
    @FormUrlEncoded
    @POST("getIdAndToken")
    Call<ApiResponse<ChatIdAndToken>> getIdAndToken(@Field("token") String token);

    @FormUrlEncoded
    @POST("getIdAndTokens")
    Call<ApiResponse<ChatIdAndToken>> getIdAndTokens(@Field("token") String token);

    @FormUrlEncoded
    @POST("getService")
    Call<ApiResponse<Service>> getService(@Field("token") String token);

    /**
     * type is an int and always posted. keyword is dropped when null and posted as an empty value
     * when it is an empty string.
     */
    @FormUrlEncoded
    @POST("getMailAddress")
    Call<ApiResponse<MailAddress>> getMailAddress(@Field("token") String token, @Field("type") int type,
                                                  @Field("keyword") String keyword);

    /**
     * Posts to the path getInfo although the method is named settinInfo. Callers use the Java
     * name, while the server sees only the path.
     */
    @FormUrlEncoded
    @POST("getInfo")
    Call<ApiResponse<SettingResult>> settinInfo(@Field("token") String token);

    /**
     * The one call here that posts no token field: account and password travel as form fields in
     * the request body, not in the URL.
     */
    @FormUrlEncoded
    @POST("login")
    Call<ApiResponse<LoginResult>> login(@Field("account") String account, @Field("password") String password);

    /**
     * Posts old and password beside the token exactly as given. Nothing in this interface
     * transforms either value.
     */
    @FormUrlEncoded
    @POST("changePassword")
    Call<ApiResponse> changePassword(@Field("token") String token, @Field("old") String old,
                                     @Field("password") String password);

    /**
     * sendCode and bindAccount share the type and value keys, and bindAccount adds code. All of
     * these are Strings, so null ones are dropped from the form.
     */
    @FormUrlEncoded
    @POST("sendCode")
    Call<ApiResponse> sendCode(@Field("token") String token, @Field("type") String type, @Field("value") String value);

    @FormUrlEncoded
    @POST("bindAccount")
    Call<ApiResponse> bindAccount(@Field("token") String token, @Field("type") String type,
                                  @Field("value") String value, @Field("code") String code);

    /**
     * All eight fields are Strings, sex and order included, so any null one is left out of the
     * form rather than sent empty.
     */
    @FormUrlEncoded
    @POST("addStaff")
    Call<ApiResponse> addStaff(@Field("token") String token, @Field("name") String name, @Field("phone") String phone,
                               @Field("mail") String mail, @Field("department") String department,
                               @Field("post") String post, @Field("sex") String sex, @Field("order") String order);

    @FormUrlEncoded
    @POST("quest")
    Call<ApiResponse<Quest>> quest(@Field("token") String token);

    /**
     * The payload type is a List inside ApiResponse, unlike the single-object payloads most calls
     * declare.
     */
    @FormUrlEncoded
    @POST("warnNum")
    Call<ApiResponse<List<GridItem>>> warnNum(@Field("token") String token);

    /**
     * type and key go out as Strings, so a null key is dropped from the form rather than sent
     * empty.
     */
    @FormUrlEncoded
    @POST("addContactSearch")
    Call<ApiResponse<AddContactSearch>> addContactSearch(@Field("token") String token, @Field("type") String type,
                                                         @Field("key") String key);

    /**
     * Posts seven fields besides the token; com_name is filled from the Java parameter comName.
     */
    @FormUrlEncoded
    @POST("addContactSendInvite")
    Call<ApiResponse> addContactSendInvite(@Field("token") String token, @Field("type") String type,
                                           @Field("id") String id, @Field("com_name") String comName,
                                           @Field("name") String name, @Field("phone") String phone,
                                           @Field("mail") String mail);

    /**
     * The camel-case Java names map to the snake-case keys company_id, u_type and mail_type.
     */
    @FormUrlEncoded
    @POST("addContactScan")
    Call<ApiResponse> addContactScan(@Field("token") String token, @Field("company_id") String companyId,
                                     @Field("u_type") String uType, @Field("mail_type") String mailType);

    @FormUrlEncoded
    @POST("getMyQrCode")
    Call<ApiResponse<QrCode>> getMyQrCode(@Field("token") String token);

    /**
     * page is an int and always posted, while type is a String and is dropped when null.
     */
    @FormUrlEncoded
    @POST("getInviteRecord")
    Call<ApiResponse<InviteRecord>> getInviteRecord(@Field("token") String token, @Field("type") String type,
                                                    @Field("page") int page);

    /**
     * Posts only id and type with the token and returns an untyped ApiResponse.
     */
    @FormUrlEncoded
    @POST("inviteOption")
    Call<ApiResponse> inviteOption(@Field("token") String token, @Field("id") String id,
                                   @Field("type") String type);

    /**
     * from is a Java keyword only as a form key, not as a parameter name, so the parameter can be
     * named from while the key stays "from".
     */
    @FormUrlEncoded
    @POST("getContactDetail")
    Call<ApiResponse<ContactDetail>> getContactDetail(@Field("token") String token, @Field("id") String id,
                                                      @Field("type") String type, @Field("from") String from);

    /**
     * page is a String here, unlike the int pages of checkList or jjList, so callers convert it
     * and a null page is omitted.
     */
    @FormUrlEncoded
    @POST("getCompanyList")
    Call<ApiResponse<CompanyData>> getCompanyList(@Field("token") String token, @Field("page") String page,
                                                  @Field("keyword") String keyword, @Field("type") String type);

    /**
     * The key is waId in camel case, while the transport-order calls post wa_id. The server treats
     * the two spellings as different form keys.
     */
    @FormUrlEncoded
    @POST("getRelationInfo")
    Call<ApiResponse<AboutCompany>> getRelationInfo(@Field("token") String token, @Field("waId") String waId);

    /**
     * Each of the three groups posts a value key and a separate _config key. All are Strings, so a
     * null group is dropped from the form.
     */
    @FormUrlEncoded
    @POST("addAboutCompany")
    Call<ApiResponse> addAboutCompany(@Field("token") String token, @Field("waId") String waId,
                                      @Field("upstream") String upstream, @Field("downstream") String downstream,
                                      @Field("finance") String finance, @Field("upstream_config") String upstreamConfig,
                                      @Field("downstream_config") String downstreamConfig,
                                      @Field("finance_config") String financeConfig);

    @FormUrlEncoded
    @POST("getGoodsType")
    Call<ApiResponse<GoodsType>> getGoodsType(@Field("token") String token);

    /**
     * page is the last parameter here and is an int, so it is always posted. The other filters are
     * dropped when null.
     */
    @FormUrlEncoded
    @POST("getLogOrderGoodsList")
    Call<ApiResponse<GoodsList>> getLogOrderGoodsList(@Field("token") String token,
                                                      @Field("trans_type") String transType,
                                                      @Field("keyword") String keyword,
                                                      @Field("goods_type") String goodsType,
                                                      @Field("page") int page);

    /**
     * Posts the same keys as getLogOrderGoodsList plus t_id, but the Java parameters come in a
     * different order: page second, goods_type last. Arguments must follow this signature, because
     * all filters are Strings and a swap still compiles.
     */
    @FormUrlEncoded
    @POST("getLogOrderGoodsList2")
    Call<ApiResponse<GoodsList>> getLogOrderGoodsList2(@Field("token") String token, @Field("page") int page,
                                                       @Field("t_id") String tId,
                                                       @Field("keyword") String keyword,
                                                       @Field("trans_type") String transType,
                                                       @Field("goods_type") String goodsType);

    /**
     * The Java goodsId is posted as goods_id. The payload is parsed as Goods inside ApiResponse.
     */
    @FormUrlEncoded
    @POST("getGoodsData")
    Call<ApiResponse<Goods>> getGoodsData(@Field("token") String token, @Field("goods_id") String goodsId);

    /**
     * Several Java names differ from the keys posted: originalNum goes out as num, length as
     * longs, width as wide and height as high. All nineteen values are Strings, so any null one is
     * left out of the form.
     */
    @FormUrlEncoded
    @POST("saveGoodsInfo")
    Call<ApiResponse> saveGoodsInfo(@Field("token") String token, @Field("g_id") String gId,
                                    @Field("trans_type") String transType,
                                    @Field("product_ids") String productIds,
                                    @Field("product_names") String productNames,
                                    @Field("num") String originalNum, @Field("name") String name,
                                    @Field("good_type") String goodType, @Field("price") String price,
                                    @Field("specs") String specs, @Field("pk_id") String pkId,
                                    @Field("pk_name") String pkName,
                                    @Field("accept_num") String acceptNum,
                                    @Field("volume") String volume, @Field("weight") String weight,
                                    @Field("longs") String length, @Field("wide") String width,
                                    @Field("high") String height, @Field("remarks") String remarks);

    /**
     * The payload is a List of GoodsTypeSimple, which callers iterate directly after unwrapping
     * ApiResponse.
     */
    @FormUrlEncoded
    @POST("getPackingList")
    Call<ApiResponse<List<GoodsTypeSimple>>> getPackingList(@Field("token") String token);

    /**
     * Posts id, type and lab as Strings and returns an untyped ApiResponse.
     */
    @FormUrlEncoded
    @POST("addLab")
    Call<ApiResponse> addLab(@Field("token") String token, @Field("id") String id,
                             @Field("type") String type, @Field("lab") String lab);

    /**
     * Takes the Java dpId and posts it as dp_id. The result is parsed as LoadedItem.
     */
    @FormUrlEncoded
    @POST("loadedRecord")
    Call<ApiResponse<LoadedItem>> loadedRecord(@Field("token") String token, @Field("dp_id") String dpId);

    /**
     * loadedConfirm and turnFixed post the same token and id pair and differ only in path.
     */
    @FormUrlEncoded
    @POST("loadedConfirm")
    Call<ApiResponse> loadedConfirm(@Field("token") String token, @Field("id") String id);

    @FormUrlEncoded
    @POST("turnFixed")
    Call<ApiResponse> turnFixed(@Field("token") String token, @Field("id") String id);

    /**
     * RejectDialog and AbandonDialog post the reason to the URL their caller hands them (loadedReject,
     * rejectBillOrder, abandonBillOrder...).
     */
    @FormUrlEncoded
    @POST
    Call<ApiResponse> reject(@Url String url, @Field("token") String token, @Field("id") String id,
                             @Field("reason") String reason);

    /**
     * All twenty-six parameters are positional Strings, so swapping two of them compiles silently.
     * goods_list is one String field, so the goods must be serialised before the call.
     */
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

    /**
     * Posts twenty-three keys. editBillOrder below posts the same keys plus dp_id but without
     * smeters, so the two cannot share one argument list.
     */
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

    /**
     * dp_id comes second, right after the token. Apart from it and the missing smeters, the keys
     * match addBillOrder in the same order.
     */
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

    /**
     * Parameter order differs from addBillOrder: service_id, offer_price and tips sit near the
     * end. Code that fills both must map each value by name, not by position.
     */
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

    /**
     * Keyed by order_id like billOrderInfo, but parsed as BillInfoWithId instead of BillInfo.
     */
    @FormUrlEncoded
    @POST("editBillOrderDetail")
    Call<ApiResponse<BillInfoWithId>> editBillOrderDetail(@Field("token") String token, @Field("order_id") String orderId);

    /**
     * Every filter and page is a String, so a null bound drops that limit from the form. Here page
     * is the first parameter after the token, unlike transOrderList, where it comes last.
     */
    @FormUrlEncoded
    @POST("billOrderList")
    Call<ApiResponse<BillListItem>> billOrderList(@Field("token") String token, @Field("page") String page,
                                                  @Field("dp_num") String dpNum, @Field("origin") String origin,
                                                  @Field("destination") String destination,
                                                  @Field("receive_name") String receiveName,
                                                  @Field("log_name") String logName,
                                                  @Field("goods_piece_min") String goodsPieceMin,
                                                  @Field("goods_piece_max") String goodsPieceMax,
                                                  @Field("goods_num_min") String goodsNumMin,
                                                  @Field("goods_num_max") String goodsNumMax,
                                                  @Field("weight_min") String weightMin,
                                                  @Field("weight_max") String weightMax,
                                                  @Field("volume_min") String volumeMin,
                                                  @Field("volume_max") String volumeMax,
                                                  @Field("arrive_time_start") String arriveTimeStart,
                                                  @Field("arrive_time_end") String arriveTimeEnd,
                                                  @Field("order_time_start") String orderTimeStart,
                                                  @Field("order_time_end") String orderTimeEnd,
                                                  @Field("type") String type, @Field("status") String status);

    /**
     * Identifies the order by dp_id, the same key billOrderLine and delBillWarn use.
     */
    @FormUrlEncoded
    @POST("deleteBillOrder")
    Call<ApiResponse> deleteBillOrder(@Field("token") String token, @Field("dp_id") String dpId);

    /**
     * editTransOrderDetail, transOrderDetail and aboutOrderDetail all parse to TransInfo. Only
     * aboutOrderDetail adds a type key.
     */
    @FormUrlEncoded
    @POST("editTransOrderDetail")
    Call<ApiResponse<TransInfo>> editTransOrderDetail(@Field("token") String token, @Field("order_id") String orderId);

    /**
     * inOrderDetail and logOrderDetail both take order_id but parse to different payload types.
     */
    @FormUrlEncoded
    @POST("inOrderDetail")
    Call<ApiResponse<OrderDetailIn>> inOrderDetail(@Field("token") String token, @Field("order_id") String orderId);

    @FormUrlEncoded
    @POST("logOrderDetail")
    Call<ApiResponse<OrderDetailTable>> logOrderDetail(@Field("token") String token, @Field("order_id") String orderId);

    /**
     * Coordinates are posted as Strings, so the caller's formatting is exactly what the server
     * receives. The result is an untyped ApiResponse.
     */
    @FormUrlEncoded
    @POST("getKm")
    Call<ApiResponse> getKm(@Field("token") String token, @Field("start_lng") String startLng,
                            @Field("start_lat") String startLat, @Field("end_lng") String endLng,
                            @Field("end_lat") String endLat);

    /**
     * s_city and r_city are ints and always posted, while t_ids is one String and is dropped when
     * null.
     */
    @FormUrlEncoded
    @POST("getLogFromAddress")
    Call<ApiResponse<LogNew>> getLogFromAddress(@Field("token") String token, @Field("t_ids") String tIds,
                                                @Field("s_city") int sCity, @Field("r_city") int rCity);

    /**
     * Parsed as LogNew, the same payload type getLogFromAddress returns.
     */
    @FormUrlEncoded
    @POST("getOtherLog")
    Call<ApiResponse<LogNew>> getOtherLog(@Field("token") String token, @Field("c_ids") String cIds);

    @FormUrlEncoded
    @POST("getLogInList")
    Call<ApiResponse<LogListBean>> getLogInList(@Field("token") String token, @Field("order_id") String orderId);

    /**
     * Posts camel-case keys such as orderNo and weightMin, unlike the snake_case keys of
     * billOrderList. page and status are ints and always posted, beside a separate String pages
     * key.
     */
    @FormUrlEncoded
    @POST("getInLogList")
    Call<ApiResponse<LogOrder>> getInLogList(@Field("token") String token, @Field("page") int page,
                                             @Field("status") int status, @Field("pages") String pages,
                                             @Field("orderNo") String orderNo, @Field("origin") String origin,
                                             @Field("destination") String destination,
                                             @Field("receiveName") String receiveName,
                                             @Field("transType") String transType, @Field("weightMin") String weightMin,
                                             @Field("weightMax") String weightMax, @Field("volumeMin") String volumeMin,
                                             @Field("volumeMax") String volumeMax,
                                             @Field("createTimeStart") String createTimeStart,
                                             @Field("createTimeEnd") String createTimeEnd);

    /**
     * Takes exactly the same parameters and keys as getInLogList and differs only in path.
     */
    @FormUrlEncoded
    @POST("getLogLogList")
    Call<ApiResponse<LogOrder>> getLogLogList(@Field("token") String token, @Field("page") int page,
                                              @Field("status") int status, @Field("pages") String pages,
                                              @Field("orderNo") String orderNo, @Field("origin") String origin,
                                              @Field("destination") String destination,
                                              @Field("receiveName") String receiveName,
                                              @Field("transType") String transType, @Field("weightMin") String weightMin,
                                              @Field("weightMax") String weightMax, @Field("volumeMin") String volumeMin,
                                              @Field("volumeMax") String volumeMax,
                                              @Field("createTimeStart") String createTimeStart,
                                              @Field("createTimeEnd") String createTimeEnd);

    /**
     * Posts only order_id with the token and returns an untyped ApiResponse.
     */
    @FormUrlEncoded
    @POST("abandonLogOrder")
    Call<ApiResponse> abandonLogOrder(@Field("token") String token, @Field("order_id") String orderId);

    /**
     * Posts to deleteLogInLog although the method is named deleteLogOrder. Callers see the Java
     * name, the server only the path.
     */
    @FormUrlEncoded
    @POST("deleteLogInLog")
    Call<ApiResponse> deleteLogOrder(@Field("token") String token, @Field("order_id") String orderId);

    /**
     * Adds t_id to the order_id that abandonLogOrder and deleteLogOrder post.
     */
    @FormUrlEncoded
    @POST("chooseLogInLog")
    Call<ApiResponse> chooseLogInLog(@Field("token") String token, @Field("order_id") String orderId,
                                     @Field("t_id") String tId);

    /**
     * billOrderLine takes dp_id while transOrderLine takes wa_id, and each parses to its own line
     * type.
     */
    @FormUrlEncoded
    @POST("billOrderLine")
    Call<ApiResponse<BillTransLine>> billOrderLine(@Field("token") String token, @Field("dp_id") String dpId);

    @FormUrlEncoded
    @POST("transOrderLine")
    Call<ApiResponse<TransOrderLine>> transOrderLine(@Field("token") String token, @Field("wa_id") String waId);

    /**
     * Posts d_id and returns an untyped ApiResponse, while getDeviceLocation below reads by
     * equipment_id.
     */
    @FormUrlEncoded
    @POST("askLocation")
    Call<ApiResponse> askLocation(@Field("token") String token, @Field("d_id") String dId);

    /**
     * start_time, end_time and page are all Strings, so any null one is dropped from the form.
     */
    @FormUrlEncoded
    @POST("getDeviceLocation")
    Call<ApiResponse<DeviceLocation>> getDeviceLocation(@Field("token") String token, @Field("equipment_id") String equipmentId,
                                                        @Field("start_time") String startTime, @Field("end_time") String endTime,
                                                        @Field("page") String page);

    /**
     * province and city are Strings and are omitted when null.
     */
    @FormUrlEncoded
    @POST("getOrderList")
    Call<ApiResponse<OrderItem>> getOrderList(@Field("token") String token, @Field("province") String province,
                                              @Field("city") String city);

    @FormUrlEncoded
    @POST("getRentInfo")
    Call<ApiResponse<RentDefaultInfo>> getRentInfo(@Field("token") String token);

    /**
     * All nine filters, page included, are Strings and are dropped when null.
     */
    @FormUrlEncoded
    @POST("getRentList")
    Call<ApiResponse<RentList>> getRentList(@Field("token") String token, @Field("page") String page,
                                            @Field("status") String status, @Field("key") String key,
                                            @Field("minV") String minV, @Field("maxV") String maxV,
                                            @Field("wayId") String wayId, @Field("minM") String minM,
                                            @Field("maxM") String maxM);

    /**
     * publishRent, deleteRent, startMate and initiate post only the token and an int rsId, so rsId
     * is always sent, zero included.
     */
    @FormUrlEncoded
    @POST("publishRent")
    Call<ApiResponse> publishRent(@Field("token") String token, @Field("rsId") int rsId);

    /**
     * Adds a String remark to the rsId pair. A null remark is left out of the form.
     */
    @FormUrlEncoded
    @POST("closeMate")
    Call<ApiResponse> closeMate(@Field("token") String token, @Field("rsId") int rsId, @Field("remark") String remark);

    @FormUrlEncoded
    @POST("deleteRent")
    Call<ApiResponse> deleteRent(@Field("token") String token, @Field("rsId") int rsId);

    @FormUrlEncoded
    @POST("startMate")
    Call<ApiResponse> startMate(@Field("token") String token, @Field("rsId") int rsId);

    /**
     * rsId is an int and always posted. The payload is parsed as Rent.
     */
    @FormUrlEncoded
    @POST("getInfoDetail")
    Call<ApiResponse<Rent>> getInfoDetail(@Field("token") String token, @Field("rsId") int rsId);

    /**
     * rsId, wayId and payId are ints and always posted, even when zero. The other thirteen fields,
     * token included, are Strings and drop out of the form when null.
     */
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

    /**
     * rsId is an int, while ids is one String, so several ids must be joined into one value before
     * the call.
     */
    @FormUrlEncoded
    @POST("mateList")
    Call<ApiResponse<RentMateList>> mateList(@Field("token") String token, @Field("rsId") int rsId, @Field("ids") String ids);

    /**
     * mate and notMate post the same token, rsId and id and differ only in path.
     */
    @FormUrlEncoded
    @POST("mate")
    Call<ApiResponse> mate(@Field("token") String token, @Field("rsId") int rsId, @Field("id") int id);

    @FormUrlEncoded
    @POST("notMate")
    Call<ApiResponse> notMate(@Field("token") String token, @Field("rsId") int rsId, @Field("id") int id);

    /**
     * Posts only an int id, with no rsId, unlike mate and notMate.
     */
    @FormUrlEncoded
    @POST("cancelMate")
    Call<ApiResponse> cancelMate(@Field("token") String token, @Field("id") int id);

    /**
     * Both id and type are ints, so both are always posted.
     */
    @FormUrlEncoded
    @POST("passReject")
    Call<ApiResponse> passReject(@Field("token") String token, @Field("id") int id, @Field("type") int type);

    @FormUrlEncoded
    @POST("initiate")
    Call<ApiResponse> initiate(@Field("token") String token, @Field("rsId") int rsId);

    /**
     * jjList pages with an int page, and jjPass posts an int id; both also send rsId.
     */
    @FormUrlEncoded
    @POST("jjList")
    Call<ApiResponse<JjList>> jjList(@Field("token") String token, @Field("rsId") int rsId, @Field("page") int page);

    @FormUrlEncoded
    @POST("jjPass")
    Call<ApiResponse> jjPass(@Field("token") String token, @Field("rsId") int rsId, @Field("id") int id);

    @FormUrlEncoded
    @POST("platformDetail")
    Call<ApiResponse<PlatformDetail>> platformDetail(@Field("token") String token, @Field("id") int id);

    /**
     * contractDetail and infoDetail both parse to StoreDetail, but infoDetail also posts rentId
     * and uId.
     */
    @FormUrlEncoded
    @POST("contractDetail")
    Call<ApiResponse<StoreDetail>> contractDetail(@Field("token") String token, @Field("rsId") int rsId);

    @FormUrlEncoded
    @POST("infoDetail")
    Call<ApiResponse<StoreDetail>> infoDetail(@Field("token") String token, @Field("rentId") int rentId,
                                              @Field("rsId") int rsId, @Field("uId") int uId);

    /**
     * Overloads the confirmContract further down: both post to the same path but with different
     * keys (rsMateId, result and reason here, order_id there). javac picks the overload by
     * argument types, so a (String, String) call always selects the other one.
     */
    @FormUrlEncoded
    @POST("confirmContract")
    Call<ApiResponse> confirmContract(@Field("token") String token, @Field("rsMateId") int rsMateId,
                                      @Field("result") int result, @Field("reason") String reason);

    /**
     * page is an int and always posted, while the nine range and filter fields are Strings and are
     * dropped when null.
     */
    @FormUrlEncoded
    @POST("platformList")
    Call<ApiResponse<StoreList>> platformList(@Field("token") String token, @Field("page") int page,
                                              @Field("type") String type, @Field("key") String key,
                                              @Field("minV") String minV, @Field("maxV") String maxV,
                                              @Field("minH") String minH, @Field("maxH") String maxH,
                                              @Field("way") String way, @Field("minM") String minM,
                                              @Field("maxM") String maxM);

    /**
     * Returns ChatIdAndToken, the same payload type getIdAndToken returns, keyed by an int id.
     */
    @FormUrlEncoded
    @POST("rentChatAdd")
    Call<ApiResponse<ChatIdAndToken>> rentChatAdd(@Field("token") String token, @Field("id") int id);

    /**
     * id, wayId and payId are ints and always posted, while space and rent are Strings.
     */
    @FormUrlEncoded
    @POST("rentAdd")
    Call<ApiResponse> rentAdd(@Field("token") String token, @Field("id") int id, @Field("wayId") int wayId,
                              @Field("space") String space, @Field("payId") int payId, @Field("rent") String rent);

    /**
     * bound is a String filter and is dropped when null. page is an int and always posted.
     */
    @FormUrlEncoded
    @POST("stockGoodsList")
    Call<ApiResponse<StockGoodsList>> stockGoodsList(@Field("token") String token, @Field("page") int page,
                                                     @Field("bound") String bound);

    /**
     * Posts goods_id and parses one StockGoods inside ApiResponse.
     */
    @FormUrlEncoded
    @POST("stockGoodsDetail")
    Call<ApiResponse<StockGoods>> stockGoodsDetail(@Field("token") String token, @Field("goods_id") String goodsId);

    /**
     * boxInfo, bindBox and unbindBox share the type and num keys. bindBox adds goods_id, srs and
     * hwsl, while unbindBox posts no box_id.
     */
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

    /**
     * Binds by goods_id and pk_id only, without the box or num keys that bindBox posts.
     */
    @FormUrlEncoded
    @POST("manualBind")
    Call<ApiResponse> manualBind(@Field("token") String token, @Field("goods_id") String goodsId,
                                 @Field("pk_id") String pkId);

    /**
     * countList reads a List of CountRecord for a goods_id, and manualCount posts type and num for
     * the same key.
     */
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

    /**
     * ids is one String, so several vacancies must be joined into one value before the call.
     */
    @FormUrlEncoded
    @POST("changeVacancyStatus")
    Call<ApiResponse> changeVacancyStatus(@Field("token") String token, @Field("ids") String ids);

    /**
     * getSendAddressList and getReceiveAddressList post the same five keys and differ only in path
     * and payload type.
     */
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

    /**
     * The three edit calls key the address differently: send_id, receive_id and plain id.
     */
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

    /**
     * Posts no telephone, name or is_default, unlike saveReceiveAddress and saveFinanceAddress.
     */
    @FormUrlEncoded
    @POST("saveSendAddress")
    Call<ApiResponse> saveSendAddress(@Field("token") String token, @Field("send_id") String sendId,
                                      @Field("tel_name") String telName, @Field("phone") String phone,
                                      @Field("province") String province, @Field("city") String city,
                                      @Field("town") String town, @Field("info") String info,
                                      @Field("address") String address);

    /**
     * Unlike saveFinanceAddress, this call also posts telephone. Both post name and is_default.
     */
    @FormUrlEncoded
    @POST("saveReceiveAddress")
    Call<ApiResponse> saveReceiveAddress(@Field("token") String token, @Field("receive_id") String receiveId,
                                         @Field("tel_name") String telName, @Field("phone") String phone,
                                         @Field("telephone") String telephone, @Field("province") String province,
                                         @Field("city") String city, @Field("town") String town,
                                         @Field("info") String info, @Field("address") String address,
                                         @Field("name") String name, @Field("is_default") String isDefault);

    /**
     * Keyed by id rather than receive_id, and it posts no telephone field.
     */
    @FormUrlEncoded
    @POST("saveFinanceAddress")
    Call<ApiResponse> saveFinanceAddress(@Field("token") String token, @Field("id") String id,
                                         @Field("tel_name") String telName, @Field("phone") String phone,
                                         @Field("province") String province, @Field("city") String city,
                                         @Field("town") String town, @Field("info") String info,
                                         @Field("address") String address, @Field("name") String name,
                                         @Field("is_default") String isDefault);

    /**
     * getReceiverList and getFinanceList both parse to ReceiverAddress and post the same keys,
     * differing only in path.
     */
    @FormUrlEncoded
    @POST("getReceiverList")
    Call<ApiResponse<ReceiverAddress>> getReceiverList(@Field("token") String token, @Field("page") String page,
                                                       @Field("keyword") String keyword);

    @FormUrlEncoded
    @POST("getFinanceList")
    Call<ApiResponse<ReceiverAddress>> getFinanceList(@Field("token") String token, @Field("page") String page,
                                                      @Field("keyword") String keyword);

    /**
     * page, type and keyword are Strings and are dropped when null.
     */
    @FormUrlEncoded
    @POST("getLogList")
    Call<ApiResponse<LogCompany>> getLogList(@Field("token") String token, @Field("page") String page,
                                             @Field("type") String type, @Field("keyword") String keyword);

    /**
     * Posts only the token and parses the payload as Remarks.
     */
    @FormUrlEncoded
    @POST("getLogOrderPreviewInfo")
    Call<ApiResponse<Remarks>> getLogOrderPreviewInfo(@Field("token") String token);

    /**
     * Posts to contractList although the method is named billContractList.
     */
    @FormUrlEncoded
    @POST("contractList")
    Call<ApiResponse<BillContractList>> billContractList(@Field("token") String token, @Field("page") String page,
                                                         @Field("t_id") String tId);

    /**
     * receiptInfo reads by wa_id. receiptConfirm posts an int type and one String ids value.
     */
    @FormUrlEncoded
    @POST("receiptInfo")
    Call<ApiResponse<ReceiptInfo>> receiptInfo(@Field("token") String token, @Field("wa_id") String waId);

    @FormUrlEncoded
    @POST("receiptConfirm")
    Call<ApiResponse> receiptConfirm(@Field("token") String token, @Field("type") int type, @Field("ids") String ids);

    /**
     * Keyed by order_id and parsed as BillInfo, not the BillInfoWithId of editBillOrderDetail.
     */
    @FormUrlEncoded
    @POST("billOrderInfo")
    Call<ApiResponse<BillInfo>> billOrderInfo(@Field("token") String token, @Field("order_id") String orderId);

    @FormUrlEncoded
    @POST("transOrderDetail")
    Call<ApiResponse<TransInfo>> transOrderDetail(@Field("token") String token, @Field("order_id") String orderId);

    /**
     * confirmSlTable and transArriveCommit post the same token and order_id pair and differ only
     * in path.
     */
    @FormUrlEncoded
    @POST("confirmSlTable")
    Call<ApiResponse> confirmSlTable(@Field("token") String token, @Field("order_id") String orderId);

    @FormUrlEncoded
    @POST("transArriveCommit")
    Call<ApiResponse> transArriveCommit(@Field("token") String token, @Field("order_id") String orderId);

    /**
     * Several Java names differ from their keys: dpNum is posted as wa_num, receiveName as company
     * and goodsPieceMin as piece_min. page is the last parameter here.
     */
    @FormUrlEncoded
    @POST("transOrderList")
    Call<ApiResponse<TransItemList>> transOrderList(@Field("token") String token, @Field("type") String type,
                                                    @Field("status") String status, @Field("wa_num") String dpNum,
                                                    @Field("origin") String origin,
                                                    @Field("destination") String destination,
                                                    @Field("company") String receiveName,
                                                    @Field("log_name") String logName,
                                                    @Field("piece_min") String goodsPieceMin,
                                                    @Field("piece_max") String goodsPieceMax,
                                                    @Field("weight_min") String weightMin,
                                                    @Field("weight_max") String weightMax,
                                                    @Field("volume_min") String volumeMin,
                                                    @Field("volume_max") String volumeMax,
                                                    @Field("arrive_time_start") String arriveTimeStart,
                                                    @Field("arrive_time_end") String arriveTimeEnd,
                                                    @Field("page") String page);

    /**
     * Posts the same keys as transOrderList, but sendName rather than receiveName fills company.
     */
    @FormUrlEncoded
    @POST("receiveOrderList")
    Call<ApiResponse<ReceiveItemList>> receiveOrderList(@Field("token") String token, @Field("type") String type,
                                                        @Field("status") String status, @Field("wa_num") String dpNum,
                                                        @Field("origin") String origin,
                                                        @Field("destination") String destination,
                                                        @Field("company") String sendName,
                                                        @Field("log_name") String logName,
                                                        @Field("piece_min") String goodsPieceMin,
                                                        @Field("piece_max") String goodsPieceMax,
                                                        @Field("weight_min") String weightMin,
                                                        @Field("weight_max") String weightMax,
                                                        @Field("volume_min") String volumeMin,
                                                        @Field("volume_max") String volumeMax,
                                                        @Field("arrive_time_start") String arriveTimeStart,
                                                        @Field("arrive_time_end") String arriveTimeEnd,
                                                        @Field("page") String page);

    /**
     * sureTransOrder and deleteTransOrder post the same token and wa_id pair and differ only in
     * path.
     */
    @FormUrlEncoded
    @POST("sureTransOrder")
    Call<ApiResponse> sureTransOrder(@Field("token") String token, @Field("wa_id") String waId);

    @FormUrlEncoded
    @POST("deleteTransOrder")
    Call<ApiResponse> deleteTransOrder(@Field("token") String token, @Field("wa_id") String waId);

    /**
     * Adds a String type key to wa_id. A null type is dropped from the form.
     */
    @FormUrlEncoded
    @POST("signFor")
    Call<ApiResponse> signFor(@Field("token") String token, @Field("wa_id") String waId, @Field("type") String type);

    /**
     * receipt_time is a String, so its format is whatever the caller builds.
     */
    @FormUrlEncoded
    @POST("handInReceipt")
    Call<ApiResponse> handInReceipt(@Field("token") String token, @Field("wa_id") String waId,
                                    @Field("receipt_time") String receiptTime);

    /**
     * Second overload of confirmContract: it reaches the same path as the int-based one above but
     * posts only order_id.
     */
    @FormUrlEncoded
    @POST("confirmContract")
    Call<ApiResponse> confirmContract(@Field("token") String token, @Field("order_id") String orderId);

    /**
     * The two bill warning lists parse to BillOverTime and the two trans lists to TransOverTime.
     * All four take an int page that is always posted.
     */
    @FormUrlEncoded
    @POST("billWarnList")
    Call<ApiResponse<BillOverTime>> billWarnList(@Field("token") String token, @Field("page") int page);

    @FormUrlEncoded
    @POST("billReceiveWarnList")
    Call<ApiResponse<BillOverTime>> billReceiveWarnList(@Field("token") String token, @Field("page") int page);

    @FormUrlEncoded
    @POST("transWarnList")
    Call<ApiResponse<TransOverTime>> transWarnList(@Field("token") String token, @Field("page") int page);

    @FormUrlEncoded
    @POST("transReceiveWarnList")
    Call<ApiResponse<TransOverTime>> transReceiveWarnList(@Field("token") String token, @Field("page") int page);

    /**
     * The bill warning deletes post dp_id, while the trans warning deletes post wa_id.
     */
    @FormUrlEncoded
    @POST("delBillWarn")
    Call<ApiResponse> delBillWarn(@Field("token") String token, @Field("dp_id") String dpId);

    @FormUrlEncoded
    @POST("delBillReceiveWarn")
    Call<ApiResponse> delBillReceiveWarn(@Field("token") String token, @Field("dp_id") String dpId);

    @FormUrlEncoded
    @POST("delTransWarn")
    Call<ApiResponse> delTransWarn(@Field("token") String token, @Field("wa_id") String waId);

    @FormUrlEncoded
    @POST("delTransReceiveWarn")
    Call<ApiResponse> delTransReceiveWarn(@Field("token") String token, @Field("wa_id") String waId);

    /**
     * type and status are ints and always posted. page is a String and comes last, after sixteen
     * filters that are dropped when null.
     */
    @FormUrlEncoded
    @POST("aboutOrderList")
    Call<ApiResponse<AboutItemList>> aboutOrderList(@Field("token") String token, @Field("type") int type,
                                                    @Field("status") int status, @Field("billNum") String billNum,
                                                    @Field("send") String send, @Field("receive") String receive,
                                                    @Field("sendCom") String sendCom, @Field("company") String company,
                                                    @Field("transLog") String transLog,
                                                    @Field("pieceMin") String pieceMin,
                                                    @Field("pieceMax") String pieceMax,
                                                    @Field("weightMin") String weightMin,
                                                    @Field("weightMax") String weightMax,
                                                    @Field("volumeMin") String volumeMin,
                                                    @Field("volumeMax") String volumeMax,
                                                    @Field("startTime") String startTime,
                                                    @Field("endTime") String endTime, @Field("page") String page);

    /**
     * The only detail call here that adds a type key to order_id.
     */
    @FormUrlEncoded
    @POST("aboutOrderDetail")
    Call<ApiResponse<TransInfo>> aboutOrderDetail(@Field("token") String token, @Field("order_id") String orderId, @Field("type") String type);

    /**
     * page is an int, while status is a String that is dropped when null.
     */
    @FormUrlEncoded
    @POST("carrierContractList")
    Call<ApiResponse<CarrierContractList>> carrierContractList(@Field("token") String token, @Field("page") int page,
                                                               @Field("status") String status);

    /**
     * carrierContractDetail and passCarrierContract both post co_id, the key addReturnBox also
     * uses.
     */
    @FormUrlEncoded
    @POST("carrierContractDetail")
    Call<ApiResponse<CarrierContract>> carrierContractDetail(@Field("token") String token, @Field("co_id") String coId);

    @FormUrlEncoded
    @POST("passCarrierContract")
    Call<ApiResponse> passCarrierContract(@Field("token") String token, @Field("co_id") String coId);

    /**
     * Parsed as LogOrder, the same payload type getInLogList returns, with a keyword filter.
     */
    @FormUrlEncoded
    @POST("pickList")
    Call<ApiResponse<LogOrder>> pickList(@Field("token") String token, @Field("page") int page,
                                         @Field("status") String status, @Field("keyword") String keyword);

    /**
     * shipTake and shipSend below both post wa_id with the token and differ only in path.
     */
    @FormUrlEncoded
    @POST("shipList")
    Call<ApiResponse<ShipOrder>> shipList(@Field("token") String token, @Field("page") int page,
                                          @Field("status") String status);

    @FormUrlEncoded
    @POST("shipTake")
    Call<ApiResponse> shipTake(@Field("token") String token, @Field("wa_id") String waId);

    @FormUrlEncoded
    @POST("shipSend")
    Call<ApiResponse> shipSend(@Field("token") String token, @Field("wa_id") String waId);

    @FormUrlEncoded
    @POST("turnoverBoxList")
    Call<ApiResponse<List<TurnoverBox>>> turnoverBoxList(@Field("token") String token);

    /**
     * All twenty-three values are Strings, so any null one is dropped from the form. boxes is one
     * String, so the chosen boxes must be serialised before the call.
     */
    @FormUrlEncoded
    @POST("addReturnBox")
    Call<ApiResponse> addReturnBox(@Field("token") String token, @Field("co_id") String coId,
                                   @Field("t_name") String tName, @Field("t_phone") String tPhone,
                                   @Field("t_addr") String tAddr, @Field("s_name") String sName,
                                   @Field("s_phone") String sPhone, @Field("s_addr") String sAddr,
                                   @Field("start_time") String startTime, @Field("end_time") String endTime,
                                   @Field("arrive_time") String arriveTime, @Field("boxes") String boxes,
                                   @Field("service") String service, @Field("urgency") String urgency,
                                   @Field("prescription") String prescription, @Field("car") String car,
                                   @Field("weight") String weight, @Field("volume") String volume,
                                   @Field("insurance") String insurance, @Field("file") String file,
                                   @Field("remarks") String remarks, @Field("settlement") String settlement,
                                   @Field("tags") String tags);

    /**
     * page is an int and always posted. Parsed as ReturnBoxOrder.
     */
    @FormUrlEncoded
    @POST("returnBoxList")
    Call<ApiResponse<ReturnBoxOrder>> returnBoxList(@Field("token") String token, @Field("page") int page);

    /**
     * page is an int, and type is a String that is dropped when null.
     */
    @FormUrlEncoded
    @POST("billTypeList")
    Call<ApiResponse<BillTypeList>> billTypeList(@Field("token") String token, @Field("page") int page,
                                                 @Field("type") String type);

    /**
     * Posts dp_id with the token and returns an untyped ApiResponse.
     */
    @FormUrlEncoded
    @POST("sureBillOrder")
    Call<ApiResponse> sureBillOrder(@Field("token") String token, @Field("dp_id") String dpId);
}

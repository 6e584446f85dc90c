/*
 * Builds the full URLs of the server's calls from one root read from system properties, and hands
 * them out through one shared instance. Every call method appends its own name to API, which is
 * the root plus "api/", so the URLs of the calls differ only in their last path segment.
 * HttpUtil.createRequest keeps everything up to and including the last '/' as the Retrofit base
 * URL. For these URLs that base is API itself, the same base that createWithoutUrl uses. The
 * websocket address and the WeChat id come from separate settings and do not depend on the root.
 */
package com.evnoto.dsgoods.api;

/**
 * The server's addresses. The root comes from the "dsgoods.server" setting (a system property),
 * this machine by default; each method gives the full URL of one call.
 */
public class BaseUrl {
    public static final String ROOT = System.getProperty("dsgoods.server", "http://127.0.0.1:8080/");
    /** Calls whose service method carries its own path (HttpUtil.createWithoutUrl) live here too. */
    public static final String API = ROOT + "api/";
    /** The chat server's HTTP calls (the code appends "/user/userinfo"...), on the same root. */
    public final String HTTP_SOCKET = ROOT + "socket";
    /** The chat websocket: the "dsgoods.socket" setting (a system property), this machine by default. */
    public final String WEB_SOCKET = System.getProperty("dsgoods.socket", "ws://127.0.0.1:8081/") + "chat";
    /** The app's id at WeChat's open platform, for sharing (setting "dsgoods.wxAppId"). */
    public final String WX_APPID = System.getProperty("dsgoods.wxAppId", "wxdsgoods");

    /**
     * Created on the first getInstance call. That is also when WEB_SOCKET and WX_APPID read their
     * settings, since they are instance fields, whereas ROOT and API were fixed earlier, at class
     * loading.
     */
    private static BaseUrl instance;

    /**
     * Synchronized so that two threads asking at the same moment still end up sharing a single
     * object. Every later call returns that same object and reads no setting again.
     */
    public static synchronized BaseUrl getInstance() {
        // Only the first call finds null, and nothing resets the field, so the socket and app-id
        // settings are read exactly once.
        if (instance == null) {
            instance = new BaseUrl();
        }
        return instance;
    }

    public String abandonBillOrder() {
        return API + "abandonBillOrder";
    }

    public String abandonLogOrder() {
        return API + "abandonLogOrder";
    }

    public String abandonTransOrder() {
        return API + "abandonTransOrder";
    }

    public String addBillOrder() {
        return API + "addBillOrder";
    }

    public String addTransOrder() {
        return API + "addTransOrder";
    }

    public String askLocation() {
        return API + "askLocation";
    }

    public String billOrderInfo() {
        return API + "billOrderInfo";
    }

    public String billOrderLine() {
        return API + "billOrderLine";
    }

    /**
     * Each method concatenates anew on every call instead of caching. The result depends only on
     * ROOT, so repeated calls return equal strings.
     */
    public String billOrderList() {
        return API + "billOrderList";
    }

    public String billWarnList() {
        return API + "billWarnList";
    }

    public String chooseLogInLog() {
        return API + "chooseLogInLog";
    }

    public String confirmContract() {
        return API + "confirmContract";
    }

    public String confirmSlTable() {
        return API + "confirmSlTable";
    }

    public String contractList() {
        return API + "contractList";
    }

    public String delBillWarn() {
        return API + "delBillWarn";
    }

    public String delTransWarn() {
        return API + "delTransWarn";
    }

    public String deleteBillOrder() {
        return API + "deleteBillOrder";
    }

    public String deleteLogInLog() {
        return API + "deleteLogInLog";
    }

    public String deleteTransOrder() {
        return API + "deleteTransOrder";
    }

    public String editBillOrder() {
        return API + "editBillOrder";
    }

    public String editBillOrderDetail() {
        return API + "editBillOrderDetail";
    }

    public String editReceiveAddress() {
        return API + "editReceiveAddress";
    }

    public String editSendAddress() {
        return API + "editSendAddress";
    }

    public String editTransOrderDetail() {
        return API + "editTransOrderDetail";
    }

    public String getArea() {
        return API + "getArea";
    }

    public String getCarList() {
        return API + "getCarList";
    }

    public String getDeviceLocation() {
        return API + "getDeviceLocation";
    }

    public String getGoodsData() {
        return API + "getGoodsData";
    }

    public String getGoodsType() {
        return API + "getGoodsType";
    }

    public String getInLogList() {
        return API + "getInLogList";
    }

    public String getInfo() {
        return API + "getInfo";
    }

    public String getLogInList() {
        return API + "getLogInList";
    }

    public String getLogList() {
        return API + "getLogList";
    }

    public String getLogLogList() {
        return API + "getLogLogList";
    }

    public String getLogOrderGoodsList() {
        return API + "getLogOrderGoodsList";
    }

    /**
     * The "2" is part of the path, so this reaches ".../api/getLogOrderGoodsList2", a different
     * URL from getLogOrderGoodsList's.
     */
    public String getLogOrderGoodsList2() {
        return API + "getLogOrderGoodsList2";
    }

    /** ListPackingDialog's packing list. */
    public String getPackingList() {
        // Built like the others, so it shares the API base and differs only in its last segment.
        return API + "getPackingList";
    }

    public String getLogOrderPreviewInfo() {
        return API + "getLogOrderPreviewInfo";
    }

    public String getOrderList() {
        return API + "getOrderList";
    }

    public String getReceiveAddressList() {
        return API + "getReceiveAddressList";
    }

    public String getReceiverList() {
        return API + "getReceiverList";
    }

    public String getSendAddressList() {
        return API + "getSendAddressList";
    }

    public String inOrderDetail() {
        return API + "inOrderDetail";
    }

    public String inviteLog() {
        return API + "inviteLog";
    }

    public String loadedConfirm() {
        return API + "loadedConfirm";
    }

    public String loadedRecord() {
        return API + "loadedRecord";
    }

    public String loadedReject() {
        return API + "loadedReject";
    }

    public String logOrderDetail() {
        return API + "logOrderDetail";
    }

    public String receiptConfirm() {
        return API + "receiptConfirm";
    }

    public String receiptInfo() {
        return API + "receiptInfo";
    }

    public String receiveOrderList() {
        return API + "receiveOrderList";
    }

    public String rejectBillOrder() {
        return API + "rejectBillOrder";
    }

    public String rejectContract() {
        return API + "rejectContract";
    }

    public String rejectSlTable() {
        return API + "rejectSlTable";
    }

    public String rejectTransOrder() {
        return API + "rejectTransOrder";
    }

    public String saveGoodsInfo() {
        return API + "saveGoodsInfo";
    }

    public String saveLogOrder() {
        return API + "saveLogOrder";
    }

    public String saveReceiveAddress() {
        return API + "saveReceiveAddress";
    }

    public String saveSendAddress() {
        return API + "saveSendAddress";
    }

    public String sureBillOrder() {
        return API + "sureBillOrder";
    }

    public String sureTransOrder() {
        return API + "sureTransOrder";
    }

    public String transArriveCommit() {
        return API + "transArriveCommit";
    }

    public String signFor() {
        return API + "signFor";
    }

    public String handInReceipt() {
        return API + "handInReceipt";
    }

    public String transOrderDetail() {
        return API + "transOrderDetail";
    }

    public String transOrderLine() {
        return API + "transOrderLine";
    }

    public String transOrderList() {
        return API + "transOrderList";
    }

    public String transWarnList() {
        return API + "transWarnList";
    }

    public String turnFixed() {
        return API + "turnFixed";
    }

    public String stockGoodsList() {
        return API + "stockGoodsList";
    }

    public String stockGoodsDetail() {
        return API + "stockGoodsDetail";
    }

    public String boxInfo() {
        return API + "boxInfo";
    }

    public String bindBox() {
        return API + "bindBox";
    }

    public String unbindBox() {
        return API + "unbindBox";
    }

    public String manualBind() {
        return API + "manualBind";
    }

    public String countList() {
        return API + "countList";
    }

    public String manualCount() {
        return API + "manualCount";
    }

    public String vacancyList() {
        return API + "vacancyList";
    }

    public String changeVacancyStatus() {
        return API + "changeVacancyStatus";
    }

    public String carrierContractList() {
        return API + "carrierContractList";
    }

    public String carrierContractDetail() {
        return API + "carrierContractDetail";
    }

    public String passCarrierContract() {
        return API + "passCarrierContract";
    }

    public String rejectCarrierContract() {
        return API + "rejectCarrierContract";
    }

    public String pickList() {
        return API + "pickList";
    }

    public String shipList() {
        return API + "shipList";
    }

    public String shipTake() {
        return API + "shipTake";
    }

    public String shipSend() {
        return API + "shipSend";
    }

    public String turnoverBoxList() {
        return API + "turnoverBoxList";
    }

    public String addReturnBox() {
        return API + "addReturnBox";
    }

    public String returnBoxList() {
        return API + "returnBoxList";
    }

    /**
     * New calls follow the same pattern: API plus a name that contains no '/'. That way HttpUtil's
     * cut at the last '/' still yields API as the base, and the name stays the whole relative
     * path.
     */
    public String billTypeList() {
        return API + "billTypeList";
    }
}

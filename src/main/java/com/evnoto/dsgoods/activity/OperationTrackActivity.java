/*
 * Shows an operator the route of a bill (type "1") or a transport order (any other type) on an
 * AMap view, with a status timeline list beside it. initDatas sets up route search and fetches the
 * tracking record. Its response fills the timeline, decides which buttons apply, and then either
 * animates the recorded driver path or marks start, end and driver position and asks RouteSearch
 * for a driving route, which onDriveRouteSearched draws. The driver button sends a location
 * request, and a later "location" broadcast refetches and redraws everything; the device button
 * pages through device positions and draws them as a polyline. A share dialog takes a map
 * screenshot, saves it as PNG and sends it to WeChat chat or timeline.
 */
package com.evnoto.dsgoods.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.adapter.TrackAdapter;
import com.evnoto.dsgoods.api.BaseUrl;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.BillTransLine;
import com.evnoto.dsgoods.entity.DeviceLocation;
import com.evnoto.dsgoods.entity.DriverLocation;
import com.evnoto.dsgoods.entity.OrderStatus;
import com.evnoto.dsgoods.entity.TransOrderLine;
import com.evnoto.dsgoods.tools.PreferenceUtils;
import com.evnoto.dsgoods.tools.RecyclerViewHelper;
import com.evnoto.dsgoods.tools.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Description  运营人员查看运单轨迹，请求设备轨迹
 */
public class OperationTrackActivity extends BaseActivity implements RouteSearch.OnRouteSearchListener {
    @BindView(R.id.map)
    MapView mapView;
    /**
     * Driver-location button; its click asks the server to locate the driver, identified by dId.
     */
    @BindView(R.id.layout_location)
    RelativeLayout driverLocation;
    @BindView(R.id.layout_location_device)
    RelativeLayout deviceLocation;
    @BindView(R.id.layout_location_box)
    RelativeLayout boxLocation;
    @BindView(R.id.tv_text)
    TextView tvText;
    /**
     * Container of the location buttons; shown only when the tracking record carries a non-empty
     * driver id.
     */
    @BindView(R.id.layout_options)
    LinearLayout layoutOptions;
    /**
     * Timeline list; the layout_show button toggles it between visible and gone.
     */
    @BindView(R.id.rv_status)
    RecyclerView rvStatus;

    private AMap aMap;
    /**
     * Markers drawn by the most recent doBill, doTrans, doPaint or paintLine call. Every draw
     * clears it first, and its positions are what the camera bounds are built from, including
     * later in onDriveRouteSearched.
     */
    private List<Marker> markers = new ArrayList<>();
    private RouteSearch routeSearch;
    private int pos = 0;
    /**
     * Which view is on the map: 1 for the order route with the driver, 2 for the device track.
     * Click handlers compare against it so a tap on the view already shown does not redraw it.
     */
    private int tag = 1;
    /**
     * True while a driver location request is outstanding; it blocks repeated requests until the
     * location broadcast arrives or the request fails.
     */
    private boolean isLocation = false;
    /**
     * Extras and ids taken from the tracking response: dId is sent with location requests, eId and
     * startTime with device queries, and endTime starts empty and is replaced after each device
     * page.
     */
    private String id = "", dId = "", eId = "", startTime = "", endTime = "", type = "", sta = "";
    /**
     * Next device-location page to request; incremented while the server reports more pages.
     */
    private int page = 1;
    private boolean hasNext = true;
    /**
     * Holds only the latest device page, while deviceList accumulates all pages so a later switch
     * back to the device view can draw without refetching.
     */
    private List<DeviceLocation.InfoList> infoList = new ArrayList<>();
    private List<DeviceLocation.InfoList> deviceList = new ArrayList<>();
    /**
     * Recorded driver positions from the tracking response, animated by doPaint.
     */
    private List<DriverLocation> dlList = new ArrayList<>();
    /**
     * The last tracking record of each kind is kept so the driver button can redraw the route
     * after the device view cleared the map.
     */
    private BillTransLine billTransLine;
    private TransOrderLine transOrderLine;
    List<OrderStatus> billList = new ArrayList<>();//提单时间轴
    List<OrderStatus> transList = new ArrayList<>();//运单时间轴
    /**
     * Registered in initViews and unregistered in onDestroy.
     */
    private LocationReceiver receiver;
    private IWXAPI iwxapi; //微信API
    private TrackAdapter statusAdapter; //轨迹列表适配器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapView = (MapView) findViewById(R.id.map);
        // The map view has to receive onCreate with the saved state before getMap is used, so this
        // runs ahead of init.
        mapView.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        // Fetches the AMap controller once; all later drawing goes through aMap.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
    }

    /**
     * Starts this screen; type "1" selects the bill endpoints and any other value the transport
     * order ones, and status "3" makes the screen play back the recorded driver path.
     */
    public static void actionStart(Context context, String type, String id, String status) {
        Intent intent = new Intent(context, OperationTrackActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_operation_track;
    }

    @Override
    protected void initViews() {
        type = getIntent().getStringExtra("type");
        id = getIntent().getStringExtra("id");
        sta = getIntent().getStringExtra("status");
        // Registers the app with WeChat so shareToWx can send requests through iwxapi.
        iwxapi = WXAPIFactory.createWXAPI(this, BaseUrl.getInstance().WX_APPID, true);
        iwxapi.registerApp(BaseUrl.getInstance().WX_APPID);
        receiver = new LocationReceiver();
        IntentFilter filter = new IntentFilter();
        // The "location" action is what LocationReceiver reacts to by refreshing the track.
        filter.addAction("location");
        registerReceiver(receiver, filter);
        statusAdapter = new TrackAdapter(this);
        RecyclerViewHelper.initRecyclerViewV(this, rvStatus, statusAdapter);
    }

    @Override
    protected void initDatas() {
        // RouteSearch is created before the first fetch because doBill and doTrans, reached from
        // the response, send their route queries through it. A constructor exception is only
        // printed.
        try {
            routeSearch = new RouteSearch(this);
            routeSearch.setRouteSearchListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getTrackData();
    }

    private void getTrackData() {
        // Both branches run the same steps against different endpoints and response types: reset
        // the driver points, fill the reversed timeline, show or hide the location buttons, set up
        // the device button, then draw.
        if (type.equals("1")) {
            //提单跟踪信息
            HttpUtil.createRequest(TAG, BaseUrl.getInstance().billOrderLine()).billOrderLine(PreferenceUtils.getInstance().getUserToken(), id).enqueue(new Callback<ApiResponse<BillTransLine>>() {
                @Override
                public void onResponse(Call<ApiResponse<BillTransLine>> call, Response<ApiResponse<BillTransLine>> response) {
                    // A missing body, e.g. from an HTTP error status, goes through onFailure so
                    // the user gets the same network toast.
                    if (response.body() == null) {
                        onFailure(call, new HttpException(response));
                        return;
                    }
                    // Any code other than 1 shows the server's message and draws nothing.
                    if (response.body().getCode() == 1) {
                        // Cleared first so a refetch after a location broadcast replaces the old
                        // points instead of appending to them.
                        dlList.clear();
                        billTransLine = response.body().getData();
                        billList = response.body().getData().getTime_list();
                        if (billList == null) {
                            billList = new ArrayList<>();
                        }
                        // Reverses the server's order in place before handing the list to the
                        // adapter, so the timeline shows it back to front.
                        Collections.reverse(billList); //翻转顺序
                        statusAdapter.setDatas(billList);
                        //判断是否展示定位按钮
                        dId = response.body().getData().getD_id();
                        if (dId == null || dId.equals("")) {
                            layoutOptions.setVisibility(View.GONE);
                        } else {
                            layoutOptions.setVisibility(View.VISIBLE);
                        }

                        eId = response.body().getData().getEquipment_id();
                        startTime = response.body().getData().getEquipment_starttime();

                        //判断是否有设备
                        if (eId == null || eId.equals("") || eId.equals("0")) {
                            deviceLocation.setClickable(false);
                        } else {
                            deviceLocation.setBackgroundResource(R.drawable.bg_blue_button);//修改按钮背景
                        }
                        //行驶轨迹
                        if (response.body().getData().getDriver_location() != null) {
                            // Points are added only when the response has them, so a null list
                            // leaves dlList empty.
                            dlList.addAll(response.body().getData().getDriver_location());
                        }

                        // With status "3" the recorded driver path is played back if there is one;
                        // with no points a toast says so and the plain route is drawn instead. Any
                        // other status draws the route directly.
                        if (sta.equals("3")) {
                            if (dlList != null && dlList.size() > 0) {
                                doPaint();
                            } else {
                                ToastUtil.showToast("当前没有行驶轨迹");
                                doBill(billTransLine);
                            }
                        } else {
                            doBill(billTransLine); //绘制提单地址
                        }
                    } else {
                        ToastUtil.showToast(response.body().getMsg());
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse<BillTransLine>> call, Throwable t) {
                    Log.e("提单轨迹：", t.toString());
                    ToastUtil.showToast("网络异常：轨迹信息获取失败");
                }
            });
        } else {
            //运单跟踪信息
            HttpUtil.createRequest(TAG, BaseUrl.getInstance().transOrderLine()).transOrderLine(PreferenceUtils.getInstance().getUserToken(), id).enqueue(new Callback<ApiResponse<TransOrderLine>>() {
                @Override
                public void onResponse(Call<ApiResponse<TransOrderLine>> call, Response<ApiResponse<TransOrderLine>> response) {
                    // Same handling as the bill branch, with TransOrderLine and doTrans.
                    if (response.body() == null) {
                        onFailure(call, new HttpException(response));
                        return;
                    }
                    if (response.body().getCode() == 1) {
                        dlList.clear();
                        transOrderLine = response.body().getData();
                        transList = response.body().getData().getTime_list();
                        if (transList == null) {
                            transList = new ArrayList<>();
                        }
                        Collections.reverse(transList); //翻转顺序
                        statusAdapter.setDatas(transList);
                        //判断是否展示定位按钮
                        dId = response.body().getData().getD_id();
                        if (dId == null || dId.equals("")) {
                            layoutOptions.setVisibility(View.GONE);
                        } else {
                            layoutOptions.setVisibility(View.VISIBLE);
                        }

                        eId = response.body().getData().getEquipment_id();
                        startTime = response.body().getData().getEquipment_starttime();

                        //判断是否有设备
                        if (eId == null || eId.equals("") || eId.equals("0")) {
                            deviceLocation.setClickable(false);
                        } else {
                            deviceLocation.setBackgroundResource(R.drawable.bg_blue_button);//修改按钮背景
                        }
                        //行驶轨迹
                        if (response.body().getData().getDriver_location() != null) {
                            dlList.addAll(response.body().getData().getDriver_location());
                        }

                        if (sta.equals("3")) {
                            if (dlList != null && dlList.size() > 0) {
                                doPaint();
                            } else {
                                ToastUtil.showToast("当前没有行驶轨迹");
                                doTrans(transOrderLine);
                            }
                        } else {
                            doTrans(transOrderLine); //绘制运单地址
                        }
                    } else {
                        ToastUtil.showToast(response.body().getMsg());
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse<TransOrderLine>> call, Throwable t) {
                    Log.e("运单轨迹：", t.toString());
                    ToastUtil.showToast("网络异常：轨迹信息获取失败");
                }
            });
        }

    }

    /**
     * One handler for all toolbar taps: back finishes, the two location buttons switch the map
     * view, show toggles the timeline and share opens the dialog.
     */
    @OnClick({R.id.layout_back, R.id.layout_location, R.id.layout_location_device, R.id.layout_show, R.id.layout_location_box, R.id.layout_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.layout_location: //司机位置
                // Coming from the device view, the map is cleared and the order route redrawn
                // before the request; tapping while already on this view skips the redraw.
                if (tag != 1) {
                    aMap.clear();
                    //绘制提单或运单地址
                    if (type.equals("1")) {
                        doBill(billTransLine);
                    } else {
                        doTrans(transOrderLine);
                    }
                    tag = 1;
                }
                //定位信息获取
                if (!isLocation) {
                    HttpUtil.createRequest(TAG, BaseUrl.getInstance().askLocation()).askLocation(PreferenceUtils.getInstance().getUserToken(), dId).enqueue(new Callback<ApiResponse>() {
                        @Override
                        public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                            if (response.body() == null) {
                                onFailure(call, new HttpException(response));
                                return;
                            }
                            if (response.body().getCode() == 1) {
                                ToastUtil.showToast("已发送定位请求");
                                tvText.setVisibility(View.VISIBLE);
                                isLocation = true;
                            } else {
                                ToastUtil.showToast(response.body().getMsg());
                                tvText.setVisibility(View.GONE);
                                isLocation = false;
                            }
                        }

                        @Override
                        public void onFailure(Call<ApiResponse> call, Throwable t) {
                            ToastUtil.showToast("网络异常：定位请求发送失败");
                            tvText.setVisibility(View.GONE);
                            isLocation = false;
                        }
                    });
                }
                break;
            case R.id.layout_location_device: //设备位置
                // Draws from the cached device points when any exist; otherwise it starts the
                // paged download, which calls paintLine once the last page arrives.
                if (tag != 2) {
                    aMap.clear();
                    if (deviceList.isEmpty()) {
                        doRequest();
                    } else {
                        paintLine(deviceList);
                    }
                    tag = 2;
                }
                break;
            case R.id.layout_show:
                if (rvStatus.getVisibility() == View.GONE) {
                    rvStatus.setVisibility(View.VISIBLE);
                } else {
                    rvStatus.setVisibility(View.GONE);
                }
                break;
            case R.id.layout_share: //底部dialog
                showBottomDialog();
                break;
        }
    }

    //弹出分享底部dialog
    public void showBottomDialog() {
        // Builds a bottom sheet with cancel, chat and timeline entries; the two share entries call
        // screenShot with 1 and 2, which shareToWx maps to the WeChat scene.
        final Dialog dialog = new Dialog(this, R.style.DialogTheme2);
        dialog.setContentView(R.layout.popup_share2);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);//底部出现
        window.setWindowAnimations(R.style.popup_bottom_anim);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();

        TextView cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        RelativeLayout layoutWx = (RelativeLayout) dialog.findViewById(R.id.layout_wx);
        RelativeLayout layoutCircle = (RelativeLayout) dialog.findViewById(R.id.layout_circle);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        layoutWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screenShot(1);
                dialog.dismiss();
            }
        });
        layoutCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screenShot(2);
                dialog.dismiss();
            }
        });
    }

    //设备定位信息获取
    public void doRequest() {
        // Each page is requested with the current page number and endTime. The reply sets hasNext
        // and appends the page to deviceList; if more pages remain, it increments page and calls
        // itself, so requests run one after another and paintLine runs once. E.g. three pages give
        // requests for pages 1, 2 and 3, then one draw of all their points.
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().getDeviceLocation()).getDeviceLocation(PreferenceUtils.getInstance().getUserToken(), eId, startTime, endTime, page + "").enqueue(new Callback<ApiResponse<DeviceLocation>>() {
            @Override
            public void onResponse(Call<ApiResponse<DeviceLocation>> call, Response<ApiResponse<DeviceLocation>> response) {
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                if (response.body().getCode() == 1) {
                    hasNext = response.body().getData().isHas_next();
                    infoList.clear();
                    // infoList is replaced by the new page's list; it may be null, which both
                    // checks below allow for.
                    infoList = response.body().getData().getList();

                    if (infoList != null && infoList.size() > 0) {
                        // The last record's createtime becomes the endTime sent with the next
                        // page.
                        endTime = infoList.get(infoList.size() - 1).getCreatetime();
                    }

                    if (infoList != null) {
                        deviceList.addAll(infoList);
                    }

                    if (hasNext) {
                        page ++;
                        doRequest();
                    } else {
                        paintLine(deviceList);
                    }
                } else {
                    ToastUtil.showToast(response.body().getMsg());
                }

            }

            @Override
            public void onFailure(Call<ApiResponse<DeviceLocation>> call, Throwable t) {
                ToastUtil.showToast("网络异常：设备定位信息获取失败");
            }
        });
    }

    //绘制设备行驶轨迹
    public void paintLine(List<DeviceLocation.InfoList> linelist) {
        // Reverses the caller's list in place, so the polyline runs in the opposite order to the
        // stored list.
        Collections.reverse(linelist);
        List<LatLng> list = new ArrayList<>();
        markers.clear();
        CoordinateConverter converter = new CoordinateConverter(this);
        // Device points are raw GPS, so each one is converted into the map's coordinate system
        // before drawing.
        converter.from(CoordinateConverter.CoordType.GPS);
        //绘制载货状态起始和现在位置
        for (int i = 0; i < linelist.size(); i++) {
            String sta = linelist.get(i).getType();
            Double lat = Double.parseDouble(linelist.get(i).getLat());
            Double lon = Double.parseDouble(linelist.get(i).getLng());
            converter.coord(new LatLng(lat, lon));
            LatLng ll = converter.convert();

            // Type "2" records get the current-position icon and type "1" records the start icon;
            // records of other types get no marker.
            if (sta.equals("2")) {
                MarkerOptions option = new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_position_now))).position(ll).visible(true);
                Marker marker = aMap.addMarker(option);
                markers.add(marker);
            }
            if (sta.equals("1")) {
                MarkerOptions option = new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_qi))).position(ll).visible(true);
                Marker marker = aMap.addMarker(option);
                markers.add(marker);
            }
            // Every point, marked or not, joins the polyline.
            list.add(ll);
        }

        //自动缩放
        if (!markers.isEmpty()) {
            LatLngBounds.Builder b = LatLngBounds.builder();
            for (int i = 0; i < markers.size(); i++) {
                b.include(markers.get(i).getPosition());
            }
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(b.build(), 240));
        }

        // The blue line is added after the markers and covers all converted points in loop order.
        aMap.addPolyline(new PolylineOptions().addAll(list).width(20).color(Color.BLUE)); // 增加polyline

    }

    //绘制提单行程
    public void doBill(BillTransLine transLine) {
        // Start and receiver coordinates are parsed from the stored strings with no GPS
        // conversion, so they must be numeric or parseDouble throws.
        double s_lat = 0, s_lng = 0, r_lat = 0, r_lng = 0;
        s_lat = Double.parseDouble(transLine.getS_lat());
        s_lng = Double.parseDouble(transLine.getS_lng());
        r_lat = Double.parseDouble(transLine.getR_lat());
        r_lng = Double.parseDouble(transLine.getR_lng());
        markers.clear();
        MarkerOptions option = new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_qi))).position(new LatLng(s_lat, s_lng)).visible(true);
        Marker marker = aMap.addMarker(option);
        MarkerOptions option1 = new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_zhong))).position(new LatLng(r_lat, r_lng)).visible(true);
        Marker marker1 = aMap.addMarker(option1);
        markers.add(marker);
        markers.add(marker1);

        String driver_lat = transLine.getDriver_lat();
        String driver_lng = transLine.getDriver_lng();
        // A driver marker is added only when both driver coordinate strings are non-empty.
        if (!driver_lat.equals("") && !driver_lng.equals("")) {
            double dlat = Double.parseDouble(driver_lat);
            double dlng = Double.parseDouble(driver_lng);
            MarkerOptions option2 = new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_position_now))).position(new LatLng(dlat,dlng)).visible(true);
            Marker marker2 = aMap.addMarker(option2);
            markers.add(marker2);
        }

        // Queries a driving route from start to receiver with mode 0 and no waypoints or avoid
        // areas. The result arrives in onDriveRouteSearched, which fits the camera to markers, so
        // markers must be filled before this call.
        RouteSearch.FromAndTo ft = new RouteSearch.FromAndTo(new LatLonPoint(s_lat, s_lng), new LatLonPoint(r_lat, r_lng));
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(ft, 0, null, null, "");
        routeSearch.calculateDriveRouteAsyn(query);
    }

    //小车平滑移动，绘制行驶载货轨迹
    public void doPaint() {

        // Draws the recorded driver path in green, marks its first point as start and its last as
        // end, fits the camera, then slides a car icon along the path.
        List<LatLng> list = new ArrayList<>();
        markers.clear();
        CoordinateConverter converter = new CoordinateConverter(this);
        converter.from(CoordinateConverter.CoordType.GPS);
        for (int i = 0; i < dlList.size(); i++) {

            Double lat = Double.parseDouble(dlList.get(i).getLat());
            Double lon = Double.parseDouble(dlList.get(i).getLng());
            converter.coord(new LatLng(lat, lon));
            LatLng ll = converter.convert();
            // With a single point both checks match index 0, so the start and end markers sit on
            // the same spot.
            if (i == dlList.size()-1) {
                MarkerOptions option = new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_zhong))).position(ll).visible(true);
                Marker marker = aMap.addMarker(option);
                markers.add(marker);
            }
            if (i == 0) {
                MarkerOptions option = new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_qi))).position(ll).visible(true);
                Marker marker = aMap.addMarker(option);
                markers.add(marker);
            }
            list.add(ll);
        }

        //自动缩放
        LatLngBounds.Builder b = LatLngBounds.builder();
        for (int i = 0; i < markers.size(); i++) {
            b.include(markers.get(i).getPosition());
        }
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(b.build(), 240));

        aMap.addPolyline(new PolylineOptions().addAll(list).width(20).color(Color.argb(255, 0, 255, 0)));

        SmoothMoveMarker smoothMarker=new SmoothMoveMarker(aMap);

        // 设置滑动的图标
        smoothMarker.setDescriptor(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_car)));

        // The car's path starts at the index nearest the given point, that point is written back
        // there, and only the tail from that index is animated. As the probe is the track's own
        // first point, the index found is normally its start, so the car runs the full track.
        LatLng drivePoint2 = list.get(0);
        Pair<Integer, LatLng> pair2 = SpatialRelationUtil.calShortestDistancePoint(list, drivePoint2);
        list.set(pair2.first, drivePoint2);
        // subList is a view backed by list, so the set above is visible in it.
        List<LatLng> subList2 = list.subList(pair2.first, list.size());

        // 设置滑动的轨迹坐标点
        smoothMarker.setPoints(subList2);
        // 设置滑动的总时间
        smoothMarker.setTotalDuration(5);

        // 开始滑动
        smoothMarker.startSmoothMove();

    }

    //绘制运单行程
    public void doTrans(TransOrderLine transLine) {
        // Same drawing as doBill, but it reads TransOrderLine; the route result is handled by the
        // same onDriveRouteSearched.
        double s_lat = 0, s_lng = 0, r_lat = 0, r_lng = 0;
        s_lat = Double.parseDouble(transLine.getS_lat());
        s_lng = Double.parseDouble(transLine.getS_lng());
        r_lat = Double.parseDouble(transLine.getR_lat());
        r_lng = Double.parseDouble(transLine.getR_lng());
        markers.clear();
        MarkerOptions option = new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_qi))).position(new LatLng(s_lat, s_lng)).visible(true);
        Marker marker = aMap.addMarker(option);
        MarkerOptions option1 = new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_zhong))).position(new LatLng(r_lat, r_lng)).visible(true);
        Marker marker1 = aMap.addMarker(option1);
        markers.add(marker);
        markers.add(marker1);

        String driver_lat = transLine.getDriver_lat();
        String driver_lng = transLine.getDriver_lng();
        if (!driver_lat.equals("") && !driver_lng.equals("")) {
            double dlat = Double.parseDouble(driver_lat);
            double dlng = Double.parseDouble(driver_lng);
            MarkerOptions option2 = new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_position_now))).position(new LatLng(dlat,dlng)).visible(true);
            Marker marker2 = aMap.addMarker(option2);
            markers.add(marker2);
        }

        RouteSearch.FromAndTo ft = new RouteSearch.FromAndTo(new LatLonPoint(s_lat, s_lng), new LatLonPoint(r_lat, r_lng));
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(ft, 0, null, null, "");
        routeSearch.calculateDriveRouteAsyn(query);
    }

    /**
     * Only drive searches are sent through routeSearch here, so the bus, walk and ride callbacks
     * are left empty.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
        // A failed search, a null result or a result without paths leaves the map with the markers
        // only.
        if (i != AMapException.CODE_AMAP_SUCCESS || driveRouteResult == null || driveRouteResult.getPaths() == null) {
            return;
        }
        //获取驾车路径规划方案列表
        List<DrivePath> paths = driveRouteResult.getPaths();
        List<LatLng> list = new ArrayList<>();
        // Every point of every step of every returned path goes into one list, so several paths
        // would join into a single polyline.
        for (DrivePath path : paths) {
            for (DriveStep step : path.getSteps()) {
                for (LatLonPoint latLonPoint : step.getPolyline()) {
                    list.add(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()));
                }
            }
        }

        //自动缩放
        LatLngBounds.Builder b = LatLngBounds.builder();
        for (int j = 0; j < markers.size(); j++) {
            b.include(markers.get(j).getPosition());
        }
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(b.build(), 240));

        //绘制线条
        aMap.addPolyline(new PolylineOptions().addAll(list).width(20).
                setUseTexture(true).geodesic(false).color(Color.argb(255, 0, 255, 0)));
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    //接收司机定位广播
    public class LocationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Triggered by the "location" broadcast: it clears the pending request and the map,
            // returns to view 1 and refetches the record, whose response redraws the route with
            // the new driver position.
            tvText.setVisibility(View.GONE);
            isLocation = false;
            aMap.clear();
            tag = 1;
            getTrackData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered here to match its registration in initViews; this and the
        // other lifecycle methods forward each event to the MapView so it follows the activity.
        unregisterReceiver(receiver);
        if(mapView!=null){
            mapView.onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mapView!=null){
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(mapView!=null){
            mapView.onPause();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(mapView!=null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void initTitle() {

    }

    //截屏
    public void screenShot(final int type) {

        // Asks the map for a screenshot asynchronously; only the two-argument callback does work.
        // It writes a PNG named test_ plus a yyyyMMddHHmmss timestamp to the external storage
        // root.
        aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
            @Override
            public void onMapScreenShot(Bitmap bitmap) {

            }

            @Override
            public void onMapScreenShot(Bitmap bitmap, int status) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");

                // A null bitmap means the capture failed, and nothing is written or shared.
                if (bitmap == null) {
                    ToastUtil.showToast("截屏失败，无法分享");
                    return;
                }
                try {
                    FileOutputStream fos = new FileOutputStream(Environment.getExternalStorageDirectory() + "/test_" + sdf.format(new Date()) + ".png");
                    // Sharing happens only if the PNG was written; flush and close failures are
                    // printed and do not stop it.
                    boolean b = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);

                    try {
                        fos.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (b) {
                        shareToWx(bitmap,type);
                    } else {
                        ToastUtil.showToast("截屏失败，无法分享");
                    }

                } catch (FileNotFoundException e) {
                    // If the file can't be opened, the error is logged and nothing is shared.
                    Log.e("分享截屏",e.toString());
                    e.printStackTrace();
                }
            }
        });

    }

    //分享到微信
    private void shareToWx(Bitmap bmp, int type) {
        // The full bitmap goes in as the image and a 150 by 150 scaled copy as the thumbnail; type
        // 1 sends to a chat session and any other value to the timeline.
        WXImageObject imgObj = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        msg.title = "云货主";
        msg.description = "路线分享";
        Bitmap thumb = Bitmap.createScaledBitmap(bmp, 150, 150, true);
        // The thumbnail copy is recycled after encoding, since it is not used again; the full
        // bitmap is not recycled.
        msg.thumbData = bmpToByteArray(thumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        if(type == 1){
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }else{
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        iwxapi.sendReq(req);
    }

    /**
     * Encodes as PNG, where the quality value has no effect, and recycles afterwards if asked;
     * compression has to come first, because a recycled bitmap can't be encoded.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    private String buildTransaction(final String type) {
        // Appends the current time in milliseconds to the type, e.g. "img" at 1000 ms gives
        // "img1000", so each request gets a distinct transaction label; a null type yields only
        // the time.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

}

/*
 * Declares the server API as a Retrofit service. HttpUtils2 turns it into a proxy, and each call
 * POSTs to its path, resolved against the configured base URL. Form-encoded methods send their
 * String arguments as key=value pairs, multipart methods send RequestBody parts, and methods
 * without parameters post an empty body. Every method returns an RxJava 1 Observable, and Gson
 * maps the JSON reply into the declared entity type. The request runs only when that Observable is
 * subscribed. Many calls identify the user with user_mobile and token fields, but several send
 * neither.
 */
package com.zenrivia.user.retorfit;

import com.zenrivia.user.model.entity.BizOrderListEntity;
import com.zenrivia.user.model.entity.CancelReasonEntity;
import com.zenrivia.user.model.entity.CarAndPricesEntity;
import com.zenrivia.user.model.entity.CarEntity;
import com.zenrivia.user.model.entity.CityEntity;
import com.zenrivia.user.model.entity.ConsignorDetailEntity;
import com.zenrivia.user.model.entity.ConsignorEntity;
import com.zenrivia.user.model.entity.DistributionEntity;
import com.zenrivia.user.model.entity.DriverListEntity;
import com.zenrivia.user.model.entity.EntOrderDetailEntity;
import com.zenrivia.user.model.entity.FreeDuserEntity;
import com.zenrivia.user.model.entity.GoodDetailsEntity;
import com.zenrivia.user.model.entity.GoodsTypeEntity;
import com.zenrivia.user.model.entity.IntegralEntity;
import com.zenrivia.user.model.entity.IntegralListEntity;
import com.zenrivia.user.model.entity.IntegralOrderDetailEntity;
import com.zenrivia.user.model.entity.IntegralOrderEntity;
import com.zenrivia.user.model.entity.InvoiceDetailEntity;
import com.zenrivia.user.model.entity.InvoiceEntity;
import com.zenrivia.user.model.entity.InvoiceHistoryEntity;
import com.zenrivia.user.model.entity.LatLngEntity;
import com.zenrivia.user.model.entity.LatLngListEntity;
import com.zenrivia.user.model.entity.MoneyInfoEntity;
import com.zenrivia.user.model.entity.OrderDetailEntity;
import com.zenrivia.user.model.entity.OrderEntity;
import com.zenrivia.user.model.entity.OrderListEntity;
import com.zenrivia.user.model.entity.OrderPriceEntity;
import com.zenrivia.user.model.entity.OrderStatusEntity;
import com.zenrivia.user.model.entity.PayEntity;
import com.zenrivia.user.model.entity.ProfileEntity;
import com.zenrivia.user.model.entity.SearchTypeEntity;
import com.zenrivia.user.model.entity.ShareEntity;
import com.zenrivia.user.model.entity.ShopEntity;
import com.zenrivia.user.model.entity.ShopMainEntity;
import com.zenrivia.user.model.entity.StorageDetailEntity;
import com.zenrivia.user.model.entity.StorageEntity;
import com.zenrivia.user.model.entity.TripEntity;
import com.zenrivia.user.model.entity.UpdateVersionEntity;
import com.zenrivia.user.model.entity.UserEntity;
import com.zenrivia.user.model.entity.UserInfoEntity;
import com.zenrivia.user.model.entity.WXpayEntity;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

/**
 * HttpUtils2 does not ask for eager validation, so Retrofit reads each method's annotations only
 * the first time that method is invoked. A bad annotation therefore throws at the call, not when
 * the proxy is created. The wire keys come from the annotation strings, never from the Java
 * parameter names. A non-2xx reply or a body Gson cannot map reaches the subscriber through
 * onError, not onNext.
 */
public interface UrlInterFace {
    /**
     * The first part name has an embedded quote, so Retrofit's Content-Disposition header reads
     * form-data; name="user_img";filename="user_img.png". That presents the image as a file
     * upload. The other three parts go as plain named parts, each with whatever media type its
     * RequestBody carries. A null part is skipped rather than sent empty.
     * HttpUtils2.updateUserInfo is the shown caller.
     */
    @Multipart
    @POST("userController/editUserInfo.do")
    Observable<UserInfoEntity> updateUserInfo(@Part("user_img\";filename=\"user_img.png") RequestBody user_img,
                                              @Part("user_mobile") RequestBody userMobile,
                                              @Part("token") RequestBody token,
                                              @Part("nickName") RequestBody nickName);

    @POST("mallController/getHomePage.do")
    Observable<ShopMainEntity> getHomePage();


    /**
     * Retrofit URL-encodes each field into the body. For example, user_mobile 138 and token a+b go
     * out as user_mobile=138&token=a%2Bb. A null argument drops that key from the body instead of
     * sending an empty value.
     */
    @FormUrlEncoded
    @POST("mallController/getMyPoint.do")
    Observable<IntegralEntity> getMyPoint(@Field("user_mobile") String user_mobile,
                                          @Field("token") String token);

    /**
     * page is a String, so callers convert the page number themselves; page 2 is sent as page=2.
     * The reply is decoded as IntegralListEntity, a separate type from the one getMyPoint returns.
     */
    @FormUrlEncoded
    @POST("mallController/getMyPointList.do")
    Observable<IntegralListEntity> getMyPointList(@Field("user_mobile") String user_mobile,
                                                  @Field("page") String page,
                                                  @Field("token") String token);

    /**
     * Takes the uotNumber that also keys selectDporderDetail below. The reply is decoded only as
     * BaseResponse, so callers get just the fields that type declares.
     */
    @FormUrlEncoded
    @POST("mallController/useUotNumber.do")
    Observable<BaseResponse> useUotNumber(@Field("user_mobile") String user_mobile,
                                          @Field("uotNumber") String uotNumber,
                                          @Field("token") String token);


    /**
     * Paged like getMyPointList, with the same user_mobile, page, token order, and the reply maps
     * to IntegralOrderEntity. Argument order matters because every parameter is a String. Swapping
     * two still compiles but sends each value under the wrong key.
     */
    @FormUrlEncoded
    @POST("mallController/getUporder.do")
    Observable<IntegralOrderEntity> getUporder(@Field("user_mobile") String user_mobile,
                                               @Field("page") String page,
                                               @Field("token") String token);


    /**
     * The endpoint comes from the path string, so this call reaches selectUporderDetail.do
     * whatever the method is called. It sends only uotNumber, with no user_mobile or token.
     */
    @FormUrlEncoded
    @POST("mallController/selectUporderDetail.do")
    Observable<IntegralOrderDetailEntity> selectDporderDetail(@Field("uotNumber") String uotNumber);

    /**
     * 支付宝支付
     */
    @FormUrlEncoded
    @POST("alipayController/alipay.do")
    Observable<PayEntity> alipayController(@Field("orderId") String orderId,
                                           @Field("usermobile") String usermobile,
                                           @Field("token") String token);

    /**
     * Mirrors alipayController above with the same three keys, including usermobile without an
     * underscore. Keys are sent exactly as written, so on the wire this differs from the
     * user_mobile key that other calls use. Changing either spelling changes what the server
     * receives.
     */
    @FormUrlEncoded
    @POST("wxPayController/wxPrePay.do")
    Observable<WXpayEntity> wXpayController(@Field("orderId") String orderId,
                                            @Field("usermobile") String usermobile,
                                            @Field("token") String token);

    //首页获取购物点
    @FormUrlEncoded
    @POST("mallController/getGoodIntroduce.do")
    Observable<ShopEntity> getGoodIntroduce(@Field("cId") String cId,
                                            @Field("page") String page);

    /**
     * Posts an empty body and decodes into the same DistributionEntity type as orderDistypeList,
     * but from userController rather than ordersController.
     */
    @POST("userController/distributionList.do")
    Observable<DistributionEntity> distributionList();

    /**
     * Same reply type as distributionList, fetched from a different controller, so any change to
     * DistributionEntity must suit both replies.
     */
    @POST("ordersController/orderDistypeList.do")
    Observable<DistributionEntity> orderDistypeList();

    /**
     * 登录
     *
     * @param user_mobile
     */
    @FormUrlEncoded
    @POST("userController/registerAndLogin.do")
    Observable<UserEntity> loginIn(@Field("user_mobile") String user_mobile,
                                   @Field("code") String code,
                                   @Field("type") String type);


    @FormUrlEncoded
    @POST("ordersController/getAllOrder.do")
    Observable<OrderListEntity> getOrderList(@Field("user_mobile") String user_mobile,
                                             @Field("page") String page,
                                             @Field("distype") String distypes,
                                             @Field("token") String token);

    /**
     * 下单
     */
    @FormUrlEncoded
    @POST("ordersController/addOrder.do")
    Observable<OrderEntity> ordersController(@Field("cname") String cname,
                                             @Field("cphone") String cphone,
                                             @Field("rname") String rname,
                                             @Field("rphone") String rphone,
                                             @Field("goodsType") String goodsType,
                                             @Field("goodsWeight") String goodsWeight,
                                             @Field("goodsName") String goodsName,
                                             @Field("goodsNum") String goodsNum,
                                             @Field("goodsVolume") String goodsVolume,
                                             @Field("longitude") String longitude,
                                             @Field("latitude") String latitude,
                                             @Field("cDistrict") String cDistrict,
                                             @Field("address") String address,
                                             @Field("province") String province,
                                             @Field("city") String city,
                                             @Field("district") String district,
                                             @Field("elongitude") String elongitude,
                                             @Field("elatitude") String elatitude,
                                             @Field("rDistrict") String rDistrict,
                                             @Field("eaddress") String eaddress,
                                             @Field("eprovince") String eprovince,
                                             @Field("ecity") String ecity,
                                             @Field("edistrict") String edistrict,
                                             @Field("carType") String carType,
                                             @Field("service") String service,
                                             @Field("selectCity") String selectCity,
                                             @Field("token") String token

    );


    /**
     * 查询订单
     */
    @FormUrlEncoded
    @POST("ordersController/getOrder.do")
    Observable<OrderDetailEntity> getOrder(@Field("orderId") String orderId,
                                           @Field("token") String token
    );

    // 订单详情
    @FormUrlEncoded
    @POST("ordersController/getOrderDetial.do")
    Observable<OrderDetailEntity> getOrderDetial(@Field("orderId") String orderId,
                                                 @Field("token") String token);

    // 订单状态
    @FormUrlEncoded
    @POST("ordersController/getOrderStatus.do")
    Observable<OrderStatusEntity> getOrderStatus(@Field("orderId") String orderId,
                                                 @Field("token") String token);


    /**
     * Sends only gId, with no user identity. The path is getGoodDetail.do even though the method
     * is named getGoodInfo. The reply maps to GoodDetailsEntity.
     */
    @FormUrlEncoded
    @POST("mallController/getGoodDetail.do")
    Observable<GoodDetailsEntity> getGoodInfo(@Field("gId") String gId
    );


    /**
     * 注册司机
     */
    @Multipart
    @POST("duserController/registerDuser.do")
    Observable<BaseResponse> registDuser(@Part("duserName") RequestBody duserName,
                                         @Part("duserMobile") RequestBody duserMobile,
                                         @Part("duserPassword") RequestBody duserPassword,
                                         @Part("duserIdCard") RequestBody duserIdCard,
                                         @Part("recommend") RequestBody recommend,
                                         @Part("duserLinkMan") RequestBody duserLinkMan,
                                         @Part("duserLinkMobile") RequestBody duserLinkMobile,
                                         @Part("duserCarColor") RequestBody duserCarColor,
                                         @Part("duserCarNo") RequestBody duserCarNo,
                                         @Part("duserCarType") RequestBody duserCarType,
                                         @Part("duserCarCapa") RequestBody duserCarCapa,
                                         @Part("duserCarLength") RequestBody duserCarLength,
                                         @Part("duserCarWidth") RequestBody duserCarWidth,
                                         @Part("duserCarHeight") RequestBody duserCarHeight,
                                         @Part("duserCarAddress") RequestBody duserCarAddress,
                                         @Part("duserIdCardFront\";filename=\"duserIdCardFront.png") RequestBody duserIdCardFront,
                                         @Part("duserDriverCard\";filename=\"duserDriverCard.png") RequestBody duserDriverCard,
                                         @Part("duserDriverLicense\";filename=\"duserDriverLicense.png") RequestBody duserDriverLicense,
                                         @Part("duserCarNoPhoto\";filename=\"business_license.png") RequestBody duserCarNoPhoto);

    /**
     * 车型列表
     */
    @FormUrlEncoded
    @POST("carController/getCarAndPrice.do")
    Observable<CarAndPricesEntity> carController(@Field("selectCity") String selectCity);


    // 获取价格
    @FormUrlEncoded
    @POST("ordersController/getPrice.do")
    Observable<OrderPriceEntity> getOrderPrice(@Field("longitude") String longtude,
                                               @Field("latitude") String latitude,
                                               @Field("elongitude") String elongitude,
                                               @Field("elatitude") String elatitude,
                                               @Field("carType") String carType,
                                               @Field("selectCity") String selectCity,
                                               @Field("token") String token);

    /**
     * Takes the same orderId and token pair as getOrder and getOrderStatus, but the reply is
     * decoded only as BaseResponse.
     */
    @FormUrlEncoded
    @POST("ordersController/deleteOrder.do")
    Observable<BaseResponse> deleteOrder(@Field("orderId") String orderId,
                                         @Field("token") String token);

    // 获取司机列表
    @FormUrlEncoded
    @POST("dLocationController/getFreeDuser.do")
    Observable<FreeDuserEntity> getFreeDuser(@Field("orderId") String orderId,
                                             @Field("token") String token);

    // 获取司机位置
    @FormUrlEncoded
    @POST("dLocationController/dlocation.do")
    Observable<LatLngEntity> dlocation(@Field("orderId") String orderId,
                                       @Field("token") String token);

    // 取消订单
    @FormUrlEncoded
    @POST("ordersController/cancleOrder.do")
    Observable<BaseResponse> orderCancel(@Field("orderId") String orderId,
                                         @Field("refund_reason") String refund_reason,
                                         @Field("token") String token);

    // 关于我们
    @POST("enterpriseController/aboutUs.do")
    Observable<ProfileEntity> getProfile();

    // 获取分销驾驶员
    @FormUrlEncoded
    @POST("partnerController/getDuserAndCar.do")
    Observable<DriverListEntity> getDriver(@Field("user_mobile") String user_mobile,
                                           @Field("token") String token);


    // 检查最新版本
    @FormUrlEncoded
    @POST("versionController/checkAppVersion.do")
    Observable<UpdateVersionEntity> checksAppVersion(@Field("versionCode") String versionCode
    );

    /**
     * checksAppVersion above sends versionCode alone, while this call posts versionCode,
     * packageName and channel. Both decode into UpdateVersionEntity, and neither sends a token.
     */
    @FormUrlEncoded
    @POST("versionController/updateAppVersion.do")
    Observable<UpdateVersionEntity> updateAppVersion(@Field("versionCode") String versionCode,
                                                     @Field("packageName") String packageName,
                                                     @Field("channel") String channel
    );

    //获取运输时间和取消理由

    @FormUrlEncoded
    @POST("ordersController/getTimeAndReason.do")
    Observable<CancelReasonEntity> getTimeAndReason(@Field("orderId") String orderId, @Field("token") String token);

    //发票信息查询

    @FormUrlEncoded
    @POST("traController/getInvoiceInfo.do")
    Observable<InvoiceEntity> getInvoiceInfo(@Field("user_mobile") String user_mobile, @Field("token") String token);

    //发票开具明细

    @FormUrlEncoded
    @POST("traController/getInvoiceList.do")
    Observable<InvoiceHistoryEntity> getInvoiceList(@Field("user_mobile") String user_mobile, @Field("page") String page, @Field("token") String token);

    //发票详情
    @FormUrlEncoded
    @POST("traController/getInvoiceDetail.do")
    Observable<InvoiceDetailEntity> getInvoiceDetail(@Field("user_mobile") String user_mobile, @Field("invId") String invId, @Field("token") String token);


    /**
     * Posts 13 fields in parameter order, with token last. A null argument is left out of the form
     * body, so the server sees that key missing rather than empty. All of them are Strings, so a
     * call that swaps, say, title and taxno or mobile and receiver still compiles and sends the
     * values under the wrong keys.
     */
    @FormUrlEncoded
    @POST("traController/submitInvoice.do")
    Observable<BaseResponse> submitInvoice(@Field("user_mobile") String user_mobile,
                                           @Field("orderId") String orderId,
                                           @Field("type") String type,
                                           @Field("ttype") String ttype,
                                           @Field("title") String title,
                                           @Field("taxno") String taxno,
                                           @Field("remark") String remark,
                                           @Field("email") String email,
                                           @Field("receiver") String receiver,
                                           @Field("mobile") String mobile,
                                           @Field("area") String area,
                                           @Field("address") String address,
                                           @Field("token") String token);

    //开具行程单
    @FormUrlEncoded
    @POST("traController/getTravelItinerary.do")
    Observable<TripEntity> getTripList(@Field("user_mobile") String user_mobile, @Field("page") String page, @Field("token") String token);

    //获取验证码
    @FormUrlEncoded
    @POST("msgController/sendMsg.do")
    Observable<BaseResponse> sendMsg(@Field("user_mobile") String user_mobile);

    // 意见反馈
    @FormUrlEncoded
    @POST("uFeedBackController/feekback.do")
    Observable<BaseResponse> confirmSugget(@Field("user_mobile") String phoneNumber, @Field("opinion") String suggert, @Field("token") String token);

    // 获取平台物流点信息
    @FormUrlEncoded
    @POST("sharedWareHouseController/getNearbyWareHouse.do")
    Observable<LatLngListEntity> getMarkerList(@Field("latitude") String latitude,
                                               @Field("longitude") String longitude);

    // 获取货物类型（普通版）
    @POST("ordersController/getGoodsType.do")
    Observable<GoodsTypeEntity> getGoodsType();

    // 获取货物类型（企业版）
    @FormUrlEncoded
    @POST("enterpriseController/getGTypeList.do")
    Observable<GoodsTypeEntity> getGoodTypeList(@Field("token") String token);

    // 获取用户信息
    @FormUrlEncoded
    @POST("userController/getUserInfo.do")
    Observable<UserInfoEntity> getUserInfo(@Field("user_mobile") String user_mobile,
                                           @Field("token") String token);

    // 刷新token
    @FormUrlEncoded
    @POST("userController/refreshToken.do")
    Observable<UserEntity> refreshToken(@Field("user_mobile") String user_mobile,
                                        @Field("token") String token);

    /**
     * Sends user_mobile alone, with no token, and decodes only a BaseResponse.
     */
    @FormUrlEncoded
    @POST("ordersController/initial.do")
    Observable<BaseResponse> initial(@Field("user_mobile") String user_mobile);

    // 获取红包和优惠金额
    @FormUrlEncoded
    @POST("userController/getBalance.do")
    Observable<MoneyInfoEntity> getBalanceInfo(@Field("user_mobile") String user_mobile, @Field("token") String token);

    // 商品购买
    @FormUrlEncoded
    @POST("mallController/buy.do")
    Observable<BaseResponse> buyGood(@Field("gId") String gId,
                                     @Field("user_mobile") String user_mobile,
                                     @Field("token") String token);

    /**
     * 查询订单支付状态
     */
    @FormUrlEncoded
    @POST("ordersController/getLongOrderPayStatus.do")
    Observable<BaseResponse> getLongOrderPayStatus(@Field("orderId") String orderId,
                                                   @Field("token") String token);

    /**
     * 长途订单估价
     */
    @FormUrlEncoded
    @POST("ordersController/getLongDistancePrice.do")
    Observable<OrderPriceEntity> getLongDistancePrice(@Field("latitude") String latitude,
                                                      @Field("longitude") String longitude,
                                                      @Field("elongitude") String elongitude,
                                                      @Field("elatitude") String elatitude,
                                                      @Field("catType") String catType);

    /**
     * Takes 17 String fields. It has the same goods and contact fields as ordersController, but
     * gives the two places only as coordinates. It leaves out the cDistrict, address, province,
     * city, district, rDistrict and matching e-prefixed address fields that ordersController
     * sends. Callers fill these positionally, so latitude and longitude must not be swapped. Their
     * text is sent exactly as the caller formats it.
     */
    @FormUrlEncoded
    @POST("ordersController/addLongOrder.do")
    Observable<OrderEntity> addLongOrder(@Field("cname") String cname,
                                         @Field("cphone") String cphone,
                                         @Field("rname") String rname,
                                         @Field("rphone") String rphone,
                                         @Field("goodsType") String goodsType,
                                         @Field("goodsWeight") String goodsWeight,
                                         @Field("goodsName") String goodsName,
                                         @Field("goodsNum") String goodsNum,
                                         @Field("goodsVolume") String goodsVolume,
                                         @Field("longitude") String longitude,
                                         @Field("latitude") String latitude,
                                         @Field("elongitude") String elongitude,
                                         @Field("elatitude") String elatitude,
                                         @Field("carType") String carType,
                                         @Field("service") String service,
                                         @Field("selectCity") String selectCity,
                                         @Field("token") String token
    );


    /**
     * 城市列表
     */
    @POST("cityController/selectCity.do")
    Observable<CityEntity> cityList();


    /**
     * 查询支付宝到账状态
     *
     * @param orderId
     * @param token
     */
    @FormUrlEncoded
    @POST("queryController/query.do")
    Observable<BaseResponse> queryAlipay(@Field("orderId") String orderId,
                                         @Field("token") String token);

    /**
     * 模糊匹配城市名字
     *
     * @param keyword
     */
    @FormUrlEncoded
    @POST("cityController/searchCity.do")
    Observable<CityEntity> serarchCity(@Field("keyword") String keyword);

    /**
     * 企业-登录接口
     *
     * @param mobile
     * @param password
     */
    @FormUrlEncoded
    @POST("enterpriseController/doLogin.do")
    Observable<UserEntity> doLogin(@Field("user_mobile") String mobile, @Field("user_password") String password);

    /**
     * 获取企业用户信息
     *
     * @param userId
     * @param token
     */
    @FormUrlEncoded
    @POST("enterpriseController/getInfo.do")
    Observable<UserEntity> getInfo(@Field("user_id") String userId, @Field("token") String token);

    /**
     * 获取企业订单
     */
    @FormUrlEncoded
    @POST("enterpriseController/getAllEntOrders.do")
    Observable<BizOrderListEntity> getBusinessOrderList(@Field("mobile") String mobile, @Field("page") String page, @Field("token") String token);

    /**
     * 删除长途订单
     *
     * @param id
     * @param token
     */
    @FormUrlEncoded
    @POST("enterpriseController/deleteEntOrder.do")
    Observable<BaseResponse> delBusinessOrder(@Field("id") String id, @Field("token") String token);

    /**
     * 取消长途订单
     *
     * @param id
     * @param token
     */
    @FormUrlEncoded
    @POST("enterpriseController/cancleEntOrder.do")
    Observable<BaseResponse> cancelBusinessOrder(@Field("id") String id, @Field("token") String token);

    /**
     * 确认长途订单
     *
     * @param id
     */
    @FormUrlEncoded
    @POST("enterpriseController/confirmEntOrder.do")
    Observable<BaseResponse> confirmEntOrder(@Field("id") String id, @Field("token") String token);

    /**
     * 获取长途订单详情
     *
     * @param id
     * @param token
     */
    @FormUrlEncoded
    @POST("enterpriseController/getEntOrderDetail.do")
    Observable<EntOrderDetailEntity> getEntOrderDetail(@Field("id") String id, @Field("token") String token);

    /**
     * 获取车辆类型
     */
    @POST("enterpriseController/getCarList.do")
    Observable<SearchTypeEntity> getCarList();

    /**
     * 筛选车辆
     *
     * @param carType
     * @param carLength
     * @param carLoad
     * @param page
     */
    @FormUrlEncoded
    @POST("enterpriseController/searchCarList.do")
    Observable<CarEntity> searchCarList(@Field("carType") String carType,
                                        @Field("carLength") String carLength,
                                        @Field("carLoad") String carLoad,
                                        @Field("page") String page);

    /**
     * 提交订单
     *
     * @param carIdStr
     * @param carNumStr
     * @param cDistrict
     * @param cPlace
     * @param rDistrict
     * @param rPlace
     * @param cName
     * @param cPhone
     * @param rName
     * @param rPhone
     * @param gType
     * @param remark
     * @param viewtime
     * @param token
     */
    @FormUrlEncoded
    @POST("enterpriseController/addEntOrder.do")
    Observable<BaseResponse> addEntOrder(@Field("carIdStr") String carIdStr,
                                         @Field("carNumStr") String carNumStr,
                                         @Field("cDistrict") String cDistrict,
                                         @Field("cPlace") String cPlace,
                                         @Field("rDistrict") String rDistrict,
                                         @Field("rPlace") String rPlace,
                                         @Field("cName") String cName,
                                         @Field("cPhone") String cPhone,
                                         @Field("rName") String rName,
                                         @Field("rPhone") String rPhone,
                                         @Field("gType") String gType,
                                         @Field("remark") String remark,
                                         @Field("viewtime") String viewtime,
                                         @Field("token") String token);

    /**
     * 获取交运进度
     *
     * @param euserMobile
     * @param searchTime
     * @param page
     * @param token
     */
    @FormUrlEncoded
    @POST("partnerController/getEntUserReOrder.do")
    Observable<ConsignorDetailEntity> getEntUserReOrder(@Field("eusermobile") String euserMobile,
                                                        @Field("searchdate") String searchTime,
                                                        @Field("page") String page,
                                                        @Field("token") String token);

    /**
     * 获取委托人信息
     *
     * @param userMoblie
     * @param page
     * @param token
     */
    @FormUrlEncoded
    @POST("partnerController/getMyEntUser.do")
    Observable<ConsignorEntity> getMyEntUser(@Field("user_mobile") String userMoblie,
                                             @Field("page") String page,
                                             @Field("token") String token);

    /**
     * 获取邀请码
     *
     * @param userMobile
     * @param token
     */
    @FormUrlEncoded
    @POST("partnerController/shareEntUser.do")
    Observable<ShareEntity> shareEntUser(@Field("user_mobile") String userMobile,
                                         @Field("token") String token);

    /**
     * 获取邀请码
     *
     * @param userMobile
     * @param token
     */
    @FormUrlEncoded
    @POST("partnerController/shareRecommend.do")
    Observable<ShareEntity> shareRecommend(@Field("user_mobile") String userMobile,
                                           @Field("token") String token);


    /**
     * Unlike most calls here, token is not the last argument. The order is user_mobile, orderId,
     * vote, token, content. All are Strings, so a caller that passes content fourth still compiles
     * but sends it as the token.
     */
    @FormUrlEncoded
    @POST("votesController/votes.do")
    Observable<BaseResponse> votes(@Field("user_mobile") String user_mobile,
                                   @Field("orderId") String orderId,
                                   @Field("vote") String vote,
                                   @Field("token") String token,
                                   @Field("content") String content);

    /**
     * Takes the 16 fields of addLongOrder before token, adds amount just ahead of token, for 18 in
     * all. The reply maps to OrderEntity, as with the other order-creating calls.
     */
    @FormUrlEncoded
    @POST("ordersController/addShortOrder.do")
    Observable<OrderEntity> addShortOrder(@Field("cname") String cname,
                                          @Field("cphone") String cphone,
                                          @Field("rname") String rname,
                                          @Field("rphone") String rphone,
                                          @Field("goodsType") String goodsType,
                                          @Field("goodsWeight") String goodsWeight,
                                          @Field("goodsName") String goodsName,
                                          @Field("goodsNum") String goodsNum,
                                          @Field("goodsVolume") String goodsVolume,
                                          @Field("longitude") String longitude,
                                          @Field("latitude") String latitude,
                                          @Field("elongitude") String elongitude,
                                          @Field("elatitude") String elatitude,
                                          @Field("carType") String carType,
                                          @Field("service") String service,
                                          @Field("selectCity") String selectCity,
                                          @Field("amount") String amount,
                                          @Field("token") String token
    );

    /**
     * Goes with addShortOrder. It sends orderId and amount, where alipayController sends orderId
     * and usermobile, and returns the same PayEntity type.
     */
    @FormUrlEncoded
    @POST("alipayController/alipayByShort.do")
    Observable<PayEntity> alipayByShort(@Field("orderId") String orderId,
                                        @Field("amount") String amount,
                                        @Field("token") String token);

    /**
     * Sends the same three keys as alipayByShort and decodes into WXpayEntity, as wXpayController
     * does.
     */
    @FormUrlEncoded
    @POST("wxPayController/wxPrePayByShort.do")
    Observable<WXpayEntity> wxPrePayByShort(@Field("orderId") String orderId,
                                            @Field("amount") String amount,
                                            @Field("token") String token);

    // 取货仓库详情
    @FormUrlEncoded
    @POST("sharedWareHouseController/wareHouseDetail.do")
    Observable<StorageDetailEntity> wareHouseDetail(@Field("wid") String wid);

    /**
     * Coordinate order is not the same across this interface. This call and getMarkerList take
     * latitude first, while getOrderPrice takes longitude first, so check the signature before
     * passing values. The page field pages the results, which getMarkerList does not send.
     */
    @FormUrlEncoded
    @POST("sharedWareHouseController/searchNearbyWareHouse.do")
    Observable<StorageEntity> getStorageList(@Field("latitude") String latitude,
                                             @Field("longitude") String longitude,
                                             @Field("page") String page);

}

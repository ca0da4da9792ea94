/*
 * Wraps every remote call the app makes in one lazily created singleton that owns a single
 * OkHttpClient and the Retrofit proxy built over it. getInstance creates the object on first use,
 * and the private constructor configures timeouts, the interceptor, Gson conversion and the RxJava
 * 1 call adapter before creating the UrlInterFace proxy. Each public method then follows one
 * pattern: it calls the same-named UrlInterFace method with its arguments in the same order,
 * applies TransformTtils.defaultSchedulers() through compose, and subscribes the caller's
 * BaseObserver. Results and errors reach the caller only through that observer, since no method
 * returns a value.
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

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpUtils {
  /**
   * Retrofit's baseUrl requires a trailing slash; without it Retrofit rejects the URL when the
   * builder is configured. Every relative path declared in UrlInterFace resolves against this
   * prefix. It is read from the system property zenrivia.server, with the default below.
   */
  private static final String url = System.getProperty("zenrivia.server", "https://m.app-server.example/zenriVia/");
  /**
   * Built once in the constructor and never reassigned; the UrlInterFace proxy below is created
   * from it.
   */
  private Retrofit mRetrofit;
  /**
   * The one proxy serves every request method in this class, so all requests share the same
   * OkHttpClient, its connection pool and the interceptor added in the constructor.
   */
  private UrlInterFace urlInterFace;
  /**
   * volatile is what makes the double-checked lock in getInstance correct: without it another
   * thread could see a non-null reference before the constructor's writes to mRetrofit and
   * urlInterFace are visible.
   */
  private static volatile HttpUtils httpManager;

  /**
   * Returns the same instance on every call, so the client settings below are fixed for the whole
   * process.
   */
  public static HttpUtils getInstance() {
    // The first check skips the lock once the instance exists, so later calls cost only a volatile
    // read.
    if (httpManager == null) {
      synchronized (HttpUtils.class) {
        // The second check is needed because two threads can both pass the first check; the one
        // that enters second must find the instance already built and not make another.
        if (httpManager == null) {
          httpManager = new HttpUtils();
        }
      }
    }
    return httpManager;
  }

  /**
   * Private so that getInstance is the only way in; the constructor therefore runs at most once,
   * under the class lock.
   */
  private HttpUtils() {
    OkHttpClient.Builder okhttp = new OkHttpClient.Builder();
    // A connect attempt that takes longer than 15 seconds fails, and a read or write that stalls
    // for longer than 30 seconds fails; in each case the error goes to the observer's error path.
    okhttp.connectTimeout(15, TimeUnit.SECONDS);
    okhttp.readTimeout(30, TimeUnit.SECONDS);
    // Lets OkHttp silently retry some connection failures, so a failure may reach the observer
    // only after a retry has also failed.
    okhttp.retryOnConnectionFailure(true);
    okhttp.writeTimeout(30, TimeUnit.SECONDS);
    // Added with addInterceptor, so it runs once per call, ahead of OkHttp's own retry and
    // redirect handling, and it sees every request sent from this class.
    okhttp.addInterceptor(new MyInterceptor());
    Retrofit.Builder retrofit = new Retrofit.Builder();
    retrofit.baseUrl(url);
    // The client must be attached before build(); a Retrofit built without it would create a
    // default OkHttpClient without these timeouts or the interceptor.
    retrofit.client(okhttp.build());
    // Gson turns each JSON body into the generic type declared on the matching UrlInterFace
    // method, which has to match the BaseObserver type used here or the code will not compile.
    retrofit.addConverterFactory(GsonConverterFactory.create());
    // Lets UrlInterFace methods return RxJava 1 Observables; without it the first such call fails
    // because Retrofit cannot adapt that return type. With create(), the HTTP call runs on
    // whatever thread subscribes.
    retrofit.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
    mRetrofit = retrofit.build();
    // Must come after build(); the proxy reads its base URL, converter and adapter from mRetrofit.
    urlInterFace = mRetrofit.create(UrlInterFace.class);
  }

  /**
   * 发送验证码
   */
  public void sendMsg(String user_mobile, BaseObserver<BaseResponse> subscriber) {
    // No request is sent until subscribe, because the Observable from Retrofit is cold. Since the
    // adapter runs the call synchronously on the subscribing thread, the transformer applied by
    // compose decides which thread does the network work; calling subscribe without compose would
    // run the request on the caller's thread.
    urlInterFace.sendMsg(user_mobile)
        .compose(TransformTtils.defaultSchedulers())
        .subscribe(subscriber);
  }

  /**
   * 登录
   */
  public void loginIn(String user_mobile, String code, String type, BaseObserver<UserEntity> subscriber) {
    // The three strings go to the server in this order and unchanged; this class neither checks
    // the code nor stores the returned UserEntity.
    urlInterFace.loginIn(user_mobile, code, type)
        .compose(TransformTtils.defaultSchedulers())
        .subscribe(subscriber);
  }

  /**
   * 获取汽车控制器
   */
  public void carController(String city, BaseObserver<CarAndPricesEntity> subscriber) {
    // The city string is sent as given, and the CarAndPricesEntity it returns comes only through
    // the observer.
    urlInterFace.carController(city)
        .compose(TransformTtils.defaultSchedulers())
        .subscribe(subscriber);
  }

  /**
   * 获取城市控制器
   */
  public void cityList(BaseObserver<CityEntity> subscriber) {
    urlInterFace.cityList()
        .compose(TransformTtils.defaultSchedulers())
        .subscribe(subscriber);
  }

  /**
   * 搜索城市控制器
   */
  public void serarchCity(String city, BaseObserver<CityEntity> subscriber) {
    // Returns the same CityEntity type as cityList, so one observer type can handle both the full
    // list and a filtered search.
    urlInterFace.serarchCity(city)
        .compose(TransformTtils.defaultSchedulers())
        .subscribe(subscriber);
  }

  /**
   * 下单
   */
  public void ordersController(String cname, String cphone, String rname, String rphone, String goodsType, String goodsWeight,
                               String goodsName, String goodsNum, String goodsVolume, String longitude, String latitude, String ctitle, String address,
                               String province, String city, String district, String elongitude, String elatitude, String rtitle, String eaddress,
                               String eprovince, String ecity, String edistrict, String carType, String service, String selectCity, String token, BaseObserver<OrderEntity> subscriber) {
    // All 27 arguments are Strings passed by position, so the order here must match the
    // UrlInterFace declaration exactly; swapping two of them, for example longitude and latitude,
    // still compiles but sends wrong data. The start point uses longitude, latitude, ctitle,
    // address, province, city and district, and the end point uses the e-prefixed fields with
    // rtitle.
    urlInterFace.ordersController(cname, cphone, rname, rphone, goodsType, goodsWeight, goodsName, goodsNum, goodsVolume, longitude, latitude, ctitle, address,
        province, city, district, elongitude, elatitude, rtitle, eaddress,
        eprovince, ecity, edistrict, carType, service, selectCity, token)
        .compose(TransformTtils.defaultSchedulers())
        .subscribe(subscriber);
  }

  /**
   * 支付宝控制器
   */
  public void alipayController(String orderId, String usermobile, String token, BaseObserver<PayEntity> subscriber) {
    // Takes the same arguments as wXpayController; the two differ only in the endpoint and in the
    // response type, PayEntity here and WXpayEntity there.
    urlInterFace.alipayController(orderId, usermobile, token)
        .compose(TransformTtils.defaultSchedulers())
        .subscribe(subscriber);
  }

  /**
   * 微信支付控制器
   */
  public void wXpayController(String orderId, String usermobile, String token, BaseObserver<WXpayEntity> subscriber) {
    urlInterFace.wXpayController(orderId, usermobile, token)
        .compose(TransformTtils.defaultSchedulers())
        .subscribe(subscriber);
  }

  /**
   * 获取订单
   */
  public void getOrder(String orderId, String token, BaseObserver<OrderDetailEntity> subscriber) {
    // Returns the same OrderDetailEntity type as getOrderDetial, but through a different
    // UrlInterFace method.
    urlInterFace.getOrder(orderId, token)
        .compose(TransformTtils.defaultSchedulers())
        .subscribe(subscriber);
  }

  /**
   * 获取线路价格
   */
  public void getOrderPrice(String longitude, String latitude, String elongitude, String elatitude, String carType, String selectCity, String token, BaseObserver<OrderPriceEntity> subscriber) {
    // Longitude comes before latitude for each point here, while getMarkerList and getStorageList
    // take latitude first; callers must follow each method's own order.
    urlInterFace.getOrderPrice(longitude, latitude, elongitude, elatitude, carType, selectCity, token)
        .compose(TransformTtils.defaultSchedulers())
        .subscribe(subscriber);
  }

  /**
   * 查询服务器接口调用支付宝
   */
  public void queryAlipay(String orderId, String token, BaseObserver<BaseResponse> subscriber) {
    urlInterFace.queryAlipay(orderId, token)
        .compose(TransformTtils.defaultSchedulers())
        .subscribe(subscriber);
  }

  /**
   * 乘客取消订单
   */
  public void orderCancel(String orderId, String remark, String token, BaseObserver<BaseResponse> subscriber) {
    // The remark is passed through as text; the cancel reasons from getTimeAndReason are fetched
    // by a separate call, and this method does not link the two.
    urlInterFace.orderCancel(orderId, remark, token)
        .compose(TransformTtils.defaultSchedulers())
        .subscribe(subscriber);
  }

  /**
   * 获取司机位置
   */
  public void dlocation(String orderId, String token, BaseObserver<LatLngEntity> subscriber) {
    // Each call sends one new request and yields one LatLngEntity; any repeated position update
    // requires calling this again.
    urlInterFace.dlocation(orderId, token)
        .compose(TransformTtils.defaultSchedulers())
        .subscribe(subscriber);
  }

  /**
   * 获取司机信息
   */
  public void getFreeDuser(String orderId, String token, BaseObserver<FreeDuserEntity> subscriber) {
    urlInterFace.getFreeDuser(orderId, token)
        .compose(TransformTtils.defaultSchedulers())
        .subscribe(subscriber);
  }

  /**
   * 获取订单当前状态
   */
  public void getOrderStatus(String orderId, String token, BaseObserver<OrderStatusEntity> subscriber) {
    urlInterFace.getOrderStatus(orderId, token)
        .compose(TransformTtils.defaultSchedulers())
        .subscribe(subscriber);
  }

  /**
   * 获取服务端时间和取消原因
   */
  public void getTimeAndReason(String orderId, String token, BaseObserver<CancelReasonEntity> subscriber) {
    urlInterFace.getTimeAndReason(orderId, token)
        .compose(TransformTtils.defaultSchedulers())
        .subscribe(subscriber);
  }

  /**
   * 点赞接口
   */
  public void votes(String phone, String orderId, String vote, String token, String content, BaseObserver<BaseResponse> subscriber) {
    // The token is the fourth argument here, before content, instead of last as in most methods; a
    // caller that puts it last sends the token as content.
    urlInterFace.votes(phone, orderId, vote, token, content)
        .compose(TransformTtils.defaultSchedulers())
        .subscribe(subscriber);
  }

  /**
   * 获取订单列表
   */
  public void getOrderList(String user_mobile, String page, String distype, String token, BaseObserver<OrderListEntity> subscriber) {
    // page is a String and is sent as given, so this class does no paging arithmetic; distype is
    // passed through next to it.
    urlInterFace.getOrderList(user_mobile, page, distype, token)
        .compose(TransformTtils.defaultSchedulers())
        .subscribe(subscriber);
  }

  /**
   * 更新版本
   */
  public void updateAppVersion(String versionCode, String packageName, String channel, BaseObserver<UpdateVersionEntity> subscriber) {
    // Sends versionCode, packageName and channel, while checksAppVersion sends only versionCode;
    // both return UpdateVersionEntity.
    urlInterFace.updateAppVersion(versionCode, packageName, channel)
        .compose(TransformTtils.defaultSchedulers())
        .subscribe(subscriber);
  }

  /**
   * 获取用户信息
   */
  public void getUserInfo(String user_mobile, String token, BaseObserver<UserInfoEntity> subscriber) {
    urlInterFace.getUserInfo(user_mobile, token)
        .compose(TransformTtils.defaultSchedulers())
        .subscribe(subscriber);
  }

  /**
   * 获取余额信息
   */
  public void getBalanceInfo(String user_mobile, String token, BaseObserver<MoneyInfoEntity> subscriber) {
    urlInterFace.getBalanceInfo(user_mobile, token)
        .compose(TransformTtils.defaultSchedulers())
        .subscribe(subscriber);
  }

  /**
   * 检查更新
   */
  public void checksAppVersion(String versionCode, BaseObserver<UpdateVersionEntity> subscriber) {
    urlInterFace.checksAppVersion(versionCode)
        .compose(TransformTtils.defaultSchedulers())
        .subscribe(subscriber);
  }

  /**
   * 我的司机列表
   */
  public void getDriver(String user_mobile, String token, BaseObserver<DriverListEntity> subscriber) {
    urlInterFace.getDriver(user_mobile, token)
        .compose(TransformTtils.defaultSchedulers())
        .subscribe(subscriber);
  }

  /**
   * 订单详情
   */
  public void getOrderDetial(String orderId, String token, BaseObserver<OrderDetailEntity> subscriber) {
    // Uses a separate UrlInterFace method from getOrder even though both deliver
    // OrderDetailEntity.
    urlInterFace.getOrderDetial(orderId, token)
        .compose(TransformTtils.defaultSchedulers())
        .subscribe(subscriber);
  }

  /**
   * 删除订单
   */
  public void deleteOrder(String orderId, String token, BaseObserver<BaseResponse> subscriber) {
    urlInterFace.deleteOrder(orderId, token)
        .compose(TransformTtils.defaultSchedulers())
        .subscribe(subscriber);
  }

  /**
   * 提交反馈
   */
  public void confirmSugget(String user_mobile, String opinion, String token, BaseObserver<BaseResponse> subscriber) {
    urlInterFace.confirmSugget(user_mobile, opinion, token)
        .compose(TransformTtils.defaultSchedulers())
        .subscribe(subscriber);
  }

  /**
   * 获取我的积分
   */
  public void getMyPoint(String user_mobile, String token, BaseObserver<IntegralEntity> subscriber) {
    // Returns the points summary as IntegralEntity, while getMyPointList returns the paged entries
    // as IntegralListEntity.
    urlInterFace.getMyPoint(user_mobile, token)
        .compose(TransformTtils.defaultSchedulers())
        .subscribe(subscriber);
  }

  /**
   * 获取积分详细
   */
  public void getMyPointList(String user_mobile, String page, String token, BaseObserver<IntegralListEntity> subscriber) {
    urlInterFace.getMyPointList(user_mobile, page, token)
        .compose(TransformTtils.defaultSchedulers())
        .subscribe(subscriber);
  }

  /**
   * 积分兑换订单列表
   */
  public void getUporder(String user_mobile, String page, String token, BaseObserver<IntegralOrderEntity> subscriber) {
    urlInterFace.getUporder(user_mobile, page, token)
        .compose(TransformTtils.defaultSchedulers())
        .subscribe(subscriber);
  }

  /**
   * 积分商城商品信息
   */
  public void getGoodInfo(String id, BaseObserver<GoodDetailsEntity> subscriber) {
    urlInterFace.getGoodInfo(id)
        .compose(TransformTtils.defaultSchedulers())
        .subscribe(subscriber);
  }

  /**
   * 积分兑换商品
   */
  public void buyGood(String gId, String duserMobile, String token, BaseObserver<BaseResponse> subscriber) {
    // The second argument is named duserMobile here; it is sent in the same slot as the phone
    // argument of other methods.
    urlInterFace.buyGood(gId, duserMobile, token)
        .compose(TransformTtils.defaultSchedulers())
        .subscribe(subscriber);
  }

  /**
   * 获取商城首页
   */
  public void getHomePage(BaseObserver<ShopMainEntity> subscriber) {
    // Takes no arguments and no token, so it can be called before login.
    urlInterFace.getHomePage()
        .compose(TransformTtils.defaultSchedulers())
        .subscribe(subscriber);
  }

  /**
   * 获取商品
   */
  public void getGoodIntroduce(String cId, String page, BaseObserver<ShopEntity> subscriber) {
    urlInterFace.getGoodIntroduce(cId, page)
        .compose(TransformTtils.defaultSchedulers())
        .subscribe(subscriber);
  }

  /**
   * 兑换码兑换
   */
  public void useUotNumber(String phone, String uot, String token, BaseObserver<BaseResponse> subscriber) {
    // Sends phone, the uot value and the token in that order and gets only a BaseResponse back.
    urlInterFace.useUotNumber(phone, uot, token)
        .compose(TransformTtils.defaultSchedulers())
        .subscribe(subscriber);
  }

  /**
   * 积分订单详情
   */
  public void selectDporderDetail(String id, BaseObserver<IntegralOrderDetailEntity> subscriber) {
    urlInterFace.selectDporderDetail(id)
        .compose(TransformTtils.defaultSchedulers())
        .subscribe(subscriber);
  }

  /**
   * 推荐的接口
   */
  public void shareRecommend(String phone, String token, BaseObserver<ShareEntity> subscriber) {
    urlInterFace.shareRecommend(phone, token)
        .compose(TransformTtils.defaultSchedulers())
        .subscribe(subscriber);
  }

  /**
   * 刷新token
   */
  public void refreshToken(String phone, String token, BaseObserver<UserEntity> subscriber) {
    // Delivers a UserEntity just like loginIn and doLogin, so callers can handle a refreshed token
    // with the same code as a login.
    urlInterFace.refreshToken(phone, token)
        .compose(TransformTtils.defaultSchedulers())
        .subscribe(subscriber);
  }

  /**
   * 免密登录
   */
  public void doLogin(String phone, String password, BaseObserver<UserEntity> subscriber) {
    // Takes phone and password instead of an SMS code, unlike loginIn.
    urlInterFace.doLogin(phone, password)
        .compose(TransformTtils.defaultSchedulers())
        .subscribe(subscriber);
  }

  /**
   * 获取集团信息
   */
  public void getInfo(String mid, String token, BaseObserver<UserEntity> subscriber) {
    // Also answers with UserEntity, looked up by mid instead of a phone number.
    urlInterFace.getInfo(mid, token)
        .compose(TransformTtils.defaultSchedulers())
        .subscribe(subscriber);
  }

  /**
   * 获取货物类型和汽车类型
   */
  public void getCarList(BaseObserver<SearchTypeEntity> subscriber) {
    urlInterFace.getCarList()
        .compose(TransformTtils.defaultSchedulers())
        .subscribe(subscriber);
  }

  /**
   * 搜索车源
   */
  public void searchCarList(String carType, String carLength, String carLoad, String page, BaseObserver<CarEntity> subscriber) {
    // Like getCarList, this search sends no token.
    urlInterFace.searchCarList(carType, carLength, carLoad, page)
        .compose(TransformTtils.defaultSchedulers())
        .subscribe(subscriber);
  }

  /**
   * 获取主页
   */
  public void getProfile(BaseObserver<ProfileEntity> subscriber) {
    urlInterFace.getProfile()
        .compose(TransformTtils.defaultSchedulers())
        .subscribe(subscriber);
  }

  /**
   * 提交约车单
   */
  public void addEntOrder(String carIdStr, String carNumStr, String cDistrict, String cPlace, String rDistrict, String rPlace, String cName, String cPhone, String rName, String rPhone, String gType, String remark, String time, String token, BaseObserver<BaseResponse> subscriber) {
    // Fourteen positional Strings with the token last; the c-prefixed and r-prefixed groups follow
    // the same pattern as the addresses in ordersController, and swapping them still compiles.
    urlInterFace.addEntOrder(carIdStr, carNumStr, cDistrict, cPlace, rDistrict, rPlace, cName, cPhone, rName, rPhone, gType, remark, time, token)
        .compose(TransformTtils.defaultSchedulers())
        .subscribe(subscriber);
  }

  /**
   * 获取货物类型
   */
  public void getGoodTypeList(String token, BaseObserver<GoodsTypeEntity> subscriber) {
    // Sends a token, while getGoodsType takes none; both answer with GoodsTypeEntity.
    urlInterFace.getGoodTypeList(token)
        .compose(TransformTtils.defaultSchedulers())
        .subscribe(subscriber);
  }

  /**
   * 获取约车单的详情
   */
  public void getEntOrderDetail(String id, String token, BaseObserver<EntOrderDetailEntity> subscriber) {
    urlInterFace.getEntOrderDetail(id, token)
        .compose(TransformTtils.defaultSchedulers())
        .subscribe(subscriber);
  }

  /**
   * 确认约车单
   */
  public void confirmEntOrder(String id, String token, BaseObserver<BaseResponse> subscriber) {
    // Only the id and the token are sent, so any order contents must already be on the server from
    // addEntOrder.
    urlInterFace.confirmEntOrder(id, token)
        .compose(TransformTtils.defaultSchedulers())
        .subscribe(subscriber);
  }

  /**
   * 集团的订单列表
   */
  public void getBusinessOrderList(String mobile, String page, String token, BaseObserver<BizOrderListEntity> subscriber) {
    // The mobile and page values are passed in the same order as the other paged calls: phone,
    // page, token.
    urlInterFace.getBusinessOrderList(mobile, page, token)
        .compose(TransformTtils.defaultSchedulers())
        .subscribe(subscriber);
  }

  /**
   * 删除集团的订单
   */
  public void delBusinessOrder(String id, String token, BaseObserver<BaseResponse> subscriber) {
    urlInterFace.delBusinessOrder(id, token)
        .compose(TransformTtils.defaultSchedulers())
        .subscribe(subscriber);
  }

  /**
   * 取消集团的订单
   */
  public void cancelBusinessOrder(String id, String token, BaseObserver<BaseResponse> subscriber) {
    // delBusinessOrder and this method take identical arguments, so the endpoint name alone
    // decides whether an order is deleted or cancelled.
    urlInterFace.cancelBusinessOrder(id, token)
        .compose(TransformTtils.defaultSchedulers())
        .subscribe(subscriber);
  }

  /**
   * 获取历史行程
   */
  public void getTripList(String phone, String page, String token, BaseObserver<TripEntity> subscriber) {
    urlInterFace.getTripList(phone, page, token)
        .compose(TransformTtils.defaultSchedulers())
        .subscribe(subscriber);
  }

  /**
   * 获取开发票信息
   */
  public void getInvoiceInfo(String phone, String token, BaseObserver<InvoiceEntity> subscriber) {
    urlInterFace.getInvoiceInfo(phone, token)
        .compose(TransformTtils.defaultSchedulers())
        .subscribe(subscriber);
  }

  /**
   * 提交发票信息
   */
  public void submitInvoice(String phone, String orderId, String type, String ttype, String title, String taxno, String remark, String email, String receiver, String mobile, String area, String address, String token, BaseObserver<BaseResponse> subscriber) {
    // Thirteen positional Strings; phone is first and mobile is tenth, and type and ttype are
    // adjacent, so swaps between them compile but send the wrong fields.
    urlInterFace.submitInvoice(phone, orderId, type, ttype, title, taxno, remark, email, receiver, mobile, area, address, token)
        .compose(TransformTtils.defaultSchedulers())
        .subscribe(subscriber);
  }

  /**
   * 获取历史开发票单据
   */
  public void getInvoiceList(String phone, String page, String token, BaseObserver<InvoiceHistoryEntity> subscriber) {
    urlInterFace.getInvoiceList(phone, page, token)
        .compose(TransformTtils.defaultSchedulers())
        .subscribe(subscriber);
  }

  /**
   * 获取发票详情
   */
  public void getInvoiceDetail(String phone, String invId, String token, BaseObserver<InvoiceDetailEntity> subscriber) {
    // Needs both the phone and invId, while getInvoiceList needs phone and page; both end with the
    // token.
    urlInterFace.getInvoiceDetail(phone, invId, token)
        .compose(TransformTtils.defaultSchedulers())
        .subscribe(subscriber);
  }

  /**
   * 获取个别数量
   */
  public void initial(String phone, BaseObserver<BaseResponse> subscriber) {
    // Sends only the phone, with no token.
    urlInterFace.initial(phone)
        .compose(TransformTtils.defaultSchedulers())
        .subscribe(subscriber);
  }

  /**
   * 加急订单
   */
  public void distributionList(BaseObserver<DistributionEntity> subscriber) {
    // Both this and orderDistypeList take no arguments and answer with DistributionEntity; only
    // the endpoint differs.
    urlInterFace.distributionList()
        .compose(TransformTtils.defaultSchedulers())
        .subscribe(subscriber);
  }

  /**
   * 筛选条件
   */
  public void orderDistypeList(BaseObserver<DistributionEntity> subscriber) {
    urlInterFace.orderDistypeList()
        .compose(TransformTtils.defaultSchedulers())
        .subscribe(subscriber);
  }

  /**
   * 获取经纬度列表
   */
  public void getMarkerList(String latitude, String longitude, BaseObserver<LatLngListEntity> subscriber) {
    // Latitude comes first here, unlike getOrderPrice, where longitude comes first.
    urlInterFace.getMarkerList(latitude, longitude)
        .compose(TransformTtils.defaultSchedulers())
        .subscribe(subscriber);
  }

  /**
   * 获取仓库列表
   */
  public void getStorageList(String latitude, String longitude, String page, BaseObserver<StorageEntity> subscriber) {
    // Also takes latitude before longitude, with page after them.
    urlInterFace.getStorageList(latitude, longitude, page)
        .compose(TransformTtils.defaultSchedulers())
        .subscribe(subscriber);
  }

  /**
   * 获取仓库详情
   */
  public void wareHouseDetail(String id, BaseObserver<StorageDetailEntity> subscriber) {
    // Sent without a token, like the other storage and marker lookups.
    urlInterFace.wareHouseDetail(id)
        .compose(TransformTtils.defaultSchedulers())
        .subscribe(subscriber);
  }

  /**
   * 获取长途价格
   */
  public void getLongDistancePrice(String latitude, String longitude, String eelatitude, String elongitude, String catType, BaseObserver<OrderPriceEntity> subscriber) {
    // eelatitude (third) is the end latitude, sent as elatitude. catType fills the car-type slot.
    // There is no token, so this price is requested without the user's credentials.
    urlInterFace.getLongDistancePrice(latitude, longitude, elongitude, eelatitude, catType)
        .compose(TransformTtils.defaultSchedulers())
        .subscribe(subscriber);
  }

  /**
   * 下短途单
   */
  public void addShortOrder(String cname, String cphone, String rname, String rphone, String goodsType, String goodsWeight, String goodsName, String goodsNum, String goodsVolume, String longitude, String latitude, String elongitude, String elatitude, String carType, String service, String selectCity, String amount, String token, BaseObserver<OrderEntity> subscriber) {
    // Like addLongOrder but with amount inserted just before the token, so the two argument lists
    // cannot be swapped without shifting the token.
    urlInterFace.addShortOrder(cname, cphone, rname, rphone, goodsType, goodsWeight, goodsName, goodsNum, goodsVolume, longitude, latitude, elongitude, elatitude, carType, service, selectCity, amount, token)
        .compose(TransformTtils.defaultSchedulers())
        .subscribe(subscriber);
  }

  /**
   * 下长途单
   */
  public void addLongOrder(String cname, String cphone, String rname, String rphone, String goodsType, String goodsWeight, String goodsName, String goodsNum, String goodsVolume, String longitude, String latitude, String elongitude, String elatitude, String carType, String service, String selectCity, String token, BaseObserver<OrderEntity> subscriber) {
    // Eighteen positional Strings ending with token; it has the start and end coordinates but none
    // of the address text fields that ordersController sends.
    urlInterFace.addLongOrder(cname,cphone,rname,rphone,goodsType,goodsWeight,goodsName,goodsNum,goodsVolume,longitude,latitude,elongitude,elatitude,carType,service,selectCity,token)
        .compose(TransformTtils.defaultSchedulers())
        .subscribe(subscriber);
  }

  /**
   * 短途支付宝支付
   */
  public void alipayByShort(String orderId, String amount, String token, BaseObserver<PayEntity> subscriber) {
    // Takes an amount, unlike alipayController, which sends orderId, usermobile and token.
    urlInterFace.alipayByShort(orderId, amount, token)
        .compose(TransformTtils.defaultSchedulers())
        .subscribe(subscriber);
  }

  /**
   * 短途微信支付
   */
  public void wxPrePayByShort(String orderId, String amount, String token, BaseObserver<WXpayEntity> subscriber) {
    // Like alipayByShort, but answers with WXpayEntity.
    urlInterFace.wxPrePayByShort(orderId, amount, token)
        .compose(TransformTtils.defaultSchedulers())
        .subscribe(subscriber);
  }

  /**
   * 查看是否支付
   */
  public void getLongOrderPayStatus(String orderId, String token, BaseObserver<BaseResponse> subscriber) {
    // Answers with only a BaseResponse; any paid status has to be read from that response.
    urlInterFace.getLongOrderPayStatus(orderId, token)
        .compose(TransformTtils.defaultSchedulers())
        .subscribe(subscriber);
  }

  /**
   * 获取货物的类型
   */
  public void getGoodsType(BaseObserver<GoodsTypeEntity> subscriber) {
    // The token-free form of getGoodTypeList.
    urlInterFace.getGoodsType()
        .compose(TransformTtils.defaultSchedulers())
        .subscribe(subscriber);
  }

  /**
   * 货主推荐
   */
  public void shareEntUser(String user_mobile, String token, BaseObserver<ShareEntity> subscriber) {
    // Takes the same phone and token pair as shareRecommend and returns the same ShareEntity.
    urlInterFace.shareEntUser(user_mobile, token)
        .compose(TransformTtils.defaultSchedulers())
        .subscribe(subscriber);
  }
  /**
   * 我的货主列表
   */
  public void getMyEntUser(String user_mobile,String page,String token,BaseObserver<ConsignorEntity> subscriber){
    // Paged like the other list calls, with page between user_mobile and token.
    urlInterFace.getMyEntUser(user_mobile,page,token)
        .compose(TransformTtils.defaultSchedulers())
        .subscribe(subscriber);
  }
  /**
   * 获取货主的返现订单
   */
  public void getEntUserReOrder(String eusermobile,String time,String page,String token,BaseObserver<ConsignorDetailEntity> subscriber){
    // time sits between the mobile and page arguments and is sent as given; this class does not
    // format or check it.
    urlInterFace.getEntUserReOrder(eusermobile,time,page,token)
        .compose(TransformTtils.defaultSchedulers())
        .subscribe(subscriber);
  }
}

/*
 * Builds one shared Retrofit client and sends UrlInterFace calls through it. getInstance creates
 * the instance lazily, using double-checked locking on the volatile field. The constructor sets up
 * OkHttp with MyInterceptor2, adds the Gson and RxJava 1 adapters, and creates the UrlInterFace
 * proxy that updateUserInfo uses.
 */
package com.zenrivia.user.retorfit;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpUtils2 {
    /**
     * Read once when the class loads, so setting zenrivia.server later has no effect. The default
     * ends in a slash, which Retrofit needs so the relative paths in UrlInterFace resolve under
     * it.
     */
    private static final String url=System.getProperty("zenrivia.server", "http://m.server.example/zenriVia/");
    private static volatile HttpUtils2 httpManager = null;
    private Retrofit mRetrofit;
    private UrlInterFace urlInterFace;
    public static HttpUtils2 getInstance() {
        if (httpManager == null) {
            synchronized (HttpUtils2.class) {
                if (httpManager == null) {
                    httpManager = new HttpUtils2();
                }
            }
        }
        return httpManager;
    }

    private HttpUtils2() {
        //创建OKhttpClient
        OkHttpClient.Builder okhttp=new OkHttpClient.Builder();
        okhttp.connectTimeout(15, TimeUnit.SECONDS);
        okhttp.readTimeout(30,TimeUnit.SECONDS);
        okhttp.retryOnConnectionFailure(true);
        okhttp.writeTimeout(30,TimeUnit.SECONDS);
        okhttp.addInterceptor(new MyInterceptor2());
        //创建Retrofit
        Retrofit.Builder retrofit=new Retrofit.Builder();
        retrofit.baseUrl(url);
        retrofit.client(okhttp.build());
        retrofit.addConverterFactory(GsonConverterFactory.create());
        retrofit.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        mRetrofit=retrofit.build();
        urlInterFace=mRetrofit.create(UrlInterFace.class);
    }
    public void updateUserInfo(RequestBody user_img, RequestBody userMobile, RequestBody token, RequestBody nickName, BaseObserver<BaseResponse> subscriber){
      // Nothing goes over the network until subscribe runs. The TransformTtils transformer is
      // applied before that.
      urlInterFace.updateUserInfo(user_img,userMobile,token,nickName)
              .compose(TransformTtils.defaultSchedulers())
              .subscribe(subscriber);
    }
}

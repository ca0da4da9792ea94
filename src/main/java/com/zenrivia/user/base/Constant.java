/*
 * Holds app-wide static state: fixed image request codes and a delay value, plus mutable fields
 * for the user's token, agent id, type, phone, location, route endpoints and car list. Any class
 * reads and writes these fields directly. init runs once at startup; it reloads the persisted
 * login values through SharedUtils and resets both route endpoints to new empty LocationVo
 * objects.
 */
package com.zenrivia.user.base;

import android.app.Application;

import com.zenrivia.user.model.bean.CarVo;
import com.zenrivia.user.model.bean.LocationVo;
import com.zenrivia.user.utils.SharedUtils;

import java.util.ArrayList;

public class Constant {
	// app_id 在微信开放平台提交应用审核通过后获得
	public static final String APP_ID = "YOUR_WECHAT_APP_ID";
	//用户唯一性标示符
	public static String UTOKEN;
	//七牛图片上传
	public static final int imgrequest1=451;
	public static final int imgrequest2=452;
	public static final int imgrequest3=453;
	public static final int imgrequest4=454;
	public static final int imgrequest5=455;

	public static final long welcontime=1500;

	/*骑手当前定位*/
	public static double latitude;
	public static double longitude;
	/*服务路线起点*/
	public static LocationVo startLocation;
	/*服务路线末点点*/
	public static LocationVo endLocation;

	//用户代理商
	public static String mid;

	/**
	 * Starts empty; init does not reset it.
	 */
	public static ArrayList<CarVo> carVos = new ArrayList<CarVo>();
	//用户类型
	public static String userType;
	//移动推送注册id
	public static String registraion;
	//用户手机号码
	public static String phoneUser;
	public static String name;

	public static void init(Application context) {
		UTOKEN=SharedUtils.getShard(context, "utoken");
		mid=SharedUtils.getShard(context, "mid");
		userType=SharedUtils.getShard(context, "usertype");
		phoneUser=SharedUtils.getShard(context, "phone");
		startLocation=new LocationVo();
		endLocation=new LocationVo();
	}
}

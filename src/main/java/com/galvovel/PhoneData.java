/*
 * Gathers package, SIM, network and device details into public static fields that start as
 * "localhost" and are read by other classes. initData needs FHUnit.FHActivity to be set first. It
 * reads the gid and cid manifest metadata and versionName, then ReadPhoneInfo fills the SIM
 * identifiers, carrier, OS level, model, Wi-Fi MAC and IP, region code, Android ID and brand. Last
 * it sets uid, picked from those values by priority. getSharedPreferences opens preference files
 * keyed by game and channel.
 */
package com.galvovel;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings.Secure;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class PhoneData {
	//游戏ID，渠道ID，版本号
	public static String gameUid="localhost",channelUid="localhost",gameVer="localhost";
	//sim卡识别码,设备识别码,用户识别码
	public static String iccid="localhost",imei="localhost",imsi="localhost";
	/**
	 * 0 to 3 as assigned by getCarrier.
	 */
	public static int carrier=0;
	public static String osVersion="localhost",model="localhost";
	public static String mac="localhost";
	//IP地址
	public static String ip="localhost";
	//Android标识ID，品牌，省份，账号
	public static String androidid="localhost",brand="localhost",pro="localhost";
	/**
	 * Set by getUid during initData, or assigned directly by FHUnit.initDesktop.
	 */
	public static String uid="localhost";
	//读取手机参数
	private static void ReadPhoneInfo(){
		// Order matters here: the SIM read must come first because getCarrier uses imsi and getUid
		// uses iccid and imei. mac and androidid must also be set before getUid runs.
		Log.v("galvovel", "读取手机参数");
		get_IMEI_IMSI_ICCID();
		carrier=getCarrier(imsi);
		osVersion=Build.VERSION.SDK_INT+"";
        model=Build.MODEL;//手机型号
        if(model==null){
        	model="";
        }
        WifiInfo wifiInfo = ((WifiManager) FHUnit.FHActivity.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
    	mac=wifiInfo.getMacAddress();
    	if(mac==null){
        	mac="";
        }
    	ip=intToIp(wifiInfo.getIpAddress());
    	if(ip==null){
    		ip="";
    	}
    	// A network call that can return a table code, "99" or null.
    	pro=GetProvince.getPro(ip);
    	Log.v("galvovel", ip+"|"+pro);
    	androidid=Secure.getString(FHUnit.FHActivity.getContentResolver(), Secure.ANDROID_ID);
    	if(androidid==null){
    		androidid="";
    	}
    	brand=Build.BRAND;
    	if(brand==null){
    		brand="";
    	}
    	uid=getUid();
	}
	/**
	 * Takes each byte from low to high and masks it with 0xFF so that the sign bit does not
	 * produce negative parts.
	 */
	private static String  intToIp(int i) {        
        return (i & 0xFF ) + "." +     
      ((i >> 8 ) & 0xFF) + "." +     
      ((i >> 16 ) & 0xFF) + "." +     
      (i >> 24 & 0xFF) ;
	}
	//0未知 1移动 2联通 3电信
	private static int getCarrier(String s){
		// Matches by IMSI prefix. Three prefixes map to 1, one maps to 2 and one maps to 3; null
		// or any other prefix gives 0.
		int carrier=0;
		if(s==null){
			return carrier;
		}else if(s.startsWith("46000") || s.startsWith("46002") || s.startsWith("46007")) {
			carrier=1;
		} else if(s.startsWith("46001")) {
			carrier=2;
		} else if(s.startsWith("46003")) {
			carrier=3;
		}
		return carrier;
	}
	//获得日期
	private static String getDate(){
		// The dashes are removed, leaving eight digits for year, month and day.
		SimpleDateFormat sDateFormat    =   new SimpleDateFormat("yyyy-MM-dd");       
        String date    =    sDateFormat.format(new    Date());  
        return date.replace("-","");
	}
	/**
	 * Returns null until FHActivity is set. The gameUid+channelUid prefix keeps separate files per
	 * game and channel, and mode 0 makes the file private to the app.
	 */
	protected static SharedPreferences getSharedPreferences(String name){
		if(FHUnit.FHActivity==null){
			return null;
		}else{
			return FHUnit.FHActivity.getSharedPreferences(gameUid+channelUid+name, 0 );
		}
	}
	/**
	 * Priority order: an ICCID of at least 20 characters, then an IMEI of at least 15, then a
	 * non-empty MAC, then the Android ID unless it is null or that listed value. Otherwise it uses
	 * a random UUID written as 32 uppercase hex characters.
	 */
	private static String getUid(){
		String uid="";
		if(iccid!=null && iccid.length()>=20){
			uid=iccid;
			Log.v("galvovel", "uid = iccid");
		}else if(imei!=null && imei.length()>=15){
			uid=imei;
			Log.v("galvovel", "uid = imei");
		}else if(mac!=null && !mac.equals("")){
			uid=mac;
			Log.v("galvovel", "uid = mac");
		}else if(androidid!=null && !androidid.equals("9774d56d682e549c")){
			uid=androidid;
			Log.v("galvovel", "uid = androidId");
		}else{
			uid=UUID.randomUUID().toString().replace("-","").toUpperCase();
			Log.v("galvovel", "uid = uuid");
		}
		return uid;
	}
	private static  void get_IMEI_IMSI_ICCID(){  
		
        // Looks up the dual-SIM methods by reflection. If they are absent, NoSuchMethodException
        // goes to the catch and only the default read runs.
        TelephonyManager telephonyManager = (TelephonyManager) FHUnit.FHActivity.getSystemService(Context.TELEPHONY_SERVICE);
        Class<?> c = telephonyManager.getClass();
        //I879\MTK
        Log.v("galvovel", "MTK读取...");
        boolean access=false;
		try { 

		Method getFirst = c.getMethod("getFirst"); 
		Method getSecond = c.getMethod("getSecondary"); 

		// 得到两个手机卡对应的TelephonyManager实例 
		TelephonyManager tm2 = (TelephonyManager) getFirst.invoke(telephonyManager); 
		TelephonyManager tm3 = (TelephonyManager) getSecond.invoke(telephonyManager); 
		int iSimStateOfTm2 = tm2.getSimState();
		int iSimStateOfTm3 = tm3.getSimState(); 
		
		// The early return further down happens only when a slot is ready. Otherwise the default
		// read still runs and may overwrite the results.
		access=(iSimStateOfTm2==TelephonyManager.SIM_STATE_READY ||iSimStateOfTm3==TelephonyManager.SIM_STATE_READY);
		
		String rimei="", ted1="", iccid1="", sid1="", ted2="", iccid2="", sid2="", sid="", simserial="";

		// Because of else-if, only one slot is read; when both are ready, slot 1 wins and slot 2's
		// values stay "".
		if(iSimStateOfTm2 == TelephonyManager.SIM_STATE_READY){ 

		ted1 = tm2.getDeviceId();  // 手机1 IMEI
		sid1 = tm2.getSubscriberId();  // 手机1 IMSI 
		iccid1 = tm2.getSimSerialNumber();  // 手机1 ICCID
		
		} 
		else if(iSimStateOfTm3 == TelephonyManager.SIM_STATE_READY){ 

		ted2 = tm3.getDeviceId();  // 手机2 IMEI
		sid2 = tm3.getSubscriberId();  // 手机2 IMSI 
		iccid2 = tm3.getSimSerialNumber();  // 手机2 ICCID 

		} 

		//依次优先选择移动、联通、电信卡
		if(getCarrier(sid1)==1 ? true :(getCarrier(sid2)==1 ? false : (getCarrier(sid1)==2 ? true :(getCarrier(sid2)==2 ? false : (getCarrier(sid1)==3 ? true :(getCarrier(sid2)==3 ? false :iSimStateOfTm2 == TelephonyManager.SIM_STATE_READY) ) ))) )
		{
			Log.v("galvovel", "sms-1");
			rimei = ted1;	//Device ID 是用於辨別手機用戶的標識碼
			sid = sid1;		//IMSI CODE 判斷是否支持的設備，電信運營商，是否為漫游等
			simserial=iccid1;//SIM CODE 定義國家和服務商
		} else {
			Log.v("galvovel", "sms-2");
			rimei = ted2;
			sid = sid2;
			simserial=iccid2;
		}
		// Nulls from the getters become "", so later startsWith and length checks never see null.
		if(sid==null){
			sid="";
		}
		if(rimei==null){
			rimei="";
		}
		if(simserial==null){
			simserial="";
		}
		imsi=sid;
		imei=rimei;
		iccid=simserial;
		if(access){
			return;
		}
        } catch (Exception e) {
        	Log.v("galvovel", "I879读取错误...");
        }
        
        Log.v("galvovel", "默认读取...");
        //getDeviceId()需要<uses-permission android:name="android.permission.READ_PHONE_STATE" />权限 
        try
        {
        	// Needs the READ_PHONE_STATE permission. If the SIM is not ready, the fields keep
        	// their earlier values, either "" from the reflective path or the "localhost"
        	// defaults.
        	if(telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY){
        		imei= telephonyManager.getDeviceId();
                imsi  = telephonyManager.getSubscriberId();
                iccid =telephonyManager.getSimSerialNumber();   
        	}
        }
        catch(Exception e){
        	Log.v("galvovel", "默认读取错误...");
        }

        if(imsi==null){
        	imsi="";
        }
        if(imei==null){
        	imei="";
        }
        if(iccid==null){
        	iccid="";
        }
        
        if(imsi==null){
        	imsi="";
        }
        if(imei==null){
        	imei="";
        }
        if(iccid==null){
        	iccid="";
        }
        return;
   }
	protected static void initData(){
		Log.v("galvovel", "initData fhdatat...");
		if(FHUnit.FHActivity==null){
			return;
		}
		try {
			// A missing metaData bundle throws, and the exception is swallowed. The ids then keep
			// their earlier values, and ReadPhoneInfo still runs.
			ApplicationInfo appInfo = FHUnit.FHActivity.getPackageManager().getApplicationInfo( FHUnit.FHActivity.getPackageName(), PackageManager.GET_META_DATA );
	    	gameUid=appInfo.metaData.getString("gid");
	    	channelUid=appInfo.metaData.getString("cid");
	    	PackageInfo packageInfo = FHUnit.FHActivity.getPackageManager().getPackageInfo(FHUnit.FHActivity.getPackageName(), 0);
	    	gameVer=packageInfo.versionName;
	    	Log.v("galvovel", "initData:"+gameUid+","+channelUid+","+gameVer);
		}catch(Exception e){
		}
    	ReadPhoneInfo();
    	Log.v("galvovel", "iccid = "+iccid);
    	Log.v("galvovel", "imei = "+imei);
    	Log.v("galvovel", "imsi = "+imsi);
    	Log.v("galvovel", "carrier = "+carrier);
    	Log.v("galvovel", "osVersion = "+osVersion);
    	Log.v("galvovel", "model = "+model);
    	Log.v("galvovel", "mac = "+mac);
    	Log.v("galvovel", "androidid = "+androidid);
    	Log.v("galvovel", "brand = "+brand);
    	Log.v("galvovel", "uid = "+uid);
    	Log.v("galvovel", "initData over...");
	}
}

/*
 * Builds a registration JSON from the game and device fields in PhoneData and posts it with index
 * 1 on a background thread; the reply is only logged.
 */
package com.galvovel;

import com.alibaba.fastjson.JSONObject;

class RegWorker extends Thread
{
  @Override
  public void run()
  {
    Log.v("galvovel", "FHHttp-> 注册用户...");
    JSONObject json = new JSONObject();
    try
    {
      json.put("gameUid", PhoneData.gameUid);
      json.put("channelUid", PhoneData.channelUid);
      json.put("gameVer", PhoneData.gameVer);
      json.put("iccid", PhoneData.iccid);
      json.put("imei", PhoneData.imei);
      json.put("imsi", PhoneData.imsi);
      // Stored as an Integer, so carrier goes out as a JSON number rather than text.
      json.put("carrier", Integer.valueOf(PhoneData.carrier));
      json.put("osVersion", PhoneData.osVersion);
      json.put("model", PhoneData.model);
      json.put("mac", PhoneData.mac);
      json.put("ip", PhoneData.ip);
      json.put("androidid", PhoneData.androidid);
      json.put("brand", PhoneData.brand);
      json.put("uid", PhoneData.uid);
      // The full payload, device identifiers included, is written to the log before it is sent.
      Log.v("galvovel", "FHHTTP-> 注册json = " + json.toString());
      String response = FHHttp.httpPost(FHHttp.URL_REG, json, 1);
      if (!response.equals("500")) {
        Log.v("galvovel", "FHHTTP-> 注册返回成功！" + response);
      } else {
        Log.v("galvovel", "FHHTTP-> 注册返回失败！" + response);
      }
    }
    catch (Exception e)
    {
    }
  }
}

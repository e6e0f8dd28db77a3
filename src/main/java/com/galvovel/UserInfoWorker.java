package com.galvovel;

import com.alibaba.fastjson.JSON;

class UserInfoWorker extends Thread
{
  private final DataListener listener = FHHttp.sl[13];
  @Override
  public void run()
  {
    Log.v("galvovel", "FHHttp-> 用户信息...");
    try
    {
      String response = FHHttp.httpPost(FHHttp.URL_USERINFO, GameData.jsonUserInfo, 13);
      // A reply of "500" goes to onFail. A reply that isn't valid JSON throws and also goes to
      // onFail.
      if (!response.equals("500"))
      {
        listener.onSuccess(JSON.parseObject(response));
        Log.v("galvovel", "FHHTTP-> 同步 用户信息成功！" + response);
      }
      else
      {
        listener.onFail("失败");
        Log.v("galvovel", "FHHTTP-> 同步 用户信息失败！" + response);
      }
    }
    catch (Exception e)
    {
      listener.onFail("失败");
      Log.v("galvovel", "FHHTTP-> 同步 用户信息失败！" + e);
    }
  }
}

package com.galvovel;

import com.alibaba.fastjson.JSON;

class FHHttp$34 extends Thread
{
  @Override
  public void run()
  {
    Log.v("galvovel", "FHHttp-> 用户信息...");
    try
    {
      String response = FHHttp.httpPost(FHHttp.URL_USERINFO, GameData.jsonUserInfo, 13);
      // A reply of "500" goes to onFail. A reply that isn't valid JSON throws and reaches neither
      // callback.
      if (!response.equals("500"))
      {
        FHHttp.sl[13].onSuccess(JSON.parseObject(response));
        Log.v("galvovel", "FHHTTP-> 同步 用户信息成功！" + response);
      }
      else
      {
        FHHttp.sl[13].onFail("失败");
        Log.v("galvovel", "FHHTTP-> 同步 用户信息失败！" + response);
      }
    }
    catch (Exception e)
    {
    }
  }
}

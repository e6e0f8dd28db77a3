package com.galvovel;

import com.alibaba.fastjson.JSON;

class FHHttp$39 extends Thread
{
  @Override
  public void run()
  {
    Log.v("galvovel", "FHHttp-> 邮件收取...");
    try
    {
      String response = FHHttp.httpPost(FHHttp.URL_MAILGet, GameData.jsonMailGet, 9);
      // Any reply other than "500" is handed to onSuccess as a parsed JSONObject. Invalid JSON
      // ends the run without a callback.
      if (!response.equals("500"))
      {
        FHHttp.sl[9].onSuccess(JSON.parseObject(response));
        Log.v("galvovel", "FHHTTP-> 同步邮件收取成功！" + response);
      }
      else
      {
        FHHttp.sl[9].onFail("失败");
        Log.v("galvovel", "FHHTTP-> 同步邮件收取失败！" + response);
      }
    }
    catch (Exception e)
    {
    }
  }
}

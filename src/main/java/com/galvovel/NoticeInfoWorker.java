package com.galvovel;

import com.alibaba.fastjson.JSON;

class NoticeInfoWorker extends Thread
{
  private final DataListener listener = FHHttp.sl[14];
  @Override
  public void run()
  {
    Log.v("galvovel", "FHHttp-> 公告信息...");
    try
    {
      // Index 14 is passed to httpPost and also picks the sl entry notified below. An exception
      // is reported through onFail.
      String response = FHHttp.httpPost(FHHttp.URL_NOTICEINFO, GameData.jsonNoticeInfo, 14);
      if (!response.equals("500"))
      {
        listener.onSuccess(JSON.parseObject(response));
        Log.v("galvovel", "FHHTTP-> 同步 公告信息成功！" + response);
      }
      else
      {
        listener.onFail("失败");
        Log.v("galvovel", "FHHTTP-> 同步 公告信息失败！" + response);
      }
    }
    catch (Exception e)
    {
      listener.onFail("失败");
      Log.v("galvovel", "FHHTTP-> 同步 公告信息失败！" + e);
    }
  }
}

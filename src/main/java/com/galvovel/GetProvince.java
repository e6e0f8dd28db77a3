/*
 * Maps a two-digit region code to a sample IP address, and an IP address back to a region code.
 * getIp scans the static table by its code column. getPro queries an HTTP lookup service whose
 * base address comes from the system property jalnetor.server, takes the first two characters of
 * the returned region name, and returns the code of the first table row whose name contains them.
 * httpGet makes the blocking request and returns marker strings instead of throwing.
 */
package com.galvovel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class GetProvince {
	
	/**
	 * Each row holds a name, a two-digit code and a sample IP address. Names are cut to two
	 * characters because getPro matches on two. The last row carries the fallback code "99".
	 */
	static String province[][] = {
		{"北京", "01", "1.92.255.255"},
		{"天津", "02", "58.194.96.0"},
		{"上海", "03", "114.80.166.240"},
		{"重庆", "04", "222.182.90.0"},
		{"河北", "05", "27.184.96.0"},
		{"河南", "06", "59.69.160.0"},
		{"云南", "07", "61.138.199.193"},
		{"辽宁", "08", "58.154.0.0"},
		{"黑龙", "09", "221.206.15.255"},
		{"湖南", "10", "220.168.0.0"},
		{"安徽", "11", "36.4.0.0"},
		{"山东", "12", "110.194.73.18"},
		{"新疆", "13", "61.128.101.0"},
		{"江苏", "14", "58.67.180.0"},
		{"浙江", "15", "60.163.255.255"},
		{"江西", "16", "220.176.115.58"},
		{"湖北", "17", "202.103.9.0"},
		{"广西", "18", "124.226.251.207"},
		{"甘肃", "19", "211.165.192.0"},
		{"山西", "20", "59.48.8.183"},
		{"内蒙", "21", "58.18.0.0"},
		{"陕西", "22", "58.195.128.0"},
		{"吉林", "23", "222.34.33.1"},
		{"福建", "24", "58.22.127.0"},
		{"贵州", "25", "221.13.21.194"},
		{"广东", "26", "211.162.62.161"},
		{"青海", "27", "61.133.234.106"},
		{"西藏", "28", "220.182.50.226"},
		{"四川", "29", "222.208.120.45"},
		{"宁夏", "30", "222.23.243.121"},
		{"海南", "31", "58.66.194.0"},
		{"未知", "99", "1.1.1.1"},
	};
	/**
	 * Linear search on the code column; a code with no row, such as "00", returns null.
	 */
	public static String getIp(String pro)
	{
		for ( int i = 0; i < province.length; i++ )
		{
			// equals is called on the table entry, so a null pro simply finds no match and returns
			// null instead of throwing.
			if ( province[i][1].equals(pro) )
			{
				return province[i][2];
			}
		}
		return null;
	}
    
    public static String getPro(String ip)
    {
    	// The ip is appended to the query without encoding. A reply that fails to parse, or any
    	// later exception, is caught by the outer block and yields "99".
    	String result = httpGet(System.getProperty("jalnetor.server") + "/service/getIpInfo.php?ip=" + ip );
        
        try
        {
            JSONObject json = JSON.parseObject(result);
            int code = json.getIntValue("code");
            // Only code 0 counts as success; any other code skips to the final return null, so
            // callers can receive null as well as "99".
            if ( code == 0 )
            {
                try
                {
                	JSONObject data = JSON.parseObject(json.getString("data"));
                	String pro = data.getString("region");
                    String pro2 = "";
                    // A null region or one shorter than two characters throws here and returns
                    // "99". For example, a region of "广东省" gives "广东", which matches the row with
                    // code "26".
                    pro2 += pro.charAt(0);
                    pro2 += pro.charAt(1);
                    for ( int i = 0; i < province.length; i++ )
                    {
                        if (province[i][0].indexOf(pro2) != -1)
                        {
                            return province[i][1];
                        }
                    }
                }
                catch (Exception e)
                {
                	System.out.println( "unknowIP = " + ip );
                    return "99";
                }
            }
        }
        catch (Exception e)
        {
        	System.out.println( "unknowIP = " + ip );
            return "99";
        }

        // Reached when the service code is not 0, or when no row contains the two characters.
        return null;
    }
	
    private static String httpGet( String strUrl )
    {
    	HttpClient httpclient = new DefaultHttpClient();
    	HttpGet httpget = new HttpGet(strUrl);
        
        // Connect and read timeouts are both 5000 ms, so a dead server stalls the caller for up to
        // about five seconds per phase.
        httpclient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 5000);
        httpclient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 5000);
        
        try
        {
            HttpResponse response = httpclient.execute(httpget);
            if ( response.getStatusLine().getStatusCode() == HttpStatus.SC_OK )
            {
            	return EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
            }
            else
            {
            	// A non-200 status gives "er" and an exception gives "ex"; neither is JSON, so
            	// getPro falls through to "99".
            	return "er";
            }
        }
        catch (Exception e)
        {
            return "ex";
        }
        finally
        {
        	// Runs after the return value has been computed. A fresh client is made and shut down
        	// on each call, so no connection is reused.
        	httpget.abort();
        	httpclient.getConnectionManager().shutdown();
        }
    }
}

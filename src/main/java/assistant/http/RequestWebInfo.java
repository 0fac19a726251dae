/*
 * Builds GET requests from parallel lists of parameter names and values and sends them with
 * CommonOkHttpClient. The first requestWeb wraps the listener given at construction, together with
 * a target class, in a DisposeDataHandle inside a CommonJsonCallback. The second takes a callback
 * the caller has already built. Both log the URL and each parameter, log the token only as a mask,
 * and drop parameters whose value is null.
 */
package assistant.http;

import android.util.Log;

import java.util.List;

public class RequestWebInfo {

	private DisposeDataListener disposeDataListener;
	public static String jsonInfo;
	public static final String TAG = "RequestWebInfo";
	
	public RequestWebInfo(DisposeDataListener disposeDataListener){
		this.disposeDataListener = disposeDataListener;
	}

	/**
	 * Leaves disposeDataListener null; the second requestWeb never reads that field.
	 */
	public RequestWebInfo() {

	}


	/**
	 * key and value are paired by index, so value needs at least key.size() entries or indexing
	 * throws ArrayIndexOutOfBoundsException; extra values are ignored.
	 */
	public void requestWeb(String url , String token ,Class<?> cls, List<String> key,String... value){
		Log.v(TAG, "request param start");

		Log.v(TAG, url);
		// A present token is logged as "***" and an absent one as null, so the log shows whether
		// the token was set without revealing it.
		Log.v(TAG, "request head accessToken=" + (token == null ? null : "***"));


		//组装中间件提交参数
		RequestParams params = new RequestParams();
		for (int i = 0; i < key.size(); i++) {
			Log.v(TAG, key.get(i)+"="+value[i]);
			// A null value is logged and left out. For example, keys [a, b] with values ["1",
			// null] send only a=1.
			if(value[i] == null){
				Log.v(TAG, "request error cause value of "+key.get(i)+" is null");
				continue;
			}
			params.put(key.get(i), value[i]);
		}
		Log.v(TAG, "request param end");
		CommonOkHttpClient.sendRequest(CommonRequest.createGetRequest(url,token, params),new CommonJsonCallback(
					new DisposeDataHandle(disposeDataListener, cls)));
	}

	public void requestWeb(String url , String token, List<String> key, CommonJsonCallback commonJsonCallback, String... value){
		Log.v(TAG, "request param start");

		Log.v(TAG, url);
		Log.v(TAG, "request head accessToken=" + (token == null ? null : "***"));


		//组装中间件提交参数
		RequestParams params = new RequestParams();
		for (int i = 0; i < key.size(); i++) {
			Log.v(TAG, key.get(i) + "=" + value[i]);
			if (value[i] == null) {
				Log.v(TAG, "request error cause value of " + key.get(i) + " is null");
				continue;
			}
			params.put(key.get(i), value[i]);
		}
		Log.v(TAG, "request param end");
		CommonOkHttpClient.sendRequest(CommonRequest.createGetRequest(url, token, params), commonJsonCallback);

	}
}

/*
 * Bridges the Egret native runtime and Android: setupUmeng initializes Umeng analytics, creates
 * and configures the Egret player, and registers the named interfaces the game script can call.
 * The static _activity and nativeAndroid are shared with Ad and the adapters, so setupUmeng must
 * run before js, the sound toggles or any bridge call. js turns an ad result into a call back to
 * the script, stat logs and records analytics events, and isDebug and packageName read build and
 * package details.
 */
package com.zx.sdk;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.Locale;
import java.util.Map;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.egret.runtime.launcherInterface.INativePlayer;

public class Native{
	
	private static final String TAG="Native";

	protected static Activity _activity;

	public static EgretNativeAndroid nativeAndroid;


	public static void normal(int code, String message ){}
	/**
	 * A null result counts as success; any other result than Integer 0 sends the fixed not-ready
	 * message and skips the callback, e.g. "user Cancel" becomes -1.
	 */
	public static void js(String callback,Object result,String message){

		if( result != null ){
			// Anything other than an Integer 0 (e.g. an error message) counts as a failure
			int errcode = result instanceof Integer ? (Integer) result : -1;
			if( errcode != 0){
				nativeAndroid.callExternalInterface("videoad_notready","videoad_notready");
				return;
			}
		}

		// An empty callback name makes success silent.
		if(callback.length() > 0){
			nativeAndroid.callExternalInterface(callback,"");
		}
	}

	public static void pauseAllSound(){
		nativeAndroid.callExternalInterface("pauseAllSound","");
	}
	public static void resumeAllSound(){
		nativeAndroid.callExternalInterface("resumeAllSound","");
	}

	public static void setupUmeng(Activity activity){
		_activity = activity;

		UMConfigure.init(activity, "YOUR_UMENG_APP_KEY", "Umeng",
				UMConfigure.DEVICE_TYPE_PHONE, null);
				
		
		nativeAndroid = new EgretNativeAndroid(activity);
		
		// Returning here skips configuration and interface registration, so the script gets no
		// bridges on such devices.
		if (!nativeAndroid.checkGlEsVersion()) {
			Toast.makeText(activity, "This device does not support OpenGL ES 2.0.", Toast.LENGTH_LONG).show();
			return;
		}
			
		nativeAndroid.config.showFPS = false;
		nativeAndroid.config.fpsLogTime = 30;
		nativeAndroid.config.disableNativeRender = false;
		nativeAndroid.config.clearCache = false;
		nativeAndroid.config.loadingTimeout = 0;

		if (!nativeAndroid.initialize("https://tool.egret-labs.org/Weiduan/game/index.html")) {
			Toast.makeText(activity, "Initialize native failed.", Toast.LENGTH_LONG).show();
			return;
		}
		
		// Registration happens only after initialize succeeds; an early return leaves none of
		// these interfaces in place.
		setExternalInterfaces();
		
		setupUmengBridge();
		
		setupOpenURLBridge();
	
	}

	public static void setupUmengBridge(){
		// Expects a JSON object of string values with keys eventName and value; other keys are
		// ignored.
		nativeAndroid.setExternalInterface("eventLog", new INativePlayer.INativeInterface() {
				public void callback(String message) {
					Gson gson = new Gson();  
					Type type = new TypeToken<Map<String, String>>(){}.getType();
					Map<String, String> map = gson.fromJson(message, type);
					String eventName = map.get("eventName");
					String value = map.get("value");
					MobclickAgent.onEvent(_activity, eventName, value);
				}
			});
	}

	public static void setupOpenURLBridge(){
		nativeAndroid.setExternalInterface("openURL", new INativePlayer.INativeInterface() {
				public void callback(String url) {
					try {
						Uri parsedUrl=Uri.parse(url);
						Intent intent = new Intent(Intent.ACTION_VIEW, parsedUrl);
						// The browsable category plus cleared component and selector leave
						// resolution to apps that declare they handle browsable VIEW intents for
						// this URI.
						intent.addCategory(Intent.CATEGORY_BROWSABLE);
						intent.setComponent(null);
						intent.setSelector(null);
						_activity.startActivity(intent);
					} catch (ActivityNotFoundException e) {
						Toast.makeText(_activity, "No application can handle this request."
							   + " Please install a web browser or check your URL.",  Toast.LENGTH_LONG).show();
						e.printStackTrace();
					}
				}
			});
	}

	private static void setExternalInterfaces(){
		nativeAndroid.setExternalInterface("sendToNative", new INativePlayer.INativeInterface(){
				public void callback(String message){
					
					// Echoes the received message back to the script under sendToJS, with a fixed
					// prefix.
					nativeAndroid.callExternalInterface("sendToJS","Native get message: " + message);
					
				}
			});
		nativeAndroid.setExternalInterface("language", new INativePlayer.INativeInterface(){
				public void callback(String message){
					// Language and country are joined without a separator, e.g. "en" and "US" give
					// "enUS", and sent to the script function whose name arrives as the message.
					Locale locale =Locale.getDefault();
					String language = locale.getLanguage()+locale.getCountry();
								
					nativeAndroid.callExternalInterface(message,language);
					
				}
			});
	}


	//=========================================Umeng============================================
	public static void stat(String eventKey){
		Log.e(TAG, "stat: "+eventKey );
		MobclickAgent.onEvent(_activity,eventKey);
	}

	//=========================================Tools============================================
	public static boolean isDebug(){
		try {
			// Reads DEBUG from the app's generated BuildConfig by reflection; any failure, such as
			// a missing class or field, yields false.
			Class c = Class.forName(packageName() + ".BuildConfig");
			Field DEBUG = c.getDeclaredField("DEBUG");
			DEBUG.setAccessible(true);
			
			return DEBUG.getBoolean(c);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	public static String packageName(){
		// Needs _activity set first, by setupUmeng or Ad.config.
		return _activity.getApplicationInfo().packageName;
	}

}

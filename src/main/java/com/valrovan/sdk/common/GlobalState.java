/*
 * Holds process-wide static state that the SDK assigns and reads from anywhere. This covers
 * configuration such as host, appSecret and appId, device metrics, the init result, update check
 * responses and the logged-in union uid. Nothing here is synchronized or validated, so readers see
 * whatever was last assigned, and null before that. While the battery receiver is registered, it
 * keeps batteryLevel and charging current.
 */
package com.valrovan.sdk.common;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.valrovan.sdk.dto.CheckCompatUpdateResponse;
import com.valrovan.sdk.dto.CheckDiffUpdateResponse;
import com.valrovan.sdk.dto.CheckUpdateResponse;
import com.valrovan.sdk.vo.InitResult;

/***
 * 全局共享的通用对象，可方便在所有地方进行获取
 */
public class GlobalState {

  public static Activity currentActivity;

  // the region key (ln_host) that picks the server list
  public static String host;

  // the language (ln_lang)
  public static String language;

  public static String appSecret;

  public static String source;

  public static float screenWidth;

  public static float screenHeight;

  public static float density;

  // the fusion app id (ln_fusion_appid), sent as appid
  public static String appId;

  public static String channel;

  /**
   * Written by LoginCallbackAdapter on each successful login.
   */
  public static String unionUid;

  public static String packageTime;

  public static String channelVersion;

  public static String sdkVersion;

  public static int batteryLevel;

  public static boolean charging;

  public static String officialVersion;

  public static String patchTime;

  public static String sourceMd5;

  public static String pushVersion;

  public static String gameVersion;

  public static String adVersion;

  public static String fusionVersion;

  /**
   * Must be set before a login request is built, since BaseSdkPlatform.getLoginRequest reads its
   * access token unconditionally; hasInitResult tests for this.
   */
  public static InitResult initResult;

  @Deprecated
  public static CheckUpdateResponse checkUpdate;

  @Deprecated // 废弃的整包差分更新
  public static CheckDiffUpdateResponse checkDiffUpdate;

  public static CheckCompatUpdateResponse checkCompatUpdate;

  public static boolean initialized = false;

  /**
   * hasInitResult :判断是否存储初始化返回值
   */
  public static boolean hasInitResult() {
    return initResult != null;
  }

  public static void registerBatteryReceiver(Context context) {
    IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
    // Each call replaces the stored receiver, so unregisterBatteryReceiver removes only the one
    // from the latest register call.
    batteryReceiver = new BatteryReceiver();
    context.registerReceiver(batteryReceiver, intentFilter);
  }

  public static void unregisterBatteryReceiver(Context context) {
    context.unregisterReceiver(batteryReceiver);
  }

  private static BatteryReceiver batteryReceiver;

  private static class BatteryReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      // level
      int rawlevel = intent.getExtras().getInt("level");
      // scale
      int scale = intent.getExtras().getInt("scale");
      // 获得当前电量
      int level = (rawlevel * 100) / scale;
      // 电池状态
      int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);

      // batteryLevel is an integer percentage truncated toward zero: level 33 of scale 200 gives
      // 3300 / 200 = 16.
      batteryLevel = level;
      // Only the charging status counts; full, discharging and unknown all set charging to false.
      if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
        charging = true;
      } else {
        charging = false;
      }
    }
  }
}

/*
 * Returns the device identifier from DeviceInfo as the push ID, synchronously, with no caching
 * here.
 */
package com.valrovan.push;

import android.content.Context;

import com.valrovan.sdk.util.DeviceInfo;

public class ValroVanPush {

    /**
     * 同步方法，获取设备唯一标识
     *
     * @return 设备唯一标识
     */
    public static String getPushId(Context context){
        return DeviceInfo.getDeviceId(context);
    }
}

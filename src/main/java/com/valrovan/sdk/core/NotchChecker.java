/*
 * Reports whether the screen has a notch by checking three vendor-specific sources in turn;
 * hasNotch stops and returns true at the first one that says yes.
 */
package com.valrovan.sdk.core;

import android.content.Context;

import java.lang.reflect.Method;

public class NotchChecker {
    public static boolean hasNotch(Context context) {
        return hasHuaweiNotch(context) || hasFtNotch(context) || hasOppoNotch(context);
    }

    private static boolean hasOppoNotch(Context context) {
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    private static boolean hasFtNotch(Context context) {
        boolean ret = false;
        try {
            // The class and method are looked up by reflection, so this code also runs on devices
            // without them; any failure leaves the result false.
            Class FtFeature = context.getClassLoader().loadClass("android.util.FtFeature");
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            ret = (boolean) get.invoke(FtFeature, 0x00000020);
        } catch (Exception e) {
            // class or method not present on this device
        }

        return ret;
    }

    private static boolean hasHuaweiNotch(Context context) {
        boolean ret = false;
        try {
            Class HwNotchSizeUtil = context.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            // The class object is passed as the invoke receiver, so the call works only for a
            // static method; otherwise the exception is caught and the result stays false.
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (Exception e) {
            // class or method not present on this device
        }

        return ret;
    }
}

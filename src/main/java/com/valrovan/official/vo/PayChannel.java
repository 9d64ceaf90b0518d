/*
 * Builds a PayChannel from a PayChannelListResponse. The platform-coin fields are copied, and each
 * payment entry becomes a ChannelInfo with its identifiers, an SDK flag, a shared fallback
 * drawable id and a bitmap decoded from a raw resource. getIconBitmap reads that resource as
 * data-URI text and decodes its Base64 part. The PAY_TYPE constants are identifier strings
 * assembled from character codes by StringUtils.fromCharCodes.
 */
package com.valrovan.official.vo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.valrovan.official.dto.PayChannelListResponse;
import com.valrovan.official.util.ResourceHelper;
import com.valrovan.official.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 支付通道列表
 */
public class PayChannel {

    /**
     * 支付宝
     */
    public static final String PAY_TYPE_ALIPAY = StringUtils.fromCharCodes(new int[]{0x61,0x6c,0x69,0x70,0x61,0x79});

    /**
     * 汇付宝
     */
    public static final String PAY_TYPE_HEEPAY = StringUtils.fromCharCodes(new int[]{0x68,0x65,0x65,0x70,0x61,0x79});

    /**
     * 易宝
     */
    public static final String PAY_TYPE_YEEPAY = StringUtils.fromCharCodes(new int[]{0x79,0x65,0x65,0x70,0x61,0x79});

    /**
     * 微信
     */
    public static final String PAY_TYPE_WECHAT = StringUtils.fromCharCodes(new int[]{0x77,0x65,0x69,0x78,0x69,0x6e});

    /**
     * 银联
     */
    public static final String PAY_TYPE_UPACP = StringUtils.fromCharCodes(new int[]{0x75,0x70,0x61,0x63,0x70});

    /**
     * 平台币
     */
    private int lnCoin;

    /**
     * 赠送平台币
     */
    private int lnGive;

    /**
     * 平台币名称与单位
     */
    private String lnCoinText;

    /**
     * 提示文字
     */
    private String lnTips;

    public int getLnCoin() {
        return lnCoin;
    }

    public int getLnGive() {
        return lnGive;
    }

    public String getLnCoinText() {
        return lnCoinText;
    }

    public String getLnTips() {
        return lnTips;
    }

    /**
     * Returns the internal list itself, not a copy, so callers that change it change this object.
     */
    public List<ChannelInfo> getChannelList() {
        return channelList;
    }

    /**
     * 支付通道列表
     */
    private List<ChannelInfo> channelList = new ArrayList<ChannelInfo>();


    /**
     * Copies the server response into view objects. When the payment list is null, channelList
     * stays empty.
     */
    public static PayChannel parse(Context context, PayChannelListResponse channelListResponse) {
        // Expects channelListResponse and its data to be non-null, since both are read without
        // checks.
        ResourceHelper rHelper = ResourceHelper.getInstance();
        PayChannel payChannel = new PayChannel();
        payChannel.lnCoin = channelListResponse.data.ln_coin;
        payChannel.lnGive = channelListResponse.data.ln_give;
        payChannel.lnCoinText = channelListResponse.data.ln_coin_text;
        payChannel.lnTips = channelListResponse.data.ln_tips;
        if (channelListResponse.data.payment != null) {
            // A non-null payment list replaces the default empty list with one presized to match,
            // keeping the server's order.
            payChannel.channelList = new ArrayList<PayChannel.ChannelInfo>(channelListResponse.data.payment.size());
            for (int i = 0, s = channelListResponse.data.payment.size();i < s;i++) {
                ChannelInfo channelInfo = new ChannelInfo();
                PayChannelListResponse.Payment payment = channelListResponse.data.payment.get(i);
                channelInfo.identify = payment.identify;
                channelInfo.clientIdentify = payment.client_identify;
                // sdk is true only when is_sdk is "1".
                channelInfo.sdk = "1".equals(payment.is_sdk);
                channelInfo.name = payment.name;
                channelInfo.remarks = payment.remarks;
                // Every channel gets the same coin drawable id; the per-channel bitmap set next
                // may be null.
                channelInfo.iconResId = rHelper.getDrawableId("ln4_py_coin");
                channelInfo.iconResBmp = getIconBitmap(rHelper, payment.identify);
                payChannel.channelList.add(channelInfo);
            }
        }
        return payChannel;
    }

    /**
     * 从 raw 资源中读取 data URI 形式的 Base64 图标
     */
    private static Bitmap getIconBitmap(ResourceHelper rHelper, String identify) {
        Bitmap bitmap = null;
        StringBuffer sb = new StringBuffer();
        InputStream in = null;
        try {
            in = rHelper.getResources().openRawResource(rHelper.getRawId("ln4_py_" + identify.substring(0, 1)));
            byte[] buf = new byte[2048];
            int len;
            // Reads 2048-byte chunks until read returns -1 and turns each into text with the
            // platform charset; Base64 text is ASCII, so a chunk boundary cannot split a
            // character.
            while ((len=in.read(buf)) > 0) {
                sb.append(new String(buf,0,len));
            }
            // For text like "data:image/png;base64,<data>" the second comma-separated part is
            // decoded; text with no comma throws, and the method returns null.
            byte[] base64 = Base64.decode(sb.toString().split(",")[1], Base64.DEFAULT);
            // decodeByteArray returns null when the bytes are not an image it can read.
            bitmap = BitmapFactory.decodeByteArray(base64,0,base64.length);
        } catch(Exception ex) {
        } finally {
            // The stream is closed whatever happened; a failing close is ignored and does not
            // change the result.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ex) {
                }
            }
        }
        return bitmap;
    }

    /**
     * Read-only outside this class; only PayChannel.parse fills the fields.
     */
    public static class ChannelInfo {

        /**
         * 支付名称
         */
        private String name;

        /**
         * 支付类型标识
         */
        private String identify;

        /**
         * 客户端标识
         */
        private String clientIdentify;

        /**
         * 支付相关描述
         */
        private String remarks;

        /**
         * 是否为SDK支付
         */
        private boolean sdk;

        private Bitmap iconResBmp;

        private int iconResId;

        public String getName() {
            return name;
        }

        public String getIdentify() {
            return identify;
        }

        public String getClientIdentify() {
            return clientIdentify;
        }

        public String getRemarks() {
            return remarks;
        }

        public boolean isSdk() {
            return sdk;
        }

        public Bitmap getIconResBmp() {
            return iconResBmp;
        }

        public int getIconResId() {
            return iconResId;
        }

    }
}

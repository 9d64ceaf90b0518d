/*
 * Turns an InitializeResponse into a flat settings object. String flags become booleans only when
 * they equal "1", with a few also accepting "2". The skin number picks a theme resource name,
 * numeric strings are parsed with a fallback, and the is_red string is split into per-item
 * red-point flags. parse builds a fresh instance on each call and reads everything from info.data.
 */
package com.valrovan.official.vo;

import com.valrovan.official.dto.InitializeResponse;

/**
 * 游戏初始化配置对象
 */
public class InitialResult {

    /**
     * 注册类型 - 用户名注册
     */
    public static final String ACCOUNT_REG = "1";

    /**
     * 注册类型 - 邮箱注册
     */
    public static final String EMAIL_REG = "2";

    /**
     * 注册类型 - 手机注册
     */
    public static final String MOBILE_REG = "3";


    /**
     * 当前游戏名称
     */
    public String appName;

  /**
   * 访问令牌
   */
  public String access_token;

    /**
     * 是否开启弹幕
     */
    public boolean is_barrage;

    /**
     * 弹幕内容
     */
    public String barrage_content;

    /**
     * Set true only when the response's matching string equals "1"; the same holds for is_pay,
     * is_user, is_share and is_update.
     */
    public boolean is_login;

    /**
     * 注册类型
     */
    public String reg_type;

    public boolean is_pay;

    public boolean is_user;

    public boolean is_share;

    public boolean is_update;

    /**
     * 是否开启客服功能
     */
    public boolean is_customer;

    /**
     * 是否开启论坛
     */
    public boolean is_bbs;

    /**
     * 是否开启浮点功能
     */
    public boolean is_float;

    /**
     * 是否开启日志输出
     */
    public boolean is_log;

    /**
     * True only when is_log arrives as "2", which also turns is_log on.
     */
    public boolean is_all_log;

    /**
     * 是否开启自动登录
     */
    public boolean is_autologin;

    /**
     * 是否开启自动注册功能
     */
    public boolean is_autoreg;

    /**
     * 皮肤
     */
    public String skin;

    /**
     * 客服链接
     */
    public String customer_url;

    /**
     * 论坛地址
     */
    public String bbs_url;

    /**
     * Seconds parsed from the response; 3 when any step in parse's try block fails.
     */
    public int login_sec;

    /**
     * Parsed from the response; stays 0 when it or login_sec fails to parse.
     */
    public int bind_sec;

    /**
     * 微信文本
     */
    public String txt_weixin;

    /**
     * 微信
     */
    public String weixin;

    /**
     * 电话文本
     */
    public String txt_phone;

    /**
     * 电话
     */
    public String phone;

    /**
     * QQ文本
     */
    public String txt_qq;

    /**
     * QQ
     */
    public String qq;

    /**
     * 浮点菜单显示位置
     */
    public int pos;

    /**
     * 公告信息
     */
    public String notice;

    /**
     * 登录时公告信息
     */
    public String login_notice;

    /**
     * 支付时公告信息
     */
    public String pay_notice;

    /**
     * 用户中心地址
     */
    public String user_url;

    public boolean isValroVan;

    public boolean isHideAllValroVan;

    /**
     * 是否开启游客登录
     */
    public boolean isGuest;

    /**
     * 是否显示游客绑定
     */
    public boolean isShowGuestBind;

    /**
     * 是否显示帐号绑定
     */
    public boolean isShowAccountBind;

    /**
     * 用户协议
     */
    public String protocalUrl;

    /**
     * Expects info and info.data to be non-null. Each field is copied or converted on its own,
     * except in the try block, where one failure stops the rest of that block.
     */
    public static InitialResult parse(InitializeResponse info) {
        InitialResult result = new InitialResult();
        // Plain string fields are copied as they are, nulls included, with no trimming or
        // decoding.
        result.access_token = info.data.access_token;
        result.appName = info.data.name;
        result.barrage_content = info.data.barrage_content;
        result.bbs_url = info.data.bbs_url;
        result.customer_url = info.data.customer_url;
        result.is_autoreg = "1".equals(info.data.is_autoreg);
        result.is_barrage = "1".equals(info.data.is_barrage);
        result.is_bbs = "1".equals(info.data.is_bbs);
        result.is_customer = "1".equals(info.data.is_customer);
        result.is_float = "1".equals(info.data.is_float);
        result.is_log = "1".equals(info.data.is_log);
        // is_log "1" turns on is_log only; "2" turns on both is_log and is_all_log; anything else
        // leaves both false.
        if ("2".equals(info.data.is_log)) {
            result.is_log = true;
            result.is_all_log = true;
        } else {
            result.is_all_log = false;
        }
        // Skins 1 to 4 select the green, dark, shine and simple themes; any other number, 0
        // included, falls back to ln4_theme_common.
        if (info.data.skin == 1) {
            result.skin = "ln4_theme_green";
        } else if (info.data.skin == 2) {
            result.skin = "ln4_theme_dark";
        } else if (info.data.skin == 3) {
            result.skin = "ln4_theme_shine";
        } else if (info.data.skin == 4) {
            result.skin = "ln4_theme_simple";
        } else {
            result.skin = "ln4_theme_common";
        }
        result.is_login = "1".equals(info.data.is_login);
        result.is_pay = "1".equals(info.data.is_pay);
        result.is_share = "1".equals(info.data.is_share);
        result.is_update = "1".equals(info.data.is_update);
        result.is_user = "1".equals(info.data.is_user);
        result.is_autologin = "1".equals(info.data.is_autologin);
        result.login_notice = info.data.login_notice;
        try {
            // A number that does not parse leaves the later fields at false or 0, and login_sec
            // set to 3 even if it had parsed.
            result.login_sec = Integer.parseInt(info.data.login_sec);
            result.bind_sec = Integer.parseInt(info.data.bind_sec);
            result.pos = Integer.parseInt(info.data.pos);

            // each character of is_red flags one red point; a missing character is off
            String red = (info.data.is_red == null ? "" : info.data.is_red) + "00000";
            // Padding with five zeros keeps each substring in range: null becomes "00000", all
            // off, and "1" becomes "100000", which lights only the float point.
            result.isFloatPointRed = "1".equals(red.substring(0, 1));

            // is_red's characters, in this order: float point, user center, BBS,
            // message, gift. For example "10100" lights the float point and BBS only.
            result.isUCenterRed = "1".equals(red.substring(1, 2));

            result.isBbsRed = "1".equals(red.substring(2, 3));

            result.isMsgRed = "1".equals(red.substring(3, 4));

            result.isGiftRed = "1".equals(red.substring(4, 5));

        } catch (Exception ex) {
            ex.printStackTrace();
            result.login_sec = 3;
        }
        result.txt_qq = info.data.txt_qq;
        result.qq = info.data.qq;
        result.txt_weixin = info.data.txt_weixin;
        result.weixin = info.data.weixin;
        result.txt_phone = info.data.txt_phone;
        result.phone = info.data.phone;
        result.notice = info.data.notice;
        result.pay_notice = info.data.pay_notice;
        // Kept as the raw string, to be compared with ACCOUNT_REG, EMAIL_REG or MOBILE_REG.
        result.reg_type = info.data.reg_type;
        result.user_url = info.data.user_url;
        result.protocalUrl = info.data.protocal_url;


        // A value of "1" marks ValroVan and "2" hides everything ValroVan; other values set neither.
        result.isValroVan = "1".equals(info.data.is_valrovan);
        result.isHideAllValroVan = "2".equals(info.data.is_valrovan);
        result.isGuest = "1".equals(info.data.is_guest);
        // is_bind "1" shows only guest bind, "2" shows both guest and account bind, and other
        // values show neither.
        result.isShowGuestBind = "1".equals(info.data.is_bind);
        if ("2".equals(info.data.is_bind)) {
            result.isShowGuestBind = true;
            result.isShowAccountBind = true;
        }

        return result;

    }

    /**
     * 账户中心是否显示红点
     */
    public boolean isUCenterRed;

    /**
     * 浮点是否显示 红点
     */
    public boolean isFloatPointRed;

    /**
     * 礼包是否显示红点
     */
    public boolean isGiftRed;

    /**
     * 论坛是否显示红点
     */
    public boolean isBbsRed;

    /**
     * 客服是否显示红点
     */
    public boolean isMsgRed;

    public boolean is_red;
}

/*
 * Builds a fixed table that maps locale-style keys to ordered lists of three server hosts, filled
 * once when the class loads, and exposes the cn list as the default. Both the map and its lists
 * are mutable and shared by every caller.
 */
package com.valrovan.official.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServerConfig {

    /**
     * Keys are cn, zh-xm, zh-tw, en-xm, en-us and vi-vn; Constants.ApiPaths.getServerList looks
     * them up by the app id.
     */
    public static final Map<String, List<ServerHost>> hostsByLocale = new HashMap<String, List<ServerHost>>();

    static {
        // the spec of cn
        List<ServerHost> list = new ArrayList<ServerHost>();
        // Every host in the table gets timeout 15 and an empty extra string.
        list.add(new ServerHost("https://api.sdk.vendorgame.example", 15, ""));
        list.add(new ServerHost("https://api.vendorgame.example", 15, ""));
        list.add(new ServerHost("https://apisdk.vendorgame.example", 15, ""));
        hostsByLocale.put("cn", list);


        // the spec of zh-xm
        list = new ArrayList<ServerHost>();
        // All three entries here are the same host, so the list offers three copies of one server
        // rather than alternates.
        list.add(new ServerHost("https://xmsdk.publisher.example", 15, ""));
        list.add(new ServerHost("https://xmsdk.publisher.example", 15, ""));
        list.add(new ServerHost("https://xmsdk.publisher.example", 15, ""));
        hostsByLocale.put("zh-xm", list);

        list = new ArrayList<ServerHost>();
        list.add(new ServerHost("https://twsdk401.publisher.example", 15, ""));
        list.add(new ServerHost("https://twsdk401.publisher.example", 15, ""));
        list.add(new ServerHost("https://twsdk401.publisher.example", 15, ""));
        hostsByLocale.put("zh-tw", list);

        // the spec of en
        list = new ArrayList<ServerHost>();
        list.add(new ServerHost("https://sdk401.publisher.example", 15, ""));
        list.add(new ServerHost("https://sdk401.publisher.example", 15, ""));
        list.add(new ServerHost("https://sdk401.publisher.example", 15, ""));
        hostsByLocale.put("en-xm", list);

        list = new ArrayList<ServerHost>();
        list.add(new ServerHost("https://sdk401.publisher.example", 15, ""));
        list.add(new ServerHost("https://sdk401.publisher.example", 15, ""));
        list.add(new ServerHost("https://sdk401.publisher.example", 15, ""));
        hostsByLocale.put("en-us", list);

        list = new ArrayList<ServerHost>();
        list.add(new ServerHost("https://sdk501.publisher.example", 15, ""));
        list.add(new ServerHost("https://sdk501.publisher.example", 15, ""));
        list.add(new ServerHost("https://sdk501.publisher.example", 15, ""));
        hostsByLocale.put("vi-vn", list);


    }

    /**
     * Returns the live cn list, not a copy, so changes to it affect the table.
     */
    public final static List<ServerHost> getDefaultHosts() {
        return hostsByLocale.get("cn");
    }


    /**
     * Plain mutable holder for a host's base URL, timeout and extra value.
     */
    public static class ServerHost {
        public String url;
        public int timeout;
        public String extra;

        public ServerHost(String url, int timeout, String extra) {
            this.url = url;
            this.timeout = timeout;
            this.extra = extra;
        }
    }
}

/*
 * Maps a region key to an ordered list of server endpoints, built once in a static block when the
 * class loads. Each endpoint carries a base URL, a timeout in seconds and a backup host, and the
 * cn list doubles as the default. SdkConstants.ApiPaths.getServerEndpoints chooses a list using
 * GlobalState.host.
 */
package com.valrovan.sdk.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServerEndpoints {

    // 地区与服务器节点映射关系
    public static final Map<String, List<ServerEndpoint>> endpointsByRegion = new HashMap<>();

    static {
        // 中国区
        List<ServerEndpoint> cnServerEndpoints = new ArrayList<>();
        // SDK服务器
        cnServerEndpoints.add(new ServerEndpoint("https://api-a.example", 15, ""));
        // SDK服务器IP (over https it verifies only if the certificate names the IP)
        cnServerEndpoints.add(new ServerEndpoint("https://203.0.113.10", 15, "api-a.example"));
        // 备用域名
        cnServerEndpoints.add(new ServerEndpoint("https://api-b.example", 15, ""));
        // 备用域名IP
        cnServerEndpoints.add(new ServerEndpoint("https://203.0.113.11", 15, "api-b.example"));
        // The cn list alternates domain and IP entries; each IP entry's backupHost names the
        // domain of the entry before it, while domain entries leave backupHost empty.
        endpointsByRegion.put("cn", cnServerEndpoints);

        // 台湾(繁体)
        List<ServerEndpoint> twServerEndpoints = new ArrayList<>();
        // This list, like each list below it, repeats one URL three times, so trying its entries
        // in turn reaches the same server three times.
        twServerEndpoints.add(new ServerEndpoint("https://api-d.example", 15, ""));
        twServerEndpoints.add(new ServerEndpoint("https://api-d.example", 15, ""));
        twServerEndpoints.add(new ServerEndpoint("https://api-d.example", 15, ""));
        endpointsByRegion.put("zh-tw", twServerEndpoints);

        // zh-xm
        List<ServerEndpoint> zhXmServerEndpoints = new ArrayList<>();
        zhXmServerEndpoints.add(new ServerEndpoint("https://api-c.example", 15, ""));
        zhXmServerEndpoints.add(new ServerEndpoint("https://api-c.example", 15, ""));
        zhXmServerEndpoints.add(new ServerEndpoint("https://api-c.example", 15, ""));
        endpointsByRegion.put("zh-xm", zhXmServerEndpoints);

        // en-xm
        List<ServerEndpoint> enXmServerEndpoints = new ArrayList<>();
        enXmServerEndpoints.add(new ServerEndpoint("https://api-e.example", 15, ""));
        enXmServerEndpoints.add(new ServerEndpoint("https://api-e.example", 15, ""));
        enXmServerEndpoints.add(new ServerEndpoint("https://api-e.example", 15, ""));
        endpointsByRegion.put("en-xm", enXmServerEndpoints);

        // 英语(美国)
        List<ServerEndpoint> enUsServerEndpoints = new ArrayList<>();
        // en-us uses the same URL as en-xm.
        enUsServerEndpoints.add(new ServerEndpoint("https://api-e.example", 15, ""));
        enUsServerEndpoints.add(new ServerEndpoint("https://api-e.example", 15, ""));
        enUsServerEndpoints.add(new ServerEndpoint("https://api-e.example", 15, ""));
        endpointsByRegion.put("en-us", enUsServerEndpoints);

        // 越南(越语)
        List<ServerEndpoint> vnServerEndpoints = new ArrayList<>();
        vnServerEndpoints.add(new ServerEndpoint("https://api-f.example", 15, ""));
        vnServerEndpoints.add(new ServerEndpoint("https://api-f.example", 15, ""));
        vnServerEndpoints.add(new ServerEndpoint("https://api-f.example", 15, ""));
        endpointsByRegion.put("vi-vn", vnServerEndpoints);
    }

    // 获取默认的服务器节点
    public static final List<ServerEndpoint> getDefaultEndpoints() {
        // Returns the cn list itself, not a copy, so a change to the result alters the default for
        // every caller.
        return endpointsByRegion.get("cn");
    }

    // 服务器节点
    public static class ServerEndpoint {
        public String url;
        public int timeoutSeconds;
        /**
         * Empty for domain entries; for IP entries it holds the domain of the paired domain entry.
         */
        public String backupHost;

        public ServerEndpoint(String url, int timeoutSeconds, String backupHost) {
            this.url = url;
            this.timeoutSeconds = timeoutSeconds;
            this.backupHost = backupHost;
        }
    }
}

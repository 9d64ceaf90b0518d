/*
 * Holds one user's login data and turns it to and from a JSON string, so a user can be saved as
 * text and read back. Missing keys parse back as null strings, a 0 type and false flags. The guest
 * flag has a setter but no getter, and leaves this class only through that JSON.
 */
package com.valrovan.official.vo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A logged-in or saved user. Type 11 = account login, 12 = guest.
 */
public class UserBean {

    private String account;
    private String login_token;
    private String union_uid;
    /**
     * Filled with optInt on parse, so a saved object without a type comes back as 0, which is
     * neither 11 nor 12.
     */
    private int type;
    private String password;
    private boolean bind;
    private boolean guest;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getLogin_token() {
        return login_token;
    }

    public void setLogin_token(String login_token) {
        this.login_token = login_token;
    }

    public String getUnion_uid() {
        return union_uid;
    }

    public void setUnion_uid(String union_uid) {
        this.union_uid = union_uid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isBind() {
        return bind;
    }

    public void setBind(boolean bind) {
        this.bind = bind;
    }

    public void setGuest(boolean guest) {
        this.guest = guest;
    }

    /**
     * Null fields are left out; parseJSONString reads them back as null.
     */
    public String toJSONString() {
        JSONObject json = new JSONObject();
        // The keys are literals and no value is a double, so the checked JSONException is not
        // expected; if one occurs, the fields put so far are still returned.
        try {
            json.put("account", account);
            json.put("login_token", login_token);
            json.put("union_uid", union_uid);
            json.put("type", type);
            json.put("password", password);
            json.put("bind", bind);
            json.put("guest", guest);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Returns null for null, "" or text that is not a JSON object.
     */
    public static UserBean parseJSONString(String text) {
        if (text == null || text.length() == 0) {
            return null;
        }
        try {
            // Throws JSONException for text that is not a JSON object, such as "[1]" or "abc", and
            // the catch turns that into null.
            JSONObject json = new JSONObject(text);
            UserBean user = new UserBean();
            user.account = optString(json, "account");
            user.login_token = optString(json, "login_token");
            user.union_uid = optString(json, "union_uid");
            user.type = json.optInt("type");
            user.password = optString(json, "password");
            user.bind = json.optBoolean("bind");
            user.guest = json.optBoolean("guest");
            return user;
        } catch (JSONException e) {
            return null;
        }
    }

    private static String optString(JSONObject json, String key) throws JSONException {
        // has() lets a missing key give null where JSONObject.optString would give "", so a null
        // field stays null across a round trip.
        return json.has(key) ? json.getString(key) : null;
    }
}

/*
 * Mutable bean holding the fourteen String fields of a role report, each with a plain getter and
 * setter. Numeric-looking values such as level, balance and vip are kept as text, and nothing here
 * validates or converts them. The class comment ties type to the report kind: "1" for create role,
 * "2" for level up and "3" for enter server. Every field stays null until it is set.
 */
package com.valrovan.sdk.vo;

/** Role data the game reports; type "1" create role, "2" level up, "3" enter server. */
public class GameRoleBean {

	/**
	 * Checked against nothing here, so a value outside "1" to "3" is stored as given.
	 */
	private String type;
	private String server_id;
	private String roleid;
	private String rolename;
	/**
	 * Kept as text, so "10" and "010" stay distinct values.
	 */
	private String level;
	private String balance;
	private String channel;
	private String mount;
	private String partyname;
	private String sex;
	private String sword;
	private String vip;
	/**
	 * Format is not fixed by this class; it holds whatever string the game passes in.
	 */
	private String roleCreateTime;
	/**
	 * Stored as given with no parsing.
	 */
	private String ext;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getServer_id() {
		return server_id;
	}

	public void setServer_id(String server_id) {
		this.server_id = server_id;
	}

	public String getRoleid() {
		return roleid;
	}

	public void setRoleid(String roleid) {
		this.roleid = roleid;
	}

	public String getRolename() {
		return rolename;
	}

	public void setRolename(String rolename) {
		this.rolename = rolename;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getMount() {
		return mount;
	}

	public void setMount(String mount) {
		this.mount = mount;
	}

	public String getPartyname() {
		return partyname;
	}

	public void setPartyname(String partyname) {
		this.partyname = partyname;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getSword() {
		return sword;
	}

	public void setSword(String sword) {
		this.sword = sword;
	}

	public String getVip() {
		return vip;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

	public String getRoleCreateTime() {
		return roleCreateTime;
	}

	public void setRoleCreateTime(String roleCreateTime) {
		this.roleCreateTime = roleCreateTime;
	}

	public String getExt() {
		return ext;
	}

	public void setExt(String ext) {
		this.ext = ext;
	}
}

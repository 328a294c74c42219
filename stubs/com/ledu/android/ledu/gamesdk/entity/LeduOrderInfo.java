// Stand-in for the Ledu channel SDK: an order as LeduSDK fills it.
package com.ledu.android.ledu.gamesdk.entity;

public class LeduOrderInfo {

	private String game_order_id;
	private String desc;
	private String server_id;
	private String role_name;
	private int pay_money;
	private String extra;

	public void setGame_order_id(String game_order_id) {
		this.game_order_id = game_order_id;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setServer_id(String server_id) {
		this.server_id = server_id;
	}

	public void setRole_name(String role_name) {
		this.role_name = role_name;
	}

	public void setPay_money(int pay_money) {
		this.pay_money = pay_money;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	@Override
	public String toString() {
		return "{game_order_id=" + game_order_id + ", desc=" + desc + ", server_id=" + server_id
				+ ", role_name=" + role_name + ", pay_money=" + pay_money + ", extra=" + extra + "}";
	}
}

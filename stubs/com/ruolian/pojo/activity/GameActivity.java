package com.ruolian.pojo.activity;

import org.json.JSONObject;

import java.util.Date;

/**
 * Stand-in for the ruolian promo SDK's activity bean: one promotion as the server lists it. The
 * SDK's GameActivityHolidayAction fills it from the server's reply.
 */
public class GameActivity {
	int id;
	int type;
	String content;
	String extendedField;
	int isOPen;
	Date endDate;
	int count;
	String g1;

	/**
	 * From one entry of the server's list: {"id","type","content","extendedField","isOpen",
	 * "endDate" (milliseconds since 1970),"count","g1"}.
	 */
	public GameActivity(JSONObject json) {
		id = json.optInt("id");
		type = json.optInt("type");
		content = json.optString("content");
		extendedField = json.optString("extendedField");
		isOPen = json.optInt("isOpen");
		endDate = new Date(json.optLong("endDate"));
		count = json.optInt("count");
		g1 = json.optString("g1");
	}

	public int getId() {
		return id;
	}

	public int getType() {
		return type;
	}

	public String getContent() {
		return content;
	}

	public String getExtendedField() {
		return extendedField;
	}

	public int getIsOPen() {
		return isOPen;
	}

	public Date getEndDate() {
		return endDate;
	}

	public int getCount() {
		return count;
	}

	public String getG1() {
		return g1;
	}
}

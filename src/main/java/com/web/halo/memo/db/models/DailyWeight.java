/*
 * Maps one row of daily_weight, which holds a day's weight, a memo and the exercises done. The
 * static finders query by the input_date string built from year, month and day. Up to two exercise
 * IDs are kept as JSON array text in undouIdJson. A transient list caches those IDs:
 * createSubUndouList fills it on first read, and setUndouIdJson clears it whenever it writes new
 * JSON.
 */
package com.web.halo.memo.db.models;

import android.text.format.DateFormat;

import com.web.halo.memo.libs.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.orman.mapper.ModelQuery;
import org.orman.mapper.annotation.Entity;
import org.orman.mapper.annotation.PrimaryKey;
import org.orman.sql.C;
import org.orman.sql.Query;

@Entity(table="daily_weight")
public class DailyWeight extends ModelEx<DailyWeight> {

	public static final transient long serialVersionUID = 17174788L;

	@PrimaryKey(autoIncrement=true)
	public int id;

	public String inputDate;

	public float weight;

	/**
	 * 運動ID
	 */
	public int undouId;

	/**
	 * 運動IDの配列（JSON）
	 */
	public String undouIdJson;

	public String dailyMemo;

	/**
	 * 運動の実ID保存テーブル
	 */
	private transient ArrayList<Integer> undouArrayList = null;

	public static DailyWeight findByDate(int year, int month, int day) {
		String date = Utils.getDateFormat(year, month, day);
		ModelQuery mq = ModelQuery
		.select()
		.from(DailyWeight.class)
		.where(
			C.eq("input_date", date)
		);
		Query query = mq.getQuery();
		return fetchSingle(query, DailyWeight.class);
	}

	/**
	 * Uses a strictly-less-than test, so the given date itself is excluded. Rows are ordered
	 * newest first (the "-" prefix) before fetchSingle picks one.
	 */
	public static DailyWeight findOneByDateBefore(int year, int month, int day) {
		String date = Utils.getDateFormat(year, month, day);
		ModelQuery mq = ModelQuery
		.select()
		.from(DailyWeight.class)
		.where(
			C.lt("input_date", date)
		).orderBy("-DailyWeight.inputDate");
		Query query = mq.getQuery();
		return fetchSingle(query, DailyWeight.class);
	}

	/**
	 * Same query as the static version, but it uses this row's own inputDate as the bound.
	 */
	public DailyWeight findOneByDateBefore() {
		ModelQuery mq = ModelQuery
		.select()
		.from(DailyWeight.class)
		.where(
			C.lt("input_date", this.inputDate)
		).orderBy("-DailyWeight.inputDate");
		Query query = mq.getQuery();
		return fetchSingle(query, DailyWeight.class);
	}

	public static DailyWeight findOneLatest() {
		// Builds today's date at midnight and keeps only rows on or before it whose weight is not
		// 0. Days saved without a weight are passed over.
		String date = (String) DateFormat.format("yyyy-MM-dd 00:00:00", Calendar.getInstance());

		ModelQuery mq = ModelQuery
		.select()
		.from(DailyWeight.class)
		.where(
			C.and(
				C.leq("input_date", date),
				C.notEq("weight", 0)
			)
		).orderBy("-DailyWeight.inputDate");
		Query query = mq.getQuery();
		return fetchSingle(query, DailyWeight.class);
	}

	public static List<DailyWeight> findByDateRange(int syear, int smonth, int sday, int eyear, int emonth, int eday) {
		String fromDate = Utils.getDateFormat(syear, smonth, sday);
		String endDate = Utils.getDateFormat(eyear, emonth, eday);

		ModelQuery mq = ModelQuery
		.select()
		.from(DailyWeight.class)
		.where(
			C.and (
				C.geq("input_date", fromDate),
				C.leq("input_date", endDate)
			)
		)
		.orderBy("DailyWeight.inputDate");
		Query query = mq.getQuery();
		return fetchQuery(query, DailyWeight.class);
	}

	/**
	 * 一つ目のサブ運動でした運動を取得する
	 * @return
	 */
	public Integer getSubUndouId01() {
		// Fills the cache if needed. Returns null when no first ID was stored.
		createSubUndouList();
		return (undouArrayList.size() >= 1 ? undouArrayList.get(0) : null);
	}

	/**
	 * 二つ目のサブ運動でした運動を取得する
	 * @return
	 */
	public Integer getSubUndouId02() {
		createSubUndouList();
		return (undouArrayList.size() >= 2 ? undouArrayList.get(1) : null);
	}

	/**
	 * 登録された運動をArrayListに読み込む
	 */
	public void createSubUndouList() {
		if(undouArrayList != null) {
			return ;
		}

		// The list is created before parsing, so a JSONException or NullPointerException leaves it
		// holding the IDs read so far (empty if none). Later calls then return early and do not
		// parse again.
		undouArrayList = new ArrayList<Integer>();
		try {
			JSONArray jsonArray = new JSONArray(this.undouIdJson);
			for(int idx=0; idx < jsonArray.length(); idx++) {
				JSONObject jsonObject = jsonArray.getJSONObject(idx);
				Integer id = jsonObject.getInt("id");
				undouArrayList.add(id);
			}
		} catch (JSONException e) {
			e.printStackTrace();

		} catch (NullPointerException e) {

		}
	}

	/**
	 * JSON形式の運動IDを登録する
	 * @param subUndouId01
	 * @param subUndouId02
	 */
	public void setUndouIdJson(int subUndouId01, int subUndouId02) {
		// Clears the cache so the next getter parses the new JSON. A zero ID is left out, so (0,
		// 5) stores [{"id":5}]; getSubUndouId01 then returns 5 and getSubUndouId02 returns null.
		undouArrayList = null;
		JSONArray jsonArray = new JSONArray();
		JSONObject jsonObject = null;
		if(subUndouId01 != 0) {
			jsonObject = new JSONObject();
			try {
				jsonObject.put("id", subUndouId01);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			jsonArray.put(jsonObject);
		}
		if(subUndouId02 != 0) {
			jsonObject = new JSONObject();
			try {
				jsonObject.put("id", subUndouId02);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			jsonArray.put(jsonObject);
		}
		this.undouIdJson = jsonArray.toString();
	}
}

/*
 * Maps one row of daily_food, which holds a day's breakfast, lunch, dinner and other food. Each
 * meal column stores JSON array text of {"id", "calory"} objects, where id points at a Food and
 * calory is the value recorded for that entry. Each meal also has an int column caching that
 * meal's calorie total. The date finders pass every loaded row through a converter that turns the
 * older plain-ID arrays into this form. The converter does so through the meal setters, which
 * rebuild the cached total from the stored JSON and save the row with update().
 */
package com.web.halo.memo.db.models;

import android.util.Log;

import com.web.halo.memo.libs.Utils;

import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.orman.mapper.ModelQuery;
import org.orman.mapper.annotation.Entity;
import org.orman.mapper.annotation.PrimaryKey;
import org.orman.sql.C;
import org.orman.sql.Query;

@Entity(table="daily_food")
public class DailyFood extends ModelEx<DailyFood> {
	
	public static final transient long serialVersionUID = 17174789L;
	
	@PrimaryKey(autoIncrement=true)
	public int id;
	
	public String inputDate;
	
	public String breakfast;
	
	public String lunch;
	
	public String dinner;
	
	public String etc;
	
	/**
	 * These four totals are cached. They change only in the meal setters, and getCalory adds them
	 * without reading the JSON again.
	 */
	public int breakfastCalory;
	
	public int lunchCalory;
	
	public int dinnerCalory;
	
	public int etcCalory;
	
	/**
	 * Looks up the row whose input_date matches the string built by Utils.getDateFormat. A found
	 * row is converted, and possibly rewritten, before it is returned. Null is returned when no
	 * row matches.
	 */
	public static DailyFood findByDate(int year, int month, int day) {
		String date = Utils.getDateFormat(year, month, day);
		ModelQuery mq = ModelQuery
			.select()
			.from(DailyFood.class)
			.where(
				C.eq("input_date", date)
			);
		Query query = mq.getQuery();
		DailyFood dailyFood = fetchSingle(query, DailyFood.class);
		if(dailyFood != null) {
			return convertDailyFoodData(dailyFood);
		}
		
		return dailyFood;
	}
	
	public static List<DailyFood> findByDateRange(int syear, int smonth, int sday, int eyear, int emonth, int eday) {
		String fromDate = Utils.getDateFormat(syear, smonth, sday);
		String endDate = Utils.getDateFormat(eyear, emonth, eday);

		ModelQuery mq = ModelQuery
			.select()
			.from(DailyFood.class)
			.where(
				C.and (
					C.geq("input_date", fromDate),
					C.leq("input_date", endDate)
				)
			)
			.orderBy("DailyFood.inputDate");
		Query query = mq.getQuery();		
		List<DailyFood> dailyFoods = fetchQuery(query, DailyFood.class);
		// Converts each row in place. The list itself is returned without being replaced.
		for(int idx=0; idx < dailyFoods.size(); idx++) {
			convertDailyFoodData(dailyFoods.get(idx));
		}

		return dailyFoods;
	}


	private static DailyFood convertDailyFoodData(DailyFood dailyFood) {
		convertToNewData(dailyFood);
		return dailyFood;
	}

	/**
	 * 古い登録形式（食べ物のID）から新しい形式（食べ物のIDとカロリーのJSON）へコンバート<br>
	 * すでに新しい形式だと何もしない<br>
	 * @param dailyFood
	 */
	private static void convertToNewData(DailyFood dailyFood) {
		String data = "";

		/* 朝食の変換 */
		if(!"".equals(data = dailyFood.breakfast)) {
			// Null and empty meal strings are left alone. Any other value, already new-format or
			// not, passes through its setter, so loading a row also recomputes that meal's total
			// and issues an update.
			if(data != null) {
				JSONArray jsonArray = _convertToNewFormat(data);
				dailyFood.setBreakfast(jsonArray);
			}
		}

		/* 昼食の変換 */
		if(!"".equals(data = dailyFood.lunch)) {
			if(data != null) {
				JSONArray jsonArray = _convertToNewFormat(data);
				dailyFood.setLunch(jsonArray);
			}
		}

		/* 夕食の変換 */
		if(!"".equals(data = dailyFood.dinner)) {
			if(data != null) {
				JSONArray jsonArray = _convertToNewFormat(data);
				dailyFood.setDinner(jsonArray);		
			}
		}

		/* その他の変換 */
		if(!"".equals(data = dailyFood.etc)) {
			if(data != null) {
				JSONArray jsonArray = _convertToNewFormat(data);
				dailyFood.setEtc(jsonArray);
			}
		}
	}

	/**
	 * Tells the two storage formats apart by trying to read the first element as a JSON object.
	 * Old data such as [3,7] fails that test and is rebuilt: each ID is looked up and turned into
	 * {"id", "calory"} using the Food's current calorie value. A new-format array is returned as
	 * parsed.
	 */
	private static JSONArray _convertToNewFormat(String data) {
		JSONArray jsonArray = null;
		try {
			jsonArray = new JSONArray(data);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		boolean isOldDataFormat = false;
		// Only element 0 is inspected, and an empty array counts as new format.
		if(jsonArray.length() > 0) {
			try {
				Log.d("", jsonArray.getJSONObject(0).toString());
			} catch (JSONException e) {
				isOldDataFormat = true;
			}
		}

		JSONArray array = new JSONArray();
		if(isOldDataFormat) { // 値が単一の場合（以前のデータ形式）は変換処理を行う
			for(int aidx = 0 ; aidx < jsonArray.length() ; aidx++) {
				try {
					// Example: food 3 is deleted with calory 120, so it is stored as {"id": <plus
					// food id>, "calory": 120}. A deleted food with calory 0 or less takes the
					// minus food's id instead. A food that is not deleted keeps its own id.
					Food food = Food.findById(Food.class, jsonArray.getInt(aidx));
					JSONObject jsonObject = new JSONObject();
					// 削除済みの食べ物は+/-のidに書き換える
					if(food.deleted == 1) {
						// カロリーが0,またはマイナスの値の場合はマイナスのidに統合する
						if(food.calory > 0) {
							jsonObject.put("id", Food.findPlus().id);
						} else {
							jsonObject.put("id", Food.findMinus().id);
						}
					} else {
						jsonObject.put("id", food.id);
					}
					// カロリーをマイグレーションする
					jsonObject.put("calory", food.calory);
					array.put(jsonObject);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return array;
		}
		return jsonArray;
	}

	/**
	 * 当日の食事一覧を登録する
	 * @param jsonArray
	 */
	public void setBreakfast(JSONArray jsonArray) {
		// The string is assigned before the total is computed because getBreakfastList parses
		// this.breakfast. The total is therefore the sum of the calory values just stored, and
		// update() then saves both.
		this.breakfast = jsonArray.toString();
		breakfastCalory = getCaloryEx(getBreakfastList());
		update();
	}

	/**
	 * 当日の食事一覧を取得する
	 * @return
	 */
	public JSONArray getLunch() {
		// Returns an empty array when the column is null or not valid JSON, so callers always get
		// a usable array.
		if(this.lunch == null) {
			return new JSONArray();
		}

		JSONArray jsonArray = null;
		try {
			jsonArray = new JSONArray(this.lunch);
		} catch (JSONException e) {
			jsonArray = new JSONArray();
			e.printStackTrace();
		}
		return jsonArray;
	}


	public void setLunch(JSONArray jsonArray) {
		this.lunch = jsonArray.toString();
		lunchCalory = getCaloryEx(getLunchList());
		update();
	}


	public JSONArray getDinner() {
		if(this.dinner == null) {
			return new JSONArray();
		}

		JSONArray jsonArray = null;
		try {
			jsonArray = new JSONArray(this.dinner);
		} catch (JSONException e) {
			jsonArray = new JSONArray();
			e.printStackTrace();
		}
		return jsonArray;
	}

	public void setDinner(JSONArray jsonArray) {
		this.dinner = jsonArray.toString();
		dinnerCalory = getCaloryEx(getDinnerList());
		update();
	}

	public JSONArray getEtc() {
		if(this.etc == null) {
			return new JSONArray();
		}

		JSONArray jsonArray = null;
		try {
			jsonArray = new JSONArray(this.etc);
		} catch (JSONException e) {
			jsonArray = new JSONArray();
			e.printStackTrace();
		}
		return jsonArray;
	}

	public void setEtc(JSONArray jsonArray) {
		this.etc = jsonArray.toString();
		etcCalory = getCaloryEx(getEtcList());
		update();
	}
	
	/**
	 * Only sets the field. Nothing is saved until the row is written elsewhere.
	 */
	public void setInputDate(int y, int m, int d) {
		inputDate = Utils.getDateFormat(y, m, d);
	}
	

	/**
	 * カロリーの合計値を取得する
	 * @return
	 */
	public int getCalory() {

		// Adds the four cached meal totals. Example: 400 + 650 + 800 + 0 gives 1850.
		int calory = 0;
		calory += 0;
		calory += getBreakfastCalory();
		calory += getLunchCalory();
		calory += getDinnerCalory();
		calory += getEtcCalory();

		return calory;
	}

	/**
	 * カロリーの合計値を取得する
	 * @return
	 */
	public int getBreakfastCalory() {
		return breakfastCalory;
	}

	/**
	 * カロリーの合計値を取得する
	 * @return
	 */
	public int getLunchCalory() {
		return lunchCalory;
	}

	/**
	 * カロリーの合計値を取得する
	 * @return
	 */
	public int getDinnerCalory() {
		return dinnerCalory;
	}

	/**
	 * カロリーの合計値を取得する
	 * @return
	 */
	public int getEtcCalory() {
		return etcCalory;
	}

	/**
	 * カロリーの合計値を取得する
	 * @return
	 */
	private int getCalory(JSONArray jsonArray) {
		// Treats the array as plain food IDs and adds each Food's current calory value, not a
		// recorded one.
		int calory = 0;
		for(int idx=0; idx < jsonArray.length(); idx++) {
			try {
				Food food = Food.findById(Food.class, jsonArray.getInt(idx));
				calory += food.calory;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return calory;
	}

	/**
	 * カロリーの合計値を取得する
	 * @return
	 */
	private int getCaloryEx(LinkedList<Food> foodList) {
		// Adds actualCalory, which the list builders take from each entry's stored calory value. A
		// Food whose calory value changes later leaves earlier totals unchanged.
		int cal = 0;
		final ListIterator<Food> iterator = foodList.listIterator();
		while(iterator.hasNext()) {
			cal += iterator.next().actualCalory;
		}
		return cal;
	}

	/**
	 * 当日の朝ごはんの食事一覧を取得する
	 * @return
	 */
	public LinkedList<Food> getBreakfastList() {
		// Builds one Food per stored {"id", "calory"} entry, loading the Food by id and setting
		// its actualCalory to the recorded value. A null or unparsable column gives an empty list.
		// An element that is not such an object is logged and skipped.
		if(this.breakfast == null) {
			return new LinkedList<Food>();
		}

		JSONArray jsonArray = null;
		try {
			jsonArray = new JSONArray(this.breakfast);
		} catch (JSONException e) {
			jsonArray = new JSONArray();
			e.printStackTrace();
		}

		LinkedList<Food> foodList = new LinkedList<Food>();

		if(jsonArray.length() > 0) {
			for(int idx=0; idx < jsonArray.length(); idx++) {
				JSONObject jsonObject = null;
				try {
					jsonObject = jsonArray.getJSONObject(idx);
					int id = jsonObject.getInt("id");
					int calory = jsonObject.getInt("calory");
					Food food = Food.findById(Food.class, id);
					food.actualCalory = calory;
					foodList.add(food);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return foodList;
	}

	/**
	 * 当日の昼ごはんの食事一覧を取得する
	 * @return
	 */
	public LinkedList<Food> getLunchList() {
		// Same conversion as getBreakfastList, applied to the lunch column.
		if(this.lunch == null) {
			return new LinkedList<Food>();
		}

		JSONArray jsonArray = null;
		try {
			jsonArray = new JSONArray(this.lunch);
		} catch (JSONException e) {
			jsonArray = new JSONArray();
			e.printStackTrace();
		}

		LinkedList<Food> foodList = new LinkedList<Food>();

		if(jsonArray.length() > 0) {
			for(int idx=0; idx < jsonArray.length(); idx++) {
				JSONObject jsonObject = null;
				try {
					jsonObject = jsonArray.getJSONObject(idx);
					int id = jsonObject.getInt("id");
					int calory = jsonObject.getInt("calory");
					Food food = Food.findById(Food.class, id);
					food.actualCalory = calory;
					foodList.add(food);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return foodList;
	}

	/**
	 * 当日の夜ごはんの食事一覧を取得する
	 * @return
	 */
	public LinkedList<Food> getDinnerList() {
		// Same conversion as getBreakfastList, applied to the dinner column.
		if(this.dinner == null) {
			return new LinkedList<Food>();
		}

		JSONArray jsonArray = null;
		try {
			jsonArray = new JSONArray(this.dinner);
		} catch (JSONException e) {
			jsonArray = new JSONArray();
			e.printStackTrace();
		}

		LinkedList<Food> foodList = new LinkedList<Food>();

		if(jsonArray.length() > 0) {
			for(int idx=0; idx < jsonArray.length(); idx++) {
				JSONObject jsonObject = null;
				try {
					jsonObject = jsonArray.getJSONObject(idx);
					int id = jsonObject.getInt("id");
					int calory = jsonObject.getInt("calory");
					Food food = Food.findById(Food.class, id);
					food.actualCalory = calory;
					foodList.add(food);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return foodList;
	}

	/**
	 * 当日のその他の食事一覧を取得する
	 * @return
	 */
	public LinkedList<Food> getEtcList() {
		// Same conversion as getBreakfastList, applied to the etc column.
		if(this.etc == null) {
			return new LinkedList<Food>();
		}

		JSONArray jsonArray = null;
		try {
			jsonArray = new JSONArray(this.etc);
		} catch (JSONException e) {
			jsonArray = new JSONArray();
			e.printStackTrace();
		}

		LinkedList<Food> foodList = new LinkedList<Food>();

		if(jsonArray.length() > 0) {
			for(int idx=0; idx < jsonArray.length(); idx++) {
				JSONObject jsonObject = null;
				try {
					jsonObject = jsonArray.getJSONObject(idx);
					int id = jsonObject.getInt("id");
					int calory = jsonObject.getInt("calory");
					Food food = Food.findById(Food.class, id);
					food.actualCalory = calory;
					foodList.add(food);

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return foodList;
	}
}

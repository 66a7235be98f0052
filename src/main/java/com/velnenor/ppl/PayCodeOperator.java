/*
 * Builds static lookup tables once, when the class loads: each of the 15 item ids, as a string
 * key, maps to a per-channel pay code, a price, a subject and a body text.
 */
package com.velnenor.ppl;

import java.util.HashMap;

// 计费点表，键为计费点 id（占位值）
public class PayCodeOperator {
	public static HashMap<String, String> EGHashMap = new HashMap<>();
	public static HashMap<String, String> WoHashMap = new HashMap<>();
	public static HashMap<String, String> JDHashMap = new HashMap<>();
	public static HashMap<String, String> MMHashMap = new HashMap<>();
	public static HashMap<String, String> priceHashMap = new HashMap<>();
	public static HashMap<String, String> SubjectPayCodes = new HashMap<>();
	public static HashMap<String, String> BodyPayCodes = new HashMap<>();

	static {
		int[] ids = { 1013, 1014, 2015, 2016, 2017, 2018, 2019, 2020, 2021, 2022, 2023, 2024, 2025, 2026, 2028 };
		for (int id : ids) {
			String k = id + "";
			EGHashMap.put(k, "EG" + k);
			WoHashMap.put(k, "WO" + k);
			JDHashMap.put(k, "JD" + k);
			MMHashMap.put(k, "MM" + k);
			// The price is the id's last two digits: 2015 gives "15" and 1013 gives "13".
			priceHashMap.put(k, (id % 100) + "");
			SubjectPayCodes.put(k, "道具" + k);
			// The * binds before the +, so 1013 gives 13 * 10 and the text 钻石x130.
			BodyPayCodes.put(k, "钻石x" + (id % 100) * 10);
		}
	}
}

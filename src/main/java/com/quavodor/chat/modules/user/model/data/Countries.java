package com.quavodor.chat.modules.user.model.data;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Class {@link Countries} implements to get all countries
 * 
 */
public class Countries {

	private String countryName;

	public String getCountryName() {
		return countryName;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	/**
	 * Returns the value of every top-level key and drops the keys, or null when the response
	 * cannot be read. countryName is not used or set here.
	 */
	public ArrayList<String> getCountries(String response) {
		ArrayList<String> listCountries = new ArrayList<String>();
		JSONObject jsonobject;
		try {

			jsonobject = new JSONObject(response);
			String key = "";
			String value = "";

			Iterator<String> iter = jsonobject.keys();
			while (iter.hasNext()) {
				key = iter.next();
				value = jsonobject.getString(key);
				listCountries.add(value);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}

		return listCountries;
	}

}

/*
 * Looks up an address for one pair of coordinates on a background thread. It passes the first
 * match, or null, back on the main thread through AddressCallBack, together with the original
 * coordinates.
 */
package com.quavodor.chat.modules.app_init_auth.controller;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class FetchAddressTask extends AsyncTask<Void, Integer, Address> {
	private Double latitude;
	private Double longitude;
	private Context context;
	private AddressCallBack addressCallBack;

	public FetchAddressTask(Context context, Double latitude, Double longitude, AddressCallBack addressCallBack) {
		this.context = context;
		this.latitude = latitude;
		this.longitude = longitude;
		this.addressCallBack = addressCallBack;
	}

	@Override
	protected Address doInBackground(Void... nothing) {
		Geocoder geocoder = new Geocoder(context, Locale.getDefault());
		List<Address> addresses = null;
		try {
			// Asks for at most one result. I/O failures and coordinates out of range are
			// swallowed, and both end as a null address.
			addresses = geocoder.getFromLocation(latitude, longitude, 1);
		} catch (IOException ioException) {

		} catch (IllegalArgumentException illegalArgumentException) {

		}
		Address address = null;
		if (addresses != null && addresses.size() != 0) {
			address = addresses.get(0);
		}
		return address;
	}

	@Override
	protected void onPostExecute(Address address) {
		super.onPostExecute(address);
		// The callback must be non-null. The Double fields are unboxed to double here.
		addressCallBack.gotAddress(address, latitude, longitude);
	}

	public interface AddressCallBack {
		void gotAddress(Address address, double lat, double longi);
	}
}

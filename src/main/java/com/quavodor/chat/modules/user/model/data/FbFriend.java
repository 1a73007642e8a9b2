/*
 * Gson fills these public fields from the JSON keys name, uid and pic_square, with pic_square
 * going into pictureUrl.
 */
package com.quavodor.chat.modules.user.model.data;

import com.google.gson.annotations.SerializedName;

public class FbFriend {

	@SerializedName("name")
	public String name;

	@SerializedName("uid")
	public String uid;

	@SerializedName("pic_square")
	public String pictureUrl;

}

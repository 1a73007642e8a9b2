/*
 * Carries a response string alongside references to four Android views, so a caller can pass text
 * and the widgets showing it together; nothing here updates the views, the class only stores and
 * returns them.
 */
package com.quavodor.chat.modules.user.model.data;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavodor.chat.application.model.data.AppData;

public class InviteAllFriendsData extends AppData{
	private String Response;
	/**
	 * Typed as a plain View despite its name, so TextView methods need a cast; ButtonView is the
	 * same.
	 */
	private View textView;
	private View ButtonView;
	private TextView tvFrnd;
	private ImageView ivTickMarkImgv;
	
	public String getResponse() {
		return Response;
	}
	public void setResponse(String response) {
		Response = response;
	}
	public View getTextView() {
		return textView;
	}
	public void setTextView(View textView) {
		this.textView = textView; 
	}
	public View getButtonView() {
		return ButtonView;
	}
	public void setButtonView(View buttonView) {
		ButtonView = buttonView;
	}
	public TextView getTvFrnd() {
		return tvFrnd;
	}
	public void setTvFrnd(TextView tvFrnd) {
		this.tvFrnd = tvFrnd;
	}
	public ImageView getIvTickMarkImgv() {
		return ivTickMarkImgv;
	}
	public void setIvTickMarkImgv(ImageView ivTickMarkImgv) {
		this.ivTickMarkImgv = ivTickMarkImgv;
	}
}

/*
 * Mutable holder of the points for eight fixed badge kinds, one boxed Integer field each, plus a
 * map for any other named values. Each getter and setter reads or writes its field directly, with
 * no defaults or checks.
 */
package com.quavodor.chat.modules.user.model.data;

import java.util.HashMap;
import java.util.Map;

/**
 * The Class {@link BadgePoints} contains the points earned for each badge.
 * 
 */
public class BadgePoints {

	/**
	 * Every badge field stays null until its setter is called, so unboxing an unset one into int
	 * throws NullPointerException; null means no value, not zero.
	 */
	private Integer DEDICATED;

	private Integer STUDIOUS;

	private Integer FUN_LEARNER;

	private Integer POPULAR;

	private Integer ENLIGHTENED;

	private Integer ENTHUSIAST;

	private Integer WELL_CONNECTED;

	private Integer AUTOBIOGRAPHER;

	/**
	 * Created with the object, so setAdditionalProperty never meets a null map; a repeated name
	 * replaces the earlier value.
	 */
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	public Integer getDEDICATED() {
		return DEDICATED;
	}

	public void setDEDICATED(Integer DEDICATED) {
		this.DEDICATED = DEDICATED;
	}

	public Integer getSTUDIOUS() {
		return STUDIOUS;
	}

	public void setSTUDIOUS(Integer STUDIOUS) {
		this.STUDIOUS = STUDIOUS;
	}

	/**
	 * The accessor names drop the underscore of FUN_LEARNER, so getFUNLEARNER and setFUNLEARNER
	 * are the ones that reach this field.
	 */
	public Integer getFUNLEARNER() {
		return FUN_LEARNER;
	}

	public void setFUNLEARNER(Integer FUNLEARNER) {
		this.FUN_LEARNER = FUNLEARNER;
	}

	public Integer getPOPULAR() {
		return POPULAR;
	}

	public void setPOPULAR(Integer POPULAR) {
		this.POPULAR = POPULAR;
	}

	public Integer getENLIGHTENED() {
		return ENLIGHTENED;
	}

	public void setENLIGHTENED(Integer ENLIGHTENED) {
		this.ENLIGHTENED = ENLIGHTENED;
	}

	public Integer getENTHUSIAST() {
		return ENTHUSIAST;
	}

	public void setENTHUSIAST(Integer ENTHUSIAST) {
		this.ENTHUSIAST = ENTHUSIAST;
	}

	/**
	 * Likewise getWELLCONNECTED and setWELLCONNECTED reach the WELL_CONNECTED field.
	 */
	public Integer getWELLCONNECTED() {
		return WELL_CONNECTED;
	}

	public void setWELLCONNECTED(Integer WELLCONNECTED) {
		this.WELL_CONNECTED = WELLCONNECTED;
	}

	public Integer getAUTOBIOGRAPHER() {
		return AUTOBIOGRAPHER;
	}

	public void setAUTOBIOGRAPHER(Integer AUTOBIOGRAPHER) {
		this.AUTOBIOGRAPHER = AUTOBIOGRAPHER;
	}

	public Map<String, Object> getAdditionalProperties() {
		return this.additionalProperties;
	}

	public void setAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
	}

}

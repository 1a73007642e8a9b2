/*
 * Holds one parent's contact details plus a map of extra named values, and can be written and read
 * with Java serialization.
 */
package com.quavodor.chat.modules.user.model.data;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Parent implements Serializable{
	
	/**
	 * Fixed version stamp: changing it makes streams written with the old value fail to read back,
	 * with InvalidClassException.
	 */
	private static final long serialVersionUID = -3673891861430856271L;
	private String mother_name;
	private String father_name;
	private String parent_mobile;
	private String parent_email;
	/**
	 * Typed Object, so any value fits, but serializing this object throws NotSerializableException
	 * if this value, or any value in the extra map, is not Serializable.
	 */
	private Object parent_organization;
	
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();
	
	/**
	 * Accessors use camelCase names over snake_case fields, so getMotherName reads mother_name and
	 * setParentMobile writes parent_mobile.
	 */
	public String getMotherName() {
		return mother_name;
	}
	public void setMotherName(String mother_name) {
		this.mother_name = mother_name;
	}
	public String getFatherName() {
		return father_name;
	}
	public void setFatherName(String father_name) {
		this.father_name = father_name;
	}
	public String getParentMobile() {
		return parent_mobile;
	}
	public void setParentMobile(String parent_mobile) {
		this.parent_mobile = parent_mobile;
	}
	public String getParentEmail() {
		return parent_email;
	}
	public void setParentEmail(String parent_email) {
		this.parent_email = parent_email;
	}
	public Object getParentOrganization() {
		return parent_organization;
	}
	public void setParentOrganization(Object parent_organization) {
		this.parent_organization = parent_organization;
	}
	public Map<String, Object> getAdditionalProperties() {
		return this.additionalProperties;
	}
	public void setAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
	}

}

/*
 * Holds a menu name paired with an integer id as a serializable value, with a getter and setter
 * for each field.
 */
package com.welvilio.info;

import java.io.Serializable;

public class MenuRaw implements Serializable{
	private static final long serialVersionUID = 1L;
	private String menuName;
	private int rawId;
	
	/**
	 * Stores both arguments as given, with no checks, so a null name is kept.
	 */
	public MenuRaw(String strmenuname,int rawId){
		menuName=strmenuname;
		this.rawId = rawId;
	}
	public String getMenuName() {
		return menuName;
	}
	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}
	public int getRawId() {
		return rawId;
	}
	public void setRawId(int rawId) {
		this.rawId = rawId;
	}

}

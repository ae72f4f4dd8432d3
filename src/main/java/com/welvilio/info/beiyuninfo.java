/*
 * Holds one article's title, content, date and source as plain strings, and is Serializable so it
 * can travel as an Intent extra.
 */
package com.welvilio.info;

import java.io.Serializable;

/**
 * One article of a category sheet, handed to DetailActivity under "currentvalue".
 */
public class beiyuninfo implements Serializable {
	/**
	 * Pins the serialization id, so the object written into the Intent and the one read back by
	 * the receiving activity agree on the class version.
	 */
	private static final long serialVersionUID = 1L;
	private String title;
	private String content;
	private String currentdate;
	private String source;

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getCurrentdate() {
		return currentdate;
	}
	public void setCurrentdate(String currentdate) {
		this.currentdate = currentdate;
	}
	public String getSource() {
		return source;
	}
	public void setSource(String source) {
		this.source = source;
	}

}

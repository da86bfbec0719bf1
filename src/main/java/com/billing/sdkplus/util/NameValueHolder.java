/*
 * Plain mutable record of a name, a value and a count; every accessor is private, so only this
 * class itself can read or set them.
 */
package com.billing.sdkplus.util;

final class NameValueHolder {
	private String name;
	private String value;
	private int count;
	
	private int getCount() {
		return count;
	}

	private void setCount(int count) {
		this.count = count;
	}

	private void setValue(String value) {
		this.value = value;
	}

	private String getValue() {
		return value;
	}

	private void setName(String name) {
		this.name = name;
	}

	private String getName() {
		return name;
	}

}

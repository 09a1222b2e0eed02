/*
 * Holds one mutable name/value pair.
 */
package com.galleza.dy.lydingyue.net.request;

public class Param2 {

	private String name;
	private String value;
	
	public Param2(String name) {
		this.name = name;
	}

	public Param2(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getValue() {
		return value;
	}
	public String getName() {
		return name;
	}
	public void setValue(String value){
		this.value = value;
	}
	/**
	 * Joins name and value as given, with no escaping; a value that was never set prints as
	 * "name=null".
	 */
	public String toQueryPair(){
		return name + "=" + value;
	}
}

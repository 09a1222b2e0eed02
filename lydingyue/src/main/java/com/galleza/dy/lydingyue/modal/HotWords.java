/*
 * Holds one hot word: its name and a type, both kept as strings.
 */
package com.galleza.dy.lydingyue.modal;

public class HotWords {

	private String Name;
	private String Type;

	public void setName(String Name) {
		this.Name = Name;
	}

	public void setType(String Type) {
		this.Type = Type;
	}

	public String getName() {
		return Name;
	}

	public String getType() {
		return Type;
	}
}

/*
 * Pairs a String with a list of Question objects; there are getters but no setters.
 */
package mng.com.englishgrammar.entity;

import java.util.ArrayList;

public class Practice {
	private String Mainhd;
	private ArrayList<Question> Sub;

	public String getMainhd() {
		return Mainhd;
	}
	
	public ArrayList<Question> getSub() {
		return Sub;
	}
}

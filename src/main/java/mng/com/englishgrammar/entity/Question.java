/*
 * Holds one multiple-choice question, filled either through its setters or by Gson from JSON. Gson
 * maps JSON keys to fields: "quetn" to the question text, "Answr" to the answer, and "1" to "5" to
 * the five choices. Fields without an annotation use their own names as keys. The selected answer
 * is not part of the question data; it records the user's pick and starts at zero.
 */
package mng.com.englishgrammar.entity;

import com.google.gson.annotations.SerializedName;

/**
 * this is base data class that present for user or parser json
 *
 */
public class Question {
	private String Mainhd;
	@SerializedName("quetn")
	private String Question;
	/**
	 * The initializer sets zero, and Gson runs the no-argument constructor, so this stays 0 unless
	 * the JSON has a "selectedAnswer" key.
	 */
	private int selectedAnswer =0;

	@SerializedName("Answr")
	private String Answer;

	@SerializedName("1")
	private String Answer1;

	@SerializedName("2")
	private String Answer2;

	@SerializedName("3")
	private String Answer3;

	@SerializedName("4")
	private String Answer4;

	@SerializedName("5")
	private String Answer5;
	
	public String getMainhd() {
		return Mainhd;
	}
	
	public String getQuestion() {
		return Question;
	}
	
	public int getSelectedAnswer(){
		return selectedAnswer;
	}
	
	public String getAnswer() {
		return Answer;
	}
	public String getAnswer1() {
		return Answer1;
	}

	public String getAnswer2() {
		return Answer2;
	}

	public String getAnswer3() {
		return Answer3;
	}

	public String getAnswer4() {
		return Answer4;
	}

	public String getAnswer5() {
		return Answer5;
	}

	public void setMainhd(String Mainhd) {
		this.Mainhd = Mainhd;
	}
	
	public void setQuestion(String Question) {
		this.Question = Question;
	}
	
	public void setSelectedAnswer(int selectedAnswer){
		this.selectedAnswer = selectedAnswer;
	}

	public void setAnswer(String Answer) {
		this.Answer = Answer;
	}
	public void setAnswer1(String Answer1) {
		this.Answer1 = Answer1;
	}
	public void setAnswer2(String Answer2) {
		this.Answer2 = Answer2;
	}

	public void setAnswer3(String Answer3) {
		this.Answer3 = Answer3;
	}

	public void setAnswer4(String Answer4) {
		this.Answer4 = Answer4;
	}

	public void setAnswer5(String Answer5) {
		this.Answer5 = Answer5;
	}
}

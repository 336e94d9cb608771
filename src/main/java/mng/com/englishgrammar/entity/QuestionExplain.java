/*
 * Holds one answered question for an explanation view: the text, its choices, the user's pick, the
 * correct pick, whether they match, and the explanation. The match flag is stored separately;
 * nothing here derives it from the two picks.
 */
package mng.com.englishgrammar.entity;

public class QuestionExplain {
	private int ID;
	private String Question;
	private String[] ListAnswer;
	private int UserResult;
	private boolean CorrectStatus;
	private int CorrectAnswer;
	private String Explanation;
	
	public int getID(){
		return ID;
	}
	
	public String getQuestion(){
		return Question;
	}
	/**
	 * Returns the same array the setter received, so changes made by a caller show up in this
	 * object.
	 */
	public String[] getListAnswer(){
		return ListAnswer;
	}
	public int getUserResult(){
		return UserResult;
	}
	public boolean getCorrectStatus(){
		return CorrectStatus;
	}
	public int getCorrectAnswer(){
		return CorrectAnswer;
	}
	public String getExplanation(){
		return Explanation;
	}
	
	public void setID(int ID){
		this.ID = ID;
	}
	
	public void setQuestion(String Question){
		this.Question = Question;
	}
	public void setListAnswer(String[] listAnswer){
		this.ListAnswer = listAnswer;
	}
	public void setUserResult(int userResult){
		this.UserResult = userResult;
	}
	
	public void setCorrectStatus(boolean correctStatus){
		this.CorrectStatus =correctStatus;
	}
	
	public void setCorrectAnswer(int correctAnswer){
		this.CorrectAnswer = correctAnswer;
	}
	
	public void setExplanation(String explanation){
		this.Explanation = explanation;
	}
}

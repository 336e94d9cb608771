package mng.com.englishgrammar.entity;

/**
 * Lesson row with a name, best score and question total. setTopicName and setTopic accept a value
 * but store nothing.
 */
public class Lesson {
	private int ID;
	private String Name;
	private int BestScore;
	private int TotalQuestion;

	public int getID() {
		return ID;
	}
	
	public String getName() {
		return Name;
	}
	
	public int getBestScore() {
		return BestScore;
	}
	
	public int getTotalQuestion(){
		return TotalQuestion;
	}
	
	public void setID(int ID) {
		this.ID = ID;
	}
	
	public void setName(String Name) {
		this.Name = Name;
	}
	
	// The topic name is not kept by this entity
	public void setTopicName(String topicName){
	}
	
	public void setBestScore(int BestScore) {
		this.BestScore = BestScore;
	}
	
	public void setTotalQuestion(int totalQuestion){
		this.TotalQuestion = totalQuestion;
	}

	// The topic is not kept by this entity
	public void setTopic(int topic){
	}
}

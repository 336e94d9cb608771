package mng.com.englishgrammar.entity;

/**
 * One titled HTML section of a topic. setID accepts an ID but stores nothing.
 */
public class TopicGrammar{
	private String Name;
	private String Content;

	public String getName() {
		return Name;
	}
	
	public String getContent() {
		return Content;
	}
	
	// The ID is not kept by this entity
	public void setID(int ID) {
	}
	
	public void setName(String Name) {
		this.Name = Name;
	}
	
	public void setContent(String Content) {
		this.Content = Content;
	}
}

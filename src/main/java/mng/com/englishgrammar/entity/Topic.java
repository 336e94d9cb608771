/*
 * Describes one grammar or practice topic as shown in the topic lists. GrammarListFragment fills
 * the ID, name, description and icon colour, then passes the ID and name on to
 * GrammarDetailActivity. Topics built in code leave the question count, best score and practice at
 * their defaults (0 or null).
 */
package mng.com.englishgrammar.entity;

public class Topic {
    private int ID;
    private String Name;
    private int NumberOfQuestion;
    private String Description;
    private int BestScore;
    /**
     * Kept as a String, separate from the Practice entity class.
     */
    private String Practice;
    /**
     * GrammarListFragment passes this to Color.parseColor, so it must be a colour string that
     * method accepts.
     */
    private String IconColor;

    public int getID() {
        return ID;
    }
    public String getName() {
        return Name;
    }
    public int getNumberOfQuestion() {
        return NumberOfQuestion;
    }
    public String getDescription() {
        return Description;
    }
    public int getBestScore() {
        return BestScore;
    }
    public String getPractice(){
        return Practice;
    }
    public String getIconColor(){return  IconColor;}

    public void setID(int ID) {
        this.ID = ID;
    }
    public void setName(String Name) {
        this.Name = Name;
    }
    public void setNumberOfQuestion(int NumberOfQuestion) {
        this.NumberOfQuestion = NumberOfQuestion;
    }
    public void setDescription(String Description) {
        this.Description = Description;
    }
    public void setBestScore(int bestScore) {
        BestScore = bestScore;
    }
    public void setPractice(String practice){
        this.Practice = practice;
    }
    public void setIconColor(String iconColor){
        this.IconColor = iconColor;
    }
}

/*
 * Holds an integer ID paired with a score, exposed through plain getters and setters without any
 * checks.
 */
package mng.com.englishgrammar.entity;

public class ExplainBestScore {
    private int ID;
    private int Score;

    public int getID() {
        return ID;
    }

    public int getScore() {
        return Score;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setScore(int score) {
        Score = score;
    }
}

/*
 * Holds an integer ID paired with a best-score value, with plain getters and setters and no
 * validation.
 */
package mng.com.englishgrammar.entity;

public class BestScore {
    private int ID;
    private int BestScore;

    public int getID() {
        return ID;
    }

    public int getBestScore() {
        return BestScore;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setBestScore(int bestScore) {
        BestScore = bestScore;
    }
}

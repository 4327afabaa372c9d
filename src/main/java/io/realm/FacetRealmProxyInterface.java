package io.realm;

/**
 * Generated: the accessors of Facet that its managed proxy overrides.
 */
public interface FacetRealmProxyInterface {
    /**
     * Both counts are int fields kept in INTEGER columns, read back as long and narrowed to int.
     */
    public int realmGet$correctAnswers();
    public void realmSet$correctAnswers(int value);
    public int realmGet$incorrectAnswers();
    public void realmSet$incorrectAnswers(int value);
    public String realmGet$lastCorrectAnswer();
    public void realmSet$lastCorrectAnswer(String value);
    public String realmGet$lastIncorrectAnswer();
    public void realmSet$lastIncorrectAnswer(String value);
}

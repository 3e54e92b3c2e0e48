package com.bridetra.platform.model;

/**
 * One question of the game's introduction, with its answer.
 */
public class FaqItem {
    private final String question;
    private final String answer;

    /**
     * Both values are kept as given, null included.
     */
    public FaqItem(String question, String answer) {
        this.question = question;
        this.answer = answer;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}

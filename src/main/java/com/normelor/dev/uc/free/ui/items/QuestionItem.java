/*
 * Holds one question as plain fields, each null until set. getAnswers returns the stored list
 * itself, so changes made through it alter the item. The right answer is recorded as text in
 * true_answer, not as a position in the list.
 */
package com.normelor.dev.uc.free.ui.items;

import java.util.ArrayList;

/**
 * One quiz question: its title, its answers and the right answer's text.
 */
public class QuestionItem {

    private String question_title;
    private ArrayList<String> answers;
    private String true_answer;

    public String getQuestion_title() {
        return question_title;
    }

    public void setQuestion_title(String question_title) {
        this.question_title = question_title;
    }

    public ArrayList<String> getAnswers() {
        return answers;
    }

    public void setAnswers(ArrayList<String> answers) {
        this.answers = answers;
    }

    public String getTrue_answer() {
        return true_answer;
    }

    public void setTrue_answer(String true_answer) {
        this.true_answer = true_answer;
    }
}

/*
 * Groups a list of Question objects under one optionId, and renders itself as pretty-printed JSON
 * in toString.
 */
package dalberio.custom.tie.models;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;
import lombok.SneakyThrows;

import java.util.List;

public class QuestionOption {

    private String optionId;
    private List<Question> questionList;

    @Override
    @SneakyThrows
    public String toString() {
        // Jackson serializes questionList as a JSON array of objects built from the Question
        // getters, not from Question.toString; a null list is written as null.
        ObjectWriter ow = new ObjectMapper()
                .writer()
                .withDefaultPrettyPrinter();
        return ow.writeValueAsString(this);
    }

    public QuestionOption() {
    }

    private QuestionOption(String optionId, List<Question> questionList) {
        this.optionId = optionId;
        this.questionList = questionList;
    }

    /**
     * The list is stored by reference, so items the caller adds later appear here too.
     */
    public static QuestionOption of(String optionId, List<Question> questionList) {
        return new QuestionOption(optionId, questionList);
    }


    public String getOptionId() {
        return optionId;
    }

    public List<Question> getQuestionList() {
        return questionList;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public void setQuestionList(List<Question> questionList) {
        this.questionList = questionList;
    }
}

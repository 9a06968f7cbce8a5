/*
 * Simple id-and-text pair whose toString renders the object as pretty-printed JSON.
 */
package dalberio.custom.tie.models;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;
import lombok.SneakyThrows;

public class Question {
    private String questionId;
    private String questionValue;

    @Override
    @SneakyThrows
    public String toString() {
        // A new ObjectMapper is built on every call. Jackson reads the two getters, so the output
        // is a JSON object with questionId and questionValue, with null values included because
        // this class has no NON_NULL rule.
        ObjectWriter ow = new ObjectMapper()
                .writer()
                .withDefaultPrettyPrinter();
        return ow.writeValueAsString(this);
    }

    public Question() {
    }

    private Question(String questionId, String questionValue) {
        this.questionId = questionId;
        this.questionValue = questionValue;
    }

    public static Question of(String questionId, String questionValue) {
        return new Question(questionId, questionValue);
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getQuestionValue() {
        return questionValue;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setQuestionValue(String questionValue) {
        this.questionValue = questionValue;
    }
}

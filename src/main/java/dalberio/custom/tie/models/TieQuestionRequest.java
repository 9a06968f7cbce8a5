/*
 * Question request payload whose setCif normalizes cif by removing a leading C_F_PHI or C_F_
 * prefix before storing it, while the other four fields are stored as given. NON_NULL makes
 * Jackson omit null fields when serializing.
 */
package dalberio.custom.tie.models;

import com.fasterxml.jackson.annotation.JsonInclude;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class TieQuestionRequest {

    private String seqNo;
    private String requestChannel;
    private String cif;
    private String questionOpt;
    private String caseId;

    /**
     * The longer C_F_PHI prefix is checked first, so C_F_PHI123 becomes 123 and C_F_123 also
     * becomes 123. A bare prefix is never emptied: C_F_PHI falls to the second branch and becomes
     * PHI, C_F_ stays unchanged, and null stays null.
     */
    public void setCif(String cif) {
        if(cif == null) {
            this.cif = cif;
        }else if(cif.startsWith("C_F_PHI") && cif.length()>7) {
            this.cif = cif.substring(7);
        }else if(cif.startsWith("C_F_") && cif.length()>4){
            this.cif = cif.substring(4);
        }else {
            this.cif = cif;
        }
    }

    public TieQuestionRequest() {

    }

    private TieQuestionRequest(String seqNo, String requestChannel, String cif, String questionOpt, String caseId) {
        this.seqNo = seqNo;
        this.requestChannel = requestChannel;
        this.cif = cif;
        this.questionOpt = questionOpt;
        this.caseId = caseId;
    }

    /**
     * Assigns cif directly without stripping the prefix; stripping runs only when setCif is
     * called, as Jackson does when deserializing.
     */
    public static TieQuestionRequest of(String seqNo, String requestChannel, String cif, String questionOpt, String caseId) {
        return new TieQuestionRequest(seqNo, requestChannel, cif, questionOpt, caseId);
    }

    public String getSeqNo() {
        return seqNo;
    }

    public String getRequestChannel() {
        return requestChannel;
    }

    public String getCif() {
        return cif;
    }

    public String getQuestionOpt() {
        return questionOpt;
    }

    public String getCaseId() {
        return caseId;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    public void setRequestChannel(String requestChannel) {
        this.requestChannel = requestChannel;
    }

    public void setQuestionOpt(String questionOpt) {
        this.questionOpt = questionOpt;
    }

    public void setCaseId(String caseId) {
        this.caseId = caseId;
    }
}

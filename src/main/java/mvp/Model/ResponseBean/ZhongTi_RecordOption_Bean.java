package mvp.Model.ResponseBean;

/**
 * Holds one record option: a title, a question, and a select flag that, unlike the text fields,
 * can be changed after parsing.
 */
public class ZhongTi_RecordOption_Bean {
    private String title;
    private String question;
    private boolean select;

    public String getTitle() {
        return title;
    }

    public String getQuestion() {
        return question;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

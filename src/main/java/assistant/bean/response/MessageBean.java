/*
 * Parsed reply for a message list: data carries MessageListEntity items under messageList, which
 * is null rather than empty when the key is missing.
 */
package assistant.bean.response;

import java.util.List;

public class MessageBean {
    private String resultCode;
    private String reason;
    private DataBean data;

    public String getResultCode() {
        return resultCode;
    }

    public String getReason() {
        return reason;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<MessageListEntity> messageList;

        public List<MessageListEntity> getMessageList() {
            return messageList;
        }
    }
}

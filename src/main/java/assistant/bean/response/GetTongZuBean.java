/*
 * Response holder whose data part lists group users, each with an id, a name, a portrait value and
 * a select flag. Apart from select, every field has only a getter.
 */
package assistant.bean.response;

import java.util.List;

public class GetTongZuBean {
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
        private List<GroupUserListBean> groupUserList;

        public List<GroupUserListBean> getGroupUserList() {
            return groupUserList;
        }

        public static class GroupUserListBean {
            /**
             * The id is a boxed Long, so it may be null, and unboxing it then throws
             * NullPointerException.
             */
            private Long groupUserId;
            private String groupUserName;
            private String portrait;
            /**
             * The only field with a setter, so it is the one value that can be changed after the
             * object is filled; it is false by default.
             */
            private boolean select;

            public Long getGroupUserId() {
                return groupUserId;
            }

            public String getGroupUserName() {
                return groupUserName;
            }

            public String getPortrait() {
                return portrait;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}

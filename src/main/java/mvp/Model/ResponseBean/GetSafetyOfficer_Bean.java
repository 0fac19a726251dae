/*
 * Describes safety-officer data: DataBean holds a list of officers, and each officer has an id, a
 * name, a portrait and a selection flag.
 */
package mvp.Model.ResponseBean;

import java.util.List;

public class GetSafetyOfficer_Bean {

    public static class DataBean {
        private List<SafetyListBean> safetyList;

        /**
         * Returns the list itself, not a copy, so changes to its items show wherever it is used.
         */
        public List<SafetyListBean> getSafetyList() {
            return safetyList;
        }

        public static class SafetyListBean {
            private String userId;
            private String userName;
            private String portrait;
            /**
             * The only field with a setter, so the selection can change after the bean is built,
             * while id, name and portrait are only read through this class.
             */
            private boolean select;

            public String getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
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

/*
 * Holds a parsed list of projects, each pairing a maintenance project with its requirement text;
 * the class has getters only, with no setters.
 */
package mvp.Model.ResponseBean;

import java.util.List;

public class MaintainProjectBean {
    private List<ProjectBean> project;

    public List<ProjectBean> getProject() {
        return project;
    }

    /**
     * One list entry with its project text and its requirement text.
     */
    public static class ProjectBean {
        private String maintainProject;
        private String maintainRequirement;

        public String getMaintainProject() {
            return maintainProject;
        }

        public String getMaintainRequirement() {
            return maintainRequirement;
        }
    }
}

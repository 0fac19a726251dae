package mvp.Model.ResponseBean;

/**
 * Wraps a response whose user field holds one user's profile and access token.
 */
public class ZhongTi_UserInfo_BaseBean {
    private ZhongTi_UserInfo_Bean user;

    public ZhongTi_UserInfo_Bean getUser() {
        return user;
    }
}

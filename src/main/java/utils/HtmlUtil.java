package utils;

public class HtmlUtil {

    /**
     * The text of an HTML fragment: script and style blocks and all tags removed.
     */
    public static String delHTMLTag(String htmlStr) {
        return htmlStr.replaceAll("(?is)<script[^>]*?>.*?</script>", "")
                .replaceAll("(?is)<style[^>]*?>.*?</style>", "")
                .replaceAll("<[^>]+>", "")
                .trim();
    }
}

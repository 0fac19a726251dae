// Stand-in for JPush's JPushMessage (an outside service) in this build: the tag/alias result type; no operation produces one here.
package cn.jpush.android.api;

public class JPushMessage {
}

// Stand-in for JPush's CmdMessage (an outside service) in this build: the command result type; no command produces one here.
package cn.jpush.android.api;

public class CmdMessage {
}

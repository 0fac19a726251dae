package server;

/** Server replacement: the endpoints of repair, rescue and push (R). */
final class RepairEndpoints {
    static void register(FakeServer s) {
    }
}

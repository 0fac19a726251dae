package server;

/** Server replacement: the endpoints of finding and starting a maintenance task (M1 to M7). */
final class MaintainEndpoints {
    static void register(FakeServer s) {
    }
}

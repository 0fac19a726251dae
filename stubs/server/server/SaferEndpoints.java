package server;

/** Server replacement: the endpoints of the safety officer (O). */
final class SaferEndpoints {
    static void register(FakeServer s) {
    }
}

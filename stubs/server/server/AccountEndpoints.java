package server;

/** Server replacement: the endpoints of the account jobs (A). */
final class AccountEndpoints {
    static void register(FakeServer s) {
    }
}

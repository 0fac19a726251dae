package server;

/** Server replacement: the endpoints of elevators, documents and statistics (E). */
final class ElevatorEndpoints {
    static void register(FakeServer s) {
    }
}

package server;

/** Server replacement: the endpoints of recording and submitting maintenance (M8 to M12). */
final class RecordEndpoints {
    static void register(FakeServer s) {
    }
}

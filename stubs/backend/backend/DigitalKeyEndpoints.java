package backend;

/** The backend stand-in's endpoints for the part "DigitalKey". */
final class DigitalKeyEndpoints {

    private DigitalKeyEndpoints() {
    }

    static void register(Backend backend) {
    }
}

package backend;

/** The backend stand-in's endpoints for the part "Start". */
final class StartEndpoints {

    private StartEndpoints() {
    }

    static void register(Backend backend) {
    }
}

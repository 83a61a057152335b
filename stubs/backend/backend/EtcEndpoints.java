package backend;

/** The backend stand-in's endpoints for the part "Etc". */
final class EtcEndpoints {

    private EtcEndpoints() {
    }

    static void register(Backend backend) {
    }
}

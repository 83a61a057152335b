package backend;

/** The backend stand-in's endpoints for the part "Service". */
final class ServiceEndpoints {

    private ServiceEndpoints() {
    }

    static void register(Backend backend) {
    }
}

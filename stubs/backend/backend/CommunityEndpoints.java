package backend;

/** The backend stand-in's endpoints for the part "Community". */
final class CommunityEndpoints {

    private CommunityEndpoints() {
    }

    static void register(Backend backend) {
    }
}

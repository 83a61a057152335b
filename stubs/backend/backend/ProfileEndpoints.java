package backend;

/** The backend stand-in's endpoints for the part "Profile". */
final class ProfileEndpoints {

    private ProfileEndpoints() {
    }

    static void register(Backend backend) {
    }
}

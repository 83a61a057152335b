package backend;

/** The backend stand-in's endpoints for the part "Feedback". */
final class FeedbackEndpoints {

    private FeedbackEndpoints() {
    }

    static void register(Backend backend) {
    }
}

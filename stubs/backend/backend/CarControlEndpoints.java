package backend;

/** The backend stand-in's endpoints for the part "CarControl". */
final class CarControlEndpoints {

    private CarControlEndpoints() {
    }

    static void register(Backend backend) {
    }
}

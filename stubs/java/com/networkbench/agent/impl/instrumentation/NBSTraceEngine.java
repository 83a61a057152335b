// Stand-in for Tingyun's (NetworkBench) trace engine: the hooks the agent put at the start of
// activity and fragment methods. They record nothing.
package com.networkbench.agent.impl.instrumentation;

public final class NBSTraceEngine {
    private NBSTraceEngine() {
    }

    public static void startTracing(String name) {
    }

    public static void startTracingInFragment(String name) {
    }
}

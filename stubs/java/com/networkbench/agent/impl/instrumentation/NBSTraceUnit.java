// Stand-in for Tingyun's (NetworkBench) trace unit: the type of the _nbs_trace field the agent
// adds to instrumented classes. It carries nothing here.
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceUnit {
}

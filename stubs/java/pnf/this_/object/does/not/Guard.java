// Stand-in for the protector's guard class pnf.this_.object.does.not.Guard: called on paths that
// never run (this == null, 0 != 0); each hook does nothing.
package pnf.this_.object.does.not;

public final class Guard {
    private Guard() {
    }

    public static void trap() {
    }
}

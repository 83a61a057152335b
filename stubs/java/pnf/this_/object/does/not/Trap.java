// Stand-in for the protector's guard class pnf.this_.object.does.not.Trap: called on paths that
// never run (this == null, 0 != 0); each hook does nothing.
package pnf.this_.object.does.not;

public final class Trap {
    private Trap() {
    }

    public static void access$0() {
    }
}

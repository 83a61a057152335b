// Stand-in for the protector's guard class pnf.this_.object.does.not.F9ccb7c5c: called on paths that
// never run (this == null, 0 != 0); each hook does nothing.
package pnf.this_.object.does.not;

public final class F9ccb7c5c {
    private F9ccb7c5c() {
    }

    public static void access$0() {
    }
}

// Stand-in for the protector's guard class pnf.this_.object.does.not.NullGuard2: called on paths that
// never run (this == null, 0 != 0); each hook does nothing.
package pnf.this_.object.does.not;

public final class NullGuard2 {
    private NullGuard2() {
    }

    public static void access$0() {
    }

    public static void onNullThis() {
    }

    public static void guard() {
    }
}

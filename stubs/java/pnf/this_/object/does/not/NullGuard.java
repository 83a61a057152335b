// Stand-in for the protector's guard class pnf.this_.object.does.not.NullGuard: called on paths that
// never run (this == null, 0 != 0); each hook does nothing.
package pnf.this_.object.does.not;

public final class NullGuard {
    private NullGuard() {
    }

    public static void access$0() {
    }

    public static void fail() {
    }

    public static void onNull() {
    }

    public static void onNullThis() {
    }

    public static void onNullInstance() {
    }

    public static void trigger() {
    }
}

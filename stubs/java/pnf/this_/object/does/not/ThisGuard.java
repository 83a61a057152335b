// Stand-in for the protector's guard class pnf.this_.object.does.not.ThisGuard: called on paths that
// never run (this == null, 0 != 0); each hook does nothing.
package pnf.this_.object.does.not;

public final class ThisGuard {
    private ThisGuard() {
    }

    public static void onNullThis() {
    }
}

// Stand-in for the protector's guard class pnf.this_.object.does.not.NullCheckHelper2: called on paths that
// never run (this == null, 0 != 0); each hook does nothing.
package pnf.this_.object.does.not;

public final class NullCheckHelper2 {
    private NullCheckHelper2() {
    }

    public static void access$0() {
    }
}

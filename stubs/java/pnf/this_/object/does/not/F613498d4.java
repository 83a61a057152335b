// Stand-in for the protector's guard class pnf.this_.object.does.not.F613498d4: called on paths that
// never run (this == null, 0 != 0); each hook does nothing.
package pnf.this_.object.does.not;

public final class F613498d4 {
    private F613498d4() {
    }

    public static void access$0() {
    }
}
